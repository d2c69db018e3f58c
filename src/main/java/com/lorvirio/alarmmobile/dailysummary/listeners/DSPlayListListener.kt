package com.lorvirio.alarmmobile.dailysummary.listeners

/**
 * Told of the progress of the daily summary playlist and of what the user does with the player.
 */
interface DSPlayListListener {
    fun onPlayListProcessed()

    fun onPlayListStarted()

    fun onPlayListEnded()

    fun onEventStarted(index: Int)

    fun onEventEnded(index: Int)

    fun onEventSelected()

    fun onPlayPressed()

    fun onPausePressed()

    fun onScrollStarted()
}

package com.lorvirio.alarmmobile.dailysummary.listeners

/**
 * Told when the daily summary player can't process its playlist or play one of its scenes.
 */
interface DSErrorListener {

    enum class ErrorCode {
        /**
         * The playlist could not be read.
         */
        PLAYLIST_PARSING_ERROR,

        /**
         * A scene failed while playing.
         */
        PLAYBACK_ERROR,
    }

    /**
     * [sceneIndex] is the scene that failed, or -1 when the playlist as a whole did.
     */
    fun onError(errorCode: ErrorCode?, sceneIndex: Int)
}

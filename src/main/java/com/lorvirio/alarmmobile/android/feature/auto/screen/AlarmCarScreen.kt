package com.lorvirio.alarmmobile.android.feature.auto.screen

/**
 * What a car presenter asks of its screen: a fresh template, or the no-connection message.
 */
interface AlarmCarScreen {
    fun invalidateScreen()
    fun showNoConnectionMessage()
}

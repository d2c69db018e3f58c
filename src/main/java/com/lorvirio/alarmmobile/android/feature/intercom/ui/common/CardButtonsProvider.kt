package com.lorvirio.alarmmobile.android.feature.intercom.ui.common

/**
 * Gives the buttons a device card offers for the device's current status.
 */
interface CardButtonsProvider<T> {

    /**
     * The buttons for the status last set with [setDeviceStatus].
     */
    val buttons: List<T>

    fun setDeviceStatus(deviceStatus: Int)
}

package com.lorvirio.alarmmobile.presentation.controller

/**
 * Remembers, by kind of device, which device a card shows, so the choice outlives the card view.
 */
interface DeviceSelector {
    fun getSelectedIndex(deviceClass: Class<*>): Int

    fun setSelectedIndex(deviceClass: Class<*>, index: Int)
}

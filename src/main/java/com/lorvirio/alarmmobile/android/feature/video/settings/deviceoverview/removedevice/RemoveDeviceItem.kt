package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.removedevice

/**
 * The remove-device sheet's one row: what removing the device does (its layout holds the text).
 */
object RemoveDeviceItem

package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject

/**
 * What made this phone report the care receiver's state: the app in the foreground, or the step
 * counting service in the background.
 */
enum class AmbientEventTriggerMethodEnum {
    Foreground,
    Background
}

package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm

/**
 * A device that took part in a cancelable alarm.
 */
data class CancelableAlarmDevice(val deviceId: Int = 0, val deviceDescription: String = "")

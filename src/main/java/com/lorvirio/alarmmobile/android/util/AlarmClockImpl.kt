package com.lorvirio.alarmmobile.android.util

/**
 * The device's clock.
 */
class AlarmClockImpl : AlarmClock

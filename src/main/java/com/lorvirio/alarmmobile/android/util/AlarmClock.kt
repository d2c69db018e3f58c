package com.lorvirio.alarmmobile.android.util

/**
 * The clock a presenter is given, so tests can hand it another.
 */
interface AlarmClock

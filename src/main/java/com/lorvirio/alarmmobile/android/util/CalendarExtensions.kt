package com.lorvirio.alarmmobile.android.util

import java.util.Calendar

/**
 * Whole seconds from now until this time; negative once it has passed.
 */
fun Calendar.durationInSecondsFromNow(): Int =
    ((timeInMillis - System.currentTimeMillis()) / 1000L).toInt()

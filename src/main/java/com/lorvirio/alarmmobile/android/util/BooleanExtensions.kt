package com.lorvirio.alarmmobile.android.util

/**
 * The "1" / "0" form the web service takes for a switch.
 */
fun Boolean.toZeroOrOneString(): String = if (this) "1" else "0"

package com.lorvirio.alarmmobile.android.feature.solar.webservices.response

/**
 * The solar system's output at the time of the reply, in the reply's power unit.
 */
data class CurrentSolarData(val currentKwOutput: Double)

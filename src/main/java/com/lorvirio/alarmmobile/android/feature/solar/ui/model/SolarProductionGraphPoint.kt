package com.lorvirio.alarmmobile.android.feature.solar.ui.model

/**
 * One bar of a production graph: its label on the time axis and the energy produced.
 */
data class SolarProductionGraphPoint(val label: String, val result: Double)

package com.lorvirio.alarmmobile.android.feature.solar.ui.model

/**
 * A production graph ready to draw: its bars, the labels under its start, middle and end (a top
 * and a bottom line each; blank ones are hidden), the glyphs beside the start and end labels
 * (drawable ids, null for none) and the label of its value axis.
 */
data class SolarProductionGraphModel(
    val graphPoints: List<SolarProductionGraphPoint>,
    val xStartTopLabel: String,
    val xStartBottomLabel: String,
    val xMidTopLabel: String,
    val xMidBottomLabel: String,
    val xEndTopLabel: String,
    val xEndBottomLabel: String,
    val xStartGlyph: Int?,
    val xEndGlyph: Int?,
    val yLabel: String,
)

package com.lorvirio.alarmmobile.android.feature.solar.ui.model

import androidx.annotation.DrawableRes

/**
 * How a production summary is drawn: whether the graph shows the start and end glyphs, which
 * chart statistic it shows (as SolarChartInitializer takes it), and the glyphs of its start
 * (sunrise) and end (sunset).
 */
data class SolarSessionDisplayModel(
    val showGlyphs: Boolean,
    val chartStat: Int,
    @DrawableRes val startGlyph: Int,
    @DrawableRes val endGlyph: Int,
)

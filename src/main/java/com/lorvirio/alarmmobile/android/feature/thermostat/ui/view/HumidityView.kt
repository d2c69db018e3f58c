package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

/**
 * A row that can show a device's relative humidity: a glyph and the value.
 */
interface HumidityView {
    fun showHumidityGlyph()

    fun hideHumidityGlyph()

    fun showHumidityValue(value: String)

    fun hideHumidityValue()
}

package com.lorvirio.alarmmobile.android.feature.solar.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One page of the solar screen: today's (type [TODAY_PAGE]: the weather, the sun's course and the
 * current output) or a past day's (its production graph); both show the day's totals and
 * savings. A null part shows dashes.
 */
data class SolarPageModel(
    @StringRes val pageTitleRes: Int,
    val pageType: Int,
    val unitConfig: UnitConfig,
    val showConsumption: Boolean,
    val totalDataModel: TotalDataModel?,
    val savingsDataModel: SavingsDataModel?,
    val currentDataModel: CurrentDataModel? = null,
    val weatherModel: WeatherModel? = null,
    val productionGraphModel: SolarProductionGraphModel? = null,
) {
    /** The units the values are in. */
    data class UnitConfig(val powerUnit: String, val energyUnit: String, val volumeUnit: String)

    data class TotalDataModel(val totalProductionValue: String, val totalConsumptionValue: String)

    data class SavingsDataModel(val treesSavedValue: String, val gallonsSavedValue: String)

    data class CurrentDataModel(val currentProductionValue: String)

    /**
     * Today's weather: how far the day has gone from sunrise (0) to sunset (1), whether the sun
     * is up, the weather's glyph and words, the time now, and the glyph of the time of day.
     */
    data class WeatherModel(
        val percentageOfDay: Double,
        val isDayTime: Boolean,
        @DrawableRes val weatherImageId: Int,
        val weatherForecastText: String,
        val currentTimeText: String,
        @DrawableRes val todayWeatherIcon: Int,
    )

    companion object {
        const val TODAY_PAGE = 1
        const val YESTERDAY_PAGE = 2
    }
}

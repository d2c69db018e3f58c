/*
 * Turns a GetSolarDataResponse into the pages the solar view shows. build puts today's page first
 * and adds yesterday's page after it, so the list holds one or two pages. Both pages share one
 * UnitConfig and the showConsumption flag, and every number reaches them as text from the
 * NumberFormatter. Yesterday's production graph comes from SolarSessionSummaryToGraphModelAdapter.
 * Today's weather part is worked out from the reply's sun times and clock.
 */
package com.lorvirio.alarmmobile.android.feature.solar.ui.model

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.solar.ui.SolarSessionSummaryToGraphModelAdapter
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetSolarDataResponse
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.SolarSessionSummary
import com.lorvirio.alarmmobile.android.util.DateHelper
import com.lorvirio.alarmmobile.android.util.string.NumberFormatter
import com.lorvirio.alarmmobile.android.util.string.NumberFormatterImpl
import java.util.TimeZone

/**
 * Builds the solar screen's pages from GetSolarData's reply: today's page, and yesterday's when
 * the reply has its summary. Times are shown in the system's [timeZone].
 */
class SolarPageModelBuilderImpl(
    private val context: Context,
    private val timeZone: TimeZone,
    private val dateHelper: DateHelper,
    private val numberFormatter: NumberFormatter = NumberFormatterImpl(),
) {

    fun build(response: GetSolarDataResponse): List<SolarPageModel> {
        // Absent units become empty strings, and this same UnitConfig instance is given to both
        // pages.
        val units = SolarPageModel.UnitConfig(
            response.powerUnit.orEmpty(),
            response.energyUnit.orEmpty(),
            response.volumeUnit.orEmpty(),
        )
        // Today's page is created unconditionally, so index 0 is always TODAY_PAGE and the list is
        // never empty. Its totals and savings are null when the reply had no today summary. Its
        // current output is null when the reply's cpo attribute was missing or did not parse as a
        // number.
        val pages = mutableListOf(
            SolarPageModel(
                pageTitleRes = R.string.solar_today,
                pageType = SolarPageModel.TODAY_PAGE,
                unitConfig = units,
                showConsumption = response.showConsumption,
                totalDataModel = response.todaySolarSummary?.let(::totals),
                savingsDataModel = response.todaySolarSummary?.let(::savings),
                currentDataModel = response.currentSolarData?.let {
                    // The output is in the reply's power unit and, like every other figure on the
                    // page, is passed on only as formatted text.
                    SolarPageModel.CurrentDataModel(numberFormatter.formatNumber2OptionalDecimals(it.currentKwOutput))
                },
                weatherModel = weather(response),
            )
        )
        // Yesterday's page carries no current output or weather. Its graph's display model turns
        // the end glyphs on, with sunrise at the start and sunset at the end, and passes
        // YESTERDAY_PAGE as the chart statistic.
        response.yesterdaySolarSummary?.let { summary ->
            pages.add(
                SolarPageModel(
                    pageTitleRes = R.string.solar_yesterday,
                    pageType = SolarPageModel.YESTERDAY_PAGE,
                    unitConfig = units,
                    showConsumption = response.showConsumption,
                    totalDataModel = totals(summary),
                    savingsDataModel = savings(summary),
                    productionGraphModel = SolarSessionSummaryToGraphModelAdapter(
                        summary,
                        SolarSessionDisplayModel(true, SolarPageModel.YESTERDAY_PAGE, R.drawable.icn_sunrise, R.drawable.icn_sunset),
                        context,
                        dateHelper,
                    ).adapt(),
                )
            )
        }
        return pages
    }

    /**
     * Consumption is formatted even when showConsumption is false; whether it is shown is left to
     * the page.
     */
    private fun totals(summary: SolarSessionSummary) = SolarPageModel.TotalDataModel(
        numberFormatter.formatNumber2OptionalDecimals(summary.totalProduction),
        numberFormatter.formatNumber2OptionalDecimals(summary.totalConsumption),
    )

    /**
     * Only the trees and gallons figures of the summary are carried to the page.
     */
    private fun savings(summary: SolarSessionSummary) = SolarPageModel.SavingsDataModel(
        numberFormatter.formatNumber2OptionalDecimals(summary.treesSaved),
        numberFormatter.formatNumber2OptionalDecimals(summary.gallonsSaved),
    )

    /**
     * Null when the reply has no sun times. Before sunrise the day is at 0, after sunset at 1.
     */
    private fun weather(response: GetSolarDataResponse): SolarPageModel.WeatherModel? {
        // Because of the second check, the span used in the division below is always positive.
        if (response.sunriseTime <= 0 || response.sunsetTime <= response.sunriseTime) {
            return null
        }
        // The reply's own time is used when it is positive; otherwise the device clock is used.
        val now = if (response.currentTime > 0) response.currentTime else System.currentTimeMillis()
        // Worked example: with sunrise 1,000, sunset 11,000 and now 3,500, the result is 2,500 /
        // 10,000 = 0.25. With now at 12,000 the ratio would be 1.1, and coerceIn clamps it to 1.0.
        val percentage = ((now - response.sunriseTime).toDouble() / (response.sunsetTime - response.sunriseTime)).coerceIn(0.0, 1.0)
        // The range is inclusive at both ends, so a time exactly at sunrise or sunset counts as
        // daytime.
        val isDayTime = now in response.sunriseTime..response.sunsetTime
        val condition = response.weatherCondition.orEmpty()
        // Matching is by case-insensitive substring, and rain is checked before cloud, so "Cloudy
        // with rain" gives WEATHER_RAIN. Empty, absent or any other text falls back to
        // WEATHER_SUNNY.
        val weatherGlyph = when {
            condition.contains("rain", ignoreCase = true) -> GlyphConstants.WEATHER_RAIN
            condition.contains("cloud", ignoreCase = true) -> GlyphConstants.WEATHER_CLOUDY
            else -> GlyphConstants.WEATHER_SUNNY
        }
        // The this@ label is needed because inside apply a bare timeZone names the DateFormat's
        // own property. Without the label, the format would be assigned its own zone instead of
        // the builder's.
        val timeFormat = android.text.format.DateFormat.getTimeFormat(context).apply { this.timeZone = this@SolarPageModelBuilderImpl.timeZone }
        // The forecast text is the raw condition string, empty when the reply had none. The icon
        // is the sun while isDayTime is true and the sunset glyph otherwise.
        return SolarPageModel.WeatherModel(
            percentageOfDay = percentage,
            isDayTime = isDayTime,
            weatherImageId = weatherGlyph,
            weatherForecastText = condition,
            currentTimeText = timeFormat.format(java.util.Date(now)),
            todayWeatherIcon = if (isDayTime) R.drawable.icn_sun else R.drawable.icn_sunset,
        )
    }
}

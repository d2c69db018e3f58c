/*
 * Builds and holds the mappers and shared values that a business activity analytics feature page
 * uses for bar charts, thresholds, titles and accessibility text. Everything is created eagerly in
 * the constructor and kept for the instance's lifetime. Several mappers receive the injector
 * itself rather than single dependencies, and the time zone and strings provider are created once
 * and shared.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics

import android.content.Context

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.AccessibilityTimeFrameStartToHourIntervalMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.BaaRuleCardToBarchartTitleMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.BarChartAccessibilityMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.BarChartDataMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.ChartTypeToColorMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.DataSetTimeIntervalMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.IntegerToTimeDurationMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.SecondsToAccessibilityTextMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.StringToThresholdsMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.StringToTimeThresholdsMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.TimeFrameStartToHourIntervalMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.TimeFrameStartToHoursMapper
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.AndroidStringResourcesProvider
import com.lorvirio.alarmmobile.android.util.StringResourcesProvider

import java.util.TimeZone

class BaaFeaturePageInjector(context: Context) {

    /**
     * Read once when the injector is built and handed to the time-based mappers below, so all of
     * them share one zone for this instance's lifetime.
     */
    val timeZone: TimeZone = AlarmDateUtils.getTimeZone()
    val stringsProvider: StringResourcesProvider = AndroidStringResourcesProvider(context)
    /**
     * Properties initialize top to bottom, so a mapper given this can use, while it is being
     * constructed, only properties declared above it. Moving a declaration changes what it can
     * see.
     */
    val barChartMapper = BarChartDataMapper(this)
    val chartTypeToColorMapper = ChartTypeToColorMapper()
    val dataSetTimeIntervalMapper = DataSetTimeIntervalMapper(timeZone)
    val timeFrameStartToHoursMapper = TimeFrameStartToHoursMapper(timeZone)
    val timeFrameStartToHourIntervalMapper = TimeFrameStartToHourIntervalMapper(this)
    val titleMapper = BaaRuleCardToBarchartTitleMapper(this)
    val thresholdValuesMapper = StringToThresholdsMapper()

    internal val integerToTimeDurationMapper = IntegerToTimeDurationMapper(context, true)

    /**
     * Gets its own AndroidStringResourcesProvider rather than stringsProvider, while
     * accessibilityMinutesAndSecondsMapper below shares stringsProvider.
     */
    val thresholdLabelMapper = StringToTimeThresholdsMapper(AndroidStringResourcesProvider(context))

    val barChartAccessibilityMapper = BarChartAccessibilityMapper(this)

    val accessibilityMinutesAndSecondsMapper = SecondsToAccessibilityTextMapper(stringsProvider)

    val accessibilityHourIntervalMapper = AccessibilityTimeFrameStartToHourIntervalMapper(this)

}

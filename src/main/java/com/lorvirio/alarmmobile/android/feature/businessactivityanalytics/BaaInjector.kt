/*
 * Builds and holds the repository, strings provider, time settings and the mappers that turn
 * business activity analytics rule cards into card groups, charts, legends, insights and
 * accessibility text. All members are created eagerly when the injector is constructed and live as
 * long as it does. Most rule-card mappers take the injector itself as their dependency source.
 * Changing or replacing a member here can therefore affect any mapper that reaches it through this
 * object.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics

import android.content.Context

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.AverageAccessibilityDescriptionMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.CardGroupMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.ChartTypeToButtonTextMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.ChartTypeToColorMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.ChartTypeToInfoMessageTypeMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.DataNotReportingTitleMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.DateToHourMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.IntegerToTimeDurationMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.RuleCardToAccessibilityChartTypeMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.RuleCardToChartMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.RuleCardToColorMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.RuleCardToDisplayValueMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.RuleCardToInsightDetailMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.RuleCardToLegendMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.RuleCardToMetricNameMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.RuleCardToRulePresentableMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.RuleCardToUpdatedAtMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.SecondsToAccessibilityTextMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.StringToThresholdsMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.StringToTimeThresholdsMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.ThresholdAccessibilityDescriptionMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.TimestampToDayAndTimeMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupPresentableRepository
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.AndroidStringResourcesProvider
import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.android.util.StringResourcesProvider
import com.lorvirio.alarmmobile.core.util.BaseDateUtils

import java.util.TimeZone

class BaaInjector(context: Context,
                  val actionTextMapper: ModelMapper<Pair<BaaRuleChartType?, BaaRuleChartType?>, Pair<Int, Int>> = ChartTypeToButtonTextMapper()
) {

    /**
     * Created here and held for the injector's lifetime, so every consumer that reads it through
     * this injector sees the same repository instance.
     */
    val repository = BaaCardGroupPresentableRepository()

    val stringsProvider: StringResourcesProvider = AndroidStringResourcesProvider(context)

    /**
     * Receives this while later properties are still unset. Code that runs in a mapper's
     * constructor can rely only on properties declared above it, such as repository and
     * stringsProvider.
     */
    val ruleMapper = RuleCardToRulePresentableMapper(this)
    val cardGroupMapper = CardGroupMapper(this)
    internal val ruleCardToColorMapper = RuleCardToColorMapper(this)
    val chartTypeToColorMapper = ChartTypeToColorMapper()
    val thresholdValuesMapper = StringToThresholdsMapper()

    /**
     * Holds a StringToTimeThresholdsMapper that shares stringsProvider with
     * accessibilityMinutesAndSecondsMapper.
     */
    val thresholdTimelineValueSelectedListener = StringToTimeThresholdsMapper(stringsProvider)

    val legendMapper = RuleCardToLegendMapper(this)
    val insightMapper = RuleCardToInsightDetailMapper(this)
    internal val dataNotReportingTitleMapper = DataNotReportingTitleMapper(this)
    val metricNameMapper = RuleCardToMetricNameMapper(this)
    /**
     * Gets a fresh IntegerToTimeDurationMapper built with no arguments instead of a value taken
     * from this injector.
     */
    internal val displayValueMapper = RuleCardToDisplayValueMapper(IntegerToTimeDurationMapper())
    internal val chartMapper = RuleCardToChartMapper(this)
    val updatedAtMapper = RuleCardToUpdatedAtMapper(this)

    internal val dateToHourMapper = DateToHourMapper(this)

    /**
     * Both values are read once here. Mappers constructed above receive this before these two are
     * set, so they must read them later rather than during their own construction.
     */
    val timeZone: TimeZone = AlarmDateUtils.getTimeZone()
    /**
     * Reflects the device's clock format at construction only. A change to the setting afterwards
     * is seen only by a new injector.
     */
    val is24HourFormat = BaseDateUtils.is24HourFormat(context)

    val infoMessageTypeMapper = ChartTypeToInfoMessageTypeMapper()

    val timestampToDayAndTimeMapper = TimestampToDayAndTimeMapper(this)
    val averageAccessibilityMapper = AverageAccessibilityDescriptionMapper(this)
    val thresholdAccessibilityMapper = ThresholdAccessibilityDescriptionMapper(this)
    internal val accessibilityRuleNameMapper = RuleCardToAccessibilityChartTypeMapper(this)

    val accessibilityMinutesAndSecondsMapper = SecondsToAccessibilityTextMapper(stringsProvider)
}

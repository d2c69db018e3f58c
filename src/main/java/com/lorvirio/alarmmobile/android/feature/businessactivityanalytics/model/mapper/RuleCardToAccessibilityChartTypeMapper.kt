/*
 * Maps a rule card's numeric chart type to the localized accessibility rule name.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.util.ModelMapper

internal class RuleCardToAccessibilityChartTypeMapper(
    private val injector: BaaInjector
) : ModelMapper<BaaRuleCard, String> {

    override fun invoke(inputModel: BaaRuleCard): String {
        // The when is an expression over the enum plus null, so a new chart type constant will not
        // compile until it is mapped here; an unknown number maps to the empty-string resource.
        val stringId = when (BaaRuleChartType.fromInt(inputModel.chartType)) {
            null -> R.string.empty_string
            BaaRuleChartType.PEOPLE_COUNTING ->
                R.string.baa_accessibility_rule_name_people_counting
            // Occupancy with and without thresholds share one label, as do queue wait time and
            // queue length.
            BaaRuleChartType.OCCUPANCY_THRESHOLD,
            BaaRuleChartType.OCCUPANCY ->
                R.string.baa_accessibility_rule_name_occupancy
            BaaRuleChartType.CROWD_GATHERING ->
                R.string.baa_accessibility_rule_name_crowd_gathering
            BaaRuleChartType.QUEUE_WAIT_TIME,
            BaaRuleChartType.QUEUE_LENGTH ->
                R.string.baa_accessibility_rule_name_queue_monitoring
        }

        return injector.stringsProvider.getString(stringId)
    }
}

/*
 * Picks the string resources for the two buttons of a card pair from their chart types, with the
 * texts crossed over. The first result belongs to the second chart type and the second result to
 * the first. For a queue wait time and queue length pair, the result is the queue size text
 * followed by the wait time text.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.CROWD_GATHERING
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.OCCUPANCY
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.OCCUPANCY_THRESHOLD
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.PEOPLE_COUNTING
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.QUEUE_LENGTH
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.QUEUE_WAIT_TIME
import com.lorvirio.alarmmobile.android.util.ModelMapper

/**
 * Converts a pair of [BaaRuleChartType]s to a pair of string resources that represent the
 * text each should have on the button that takes the user from the dashboard screen to the
 * details screen.
 */
class ChartTypeToButtonTextMapper :
    ModelMapper<Pair<BaaRuleChartType?, BaaRuleChartType?>, Pair<Int, Int>> {
    override fun invoke(inputModel: Pair<BaaRuleChartType?, BaaRuleChartType?>): Pair<Int, Int> {
        return getButtonTextForChartType(inputModel.second) to getButtonTextForChartType(inputModel.first)
    }

    private fun getButtonTextForChartType(chartType: BaaRuleChartType?): Int {
        // The when covers the nullable enum with no else, so a new chart type fails to compile
        // until it is given a text. Null and crowd gathering share the generic view text.
        return when (chartType) {
            null, CROWD_GATHERING -> R.string.view
            OCCUPANCY -> R.string.baa_view_traffic
            OCCUPANCY_THRESHOLD -> R.string.baa_view_occupancy
            // People counting shares the traffic text with plain occupancy, while occupancy
            // threshold gets its own occupancy text.
            PEOPLE_COUNTING -> R.string.baa_view_traffic
            QUEUE_WAIT_TIME -> R.string.baa_view_wait_time
            QUEUE_LENGTH -> R.string.baa_view_queue_size
        }
    }
}

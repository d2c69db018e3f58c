/*
 * Maps each of two optional chart types to a toggle label resource, each independently of the
 * other.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.util.ModelMapper

/**
 * Maps a pair of chart types to the string resources of their toggle texts.
 */
class BaaRuleCardToToggleTextMapper : ModelMapper<Pair<BaaRuleChartType?, BaaRuleChartType?>, Pair<Int, Int>> {
    /**
     * Order is kept: the first result belongs to the first chart type and the second to the
     * second.
     */
    override fun invoke(inputModel: Pair<BaaRuleChartType?, BaaRuleChartType?>) =
        getToggleTextForChartType(inputModel.first) to getToggleTextForChartType(inputModel.second)

    private fun getToggleTextForChartType(chartType: BaaRuleChartType?) = when (chartType) {
        BaaRuleChartType.PEOPLE_COUNTING,
        BaaRuleChartType.OCCUPANCY -> R.string.baa_toggle_text_traffic
        BaaRuleChartType.OCCUPANCY_THRESHOLD -> R.string.baa_toggle_text_occupancy
        BaaRuleChartType.QUEUE_LENGTH -> R.string.baa_toggle_text_queue_length
        BaaRuleChartType.QUEUE_WAIT_TIME -> R.string.baa_toggle_text_wait_time
        // Crowd gathering has no dedicated label and shares the generic view text with a missing
        // chart type.
        BaaRuleChartType.CROWD_GATHERING,
        null -> R.string.view
    }
}

/*
 * Turns an integer chart type into the title shown above its bar chart, reading the text from the
 * injector's strings provider.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaFeaturePageInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.util.ModelMapper

class BaaRuleCardToBarchartTitleMapper(private val injector: BaaFeaturePageInjector) : ModelMapper<Int, String> {

    override fun invoke(inputModel: Int): String {
        val strings = injector.stringsProvider
        // People counting and occupancy share the traffic title, each threshold-style type has its
        // own, and an unrecognised integer gives an empty title instead of an error.
        return when (BaaRuleChartType.fromInt(inputModel)) {
            BaaRuleChartType.PEOPLE_COUNTING,
            BaaRuleChartType.OCCUPANCY -> strings.getString(R.string.baa_graph_title_traffic)
            BaaRuleChartType.OCCUPANCY_THRESHOLD -> strings.getString(R.string.baa_graph_title_occupancy)
            BaaRuleChartType.CROWD_GATHERING -> strings.getString(R.string.baa_graph_title_crowd_size)
            BaaRuleChartType.QUEUE_LENGTH -> strings.getString(R.string.baa_graph_title_queue_size)
            BaaRuleChartType.QUEUE_WAIT_TIME -> strings.getString(R.string.baa_graph_title_wait_time)
            null -> ""
        }
    }
}

/*
 * Threshold tile resources whose below-threshold entry uses the color mapped from the QUEUE_LENGTH
 * chart type.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.ChartTypeToColorMapper

internal class BaaQueueLengthThresholdItemResourceCollection(context: Context) :
        BaaThresholdItemResourceCollection(context) {
    /**
     * This is called while the threshold base init runs, so it keeps no state of its own; the
     * returned color resource id is resolved with ContextCompat.getColor.
     */
    override fun getBelowThresholdColor(): Int {
        return ChartTypeToColorMapper()(BaaRuleChartType.QUEUE_LENGTH.value)
    }
}

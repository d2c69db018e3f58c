/*
 * Threshold tile resources whose below-threshold entry takes the color that ChartTypeToColorMapper
 * maps from the CROWD_GATHERING chart type.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.ChartTypeToColorMapper

internal class BaaCrowdGatheringThresholdItemResourceCollection(context: Context) :
        BaaThresholdItemResourceCollection(context) {
    override fun getBelowThresholdColor(): Int {
        // This runs during base-class construction. It must return a color resource id, because
        // the base class passes it to ContextCompat.getColor.
        return ChartTypeToColorMapper()(BaaRuleChartType.CROWD_GATHERING.value)
    }
}

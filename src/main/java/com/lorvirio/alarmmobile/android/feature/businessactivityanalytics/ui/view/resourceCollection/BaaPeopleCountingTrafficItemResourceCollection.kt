/*
 * Traffic tile resources in which all three traffic entries use the color that
 * ChartTypeToColorMapper maps from the PEOPLE_COUNTING chart type.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.ChartTypeToColorMapper

internal class BaaPeopleCountingTrafficItemResourceCollection(context: Context) :
        BaaTrafficItemResourceCollection(context) {
    /**
     * This runs during base-class construction and must give a color resource id, since the base
     * passes it to ContextCompat.getColor.
     */
    override fun getTrafficColor(): Int {
        return ChartTypeToColorMapper()(BaaRuleChartType.PEOPLE_COUNTING.value)
    }
}

/*
 * Maps a raw Int chart type to the colour resource that accents that chart.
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

class ChartTypeToColorMapper : ModelMapper<Int, Int> {
    override fun invoke(inputModel: Int): Int {
        // fromInt turns an unknown value into null, and null gets the same green as the occupancy
        // types. The when has no else, so a new enum constant needs a colour here before the code
        // compiles.
        return BaaRuleChartType.fromInt(inputModel).let {
            when (it) {
                // Both queue chart types share the purple accent.
                QUEUE_WAIT_TIME -> R.color.adc_accent_purple
                QUEUE_LENGTH -> R.color.adc_accent_purple
                PEOPLE_COUNTING -> R.color.adc_accent_greenblue
                CROWD_GATHERING -> R.color.adc_accent_blue
                OCCUPANCY, OCCUPANCY_THRESHOLD -> R.color.adc_accent_green
                null -> R.color.adc_accent_green
            }
        }
    }
}

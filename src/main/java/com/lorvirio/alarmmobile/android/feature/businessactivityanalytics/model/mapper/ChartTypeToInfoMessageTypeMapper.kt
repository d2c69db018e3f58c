/*
 * Groups the six chart types into four info message types, so that occupancy and occupancy
 * threshold share one message, and queue wait time and queue length share another.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.CROWD_GATHERING
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.OCCUPANCY
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.OCCUPANCY_THRESHOLD
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.PEOPLE_COUNTING
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.QUEUE_LENGTH
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType.QUEUE_WAIT_TIME
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaRuleInfoMessageTypePresentable
import com.lorvirio.alarmmobile.android.util.ModelMapper

/**
 * Converts the [BaaRuleChartType] into the [BaaRuleInfoMessageTypePresentable] type.
 */
class ChartTypeToInfoMessageTypeMapper :
    ModelMapper<BaaRuleChartType, BaaRuleInfoMessageTypePresentable> {
    override fun invoke(inputModel: BaaRuleChartType): BaaRuleInfoMessageTypePresentable {
        // The input is non-null and the when has no else, so every enum constant must be listed
        // here, and a new chart type stops compilation until it is mapped.
        return when (inputModel) {
            // Only the two occupancy types map to the message type named for occupancy and people
            // counting; people counting itself maps to its own type on the next line.
            OCCUPANCY, OCCUPANCY_THRESHOLD -> BaaRuleInfoMessageTypePresentable.OCCUPANCY_AND_PEOPLE_COUNTING
            PEOPLE_COUNTING -> BaaRuleInfoMessageTypePresentable.PEOPLE_COUNTING
            CROWD_GATHERING -> BaaRuleInfoMessageTypePresentable.CROWD_GATHERING
            QUEUE_WAIT_TIME, QUEUE_LENGTH -> BaaRuleInfoMessageTypePresentable.QUEUE_MONITORING
        }
    }
}

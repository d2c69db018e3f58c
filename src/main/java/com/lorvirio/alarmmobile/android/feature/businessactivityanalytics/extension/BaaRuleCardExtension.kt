/*
 * Extension helpers on BaaRuleCard that classify its deviation type string and pick the chart
 * resource collection for its chart type. Each deviation check parses deviationType again through
 * BaaRuleDeviationType.fromString and tests it against a fixed subset. Because the subsets
 * overlap, one card can be both over and first-week, as ABOVE_NORMAL_WEEK_ONE is. getCollection
 * builds a new collection bound to the given Context on every call.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.extension

import android.content.Context

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleDeviationType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection.BaaCrowdGatheringThresholdItemResourceCollection
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection.BaaItemResourceCollection
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection.BaaOccupancyThresholdItemResourceCollection
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection.BaaOccupancyTrafficItemResourceCollection
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection.BaaPeopleCountingTrafficItemResourceCollection
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection.BaaQueueLengthThresholdItemResourceCollection
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection.BaaQueueWaitTimeThresholdItemResourceCollection

/**
 * True only for the two above-normal types, with or without the week-one variant; NORMAL, the
 * below types and any value fromString does not match fall to else and give false.
 */
fun BaaRuleCard.isDeviationOver(): Boolean {
    return when (BaaRuleDeviationType.fromString(deviationType)) {
        BaaRuleDeviationType.ABOVE_NORMAL,
        BaaRuleDeviationType.ABOVE_NORMAL_WEEK_ONE -> true
        else -> false
    }
}

/**
 * Mirrors isDeviationOver for the two below-normal types; a card can satisfy neither check, for
 * example NORMAL.
 */
fun BaaRuleCard.isDeviationUnder(): Boolean {
    return when (BaaRuleDeviationType.fromString(deviationType)) {
        BaaRuleDeviationType.BELOW_NORMAL,
        BaaRuleDeviationType.BELOW_NORMAL_WEEK_ONE -> true
        else -> false
    }
}

/**
 * True for every week-one variant whatever its direction, so NORMAL_WEEK_ONE counts here although
 * it is neither over nor under.
 */
fun BaaRuleCard.isFirstWeek(): Boolean {
    return when (BaaRuleDeviationType.fromString(deviationType)) {
        BaaRuleDeviationType.ABOVE_NORMAL_WEEK_ONE,
        BaaRuleDeviationType.BELOW_NORMAL_WEEK_ONE,
        BaaRuleDeviationType.NORMAL_WEEK_ONE -> true
        else -> false
    }
}

/**
 * Each known chart type maps to its own collection class; an integer that fromInt does not
 * recognise gives null, so callers must handle a card with no collection.
 */
fun BaaRuleCard.getCollection(context: Context): BaaItemResourceCollection? = when (BaaRuleChartType.fromInt(chartType)) {
    BaaRuleChartType.OCCUPANCY -> BaaOccupancyTrafficItemResourceCollection(context)
    BaaRuleChartType.OCCUPANCY_THRESHOLD -> BaaOccupancyThresholdItemResourceCollection(context)
    BaaRuleChartType.PEOPLE_COUNTING -> BaaPeopleCountingTrafficItemResourceCollection(context)
    BaaRuleChartType.CROWD_GATHERING -> BaaCrowdGatheringThresholdItemResourceCollection(context)
    BaaRuleChartType.QUEUE_WAIT_TIME -> BaaQueueWaitTimeThresholdItemResourceCollection(context)
    BaaRuleChartType.QUEUE_LENGTH -> BaaQueueLengthThresholdItemResourceCollection(context)
    null -> null
}

package com.lorvirio.alarmmobile.android.feature.wellness.model

import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.BehaviorSubTypeEnum

/**
 * One page of the behavior screen: a behavior with the values of the week shown, one per day
 * (null for a day without data), and the label of each day.
 */
data class WellnessBehaviorItemModel(
    val behaviorName: String,
    val behaviorDescription: String,
    val behaviorSubType: BehaviorSubTypeEnum,
    val behaviorAverage: Double,
    val hasSufficientData: Boolean,
    val dataNotAvailableYet: Boolean,
    val weekValues: List<Double?>,
    val dayLabels: List<String>
)

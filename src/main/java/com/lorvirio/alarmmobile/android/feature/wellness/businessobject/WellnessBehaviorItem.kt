package com.lorvirio.alarmmobile.android.feature.wellness.businessobject

/**
 * One behavior (activity pattern) tracked by the wellness service for the account, as listed in the
 * dashboard reply's behavior list: its name and unit, its kind ([behaviorSubType]), the average the
 * service computed and one value per day, oldest first, ending on the most recent behavior date.
 * A day without data holds null.
 */
data class WellnessBehaviorItem(
    val behaviorName: String = "",
    val behaviorDescription: String = "",
    val behaviorSubType: BehaviorSubTypeEnum = BehaviorSubTypeEnum.UNKNOWN,
    val behaviorAverage: Double = 0.0,
    val hasSufficientData: Boolean = false,
    val dataNotAvailableYet: Boolean = false,
    val dailyValues: List<Double?> = listOf()
)

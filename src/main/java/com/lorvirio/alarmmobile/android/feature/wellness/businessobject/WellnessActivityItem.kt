package com.lorvirio.alarmmobile.android.feature.wellness.businessobject

/**
 * The activity one sensor saw on one day: the sensor, the room it is in and how many times it
 * reported activity.
 */
data class WellnessActivityItem(
    val sensorId: Int = 0,
    val sensorName: String = "",
    val roomName: String = "",
    val activityCount: Int = 0
)

package com.lorvirio.alarmmobile.android.feature.cars.ui.model

import java.util.Date

/**
 * One trip in the trip details' drop-down: when it started, the day it belongs to (index in the
 * day list), its index within that day and how many trips that day has.
 */
data class SpinnerTripItem(
    val tripTime: Date,
    val dayIndex: Int,
    val tripIndex: Int,
    val totalTripsForDay: Int
)

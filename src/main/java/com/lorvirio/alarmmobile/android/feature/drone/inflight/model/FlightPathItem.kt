package com.lorvirio.alarmmobile.android.feature.drone.inflight.model

/**
 * Container model for POI markers on the Mission Flight Path recyclerview
 */
data class FlightPathItem(
    val poiId: String,
    val name: String,
    val status: Status
) {
    enum class Status {
        Pending, InProgress, Completed
    }
}

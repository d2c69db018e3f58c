/*
 * Gives the time span for video events, preferring the dates saved in a SavedFiltersProvider over
 * the constructor values.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

class ActivityHistoryVideoTimeInterval(
    private val initialStartTime: Long = 0,
    private val initialEndTime: Long = 0,
    private val filtersProvider: SavedFiltersProvider? = null
) {
    fun getStartTime(): Long {
        // For example, a saved start of 5000 ms returns 5000. With no provider or no saved start,
        // it returns initialStartTime, which is 0 by default.
        return filtersProvider?.getStartDate()?.time ?: initialStartTime
    }

    fun getEndTime(): Long {
        return filtersProvider?.getEndDate()?.time ?: initialEndTime
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityHistoryVideoTimeInterval) return false

        // Compares the constructor values, not the resolved times, so the provider's saved dates
        // do not affect equality.
        if (initialStartTime != other.initialStartTime) return false
        if (initialEndTime != other.initialEndTime) return false
        if (filtersProvider != other.filtersProvider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = initialStartTime.hashCode()
        result = 31 * result + initialEndTime.hashCode()
        result = 31 * result + (filtersProvider?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActivityHistoryVideoTimeInterval(initialStartTime=$initialStartTime, " +
                "initialEndTime=$initialEndTime, filtersProvider=$filtersProvider)"
    }
}

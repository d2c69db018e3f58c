/*
 * Holds the video Activity History screen state: whether the screen is showing, the time span of
 * its events, and flags for loading more events upward. equals and hashCode compare all four
 * fields, and they compare the span through ActivityHistoryVideoTimeInterval's own equality.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

class ActivityHistoryVideoSettings(
    val isInVideoScreen: Boolean = false,
    val eventsSpan: ActivityHistoryVideoTimeInterval,
    var canLoadEventsUp: Boolean = false,
    var isLoadingAdditionalResultsUp: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityHistoryVideoSettings) return false

        if (isInVideoScreen != other.isInVideoScreen) return false
        if (eventsSpan != other.eventsSpan) return false
        if (canLoadEventsUp != other.canLoadEventsUp) return false
        if (isLoadingAdditionalResultsUp != other.isLoadingAdditionalResultsUp) return false

        return true
    }

    override fun hashCode(): Int {
        // The two var flags feed the hash, so changing them after the object is placed in a
        // hash-based collection changes its hash.
        var result = if (isInVideoScreen) 1 else 0
        result = 31 * result + eventsSpan.hashCode()
        result = 31 * result + (if (canLoadEventsUp) 1 else 0)
        result = 31 * result + (if (isLoadingAdditionalResultsUp) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActivityHistoryVideoSettings(isInVideoScreen=$isInVideoScreen, eventsSpan=$eventsSpan, " +
                "canLoadEventsUp=$canLoadEventsUp, isLoadingAdditionalResultsUp=$isLoadingAdditionalResultsUp)"
    }
}

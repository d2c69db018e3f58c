/*
 * Wraps an EventFilterItem as a checkbox row for CheckBoxRecyclerViewAdapter, exposing its
 * description as the row text and its id.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

import com.lorvirio.alarmmobile.android.adapter.CheckBoxRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.EventFilterItem

class EventFilterAdapterItem(
        private var eventFilterItem: EventFilterItem,
        override var checked: Boolean) : CheckBoxRecyclerViewAdapter.CheckBoxItem {

    /**
     * Falls back to an empty string when the description is null.
     */
    override fun getPrimaryText() = eventFilterItem.eventFilterDescription ?: ""

    val id get() = eventFilterItem.eventFilterId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventFilterAdapterItem) return false

        if (eventFilterItem != other.eventFilterItem) return false
        // The mutable checked state takes part in both equality and the hash, so the same filter
        // checked and unchecked compares unequal.
        if (checked != other.checked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventFilterItem.hashCode()
        result = 31 * result + (if (checked) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "EventFilterAdapterItem(eventFilterItem=$eventFilterItem, checked=$checked)"
    }
}

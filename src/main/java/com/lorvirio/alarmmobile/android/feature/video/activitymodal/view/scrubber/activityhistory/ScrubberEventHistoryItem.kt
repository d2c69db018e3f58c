/*
 * A parcelable value pairing an event's start time in milliseconds and its colour with a cached
 * absolute start time in seconds. Equality and hashing use all three fields. The parcel form
 * writes them as long, long, int, and the nested Creator reads them back in that same order.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber.activityhistory

import android.os.Parcel
import android.os.Parcelable

/**
 * cachedAbsoluteStartTimeSeconds is mutable and feeds hashCode, so changing it while the item sits
 * in a hash-based set or map leaves it filed under its old hash.
 */
class ScrubberEventHistoryItem(var cachedAbsoluteStartTimeSeconds: Long, val eventStartTimeMillis: Long, val eventColor: Int) : Parcelable {

    @Suppress("IncorrectCreator")
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is ScrubberEventHistoryItem) return false
        if (cachedAbsoluteStartTimeSeconds != other.cachedAbsoluteStartTimeSeconds) return false
        if (eventStartTimeMillis != other.eventStartTimeMillis) return false
        return eventColor == other.eventColor
    }

    override fun hashCode(): Int {

        var result = cachedAbsoluteStartTimeSeconds.hashCode()
        result = 31 * result + eventStartTimeMillis.hashCode()
        result = 31 * result + eventColor.hashCode()
        return result
    }

    override fun toString(): String = "ScrubberEventHistoryItem(cachedAbsoluteStartTimeSeconds=$cachedAbsoluteStartTimeSeconds, eventStartTimeMillis=$eventStartTimeMillis, eventColor=$eventColor)"

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeLong(cachedAbsoluteStartTimeSeconds)
        out.writeLong(eventStartTimeMillis)
        out.writeInt(eventColor)
    }

    companion object {

        @JvmField val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ScrubberEventHistoryItem> {

        /**
         * Kotlin evaluates arguments left to right, so the three reads line up with the write
         * order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = ScrubberEventHistoryItem(parcel.readLong(), parcel.readLong(), parcel.readInt())

        override fun newArray(size: Int): Array<ScrubberEventHistoryItem?> = arrayOfNulls(size)
    }
}

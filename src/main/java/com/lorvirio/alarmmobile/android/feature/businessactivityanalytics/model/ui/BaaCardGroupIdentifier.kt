/*
 * Identifies a BAA card or card group by a numeric id plus a flag that says whether it is a group.
 * It has value equality, so it can be compared and hashed, and it can be passed inside Android
 * Parcels. writeToParcel and Creator must keep the same field order: the id first, then the flag
 * stored as an int.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

import android.os.Parcel
import android.os.Parcelable

class BaaCardGroupIdentifier(val id: Int, val isGroup: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaaCardGroupIdentifier) return false

        if (id != other.id) return false
        if (isGroup != other.isGroup) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // The flag adds 1 or 0 after multiplying by 31. For example, id 5 as a group hashes to
        // 156.
        result = 31 * result + if (isGroup) 1 else 0
        return result
    }

    override fun toString(): String {
        return "BaaCardGroupIdentifier(id=$id, isGroup=$isGroup)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(if (isGroup) 1 else 0)
    }

    class Creator : Parcelable.Creator<BaaCardGroupIdentifier> {
        override fun createFromParcel(parcel: Parcel): BaaCardGroupIdentifier {
            // Kotlin evaluates the arguments left to right, so the id is read before the flag,
            // matching writeToParcel.
            return BaaCardGroupIdentifier(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BaaCardGroupIdentifier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaaCardGroupIdentifier> = Creator()
    }
}

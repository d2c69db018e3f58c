/*
 * Carries one drone point of interest, an id and a display name, through Android parcels so a
 * chosen point can travel in a Bundle or a result.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi

import android.os.Parcel
import android.os.Parcelable

data class DronePoi(val poiId: String, val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(poiId)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DronePoi> {
        override fun createFromParcel(parcel: Parcel): DronePoi {
            // Reads the two strings in the same order writeToParcel wrote them; a null string
            // throws here because both fields are non-null.
            return DronePoi(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DronePoi?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one selectable drone mission and lets Android pack it into a Parcel, so a mission can
 * travel inside a Bundle or a selection result.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission

import android.os.Parcel
import android.os.Parcelable

data class DroneMission(
    val missionId: String,
    val name: String,
    val poiCount: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(missionId)
        dest.writeString(name)
        dest.writeInt(poiCount)
    }

    companion object CREATOR : Parcelable.Creator<DroneMission> {
        /**
         * Fields are read back in the order writeToParcel wrote them, so changing the order or
         * adding a field on one side only corrupts the others; a null string read throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            DroneMission(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        override fun newArray(size: Int): Array<DroneMission?> = arrayOfNulls(size)
    }
}

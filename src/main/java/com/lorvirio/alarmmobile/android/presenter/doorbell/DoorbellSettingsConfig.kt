/*
 * Carries the settings of one doorbell camera as a Parcelable, so it can be written to and rebuilt
 * from a Parcel.
 */
package com.lorvirio.alarmmobile.android.presenter.doorbell

import android.os.Parcel
import android.os.Parcelable

data class DoorbellSettingsConfig(val unitId: Int, val cameraId: Int, val mac: String?, val isNestCamera: Boolean, val deviceDescription: String?, val supportsSignalStrength: Boolean) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(unitId)
        out.writeInt(cameraId)
        out.writeString(mac)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        out.writeInt(if (isNestCamera) 1 else 0)
        out.writeString(deviceDescription)
        out.writeInt(if (supportsSignalStrength) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DoorbellSettingsConfig> {
        override fun createFromParcel(parcel: Parcel): DoorbellSettingsConfig {
            return DoorbellSettingsConfig(parcel)
        }

        override fun newArray(size: Int): Array<DoorbellSettingsConfig?> {
            return arrayOfNulls(size)
        }
    }
}

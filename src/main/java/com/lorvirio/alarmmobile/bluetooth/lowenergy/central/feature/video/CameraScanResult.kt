/*
 * Holds one camera found during a scan, with its name, MAC and signal strength, and makes it
 * Parcelable so it can be passed between Android components. Equality and hashing use only name
 * and MAC, so two sightings of the same camera with different rssi compare equal. Fields are
 * written to the parcel in the same order Creator reads them back.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video

import android.os.Parcel
import android.os.Parcelable

class CameraScanResult(
    val cameraName: String,
    val cameraMac: String,
    val rssi: Int
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact classes rather than using `is`, so a subclass instance never equals a
        // CameraScanResult.
        if (other == null || CameraScanResult::class.java != other.javaClass) {
            return false
        }
        val that = other as CameraScanResult
        if (cameraName != that.cameraName) {
            return false
        }
        return if (cameraMac != that.cameraMac) {
            false
        } else true
    }

    /**
     * Uses the same two fields as equals and leaves out rssi, which keeps equal objects hashing
     * alike.
     */
    override fun hashCode(): Int {
        var result = cameraName.hashCode()
        result = 31 * result + cameraMac.hashCode()
        return result
    }

    override fun toString(): String {
        return "CameraScanEntry(cameraName=$cameraName, cameraMac=$cameraMac), rssi=$rssi"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order here (string, string, int) must match createFromParcel, or the fields are read back
     * swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cameraName)
        out.writeString(cameraMac)
        out.writeInt(rssi)
    }

    class Creator : Parcelable.Creator<CameraScanResult> {
        override fun createFromParcel(parcel: Parcel): CameraScanResult {
            // The `!!` throws if the parcel holds a null string in either slot.
            return CameraScanResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CameraScanResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraScanResult> = Creator()
    }
}

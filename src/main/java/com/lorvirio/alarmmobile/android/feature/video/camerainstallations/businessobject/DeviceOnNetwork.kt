/*
 * Holds one device name decoded from JSON, which defaults to an empty string when the key is
 * absent. Parcelable support writes and reads just that string, so writeToParcel and
 * createFromParcel must stay in step.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceOnNetwork(
        @Json(name = "DeviceName") val deviceName: String = "") : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceOnNetwork> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(deviceName)
    }

    class Creator : Parcelable.Creator<DeviceOnNetwork> {
        override fun createFromParcel(parcel: Parcel): DeviceOnNetwork {
            // Reads the string written by writeToParcel. The !! throws if a null comes back.
            return DeviceOnNetwork(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeviceOnNetwork?> {
            return arrayOfNulls(size)
        }
    }

}

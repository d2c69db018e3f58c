/*
 * Carries one video device's ID, MAC address, description, delays and streaming buffer sizes
 * between Android components as a Parcelable. writeToParcel and CREATOR must handle the same seven
 * fields in the same order, or reads will shift onto the wrong fields.
 */
package com.lorvirio.alarmmobile.android.webservice.response

import android.os.Parcel
import android.os.Parcelable

data class VideoDeviceInfo( val deviceId: Int,
                            val macAddress: String?,
                            val cameraDescription: String?,
                            val vpnForcedDelayMs: Int,
                            val directConnectionMayWork: Boolean,
                            val bufferForMobileRtspVpnStreamingInMs: Int,
                            val bufferForMobileRtspDirectStreamingInMs: Int) : Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(deviceId)
        out.writeString(macAddress)
        out.writeString(cameraDescription)
        out.writeInt(vpnForcedDelayMs)
        // The flag is written as 1 or 0 because it goes through writeInt.
        out.writeInt(if (directConnectionMayWork) 1 else 0)
        out.writeInt(bufferForMobileRtspVpnStreamingInMs)
        out.writeInt(bufferForMobileRtspDirectStreamingInMs)
    }

    companion object {
        @JvmField
        final val CREATOR = object : Parcelable.Creator<VideoDeviceInfo> {
            // Arguments follow the write order exactly, and any nonzero int reads back as true.
            override fun createFromParcel(parcel: Parcel): VideoDeviceInfo = VideoDeviceInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<VideoDeviceInfo?> = arrayOfNulls(size)
        }
    }
}

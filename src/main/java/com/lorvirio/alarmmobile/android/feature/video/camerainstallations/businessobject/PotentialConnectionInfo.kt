/*
 * Holds one candidate network endpoint, made of a command type, IP, port and priority. Moshi maps
 * it from JSON keys, and it is parceled by hand. writeToParcel and Creator must keep the same
 * field order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PotentialConnectionInfo(
    @Json(name = "CommandType")
    val commandType: Int = 0,
    @Json(name = "Ip")
    val ip: String = "",
    @Json(name = "Port")
    val port: String = "",
    @Json(name = "Priority")
    val priority: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the fields in the exact order createFromParcel reads them, so reordering either side
     * corrupts the unparcelled values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(commandType)
        writeString(ip)
        writeString(port)
        writeInt(priority)
    }

    class Creator : Parcelable.Creator<PotentialConnectionInfo> {
        /**
         * The non-null assertions hold because writeToParcel writes non-null ip and port strings.
         */
        override fun createFromParcel(source: Parcel): PotentialConnectionInfo = PotentialConnectionInfo(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readInt()
        )

        override fun newArray(size: Int): Array<PotentialConnectionInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PotentialConnectionInfo> = Creator()
    }
}

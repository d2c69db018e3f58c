/*
 * Holds one playback speed option read from the web service and passes it between Android
 * components as a Parcelable. JSON binding comes from the Moshi annotations, while parceling is
 * written by hand in writeToParcel and CREATOR, which must keep the same field order.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportedPlaybackSpeedDataModel(
    @Json(name = "Speed") val speed: Int,
    @Json(name = "SpeedRepresentation") val speedRepresentation: String,
    @Json(name = "StreamName") val streamName: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order Int, String, String must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(speed)
        out.writeString(speedRepresentation)
        out.writeString(streamName)
    }

    /**
     * Copies each field one to one, except that a null streamName becomes an empty string.
     */
    fun toSupportedPlaybackSpeedV2(): SupportedPlaybackSpeedV2 {
        return SupportedPlaybackSpeedV2(
            speed = speed,
            speedRepresentation = speedRepresentation,
            streamName = streamName.orEmpty()
        )
    }

    companion object CREATOR : Parcelable.Creator<SupportedPlaybackSpeedDataModel> {
        /**
         * The !! holds because writeToParcel writes the non-null speedRepresentation into that
         * slot.
         */
        override fun createFromParcel(parcel: Parcel): SupportedPlaybackSpeedDataModel {
            return SupportedPlaybackSpeedDataModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SupportedPlaybackSpeedDataModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one playback URL template from the web service as an integer key and a format string, and
 * converts it into DynamicPlaybackUrlFormatStringMapV2. Moshi fills it through its generated
 * adapter, and the Parcelable members let it pass between Android components.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.DynamicPlaybackUrlEnumV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.DynamicPlaybackUrlFormatStringMapV2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data transfer object for the playback URL template.  The playbackUrlEnumKey matches the
 * values defined in [DynamicPlaybackUrlEnumV2].
 */
@JsonClass(generateAdapter = true)
class DynamicPlaybackUrlFormatStringMapDataModel(
    @Json(name = "PlaybackUrlEnumKey")
    val playbackUrlEnumKey: Int,

    @Json(name = "PlaybackUrlEnumFormatString")
    val playbackUrlEnumFormatString: String
) : Parcelable {

    /**
     * The integer key becomes an enum value through DynamicPlaybackUrlEnumV2.fromValue, and the
     * format string passes through unchanged.
     */
    fun toDynamicPlaybackUrlFormatStringMapV2() =
        DynamicPlaybackUrlFormatStringMapV2(
            DynamicPlaybackUrlEnumV2.fromValue(playbackUrlEnumKey),
            playbackUrlEnumFormatString
        )

    override fun describeContents() = 0

    /**
     * The key is written before the string, and createFromParcel reads them back in that same
     * order, so reordering either side corrupts the restored object.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(playbackUrlEnumKey)
            writeString(playbackUrlEnumFormatString)
        }
    }

    class Creator : Parcelable.Creator<DynamicPlaybackUrlFormatStringMapDataModel> {
        override fun createFromParcel(parcel: Parcel): DynamicPlaybackUrlFormatStringMapDataModel =
            DynamicPlaybackUrlFormatStringMapDataModel(
                parcel.readInt(),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<DynamicPlaybackUrlFormatStringMapDataModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicPlaybackUrlFormatStringMapDataModel> = Creator()
    }

}

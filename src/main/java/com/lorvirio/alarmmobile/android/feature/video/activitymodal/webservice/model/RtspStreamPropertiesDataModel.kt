/*
 * Holds RTSP stream settings that a Moshi-generated adapter reads from JSON, and lets them be
 * passed between Android components as a Parcelable. toRtspStreamProperties turns them into
 * LocalRtspStreamProperties, replacing null strings with empty ones and converting each nested
 * playback URL format entry. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, so adding or reordering a field means changing both together.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.LocalRtspStreamProperties
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RtspStreamPropertiesDataModel(
    @Json(name = "BufferVpnStreamingInMs") val bufferVpnStreamingInMs: Int,
    @Json(name = "BufferDirectStreamingInMs") val bufferDirectStreamingInMs: Int,
    @Json(name = "DynamicProxyUrl") val dynamicProxyUrl: String?,
    @Json(name = "DynamicDirectUrl") val dynamicDirectUrl: String,
    @Json(name = "DirectConnectionMayWork") val directConnectionMayWork: Boolean,
    @Json(name = "DynamicPlaybackUrlFormatStrings") val dynamicPlaybackUrlFormatStrings: List<DynamicPlaybackUrlFormatStringMapDataModel>,
    @Json(name = "Login") val login: String?,
    @Json(name = "Password") val password: String?,
    @Json(name = "PlaybackUrlDateTimeFormat") val playbackUrlDateTimeFormat: String,
    @Json(name = "PlaybackUrlTimeZone") val playbackUrlTimeZone: String,
    @Json(name = "SessionTokenExpirationTimeUtc") val sessionTokenExpirationTimeUtc: String?,
    @Json(name = "SupportsFullDuplex") val supportsFullDuplex: Boolean,
    @Json(name = "VpnForcedDelayMs") val vpnForcedDelayMs: Int
) : Parcelable {

    /**
     * The four nullable strings become "" here, so the local model never receives null for them;
     * the mapped list is copied into an ArrayList.
     */
    fun toRtspStreamProperties() = LocalRtspStreamProperties(
            bufferVpnStreamingInMs,
            bufferDirectStreamingInMs,
            dynamicProxyUrl.orEmpty(),
            dynamicDirectUrl,
            directConnectionMayWork,
            ArrayList(this.dynamicPlaybackUrlFormatStrings.map { it.toDynamicPlaybackUrlFormatStringMapV2() }),
            login.orEmpty(),
            password.orEmpty(),
            playbackUrlDateTimeFormat,
            playbackUrlTimeZone,
            sessionTokenExpirationTimeUtc.orEmpty(),
            supportsFullDuplex,
            vpnForcedDelayMs
    )

    override fun describeContents() = 0

    /**
     * Write the fields into the parcel
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(bufferVpnStreamingInMs)
        writeInt(bufferDirectStreamingInMs)
        writeString(dynamicProxyUrl)
        writeString(dynamicDirectUrl)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        writeInt(if (directConnectionMayWork) 1 else 0)
        // The count goes first so the reader knows how many entries to rebuild; for example, two
        // entries write 2 and then each entry's fields.
        writeInt(dynamicPlaybackUrlFormatStrings.size)
        // Each entry writes its fields straight into the same parcel, with no class marker, so the
        // reader must call the nested CREATOR directly.
        dynamicPlaybackUrlFormatStrings.forEach { it.writeToParcel(dest, flags) }
        writeString(login)
        writeString(password)
        writeString(playbackUrlDateTimeFormat)
        writeString(playbackUrlTimeZone)
        writeString(sessionTokenExpirationTimeUtc)
        writeInt(if (supportsFullDuplex) 1 else 0)
        writeInt(vpnForcedDelayMs)
    }

    companion object CREATOR : Parcelable.Creator<RtspStreamPropertiesDataModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Arguments are read in constructor order, which matches the write order. Fields that
            // cannot be null use !!, so a null in those positions throws.
            RtspStreamPropertiesDataModel(
                readInt(),
                readInt(),
                readString(),
                readString()!!,
                (readInt() != 0),
                MutableList(readInt())    { DynamicPlaybackUrlFormatStringMapDataModel.CREATOR.createFromParcel(parcel) },
                readString(),
                readString(),
                readString()!!,
                readString()!!,
                readString(),
                (readInt() != 0),
                readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<RtspStreamPropertiesDataModel?>(size)
    }

}

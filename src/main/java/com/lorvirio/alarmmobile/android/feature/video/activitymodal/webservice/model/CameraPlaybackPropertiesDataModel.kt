/*
 * Holds a camera's playback settings as read from JSON through the @Json key names, and maps them
 * to CameraPlaybackProperties. It is also Parcelable: writeToParcel and Creator.createFromParcel
 * must use the same order. That order is three strings, a presence flag with a value for the
 * nullable Boolean, a count followed by each playback speed, and then two Booleans stored as ints.
 * CREATOR exposes the Creator under the name the Parcelable framework looks for.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import android.os.Parcel
import android.os.Parcelable

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraPlaybackPropertiesDataModel(
    @Json(name = "EarliestRecordingDateUtc")
    val earliestRecordingDateUtc: String?,
    @Json(name = "LatestRecordingDateUtc")
    val latestRecordingDateUtc: String?,
    @Json(name = "LiveFrameThumbnailUrl")
    val liveFrameThumbnailUrl: String?,
    @Json(name = "ShouldDisplayTimestamp")
    val shouldDisplayTimestamp: Boolean?,
    @Json(name = "SupportedPlaybackSpeeds")
    val supportedPlaybackSpeeds: List<SupportedPlaybackSpeedDataModel>,
    @Json(name = "IsResponding")
    val isResponding: Boolean,
    @Json(name = "SupportsDownstreamAudio")
    val supportsDownstreamAudio: Boolean
) : Parcelable {

    /**
     * Each speed is converted with toSupportedPlaybackSpeedV2 in list order, and the other values
     * are passed by position, so they must follow the order of CameraPlaybackProperties'
     * constructor.
     */
    fun toPlaybackProperties(): CameraPlaybackProperties {
        return CameraPlaybackProperties(
            earliestRecordingDateUtc,
            latestRecordingDateUtc,
            liveFrameThumbnailUrl,
            shouldDisplayTimestamp,
            supportedPlaybackSpeeds.map { it.toSupportedPlaybackSpeedV2() },
            isResponding,
            supportsDownstreamAudio
        )
    }

    /**
     * 0 means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(earliestRecordingDateUtc)
            writeString(latestRecordingDateUtc)
            writeString(liveFrameThumbnailUrl)

            // Nullable flag: 0 for null, otherwise 1 followed by the value
            if (shouldDisplayTimestamp == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (shouldDisplayTimestamp == true) 1 else 0)
            }

            // The size goes first so the reader knows how many speed entries follow.
            writeInt(supportedPlaybackSpeeds.size)
            for (playbackSpeed in supportedPlaybackSpeeds) {
                // Each speed writes its own fields into this parcel, and createFromParcel reads
                // them back with SupportedPlaybackSpeedDataModel.CREATOR, so the two sides must
                // stay in step.
                playbackSpeed.writeToParcel(dest, flags)
            }

            writeInt(if (isResponding) 1 else 0)
            writeInt(if (supportsDownstreamAudio) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<CameraPlaybackPropertiesDataModel> {
        /**
         * Reads must follow exactly the order used in writeToParcel, or every later field is read
         * from the wrong offset.
         */
        override fun createFromParcel(parcel: Parcel): CameraPlaybackPropertiesDataModel {
            val earliestRecordingDateUtc = parcel.readString()
            val latestRecordingDateUtc = parcel.readString()

            val liveFrameThumbnailUrl = parcel.readString()

            // A flag of 0 returns null without reading a second int, which matches the single int
            // written for null.
            val shouldDisplayTimeStamp = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }

            val supportedPlaybackSpeedsSize = parcel.readInt()
            val supportedPlaybackSpeeds = ArrayList<SupportedPlaybackSpeedDataModel>(supportedPlaybackSpeedsSize)
            // A count of zero gives an empty list, and the isResponding read comes next.
            for (speedsCount in 0 until supportedPlaybackSpeedsSize) {
                val supportedPlaybackSpeed: SupportedPlaybackSpeedDataModel =
                    SupportedPlaybackSpeedDataModel.CREATOR.createFromParcel(parcel)
                supportedPlaybackSpeeds.add(supportedPlaybackSpeed)
            }

            // Any nonzero int counts as true, which mirrors the 1/0 encoding used when writing.
            val isResponding = parcel.readInt() != 0
            val supportsDownstreamAudio = parcel.readInt() != 0

            return CameraPlaybackPropertiesDataModel(
                earliestRecordingDateUtc = earliestRecordingDateUtc,
                latestRecordingDateUtc = latestRecordingDateUtc,
                liveFrameThumbnailUrl = liveFrameThumbnailUrl,
                shouldDisplayTimestamp = shouldDisplayTimeStamp,
                supportedPlaybackSpeeds = supportedPlaybackSpeeds,
                isResponding = isResponding,
                supportsDownstreamAudio = supportsDownstreamAudio
            )
        }

        override fun newArray(size: Int): Array<CameraPlaybackPropertiesDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraPlaybackPropertiesDataModel> = Creator()
    }
}

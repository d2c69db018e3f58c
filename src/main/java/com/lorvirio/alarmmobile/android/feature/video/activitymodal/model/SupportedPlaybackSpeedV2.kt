/*
 * Carries a playback speed, its display text and a mutable stream name through an Android Parcel,
 * written by writeToParcel and rebuilt by Creator.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import android.os.Parcel
import android.os.Parcelable

data class SupportedPlaybackSpeedV2(
    val speed: Int,
    val speedRepresentation: String,
    var streamName: String
) : Parcelable {
    companion object {
        /**
         * Exposes CREATOR as the static field Android looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SupportedPlaybackSpeedV2> = Creator()
    }

    class Creator : Parcelable.Creator<SupportedPlaybackSpeedV2> {
        /**
         * Reads in the same order writeToParcel writes: the int, then the two strings. A null
         * string read here throws.
         */
        override fun createFromParcel(source: Parcel) = SupportedPlaybackSpeedV2(
            source.readInt(),
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<SupportedPlaybackSpeedV2?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(speed)
            writeString(speedRepresentation)
            writeString(streamName)
        }
    }
}

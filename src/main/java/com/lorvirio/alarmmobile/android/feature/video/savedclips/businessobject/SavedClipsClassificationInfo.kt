/*
 * Holds the classification type, web view id and a feedback-button flag for a saved clip, built
 * from JSON by Moshi and passed between Android components as a Parcelable. Writing and reading a
 * parcel both use the same fixed field order, and the boolean travels as an int.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedClipsClassificationInfo(
    @Json(name = "ClassificationType")
    val classificationType: Int,

    @Json(name = "WebViewId")
    val webViewId: Int,

    @Json(name = "ShowsFeedbackButton")
    val showsFeedbackButton: Boolean = false

) : Parcelable {

    /**
     * Field order here must match the reads in createFromParcel, or values land in the wrong
     * fields; the flag is written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(classificationType)
        parcel.writeInt(webViewId)
        parcel.writeInt(if (showsFeedbackButton) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SavedClipsClassificationInfo> {
        /**
         * Reads back in write order; any non-zero int becomes true, so a stray 2 would still read
         * as true.
         */
        override fun createFromParcel(parcel: Parcel): SavedClipsClassificationInfo {
            return SavedClipsClassificationInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SavedClipsClassificationInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedClipsClassificationInfo> = Creator()
    }

}

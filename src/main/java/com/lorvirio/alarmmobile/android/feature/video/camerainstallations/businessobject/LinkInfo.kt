/*
 * Holds a link's text and URL as mutable fields, so LinkInfoJsonAdapter can fill one instance in
 * place. Parcelable is implemented by hand, writing the two strings in order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * A link shown on a pre-installation step: its text and where it points.
 */
@JsonClass(generateAdapter = true)
data class LinkInfo(
    var lintText: String = "",
    var linkUrl: String = ""
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order must mirror Creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(lintText)
        writeString(linkUrl)
    }

    class Creator : Parcelable.Creator<LinkInfo> {
        /**
         * A null string read from the parcel becomes empty, matching the defaults.
         */
        override fun createFromParcel(source: Parcel): LinkInfo = LinkInfo(
            source.readString() ?: "",
            source.readString() ?: ""
        )

        override fun newArray(size: Int): Array<LinkInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkInfo> = Creator()
    }
}

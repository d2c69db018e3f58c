/*
 * Describes one step shown before installation: text, an image location, a link and a web view
 * choice. It is Moshi-serialisable and parceled by hand. The nested LinkInfo is written inline,
 * and the enum is stored by name.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcel
import android.os.Parcelable

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreInstallationStep(
    var title: String = "",
    var body: String = "",
    var imageLocation: String = "",
    var linkInfo: LinkInfo = LinkInfo(),
    var webViewItem: WebViewItemEnum = WebViewItemEnum.NOT_SET
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(body)
        writeString(imageLocation)
        // LinkInfo writes its fields inline at this position, and LinkInfo.CREATOR reads them back
        // at the same position in createFromParcel.
        linkInfo.writeToParcel(dest, flags)
        // The enum is stored by constant name. On reading, valueOf throws IllegalArgumentException
        // if the name no longer matches any constant.
        writeString(webViewItem.name)
    }

    class Creator : Parcelable.Creator<PreInstallationStep> {
        /**
         * The read order mirrors writeToParcel, so any new field must be added at the same
         * position in both methods.
         */
        override fun createFromParcel(source: Parcel): PreInstallationStep = PreInstallationStep(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                LinkInfo.CREATOR.createFromParcel(source),
                WebViewItemEnum.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int): Array<PreInstallationStep?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreInstallationStep> = Creator()
    }
}

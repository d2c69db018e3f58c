/*
 * Holds one post-installation step as the server's JSON sends it, with defaults for absent fields,
 * and lets it travel in a Bundle or Intent as a Parcelable. writeToParcel writes the eleven fields
 * in declaration order and CREATOR reads them back in that same order, so adding, removing or
 * reordering a field means changing both together.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One post-installation step of an installing device as the server sends it; the step type and
 * web view item are numeric enum values.
 */
@JsonClass(generateAdapter = true)
data class PostInstallationStepJsonWrapper(
    @Json(name = "PostInstallationStepType")
    val postInstallationStepType: Int,
    @Json(name = "ImageLocation")
    val imageLocation: String = "",
    @Json(name = "Text")
    val text: String = "",
    @Json(name = "TextSecondary")
    val secondaryText: String = "",
    @Json(name = "Title")
    val title: String = "",
    @Json(name = "LinkText")
    val linkText: String = "",
    @Json(name = "WebViewItem")
    val webViewItem: Int = 0,
    @Json(name = "ButtonTitle")
    val buttonTitle: String = "",
    @Json(name = "InstructionsHeader")
    val instructionsHeader: String = "",
    @Json(name = "Instructions")
    val instructions: String = "",
    @Json(name = "ButtonAction")
    val buttonAction: Int = 0
) : Parcelable {

    /**
     * Every field is an int or a string, so the parcel holds no file descriptors to flag.
     */
    override fun describeContents(): Int = 0

    /**
     * The order must mirror CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(postInstallationStepType)
        writeString(imageLocation)
        writeString(text)
        writeString(secondaryText)
        writeString(title)
        writeString(linkText)
        // webViewItem is an int among strings; writing it with another type would make CREATOR's
        // readInt at this position misread every later field.
        writeInt(webViewItem)
        writeString(buttonTitle)
        writeString(instructionsHeader)
        writeString(instructions)
        writeInt(buttonAction)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on the class, which is where the Android framework
         * looks for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PostInstallationStepJsonWrapper> =
            object : Parcelable.Creator<PostInstallationStepJsonWrapper> {
                // A null string read back becomes empty, matching the JSON defaults, so no field
                // is ever null after a round trip.
                override fun createFromParcel(parcel: Parcel) = PostInstallationStepJsonWrapper(
                    postInstallationStepType = parcel.readInt(),
                    imageLocation = parcel.readString() ?: "",
                    text = parcel.readString() ?: "",
                    secondaryText = parcel.readString() ?: "",
                    title = parcel.readString() ?: "",
                    linkText = parcel.readString() ?: "",
                    webViewItem = parcel.readInt(),
                    buttonTitle = parcel.readString() ?: "",
                    instructionsHeader = parcel.readString() ?: "",
                    instructions = parcel.readString() ?: "",
                    buttonAction = parcel.readInt()
                )

                // The array starts as all nulls for the caller to fill.
                override fun newArray(size: Int): Array<PostInstallationStepJsonWrapper?> = arrayOfNulls(size)
            }
    }
}

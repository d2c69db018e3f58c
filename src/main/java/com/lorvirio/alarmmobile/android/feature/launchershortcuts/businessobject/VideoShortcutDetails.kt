package com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Business object for a live video app shortcut: it opens one camera's fullscreen live video, found by its MAC
 * address.
 */
class VideoShortcutDetails : ShortcutDetails {

    @Expose
    @SerializedName("MacAddress")
    var macAddress: String? = null
        private set

    /**
     * Constructs video shortcutDetails from a camera list item.
     */
    constructor(context: Context,
                type: Int,
                siteId: Int,
                rank: Int,
                name: String?,
                cameraListItem: CameraListItem) : super(type, siteId, rank, name) {

        // One shortcut per camera and site, as for doorbells: site 12 with MAC "m1" gives "12-m1".
        mId = siteId.toString() + "-" + cameraListItem.macAddress
        mName = String.format(context.getString(R.string.shortcuts_play), cameraListItem.cameraDescription)
        macAddress = cameraListItem.macAddress
    }

    /**
     * Constructs video shortcutDetails from parcel; the base data comes first, as written by writeToParcel.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        macAddress = parcel.readString()
    }

    /**
     * Constructs video shortcutDetails from shortcutDetails for copying.
     */
    private constructor(shortcutDetails: VideoShortcutDetails) : super(shortcutDetails) {
        macAddress = shortcutDetails.macAddress
    }

    override fun getIconResId(forLauncher: Boolean): Int = R.drawable.icn_feature_video

    override fun copy(): VideoShortcutDetails = VideoShortcutDetails(this)

    override fun getExtras(): Bundle {
        val extras = super.getExtras()
        extras.putString("MAC_ADDRESS", macAddress)
        return extras
    }

    /**
     * No extra activity: the shortcut's arguments alone open the fullscreen live video.
     */
    override fun getExtraActivity() = -1

    override fun isConfigurable(): Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(macAddress)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VideoShortcutDetails> = object : Parcelable.Creator<VideoShortcutDetails> {
            override fun createFromParcel(source: Parcel): VideoShortcutDetails = VideoShortcutDetails(source)

            override fun newArray(size: Int): Array<VideoShortcutDetails?> = arrayOfNulls(size)
        }
    }
}

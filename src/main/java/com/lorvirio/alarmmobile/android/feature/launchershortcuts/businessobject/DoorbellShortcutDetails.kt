/*
 * Represents a launcher shortcut for a doorbell camera, carrying the camera's device id on top of
 * the shared shortcut data. An instance is built from a camera list item, rebuilt from a launch
 * intent, restored from a parcel, or copied, and each path sets the device id after the base
 * state. The id travels as the EXTRA_DEVICE_ID extra, which the intent constructor reads back, and
 * as the last parcel field.
 */
package com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Business object for a doorbell app shortcut.
 */
class DoorbellShortcutDetails : ShortcutDetails {

    /**
     * Defaults to -1, the same fallback the intent constructor uses when EXTRA_DEVICE_ID is
     * absent, and Gson serializes it under DoorbellDeviceId.
     */
    @Expose
    @SerializedName("DoorbellDeviceId")
    private var doorbellDeviceId = -1

    /**
     * Constructs doorbell shortcutDetails from a camera list item.
     */
    constructor(context: Context,
                type: Int,
                siteId: Int,
                rank: Int,
                name: String?,
                cameraListItem: CameraListItem) : super(type, siteId, rank, name) {

        // The id joins the site and the camera MAC address, so site 5 with MAC "M" gives "5-M",
        // and one camera yields one id per site.
        val siteCam = siteId.toString() + "-" + cameraListItem.macAddress
        mId = siteCam

        // The shortcuts_play string serves as a format template filled with the camera
        // description, so the stored name comes from this template and not from the name argument.
        val localizedString = context.getString(R.string.shortcuts_play)
        mName = String.format(localizedString, cameraListItem.cameraDescription)

        doorbellDeviceId = cameraListItem.deviceId
    }

    /**
     * Constructs doorbell shortcutDetails for instantiation.
     */
    constructor(intent: Intent): super() {
        // Only the id, the type and the device id are restored here; the type is the fixed value
        // 8, and a missing device id falls back to -1.
        mId = intent.getStringExtra("SHORTCUT_ID")
        mType = 8
        doorbellDeviceId = intent.getIntExtra("EXTRA_DEVICE_ID", -1)
    }

    /**
     * Constructs doorbell shortcutDetails from parcel for instantiation.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        // Must run after the base fields are read, to match writeToParcel, which appends the
        // device id after the base data.
        doorbellDeviceId = parcel.readInt()
    }

    /**
     * Constructs doorbell shortcutDetails from shortcutDetails for copying.
     */
    private constructor(shortcutDetails: DoorbellShortcutDetails) : super(shortcutDetails) {
        doorbellDeviceId = shortcutDetails.doorbellDeviceId
    }

    /**
     * @return ID of icon drawable.
     */
    override fun getIconResId(forLauncher: Boolean): Int {
        // The launcher gets the shortcut icon, and every other caller gets the feature icon.
        return when (forLauncher) {
            true -> R.drawable.icn_shortcut_doorbell
            else -> R.drawable.icn_feature_doorbell
        }
    }

    /**
     * @return COPY of doorbell shortcutDetails.
     */
    override fun copy(): DoorbellShortcutDetails {
        return DoorbellShortcutDetails(this)
    }

    /**
     * @return ShortcutDetails extras.
     */
    override fun getExtras(): Bundle {
        // Adds the device id under the same key the intent constructor reads, so launching the
        // shortcut restores it.
        val extras = super.getExtras()
        extras.putInt("EXTRA_DEVICE_ID", doorbellDeviceId)

        return extras
    }

    override fun describeContents(): Int {
        return super.describeContents()
    }

    companion object {

        /**
         * Creator for Parcelable interface.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DoorbellShortcutDetails> = object : Parcelable.Creator<DoorbellShortcutDetails> {
            // Delegates to the private parcel constructor, which reads fields in writeToParcel
            // order.
            override fun createFromParcel(source: Parcel): DoorbellShortcutDetails {
                return DoorbellShortcutDetails(source)
            }

            override fun newArray(size: Int): Array<DoorbellShortcutDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     *  Writes the doorbell device id to the parcel after the base data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Must stay the last write, because the parcel constructor reads the device id last.
        dest.writeInt(doorbellDeviceId)
    }

    override fun getExtraActivity() = 10

    override fun isConfigurable(): Boolean {
        return false
    }
}

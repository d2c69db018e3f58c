package com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Business object for a garage door app shortcut: open (state 3) or close (state 2) one door.
 */
class GarageDoorShortcutDetails : OpenCloseDeviceShortcutDetails {

    @Expose
    @SerializedName("GarageDoorId")
    private var garageDoorId = 0

    @Expose
    @SerializedName("GarageDoorState")
    private var garageDoorDesiredState = 0

    /**
     * Constructs garage door shortcutDetails from another garage door shortcutDetails.
     */
    private constructor(otherShortcutDetails: GarageDoorShortcutDetails) : super(otherShortcutDetails) {
        garageDoorId = otherShortcutDetails.garageDoorId
        garageDoorDesiredState = otherShortcutDetails.garageDoorDesiredState
    }

    /**
     * Constructs garage door shortcutDetails from parcel, in the order writeToParcel writes.
     */
    private constructor(source: Parcel) : super(source) {
        garageDoorId = source.readInt()
        garageDoorDesiredState = source.readInt()
    }

    /**
     * @return ID of icon drawable: the open icon for state 3, the closed icon otherwise.
     */
    override fun getIconResId(forLauncher: Boolean): Int {
        return if (garageDoorDesiredState == 3) R.drawable.icn_garage_open else R.drawable.icn_garage_closed
    }

    override fun copy(): ShortcutDetails {
        return GarageDoorShortcutDetails(this)
    }

    override fun getExtras(): Bundle {
        val extras = super.getExtras()
        extras.putInt("SHORTCUT_GARAGE_DOOR_ID", garageDoorId)
        extras.putInt("SHORTCUT_GARAGE_DOOR_DESIRED_STATE", garageDoorDesiredState)
        return extras
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(garageDoorId)
        dest.writeInt(garageDoorDesiredState)
    }

    override fun getOpenCloseDeviceId(): Int {
        return garageDoorId
    }

    override fun getOpenCloseDeviceDesiredState(): Int {
        return garageDoorDesiredState
    }

    /**
     * No screen number opens the garage doors after login, so the shortcut opens the dashboard.
     */
    override fun getExtraActivity() = -1

    override fun isConfigurable(): Boolean {
        return false
    }

    companion object {

        /**
         * Creator for Parcelable interface.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GarageDoorShortcutDetails> = object : Parcelable.Creator<GarageDoorShortcutDetails> {
            override fun createFromParcel(source: Parcel): GarageDoorShortcutDetails {
                return GarageDoorShortcutDetails(source)
            }

            override fun newArray(size: Int): Array<GarageDoorShortcutDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}

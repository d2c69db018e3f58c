package com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorvirio.alarmmobile.android.R

/**
 * Business object for a thermostat app shortcut: opens the thermostats screen on one thermostat.
 */
class ThermostatShortcutDetails : ShortcutDetails {

    @Expose
    @SerializedName("ThermostatId")
    private var thermostatId = -1

    /**
     * Constructs thermostat shortcutDetails from parcel, in the order writeToParcel writes.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        thermostatId = parcel.readInt()
    }

    private constructor(other: ThermostatShortcutDetails) : super(other) {
        thermostatId = other.thermostatId
    }

    fun getThermostatId(): Int {
        return thermostatId
    }

    override fun getIconResId(forLauncher: Boolean): Int {
        return R.drawable.icn_thermostat
    }

    override fun copy(): ShortcutDetails {
        return ThermostatShortcutDetails(this)
    }

    override fun getExtras(): Bundle {
        val extras = super.getExtras()
        extras.putInt("SHORTCUT_THERMOSTAT_ID", thermostatId)
        return extras
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(thermostatId)
    }

    /**
     * No screen number is known for the thermostats screen after login, so the shortcut opens the
     * dashboard.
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
        val CREATOR: Parcelable.Creator<ThermostatShortcutDetails> = object : Parcelable.Creator<ThermostatShortcutDetails> {
            override fun createFromParcel(source: Parcel): ThermostatShortcutDetails {
                return ThermostatShortcutDetails(source)
            }

            override fun newArray(size: Int): Array<ThermostatShortcutDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}

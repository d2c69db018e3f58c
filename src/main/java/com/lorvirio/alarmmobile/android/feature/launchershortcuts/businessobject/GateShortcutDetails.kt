/*
 * Represents a launcher shortcut that opens or closes one gate, holding the gate id and the
 * desired state on top of the open/close base data. A desired state of 3 selects the open label
 * and icons, and every other value selects the close ones. Instances come from a gate item, a
 * launch intent, a parcel or a copy. Both values travel as the SHORTCUT_GATE_ID and
 * SHORTCUT_GATE_DESIRED_STATE extras and as two trailing parcel ints, written and read in the same
 * order.
 */
package com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Business object for a gate app shortcut.
 */
class GateShortcutDetails : OpenCloseDeviceShortcutDetails {

    /**
     * Serialized by Gson as GateId and returned as the open/close device id.
     */
    @Expose
    @SerializedName("GateId")
    private var gateId = 0
    /**
     * The target state; this class treats 3 as open and any other value as close.
     */
    @Expose
    @SerializedName("GateState")
    private var gateDesiredState = 0

    /**
     * Constructs gate shortcutDetails for serialization.
     */
    constructor(context: Context,
                type: Int,
                siteId: Int,
                rank: Int,
                name: String?,
                gateItem: GateItem,
                gateDesiredState: Int) : super(type, siteId, rank, name) {

        // Including the desired state keeps the open and close shortcuts for one gate apart: site
        // 5 and gate 7 give "5-7-3" for open, and a different id for any other state.
        val siteGate = siteId.toString() + "-" + gateItem.id + "-" + gateDesiredState
        mId = siteGate

        // A desired state of 3 means open.
        val localizedString = if (gateDesiredState == 3) {
            context.getString(R.string.shortcuts_open)
        } else {
            context.getString(R.string.shortcuts_close)
        }

        // The chosen template is filled with the gate name to form the label.
        mName = String.format(localizedString, gateItem.gateName)

        this.gateId = gateItem.id
        this.gateDesiredState = gateDesiredState
    }

    /**
     * Constructs gate shortcutDetails for instantiation.
     */
    constructor(intent: Intent): super() {
        // The type is the fixed value 9, and missing gate extras fall back to -1, which
        // getIconResId treats as a close state.
        mId = intent.getStringExtra("SHORTCUT_ID")
        mType = 9
        gateId = intent.getIntExtra("SHORTCUT_GATE_ID", -1)
        gateDesiredState = intent.getIntExtra("SHORTCUT_GATE_DESIRED_STATE", -1)
    }

    /**
     * Constructs gate shortcutDetails from another gate shortcutDetails.
     */
    private constructor(otherShortcutDetails: GateShortcutDetails) : super(otherShortcutDetails) {
        // Copies the gate fields after the base copy, so copy() returns a new instance with the
        // same gate id and state.
        gateId = otherShortcutDetails.gateId
        gateDesiredState = otherShortcutDetails.gateDesiredState
    }

    /**
     * Constructs gate shortcutDetails from parcel.
     */
    private constructor(source: Parcel) : super(source) {
        // Reads in the order writeToParcel writes: base data, then gate id, then desired state.
        gateId = source.readInt()
        gateDesiredState = source.readInt()
    }

    /**
     * @return ID of icon drawable.
     */
    override fun getIconResId(forLauncher: Boolean): Int {
        // Launcher icons and in-app icons are chosen separately, and each choice splits on state
        // 3.
        return if (forLauncher) {
            if (gateDesiredState == 3) R.drawable.icn_shortcut_gate_open
            else R.drawable.icn_shortcut_gate_close
        } else {
            if (gateDesiredState == 3) R.drawable.icn_gate_open_green
            else R.drawable.icn_gate_closed_red
        }
    }

    /**
     * @return COPY of gate shortcutDetails.
     */
    override fun copy(): ShortcutDetails {
        return GateShortcutDetails(this)
    }

    /**
     * @return ShortcutDetails extras.
     */
    override fun getExtras(): Bundle {
        val extras = super.getExtras()

        // These keys match the ones the intent constructor reads, so launching the shortcut
        // restores both values.
        extras.putInt("SHORTCUT_GATE_ID", gateId)
        extras.putInt("SHORTCUT_GATE_DESIRED_STATE", gateDesiredState)

        return extras
    }

    /**
     * Flattens data into parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // The order here must match the parcel constructor, gate id first.
        out.writeInt(gateId)
        out.writeInt(gateDesiredState)
    }

    override fun getOpenCloseDeviceId(): Int {
        return gateId
    }

    override fun getOpenCloseDeviceDesiredState(): Int {
        return gateDesiredState
    }

    override fun getExtraActivity() = 41

    override fun isConfigurable(): Boolean {
        return false
    }

    companion object {

        /**
         * Creator for Parcelable interface.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<GateShortcutDetails> = object : Parcelable.Creator<GateShortcutDetails> {
            // Delegates to the private parcel constructor.
            override fun createFromParcel(`in`: Parcel): GateShortcutDetails {
                return GateShortcutDetails(`in`)
            }

            override fun newArray(size: Int): Array<GateShortcutDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}

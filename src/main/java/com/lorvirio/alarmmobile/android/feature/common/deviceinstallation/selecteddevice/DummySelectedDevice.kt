/*
 * Supplies an inert CurrentlySelectedDevice for screens whose arguments carry no device: its
 * titles return -1, its strings are empty, its two setters do nothing, and it parcels as a single
 * int.
 */
package com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice

import android.os.Parcel
import android.os.Parcelable

/**
 * Placeholder used when no device is passed in the fragment arguments.
 */
class DummySelectedDevice : CurrentlySelectedDevice {
    override val menuTitleResource: Int
        get() = -1
    override val titleResource: Int
        get() = -1
    override val modelName: String
        get() = ""
    override val modelImageUrl: String
        get() = ""
    override val exitDestinationFragment: String
        get() = ""

    override fun setDeviceName(deviceName: String) {
    }
    override fun resetInstallingDevice() {
    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one int so the parcel holds something; createFromParcel must read exactly this
        // value back to keep the stream aligned.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<DummySelectedDevice> {
        override fun createFromParcel(parcel: Parcel): DummySelectedDevice {
            // The value is discarded; every dummy is rebuilt the same way.
            parcel.readInt()
            return DummySelectedDevice()
        }

        override fun newArray(size: Int): Array<DummySelectedDevice?> {
            return arrayOfNulls(size)
        }
    }
}

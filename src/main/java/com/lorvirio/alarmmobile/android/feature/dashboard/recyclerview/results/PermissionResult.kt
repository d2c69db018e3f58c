package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.results

import android.os.Parcel
import android.os.Parcelable

/**
 * A permission request's answer, handed to the dashboard card that asked as a rebind payload.
 */
class PermissionResult(val requestCode: Int, val permissions: Array<String>, val grantResults: IntArray) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel: request code, permissions, then
     * grant results.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(requestCode)
        out.writeStringArray(permissions)
        out.writeIntArray(grantResults)
    }

    class Creator : Parcelable.Creator<PermissionResult> {

        override fun createFromParcel(parcel: Parcel): PermissionResult {
            return PermissionResult(parcel.readInt(), parcel.createStringArray() ?: emptyArray(), parcel.createIntArray() ?: IntArray(0))
        }

        override fun newArray(size: Int): Array<PermissionResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionResult> = Creator()
    }
}

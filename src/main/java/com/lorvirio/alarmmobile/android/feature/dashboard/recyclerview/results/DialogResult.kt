/*
 * Carries a dialog's request code, result code and result Intent across a Parcel. writeToParcel
 * writes the two ints and then the Intent, and the CREATOR field that Android looks up rebuilds
 * them in that same order.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.results

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

data class DialogResult(val requestCode: Int, val resultCode: Int, val intent: Intent) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(requestCode)
        out.writeInt(resultCode)
        out.writeParcelable(intent, flags)
    }

    class Creator : Parcelable.Creator<DialogResult> {

        override fun createFromParcel(parcel: Parcel): DialogResult {
            // Reads the fields in the order writeToParcel wrote them; a null Intent throws here.
            return DialogResult(parcel.readInt(), parcel.readInt(), parcel.readParcelable<Intent>(DialogResult::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<DialogResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogResult> = Creator()
    }

}

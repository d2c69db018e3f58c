/*
 * Holds whether a camera can be calibrated and when it was last calibrated, and carries both
 * through a Parcel by hand. writeToParcel stores the flag as an int, then the date as a
 * serializable. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import java.util.Date

data class CameraCalibrationInfo(var canCalibrateCamera: Boolean = false, var lastCalibrationDate: Date? = null) : Parcelable {

    constructor(source: Parcel) : this(
            1 == source.readInt(),
            source.readSerializable() as? Date
    )

    /**
     * Parses a GMT XML date string through BaseDateUtils, while an empty string clears the date to
     * null instead of being parsed.
     */
    fun setLastCalibrationDate(lastCalibrationDate: String) {

        if (lastCalibrationDate.isEmpty()) {
            this.lastCalibrationDate = null
            return
        }

        this.lastCalibrationDate = BaseDateUtils.parseGmtXmlDate(lastCalibrationDate)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (canCalibrateCamera) 1 else 0))
        writeSerializable(lastCalibrationDate)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.lorvirio.alarmmobile.android.feature.video.webservice.response.CameraCalibrationInfo> = object : Parcelable.Creator<com.lorvirio.alarmmobile.android.feature.video.webservice.response.CameraCalibrationInfo> {
            override fun createFromParcel(source: Parcel): com.lorvirio.alarmmobile.android.feature.video.webservice.response.CameraCalibrationInfo = com.lorvirio.alarmmobile.android.feature.video.webservice.response.CameraCalibrationInfo(source)
            override fun newArray(size: Int): Array<com.lorvirio.alarmmobile.android.feature.video.webservice.response.CameraCalibrationInfo?> = arrayOfNulls(size)
        }
    }
}

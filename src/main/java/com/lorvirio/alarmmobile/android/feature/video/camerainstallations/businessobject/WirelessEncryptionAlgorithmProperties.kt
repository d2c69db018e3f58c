/*
 * Holds one wireless encryption algorithm option, filled from JSON keys named in the @Json
 * annotations and sent between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the five fields in the same order, because a Parcel stores
 * bare values with no names.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WirelessEncryptionAlgorithmProperties(
    @Json(name = "SiteSurveyIdentifier")
    val siteSurveyIdentifier: String,
    @Json(name = "PayloadValue")
    val payloadValue: String,
    @Json(name = "Algorithm")
    val algorithm: Int,
    @Json(name = "DisplayName")
    val displayName: String,
    @Json(name = "ManualSelectionAllowed")
    val manualSelectionAllowed: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and the Boolean as an Int of 1 or 0. Creator reads
     * them back in that same order, so a field added or moved here has to be matched there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(siteSurveyIdentifier)
            writeString(payloadValue)
            writeInt(algorithm)
            writeString(displayName)
            writeInt(if (manualSelectionAllowed) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WirelessEncryptionAlgorithmProperties> = Creator()
    }

    class Creator : Parcelable.Creator<WirelessEncryptionAlgorithmProperties> {
        override fun createFromParcel(parcel: Parcel): WirelessEncryptionAlgorithmProperties {
            // Each readString()!! throws if the value it reads is null. Any nonzero Int becomes
            // true, so a written 1 reads back as true.
            return WirelessEncryptionAlgorithmProperties(
                siteSurveyIdentifier = parcel.readString()!!,
                payloadValue = parcel.readString()!!,
                algorithm = parcel.readInt(),
                displayName = parcel.readString()!!,
                manualSelectionAllowed = parcel.readInt() != 0
            )
        }

        /**
         * Lets the platform allocate typed arrays when it unparcels a list of these objects.
         */
        override fun newArray(size: Int): Array<WirelessEncryptionAlgorithmProperties?> {
            return arrayOfNulls(size)
        }
    }
}

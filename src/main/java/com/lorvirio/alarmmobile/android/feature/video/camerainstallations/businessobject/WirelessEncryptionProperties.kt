/*
 * Describes one wireless encryption option: its algorithm default, whether authentication is
 * required, and its password length bounds. It is read from JSON by Moshi's generated adapter and
 * passed between Android components as a Parcelable. The values are stored as received.
 * writeToParcel and Creator.createFromParcel must stay in step over the nine fields, since a
 * Parcel keeps only their order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WirelessEncryptionProperties(
    @Json(name = "SiteSurveyIdentifier")
    val siteSurveyIdentifier: String,
    @Json(name = "PayloadValue")
    val payloadValue: String,
    @Json(name = "Encryption")
    val encryption: Int,
    @Json(name = "DefaultAlgorithm")
    val defaultAlgorithm: Int,
    @Json(name = "DisplayName")
    val displayName: String,
    @Json(name = "RequireAuth")
    val requireAuth: Boolean,
    @Json(name = "ManualSelectionAllowed")
    val manualSelectionAllowed: Boolean,
    @Json(name = "MinimumPasswordCharacterCount")
    val minimumPasswordCharacterCount: Int,
    @Json(name = "MaximumPasswordCharacterCount")
    val maximumPasswordCharacterCount: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes three Strings, Ints and Booleans in constructor order. The two Booleans are stored as
     * Ints of 1 or 0. The password counts go last, minimum before maximum, so swapping these
     * writes would silently swap the bounds on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(siteSurveyIdentifier)
            writeString(payloadValue)
            writeInt(encryption)
            writeInt(defaultAlgorithm)
            writeString(displayName)
            writeInt(if (requireAuth) 1 else 0)
            writeInt(if (manualSelectionAllowed) 1 else 0)
            writeInt(minimumPasswordCharacterCount)
            writeInt(maximumPasswordCharacterCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WirelessEncryptionProperties> = Creator()
    }

    class Creator : Parcelable.Creator<WirelessEncryptionProperties> {
        /**
         * Reads the exact sequence that writeToParcel wrote. For example, requireAuth written as 1
         * and manualSelectionAllowed written as 0 read back as true and false. readString()!!
         * throws if the value read is null.
         */
        override fun createFromParcel(parcel: Parcel): WirelessEncryptionProperties {
            return WirelessEncryptionProperties(
                siteSurveyIdentifier = parcel.readString()!!,
                payloadValue = parcel.readString()!!,
                encryption = parcel.readInt(),
                defaultAlgorithm = parcel.readInt(),
                displayName = parcel.readString()!!,
                requireAuth = parcel.readInt() != 0,
                manualSelectionAllowed = parcel.readInt() != 0,
                minimumPasswordCharacterCount = parcel.readInt(),
                maximumPasswordCharacterCount = parcel.readInt()
            )
        }

        /**
         * Lets the platform create typed arrays when it unparcels a collection of these objects.
         */
        override fun newArray(size: Int): Array<WirelessEncryptionProperties?> {
            return arrayOfNulls(size)
        }
    }
}

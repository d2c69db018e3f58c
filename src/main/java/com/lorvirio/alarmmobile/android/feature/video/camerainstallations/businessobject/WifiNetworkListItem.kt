/*
 * Holds one Wi-Fi network's name, password, signal strength, optional encryption and algorithm
 * descriptors, and stored flag, and lets it be passed between Android components as a Parcelable.
 * writeToParcel writes the six fields in a fixed order, and Creator reads them back in exactly
 * that order, so the two must always be changed together. equals and hashCode both cover all six
 * fields.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcel
import android.os.Parcelable

class WifiNetworkListItem
constructor(
    var wifiName: String = "",
    var password: String = "",
    var networkStrength: Int = 0,
    var encryption: WirelessEncryptionProperties? = null,
    var encryptionAlgorithm: WirelessEncryptionAlgorithmProperties? = null,
    @JvmField var isStoredWifi: Boolean = false)
    : Parcelable
{
    //region Parcelable Implementation
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(wifiName)
        dest.writeString(password)
        dest.writeInt(networkStrength)

        // Each optional descriptor is preceded by a 1 flag, or replaced by a lone 0 when null, so
        // createFromParcel knows whether a descriptor's data follows.
        encryption?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        encryptionAlgorithm?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // The Boolean travels as 1 or 0 and is read back as true for any non-zero value.
        dest.writeInt(if (isStoredWifi) 1 else 0)
    }

    class Creator : Parcelable.Creator<WifiNetworkListItem> {
        override fun createFromParcel(source: Parcel): WifiNetworkListItem {
            // The !! calls rely on writeToParcel having written both strings from non-nullable
            // properties.
            return WifiNetworkListItem(
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                if (source.readInt() != 0) WirelessEncryptionProperties.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) WirelessEncryptionAlgorithmProperties.CREATOR.createFromParcel(source) else null,
                source.readInt() != 0)
        }
        override fun newArray(size: Int): Array<WifiNetworkListItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WifiNetworkListItem> = Creator()
    }
    //endregion

    //region Overrides
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WifiNetworkListItem) return false

        if (wifiName != other.wifiName) return false
        if (password != other.password) return false
        if (networkStrength != other.networkStrength) return false
        if (encryption != other.encryption) return false
        if (encryptionAlgorithm != other.encryptionAlgorithm) return false
        if (isStoredWifi != other.isStoredWifi) return false

        return true
    }

    // Uses the same fields as equals, so equal items hash alike; a null descriptor contributes 0.
    override fun hashCode(): Int {
        var result = wifiName.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + networkStrength.hashCode()
        result = 31 * result + (encryption?.hashCode() ?: 0)
        result = 31 * result + (encryptionAlgorithm?.hashCode() ?: 0)
        result = 31 * result + (if (isStoredWifi) 1 else 0)
        return result
    }

    override fun toString() = "WifiNetworkListItem(wifiName=$wifiName, password=$password, networkStrength=$networkStrength, encryption=$encryption, encryptionAlgorithm=$encryptionAlgorithm, isStoredWifi=$isStoredWifi)"

    //endregion
}

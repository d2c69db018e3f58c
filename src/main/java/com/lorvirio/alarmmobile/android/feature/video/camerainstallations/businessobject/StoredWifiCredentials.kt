/*
 * Holds one stored WiFi network's settings and the devices seen on it. Moshi maps its capitalised
 * JSON keys onto the properties, and Parcelable lets it travel between Android components.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, with the
 * device list preceded by its count. Two lazy properties derive further values from the
 * constructor fields on first access.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class to save information for an encrypted WiFi credential with associated parameters.
 *
 * @param encryptedPassword Encrypted WiFi password
 * @param networkDeviceTypeValue Integer value of the network device type, see [NetworkDeviceTypeEnum]
 * @param devicesOnNetworkList Devices on this network
 */
@JsonClass(generateAdapter = true)
data class StoredWifiCredentials(
    @Json(name = "Ssid")
    val ssid: String = "",

    @Json(name = "EncryptionType")
    val encryptionType: Int = 0,

    @Json(name = "AlgorithmType")
    val algorithmType: Int = 0,

    @Json(name = "SignalStrength")
    val signalStrength: Int = 0,

    @Json(name = "EncryptedPassword")
    val encryptedPassword: String = "",

    @Json(name = "NetworkDeviceType")
    val networkDeviceTypeValue: Int = 0,

    @Json(name = "DeviceOnNetworkList")
    val devicesOnNetworkList: MutableList<DeviceOnNetwork> = mutableListOf()
) : Parcelable {

    /**
     * The field order here must match createFromParcel exactly. The list size is written before
     * the entries so the reader knows how many DeviceOnNetwork records follow, and each device
     * writes itself into the same parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(ssid)
        writeInt(encryptionType)
        writeInt(algorithmType)
        writeInt(signalStrength)
        writeString(encryptedPassword)
        writeInt(networkDeviceTypeValue)
        writeInt(devicesOnNetworkList.size)
        devicesOnNetworkList.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<StoredWifiCredentials> {
        override fun createFromParcel(parcel: Parcel) = StoredWifiCredentials(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            mutableListOf<DeviceOnNetwork>().apply {
                // Uses the count written by writeToParcel; for example, 2 means exactly two device
                // records follow in the parcel.
                repeat(parcel.readInt()) {
                    add(DeviceOnNetwork.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<StoredWifiCredentials>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoredWifiCredentials> = Creator()
    }

    /**
     * Computed once on first access from the stored integer, then reused.
     */
    val networkDeviceType: NetworkDeviceTypeEnum by lazy {
        NetworkDeviceTypeEnum.fromInt(networkDeviceTypeValue)
    }

    /**
     * Copied once on first access, so devices added to the mutable list afterwards do not appear
     * in this list.
     */
    val deviceNamesOnNetwork: List<String> by lazy {
        ArrayList(devicesOnNetworkList.map { it.deviceName })
    }
}

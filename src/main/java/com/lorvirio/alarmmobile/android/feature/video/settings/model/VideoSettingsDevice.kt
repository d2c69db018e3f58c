/*
 * Holds one camera's settings data and writes its Parcel form by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Each nullable nested
 * object is preceded by an int flag: 0 means absent and 1 means present. The nested ConnectedSvr
 * uses the same flag scheme for its channel. Booleans are written as ints, and the camera type is
 * written by its enum name.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.model

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.NetworkInfo
import com.lorvirio.alarmmobile.android.feature.video.settings.main.model.LightCameraType
import kotlinx.parcelize.parcelableCreator

data class VideoSettingsDevice(
    val id: Int,
    private val unitId: Int,
    val name: String,
    val model: String,
    val macAddress: String,
    val smallImageUrl: String,
    private val mediumImageUrl: String,
    val largeImageUrl: String,
    val lightCameraType: LightCameraType,
    val isAlertCamera: Boolean,
    val isDoorbellCamera: Boolean,
    val supportsTwoWayAudio: Boolean,
    val supportsSDCardRecording: Boolean,
    val hasVideoSettings: Boolean,
    val supportsRecordingRules: Boolean,
    val connectedSvr: ConnectedSvr?,
    val networkInfo: NetworkInfo?
) : Parcelable {

    data class ConnectedSvr(
        val recorderId: Int,
        val recorderName: String,
        val recorderChannel: Int?
    ) : Parcelable {

        /**
         * The layout is recorderId, then recorderName, then a presence flag, then the channel only
         * when the flag is 1. For example, channel 3 writes 1 and then 3, while a null channel
         * writes only 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(recorderId)
            writeString(recorderName)
            if (recorderChannel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(recorderChannel)
            }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ConnectedSvr> {
                override fun createFromParcel(source: Parcel) = with(source) {
                    ConnectedSvr(
                        recorderId = readInt(),
                        recorderName = readString()!!,
                        recorderChannel = if (readInt() == 0) null else readInt()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ConnectedSvr>(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(unitId)
        writeString(name)
        writeString(model)
        writeString(macAddress)
        writeString(smallImageUrl)
        writeString(mediumImageUrl)
        writeString(largeImageUrl)
        // The type is stored by name so the reader can rebuild it with valueOf, which throws if
        // the name matches no constant.
        writeString(lightCameraType.name)
        writeToInt(isAlertCamera)
        writeToInt(isDoorbellCamera)
        writeToInt(supportsTwoWayAudio)
        writeToInt(supportsSDCardRecording)
        writeToInt(hasVideoSettings)
        writeToInt(supportsRecordingRules)
        // The flag is written even when the object is absent, so the reader knows whether nested
        // fields follow.
        if (connectedSvr == null) {
            writeInt(0)
        } else {
            writeInt(1)
            connectedSvr.writeToParcel(dest, flags)
        }

        if (networkInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            networkInfo.writeToParcel(dest, flags)
        }
    }

    /**
     * true becomes 1 and false becomes 0. The reader treats any nonzero int as true.
     */
    private fun Parcel.writeToInt(value: Boolean) = this.writeInt(if (value) 1 else 0)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoSettingsDevice> {
            override fun createFromParcel(source: Parcel) = with(source) {
                VideoSettingsDevice(
                    id = readInt(),
                    unitId = readInt(),
                    name = readString()!!,
                    model = readString()!!,
                    macAddress = readString()!!,
                    smallImageUrl = readString()!!,
                    mediumImageUrl = readString()!!,
                    largeImageUrl = readString()!!,
                    lightCameraType = LightCameraType.valueOf(readString()!!),
                    isAlertCamera = readInt() != 0,
                    isDoorbellCamera = readInt() != 0,
                    supportsTwoWayAudio = readInt() != 0,
                    supportsSDCardRecording = readInt() != 0,
                    hasVideoSettings = readInt() != 0,
                    supportsRecordingRules = readInt() != 0,
                    connectedSvr = if (readInt() == 0) null else ConnectedSvr.CREATOR.createFromParcel(this),
                    networkInfo = if (readInt() == 0) null else parcelableCreator<NetworkInfo>().createFromParcel(this)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<VideoSettingsDevice>(size)
        }
    }
}

/*
 * Holds one camera entry from the web service, parsed from capitalized JSON keys and passable
 * between Android components as a Parcelable. writeToParcel and the Creator must keep the same
 * field order. toContinuousCamera turns the raw integer codes into enums for the feature model.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContinuousCameraDataModel(
        @param:Json(name = "DeviceId")
        val deviceId: Int,
        @param:Json(name = "MacAddress")
        val macAddress: String,
        @param:Json(name = "Name")
        val name: String,
        @param:Json(name = "RecordingDeviceType")
        val recordingDeviceType: Int,
        @param:Json(name = "StreamProtocol")
        val streamProtocol: Int,
        @param:Json(name = "AspectRatio")
        val aspectRatio: Float
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContinuousCameraDataModel> = Creator()
    }

    /**
     * Reads fields back in exactly the order writeToParcel writes them: an int, two strings, two
     * ints, then a float. A mismatch would shift every later value.
     */
    class Creator : Parcelable.Creator<ContinuousCameraDataModel> {
        override fun createFromParcel(parcel: Parcel) = ContinuousCameraDataModel(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readFloat())

        override fun newArray(size: Int) = arrayOfNulls<ContinuousCameraDataModel>(size)
    }

    /**
     * The stored ratio is inverted, so a value of 1.7778 becomes about 0.5625; a zero ratio yields
     * Float infinity rather than an exception.
     */
    fun toContinuousCamera() = ContinuousCamera(macAddress, name, deviceId,
            StreamProtocolEnum.fromInt(streamProtocol), RecordingDeviceTypeEnum.fromInt(recordingDeviceType), 1.0f / aspectRatio)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deviceId)
        parcel.writeString(macAddress)
        parcel.writeString(name)
        parcel.writeInt(recordingDeviceType)
        parcel.writeInt(streamProtocol)
        parcel.writeFloat(aspectRatio)
    }
}

/*
 * Holds one camera entry as Moshi decodes it from JSON with capitalized keys, then converts it
 * with toModel into the app's VideoSettingsDevice. Properties with defaults take those values when
 * their key is absent, while non-null properties without defaults must be present or decoding
 * fails. The light type stays a raw integer here and becomes an enum only during conversion, and
 * the connected recorder is copied into a nested model only when it is present.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.model

import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSettingsDeviceItemDataModel(
    @Json(name = "DeviceId")
    val deviceId: Int,
    @Json(name = "UnitId")
    val unitId: Int,
    @Json(name = "Name")
    val name: String,
    @Json(name = "SmallImageURL")
    val smallImageUrl: String,
    @Json(name = "MediumImageURL")
    val mediumImageUrl: String,
    @Json(name = "LargeImageURL")
    val largeImageUrl: String,
    @Json(name = "Model")
    val model: String,
    @Json(name = "MacAddress")
    val macAddress: String,
    @Json(name = "ConnectedSvr")
    val connectedSvr: ConnectedSvrDataModel? = null,
    @Json(name = "IsAlertCamera")
    val isAlertCamera: Boolean,
    @Json(name = "LightCameraType")
    val lightCameraType: Int = LightCameraType.NONE.value,
    @Json(name = "IsDoorbellCamera")
    val isDoorbellCamera: Boolean = false,
    @Json(name = "SupportsTwoWayAudio")
    val supportsTwoWayAudio: Boolean = false,
    @Json(name = "SupportsSDCardRecording")
    val supportsSdCardRecording: Boolean = false,
    @Json(name = "HasVideoSettings")
    val hasVideoSettings: Boolean = true,
    @Json(name = "SupportsRecordingRules")
    val supportsRecordingRules: Boolean = true,
) {
    /**
     * Describes the recorder the camera is attached to; recorderChannel may be null and is passed
     * on unchanged.
     */
    @JsonClass(generateAdapter = true)
    data class ConnectedSvrDataModel(
        @Json(name = "RecorderID")
        val recorderId: Int,
        @Json(name = "RecorderName")
        val recorderName: String,
        @Json(name = "RecorderChannel")
        val recorderChannel: Int?,
    )

    /**
     * Copies fields one to one, except lightCameraType, which goes through fromInt: a code of 1
     * becomes FLOODLIGHT and an unlisted code becomes NONE.
     */
    fun toModel(): VideoSettingsDevice {
        return VideoSettingsDevice(
            id = deviceId,
            unitId = unitId,
            name = name,
            model = model,
            macAddress = macAddress,
            smallImageUrl = smallImageUrl,
            mediumImageUrl = mediumImageUrl,
            largeImageUrl = largeImageUrl,
            lightCameraType = LightCameraType.fromInt(lightCameraType),
            isAlertCamera = isAlertCamera,
            isDoorbellCamera = isDoorbellCamera,
            supportsTwoWayAudio = supportsTwoWayAudio,
            supportsSDCardRecording = supportsSdCardRecording,
            hasVideoSettings = hasVideoSettings,
            supportsRecordingRules = supportsRecordingRules,
            connectedSvr =
                if (connectedSvr != null) {
                    // connectedSvr is a val, so after the null check Kotlin smart-casts it and its
                    // fields can be read directly.
                    VideoSettingsDevice.ConnectedSvr(
                        recorderId = connectedSvr.recorderId,
                        recorderName = connectedSvr.recorderName,
                        recorderChannel = connectedSvr.recorderChannel,
                    )
                } else {
                    // Without a recorder in the payload, connectedSvr stays null, and this mapping
                    // always sets networkInfo to null.
                    null
                },
            networkInfo = null,
        )
    }
}

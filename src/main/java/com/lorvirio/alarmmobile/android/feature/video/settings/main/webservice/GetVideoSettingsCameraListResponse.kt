package com.lorvirio.alarmmobile.android.feature.video.settings.main.webservice

import com.lorvirio.alarmmobile.android.feature.video.settings.main.model.VideoSettingsDeviceItemDataModel
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The video devices listed on the video settings screen. Moshi uses
 * GetVideoSettingsCameraListResponseJsonAdapter to read and write this class.
 */
@JsonClass(generateAdapter = true)
data class GetVideoSettingsCameraListResponse(
    @Json(name = "CameraList")
    var cameras: List<VideoSettingsDeviceItemDataModel> = emptyList()
) : BaseResponse()

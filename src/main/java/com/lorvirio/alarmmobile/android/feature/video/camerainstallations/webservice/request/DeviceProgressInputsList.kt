package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The devices a device installation progress request asks about, sent as JSON.
 */
@JsonClass(generateAdapter = true)
data class DeviceProgressInputsList(
    @Json(name = "DeviceProgressInputsList")
    val inputList: List<DeviceProgressInput>
)

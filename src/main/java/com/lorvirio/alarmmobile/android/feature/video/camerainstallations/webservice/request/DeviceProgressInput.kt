package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One device whose installation progress is asked for; startInstall asks the server to start its
 * installation too.
 */
@JsonClass(generateAdapter = true)
data class DeviceProgressInput(
    @Json(name = "DeviceName")
    val deviceName: String,
    @Json(name = "Identifier")
    val identifier: String,
    @Json(name = "ModelName")
    val modelName: String,
    @Json(name = "ShouldStartInstallation")
    val startInstall: Boolean
)

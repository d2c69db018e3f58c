package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A camera firmware version the installation does not support.
 */
@JsonClass(generateAdapter = true)
data class VideoFirmwareException(
    @Json(name = "FirmwareVersion")
    val firmwareVersion: String = ""
)

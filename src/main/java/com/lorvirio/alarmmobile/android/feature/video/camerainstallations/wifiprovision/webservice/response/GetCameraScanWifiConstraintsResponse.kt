package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The SSID formats a camera cannot join; scanned networks matching one of them are left out.
 */
@JsonClass(generateAdapter = true)
data class GetCameraScanWifiConstraintsResponse(
    @Json(name = "UnsupportedSsidFormatList")
    val unsupportedSsidFormatList: List<String> = emptyList()
) : BaseResponse()

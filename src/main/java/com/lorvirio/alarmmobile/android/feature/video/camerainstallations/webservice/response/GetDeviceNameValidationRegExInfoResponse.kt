package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceNameValidationRegExInfo
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The rule a device name must follow for a model.
 */
@JsonClass(generateAdapter = true)
data class GetDeviceNameValidationRegExInfoResponse(
    @Json(name = "DeviceNameValidationRegExInfo")
    val regExInfo: DeviceNameValidationRegExInfo = DeviceNameValidationRegExInfo()
) : BaseResponse()

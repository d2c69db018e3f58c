package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The non-camera video device models the customer may install.
 */
@JsonClass(generateAdapter = true)
data class GetAuthorizedDeviceModelsResponse(
    @Json(name = "Models")
    val deviceModelList: List<DeviceModel> = emptyList()
) : BaseResponse()

/*
 * Moshi model for the all-devices reply; its list of per-camera siren entries is null when that
 * field is missing or null.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllSirenDeviceResponse(@Json(name = "AllCameraSirenInfo") val camerasSirenInfo: List<CameraSirenInfoDTO>?) : BaseResponse()

/*
 * Wraps the required Cameras array of the reply plus the inherited BaseResponse status fields, and
 * converts each element to the ContinuousCamera model.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model.ContinuousCameraDataModel
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetContinuousCamerasResponse(
        @Json(name = "Cameras")
        val cameraList: List<ContinuousCameraDataModel>
) : BaseResponse() {

    /**
     * Keeps the server's order and count; an empty Cameras array yields an empty list.
     */
    fun toContinuousCamerasList(): List<ContinuousCamera> {
        return cameraList.map { it.toContinuousCamera() }
    }
}

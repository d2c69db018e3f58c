/*
 * Attaches the most recent image uploads to an image sensor camera list response, taking them from
 * the cached dashboard response rather than from the camera list itself.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse

class GetImageSensorCameraListResponseProcessor(

) : BaseResponseProcessor<GetImageSensorCameraListResponse> {
    override fun process(
        response: GetImageSensorCameraListResponse,
        config: BaseResponseProcessorConfig
    ) {
        val cachedDashboard =
            config.modelManager.getCachedResponse(GetDashboardResponse::class.java)
        // If no dashboard is cached, or its list is null, an empty ArrayList is set, so this field
        // is never left null.
        response.lastImageUploads =
            cachedDashboard?.lastImageUploads ?: ArrayList<EventHistoryItem>()
    }
}

package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response

import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageSensorCameraItem
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The image sensors of the system and the latest pictures they uploaded.
 */
class GetImageSensorCameraListResponse() : BaseResponse() {

    var imageSensorCameraItems: ArrayList<ImageSensorCameraItem> = ArrayList()

    var lastImageUploads: ArrayList<EventHistoryItem> = ArrayList()

    /**
     * Builds the response from the image sensors and uploads of a GetDashboardResponse.
     */
    constructor(dashboardResponse: GetDashboardResponse) : this() {
        tokenStatus = dashboardResponse.tokenStatus
        imageSensorCameraItems = dashboardResponse.imageSensorCameraItems
        lastImageUploads = dashboardResponse.lastImageUploads
    }
}

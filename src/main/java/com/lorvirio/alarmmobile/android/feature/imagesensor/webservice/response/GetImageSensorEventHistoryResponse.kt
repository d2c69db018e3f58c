package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The image sensor events a gallery or uploads request asked for, newest first.
 */
class GetImageSensorEventHistoryResponse : BaseResponse() {
    var events: ArrayList<EventHistoryItem> = ArrayList()
}

/*
 * Token request for the image sensor events that can have their full pictures uploaded. The filter
 * becomes post data at construction, and the reply is read with the same parser the gallery
 * request uses.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request

import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageFilter
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser.GetImageSensorEventHistoryResponseParser
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorEventHistoryResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the image sensor events whose full pictures can be uploaded, newest first, as the filter says.
 */
class ImageSensorUploadEventHistoryRequest(customerId: Int, filter: ImageFilter) : BaseTokenRequest<GetImageSensorEventHistoryResponse>(customerId) {

    /**
     * With a null deviceId no DeviceId field is posted; MaxEvents is posted in every case, e.g.
     * maxEvents 20 sends "20".
     */
    init {
        filter.deviceId?.let { setPostData("DeviceId", it.toString()) }
        setPostData("MaxEvents", filter.maxEvents.toString())
    }

    /**
     * Only the action name tells this request apart from the gallery request, which builds the
     * same post data.
     */
    override fun getAction(): String = "ImageSensorUploadEventHistory"

    override fun doParseXml(parser: XmlPullParser): GetImageSensorEventHistoryResponse =
        GetImageSensorEventHistoryResponseParser().parse(parser)
}

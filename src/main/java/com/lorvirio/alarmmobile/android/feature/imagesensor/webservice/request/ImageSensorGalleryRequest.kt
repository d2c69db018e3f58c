/*
 * Token request for a customer's image sensor gallery: the filter is turned into post data when
 * the request is built, and the reply is read into a list of event history items.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request

import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageFilter
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.parser.GetImageSensorEventHistoryResponseParser
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorEventHistoryResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the pictures the image sensors uploaded, newest first, as the filter says.
 */
class ImageSensorGalleryRequest(customerId: Int, filter: ImageFilter) : BaseTokenRequest<GetImageSensorEventHistoryResponse>(customerId) {

    /**
     * DeviceId is sent only when the filter names a device, so a null deviceId sends no DeviceId
     * field at all; MaxEvents is always sent.
     */
    init {
        filter.deviceId?.let { setPostData("DeviceId", it.toString()) }
        setPostData("MaxEvents", filter.maxEvents.toString())
    }

    override fun getAction(): String = "ImageSensorGallery"

    /**
     * Shares its parser with the upload event history request, since both replies use the same
     * isehr layout.
     */
    override fun doParseXml(parser: XmlPullParser): GetImageSensorEventHistoryResponse =
        GetImageSensorEventHistoryResponseParser().parse(parser)
}

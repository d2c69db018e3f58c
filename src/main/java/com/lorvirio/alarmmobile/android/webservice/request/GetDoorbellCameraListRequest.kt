package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.DoorbellCameraListResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the customer's doorbell cameras, with the recovery information of a doorbell that lost its
 * network.
 */
class GetDoorbellCameraListRequest(customerId: Int) : BaseTokenRequest<GetDoorbellCameraListResponse>(customerId) {

    /**
     * Also asks for the doorbells' live frame thumbnails at most [maxHeight] by [maxWidth] pixels.
     */
    constructor(customerId: Int, maxHeight: Int, maxWidth: Int) : this(customerId) {
        setPostData("MaxHeight", maxHeight.toString())
        setPostData("MaxWidth", maxWidth.toString())
    }

    override fun getAction(): String = "GetDoorbellCameraList"

    override fun doParseXml(parser: XmlPullParser): GetDoorbellCameraListResponse =
        DoorbellCameraListResponseParser().parse(parser)
}

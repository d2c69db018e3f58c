/*
 * Asks for the camera list with no post fields beyond what the token base request adds for the
 * customer id, and hands the whole XML reply to CameraListResponseParser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.CameraListResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the customer's cameras and camera groups.
 */
class GetCameraListRequest(customerId: Int) : BaseTokenRequest<GetCameraListResponse>(customerId) {

    /**
     * Name of the server operation this request calls.
     */
    override fun getAction(): String = "GetCameraList"

    /**
     * A fresh parser for each reply keeps no state between calls.
     */
    override fun doParseXml(parser: XmlPullParser): GetCameraListResponse = CameraListResponseParser().parse(parser)
}

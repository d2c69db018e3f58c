/*
 * Fetches the phone's device name through the GetPhoneDeviceName action of the token-based base
 * request. A new GetPhoneDeviceNameResponseParser reads the XML reply on each call.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.GetPhoneDeviceNameResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetPhoneDeviceNameResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class GetPhoneDeviceNameRequest(requestId: Int) :
    BaseTokenRequest<GetPhoneDeviceNameResponse>(requestId) {

    override fun getAction(): String = "GetPhoneDeviceName"

    override fun doParseXml(parser: XmlPullParser) = GetPhoneDeviceNameResponseParser().parse(parser)
}

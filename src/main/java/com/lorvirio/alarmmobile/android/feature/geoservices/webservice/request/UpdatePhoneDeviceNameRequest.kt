/*
 * Renames the phone's device through the UpdatePhoneDeviceName action of the token-based base
 * request. A new UpdatePhoneDeviceNameResponseParser reads the XML reply on each call.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.UpdatePhoneDeviceNameResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.UpdatePhoneDeviceNameResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class UpdatePhoneDeviceNameRequest(requestId: Int, address: String) :
    BaseTokenRequest<UpdatePhoneDeviceNameResponse>(requestId) {

    init {
        // The constructor's address argument is sent as the "NewDeviceName" field.
        setPostData("NewDeviceName", address)
    }

    override fun getAction(): String = "UpdatePhoneDeviceName"

    override fun doParseXml(parser: XmlPullParser) = UpdatePhoneDeviceNameResponseParser().parse(parser)
}

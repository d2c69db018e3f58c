package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.StartTrackingPhoneResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.StartTrackingPhoneResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Has this phone report its location for the selected system, under the description given
 * ("PhoneDescription"); the reply holds the phone's geo device password.
 */
class StartTrackingPhoneRequest(customerId: Int, phoneDescription: String) :
    BaseTokenRequest<StartTrackingPhoneResponse>(customerId) {

    init {
        setPostData("PhoneDescription", phoneDescription)
    }

    override fun getAction(): String = "StartTrackingPhone"

    override fun doParseXml(parser: XmlPullParser) = StartTrackingPhoneResponseParser().parse(parser)
}

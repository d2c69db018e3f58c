package com.lorvirio.alarmmobile.android.feature.csintegration.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the customer's own verbal passcode at the central station and its rules (reply "gcsvpr").
 */
class GetCSVerbalPasscodeRequest(customerId: Int) : BaseTokenRequest<GetCSVerbalPasscodeResponse>(customerId) {

    override fun getAction(): String = "GetCSVerbalPasscode"

    override fun doParseXml(parser: XmlPullParser): GetCSVerbalPasscodeResponse =
        GetCSVerbalPasscodeResponse.Parser().parse(parser)
}

package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.SendTwoFactorCodeResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Asks the server to send a new two-factor code to the login of this session.
 */
class SendTwoFactorCodeRequest(customerId: Int) : BaseTokenRequest<SendTwoFactorCodeResponse>(customerId) {

    override fun getAction(): String = "SendTwoFactorCode"

    override fun doParseXml(parser: XmlPullParser): SendTwoFactorCodeResponse {
        return SendTwoFactorCodeResponseParser().parse(parser)
    }
}

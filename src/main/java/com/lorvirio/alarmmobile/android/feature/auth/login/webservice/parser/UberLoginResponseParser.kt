package com.lorvirio.alarmmobile.android.feature.auth.login.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.parser.BaseLoginNewResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.LoginNewResponse

/**
 * Reads the UberLogin reply, whose attributes sit on the "uber_login" element.
 */
class UberLoginResponseParser : BaseLoginNewResponseParser<LoginNewResponse>("uber_login") {

    override fun createLoginNewResponse() = LoginNewResponse()
}

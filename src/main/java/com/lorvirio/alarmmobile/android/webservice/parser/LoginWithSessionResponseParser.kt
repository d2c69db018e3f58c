package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.LoginWithSessionResponse

/**
 * Reads the LoginWithSession reply, whose attributes sit on the "lws" element.
 */
class LoginWithSessionResponseParser : BaseLoginNewResponseParser<LoginWithSessionResponse>("lws") {

    override fun createLoginNewResponse() = LoginWithSessionResponse()
}

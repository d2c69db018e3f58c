package com.lorvirio.alarmmobile.android.feature.auth.login.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.parser.BaseLoginNewResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.SeamlessLoginNewResponse

/**
 * Reads the UberSeamlessLogin reply, whose attributes sit on the "uber_seamless_login" element
 * (the login reply's fields).
 */
class UberSeamlessLoginResponseParser : BaseLoginNewResponseParser<SeamlessLoginNewResponse>("uber_seamless_login") {

    override fun createLoginNewResponse() = SeamlessLoginNewResponse()
}

/*
 * Parses the email check reply on root "vacrlr". parseAttributes lets the base class read its
 * shared fields first, then sets isEmailValid.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.ValidateAmbientCareReceiverLoginResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads whether the email can be used for a new care receiver login ("vacrlr", "ev").
 */
class ValidateAmbientCareReceiverLoginParser : BaseResponseParser<ValidateAmbientCareReceiverLoginResponse>() {
    override fun doParse(parser: XmlPullParser?): ValidateAmbientCareReceiverLoginResponse =
        ValidateAmbientCareReceiverLoginResponse().also { parseResponse("vacrlr", it, parser) }

    override fun parseAttributes(response: ValidateAmbientCareReceiverLoginResponse, parser: XmlPullParser?) {
        super.parseAttributes(response, parser)
        // A missing "ev" attribute reads as false, so an answer without it counts as not valid.
        response.isEmailValid = getBoolean(parser, "ev", false)
    }
}

/*
 * Parses the rename reply on root "uacrnr". The base fields are read first, and then the nickname
 * the service stored is read, which may differ from the text that was sent.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.UpdateAmbientCareReceiverNicknameResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the name the service kept for the care receiver ("uacrnr", "nn").
 */
class UpdateAmbientCareReceiverNicknameParser : BaseResponseParser<UpdateAmbientCareReceiverNicknameResponse>() {
    override fun doParse(parser: XmlPullParser?): UpdateAmbientCareReceiverNicknameResponse =
        UpdateAmbientCareReceiverNicknameResponse().also { parseResponse("uacrnr", it, parser) }

    override fun parseAttributes(response: UpdateAmbientCareReceiverNicknameResponse, parser: XmlPullParser?) {
        super.parseAttributes(response, parser)
        // A missing "nn" attribute gives an empty nickname rather than null.
        response.nickname = getString(parser, "nn", "").orEmpty()
    }
}

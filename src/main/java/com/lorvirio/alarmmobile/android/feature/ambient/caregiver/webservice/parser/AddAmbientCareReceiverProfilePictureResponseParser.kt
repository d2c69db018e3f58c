/*
 * Parses the reply to adding a care receiver's photo. doParse creates an empty response and passes
 * it to parseResponse with the root name "aacrppr". The parseAttributes override then fills the
 * photo URL after the base class has read its shared fields.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AddAmbientCareReceiverProfilePictureResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads where the care receiver's new photo is ("aacrppr", "ppu").
 */
class AddAmbientCareReceiverProfilePictureResponseParser : BaseResponseParser<AddAmbientCareReceiverProfilePictureResponse>() {
    override fun doParse(parser: XmlPullParser?): AddAmbientCareReceiverProfilePictureResponse =
        AddAmbientCareReceiverProfilePictureResponse().also { parseResponse("aacrppr", it, parser) }

    override fun parseAttributes(response: AddAmbientCareReceiverProfilePictureResponse, parser: XmlPullParser?) {
        super.parseAttributes(response, parser)
        // A missing "ppu" attribute leaves the URL as an empty string rather than null.
        response.profilePhotoUrl = getString(parser, "ppu", "").orEmpty()
    }
}

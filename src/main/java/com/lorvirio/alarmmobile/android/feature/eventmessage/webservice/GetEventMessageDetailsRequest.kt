/*
 * Posts an event message id under the GetEventMessageDetails action and turns the reply into a
 * GetEventMessageDetailsResponse whose item holds the message's two texts and its decoded image.
 * The anonymous parser reads the root through parseResponse and overrides parseAttributes, so the
 * item comes from attributes of the root element rather than from child elements.
 */
package com.lorvirio.alarmmobile.android.feature.eventmessage.webservice

import android.util.Base64

import com.lorvirio.alarmmobile.android.feature.eventmessage.businessobject.BaseMessageItem
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the texts and image of an event message by its id. The reply's root ("gemdr") carries
 * the header ("h"), the body ("b") and the image as Base64 ("img").
 */
class GetEventMessageDetailsRequest(customerId: Int, messageId: Int) :
    BaseTokenRequest<GetEventMessageDetailsResponse>(customerId) {

    init {
        // The message id is the only field this request adds to the base token request.
        setIntPostData("MessageId", messageId)
    }

    override fun getAction(): String = "GetEventMessageDetails"

    /**
     * A new parser is built for each reply; it keeps no state between calls.
     */
    override fun doParseXml(parser: XmlPullParser): GetEventMessageDetailsResponse {
        return object : BaseResponseParser<GetEventMessageDetailsResponse>() {
            override fun doParse(parser: XmlPullParser): GetEventMessageDetailsResponse {
                return GetEventMessageDetailsResponse().also { parseResponse("gemdr", it, parser) }
            }

            /**
             * The base attributes are read first, and then the default empty item is replaced with
             * one built from the root's attributes.
             */
            override fun parseAttributes(response: GetEventMessageDetailsResponse, parser: XmlPullParser) {
                super.parseAttributes(response, parser)
                // Each text falls back to an empty string when its attribute is absent. The image
                // text is decoded with Base64.DEFAULT into raw bytes that the item keeps as they
                // are. Badly padded Base64 makes Base64.decode throw IllegalArgumentException
                // during parsing.
                response.eventMessageItem = BaseMessageItem(
                    getString(parser, "h", ""),
                    getString(parser, "b", ""),
                    Base64.decode(getString(parser, "img", ""), Base64.DEFAULT)
                )
            }
        }.parse(parser)
    }
}

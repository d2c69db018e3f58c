/*
 * Builds the UnenhanceCamera call for a camera named by its MAC address and posts the processing
 * mode as decimal text. An inline parser reads the reply into an EnhanceCameraResponse.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.EnhanceCameraResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Takes a camera, by its MAC address, back out of enhanced mode to its whole picture.
 */
class UnenhanceCameraRequest(customerId: Int, macAddress: String, processingMode: Int) :
    BaseTokenRequest<EnhanceCameraResponse>(customerId) {

    init {
        setPostData("MacAddress", macAddress)
        setPostData("ProcessingMode", processingMode.toString())
    }

    override fun getAction(): String = "UnenhanceCamera"

    override fun doParseXml(parser: XmlPullParser): EnhanceCameraResponse {
        return object : BaseResponseParser<EnhanceCameraResponse>() {
            override fun doParse(parser: XmlPullParser): EnhanceCameraResponse {
                // The root element is "ucr", and parseResponse fills a fresh response from it on
                // every parse.
                return EnhanceCameraResponse().also { parseResponse("ucr", it, parser) }
            }
        }.parse(parser)
    }
}

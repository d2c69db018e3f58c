/*
 * Posts only a camera's MAC address. The reply is read by a one-off BaseResponseParser subclass
 * with the root name "rnr", which adds no fields of its own.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.RecordNowResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks a camera, by its MAC address, to record a clip now.
 */
class RecordNowRequest(customerId: Int, macAddress: String) : BaseTokenRequest<RecordNowResponse>(customerId) {

    init {
        setPostData("MacAddress", macAddress)
    }

    /**
     * Name of the server operation this request calls.
     */
    override fun getAction(): String = "RecordNow"

    override fun doParseXml(parser: XmlPullParser): RecordNowResponse {
        return object : BaseResponseParser<RecordNowResponse>() {
            override fun doParse(parser: XmlPullParser): RecordNowResponse {
                // Nothing is overridden, so the response carries only what the base parser reads
                // from the "rnr" root.
                return RecordNowResponse().also { parseResponse("rnr", it, parser) }
            }
        }.parse(parser)
    }
}

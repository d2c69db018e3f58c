/*
 * Sends a bare token request. It has no parser for the whole reply: it scans the XML for the first
 * "icl" element and hands the parser, positioned on that tag, to
 * IrrigationControllerItemListParser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.IrrigationControllerItemListParser
import com.lorvirio.alarmmobile.android.webservice.response.GetIrrigationDetailsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Fetches the system's irrigation controllers with their zones, as the dashboard reply's "icl"
 * list carries them.
 */
class GetIrrigationDetailsRequest(customerId: Int) : BaseTokenRequest<GetIrrigationDetailsResponse>(customerId) {

    override fun getAction(): String = "GetIrrigationDetails"

    override fun doParseXml(parser: XmlPullParser): GetIrrigationDetailsResponse {
        val response = GetIrrigationDetailsResponse()
        // Walks the reply event by event; if no "icl" tag comes before the end of the document,
        // the response keeps its default controller list.
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "icl") {
                response.irrigationControllerList = IrrigationControllerItemListParser().parse(parser)
                // Only the first "icl" element is read; the loop ends right after it.
                break
            }
            // Advances only while the current event is not the list's start tag, so the list
            // parser starts on that tag.
            parser.next()
        }
        return response
    }
}

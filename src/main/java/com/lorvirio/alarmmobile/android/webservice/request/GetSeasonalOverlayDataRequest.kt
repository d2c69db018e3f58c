/*
 * Posts a camera's MAC address and a processing mode, and reads the XML reply with a one-off
 * BaseResponseParser subclass. parseResponse is given the root name "gsodr". The parseAttributes
 * override copies the four overlay texts from the root's attributes. parseInnerNode collects one
 * image path for each "op" child and leaves all other nodes to the base parser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetSeasonalOverlayDataResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks which seasonal overlay is offered for a camera, by its MAC address, in the given processing mode. The reply's
 * root ("gsodr") carries the texts; each "op" node inside names one overlay image ("p").
 */
class GetSeasonalOverlayDataRequest(customerId: Int, macAddress: String, processingMode: Int) :
    BaseTokenRequest<GetSeasonalOverlayDataResponse>(customerId) {

    init {
        setPostData("MacAddress", macAddress)
        // The mode goes as decimal text, e.g. 2 becomes "2".
        setPostData("ProcessingMode", processingMode.toString())
    }

    override fun getAction(): String = "GetSeasonalOverlayData"

    override fun doParseXml(parser: XmlPullParser): GetSeasonalOverlayDataResponse {
        return object : BaseResponseParser<GetSeasonalOverlayDataResponse>() {
            override fun doParse(parser: XmlPullParser): GetSeasonalOverlayDataResponse {
                // The response is created empty, and the overrides below fill it while
                // parseResponse reads the "gsodr" root.
                return GetSeasonalOverlayDataResponse().also { parseResponse("gsodr", it, parser) }
            }

            override fun parseAttributes(response: GetSeasonalOverlayDataResponse, parser: XmlPullParser) {
                // Base attributes are read first. For each of the four texts, an attribute that is
                // missing yields an empty string, not null.
                super.parseAttributes(response, parser)
                response.seasonalOverlayTitle = getString(parser, "t", "")
                response.seasonalOverlayBody = getString(parser, "b", "")
                response.shareTitle = getString(parser, "st", "")
                response.shareBody = getString(parser, "sb", "")
            }

            override fun parseInnerNode(nodeName: String, response: GetSeasonalOverlayDataResponse, parser: XmlPullParser) {
                if (nodeName == "op") {
                    // Paths are appended in document order, so two "op" nodes give a two-item
                    // list. An "op" without a "p" attribute adds an empty path.
                    response.seasonalOverlayPaths.add(getString(parser, "p", ""))
                } else {
                    // Any node other than "op" gets the base parser's handling.
                    super.parseInnerNode(nodeName, response, parser)
                }
            }
        }.parse(parser)
    }
}

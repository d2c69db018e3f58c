/*
 * Creates an empty GetLiveVideoStreamResponse and has the base parser fill it from the "glvsr"
 * element. The parseInnerNode override changes how child nodes are handled: "vsei" goes to a new
 * VideoStreamEndpointParser, and any other name is handled as the base parser does.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.parser

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the live stream reply ("glvsr"), whose stream endpoint is its "vsei" child.
 */
class GetLiveVideoStreamResponseParser : BaseResponseParser<GetLiveVideoStreamResponse>() {

    override fun doParse(parser: XmlPullParser): GetLiveVideoStreamResponse {
        val response = GetLiveVideoStreamResponse()
        parseResponse("glvsr", response, parser)
        return response
    }

    /**
     * A fresh endpoint parser is made for each "vsei" node. Delegating unknown names to super
     * keeps the shared response children readable.
     */
    override fun parseInnerNode(nodeName: String, response: GetLiveVideoStreamResponse, parser: XmlPullParser) {
        when (nodeName) {
            "vsei" -> response.videoStreamEndpoint = VideoStreamEndpointParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}

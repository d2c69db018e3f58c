/*
 * Reads the "sasr" reply through the inherited parseResponse and returns the new
 * SaveActionSetResponse. The parseInnerNode override gives the "secl" child to a new
 * SceneEditConsequenceItemListParser and stores its result as the response's consequence items;
 * other children go to the base class.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.SaveActionSetResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "sasr" reply; its "secl" list holds the consequences to confirm.
 */
class SaveActionSetResponseParser : BaseResponseParser<SaveActionSetResponse>() {

    override fun doParse(parser: XmlPullParser): SaveActionSetResponse {
        val response = SaveActionSetResponse()
        parseResponse("sasr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: SaveActionSetResponse, parser: XmlPullParser) {
        when (nodeName) {
            "secl" -> response.sceneEditConsequenceItems = SceneEditConsequenceItemListParser().parse(parser)
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}

/*
 * Posts the id of one scene to delete and reads the reply with DeleteActionSetResponseParser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.DeleteActionSetResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.DeleteActionSetResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Deletes the user's scene (action set) [actionSetId].
 */
class DeleteActionSetRequest(customerId: Int, actionSetId: Long) :
    BaseTokenRequest<DeleteActionSetResponse>(customerId) {

    init {
        // The id is a Long, so it is posted as its decimal text through setPostData; for example,
        // 1234567890123 posts "1234567890123".
        setPostData("ActionSetId", actionSetId.toString())
    }

    override fun getAction(): String = "DeleteActionSet"

    override fun doParseXml(parser: XmlPullParser): DeleteActionSetResponse =
        DeleteActionSetResponseParser().parse(parser)
}

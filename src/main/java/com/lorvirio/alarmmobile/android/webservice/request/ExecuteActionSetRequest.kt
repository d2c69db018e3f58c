package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.ExecuteActionSetResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.ExecuteActionSetResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Runs the scene (action set) [actionSetId]; the reply lists the device actions that were sent,
 * so their devices can be polled for their new states.
 */
class ExecuteActionSetRequest(customerId: Int, actionSetId: Long) :
    BaseTokenRequest<ExecuteActionSetResponse>(customerId) {

    init {
        setPostData("ActionSetId", actionSetId.toString())
    }

    override fun getAction(): String = "ExecuteActionSet"

    override fun doParseXml(parser: XmlPullParser): ExecuteActionSetResponse =
        ExecuteActionSetResponseParser().parse(parser)
}

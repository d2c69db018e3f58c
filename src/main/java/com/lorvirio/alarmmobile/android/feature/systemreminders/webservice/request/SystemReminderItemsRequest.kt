/*
 * Token request for a customer's system reminders. It adds no post data of its own. Its reply has
 * the same shape as a transition's, so it reuses TransitionSystemReminderStateResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.request

import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.parser.TransitionSystemReminderStateResponseParser
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.TransitionSystemReminderStateResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the customer's system reminders with the GetSystemReminderItems action.
 */
class SystemReminderItemsRequest(customerId: Int) : BaseTokenRequest<TransitionSystemReminderStateResponse>(customerId) {

    override fun getAction(): String = "GetSystemReminderItems"

    override fun doParseXml(parser: XmlPullParser): TransitionSystemReminderStateResponse {
        // The !! turns a null parse result into a NullPointerException.
        return TransitionSystemReminderStateResponseParser().parse(parser)!!
    }
}

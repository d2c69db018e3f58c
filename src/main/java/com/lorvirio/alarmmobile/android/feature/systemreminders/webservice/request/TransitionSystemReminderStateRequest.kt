package com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.request

import com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject.SystemReminderStateEnum
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.parser.TransitionSystemReminderStateResponseParser
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.TransitionSystemReminderStateResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks the server to move one system reminder to a new state (dismiss, postpone or start its
 * action) with the TransitionSystemReminderState action; the reply lists the reminders after it.
 */
class TransitionSystemReminderStateRequest(customerId: Int, val reminderId: Long, val systemReminderStateEnum: SystemReminderStateEnum)
    : BaseTokenRequest<TransitionSystemReminderStateResponse>(customerId) {

    init {
        setPostData("ReminderId", reminderId.toString())
        setIntPostData("ReminderState", systemReminderStateEnum.value)
    }

    override fun getAction(): String = "TransitionSystemReminderState"

    override fun doParseXml(parser: XmlPullParser): TransitionSystemReminderStateResponse {
        return TransitionSystemReminderStateResponseParser().parse(parser)!!
    }
}

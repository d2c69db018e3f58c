/*
 * Posts the PauseNotification action, with the id as text and the type as an int. It parses the
 * XML reply with a one-off BaseResponseParser that reads "pnid" first and then lets parseResponse
 * handle the "pnr" element and the common fields.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.webservice.request

import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.PauseNotificationResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Pauses one notification of the customer (its id and type). The reply ("pnr") names the paused
 * notification in "pnid".
 */
class PauseNotificationRequest(
    customerId: Int,
    notificationId: Long,
    notificationType: Int
) : BaseTokenRequest<PauseNotificationResponse>(customerId) {

    init {
        setPostData("NotificationId", notificationId.toString())
        setIntPostData("NotificationType", notificationType)
    }

    override fun getAction(): String = "PauseNotification"

    override fun doParseXml(parser: XmlPullParser): PauseNotificationResponse {
        return object : BaseResponseParser<PauseNotificationResponse>() {
            override fun doParse(parser: XmlPullParser): PauseNotificationResponse {
                val response = PauseNotificationResponse()
                // Read from the element the parser stands on when doParse starts, before
                // parseResponse runs; without "pnid" the id is -1.
                response.pausedNotificationId = getLong(parser, "pnid", -1)
                parseResponse("pnr", response, parser)
                return response
            }
        }.parse(parser)
    }
}

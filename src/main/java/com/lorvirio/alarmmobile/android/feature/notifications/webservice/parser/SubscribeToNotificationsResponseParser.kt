/*
 * Builds a SubscribeToNotificationsResponse from the XML reply. doParse creates the empty response
 * and lets BaseResponseParser.parseResponse walk the "stnr" element, which hands inner nodes to
 * parseInnerNode. Each "ns" node adds one NotificationSubscription, and any node not matched here
 * goes back to the base class.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.webservice.parser

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.SubscribeToNotificationsResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "stnr" reply: its "nsl" element lists the changed notifications, each an "ns" element
 * with its id ("nid"), type ("nt"), name ("n"), whether it is subscribed ("sub") and its state
 * ("st").
 */
class SubscribeToNotificationsResponseParser : BaseResponseParser<SubscribeToNotificationsResponse>() {

    override fun doParse(parser: XmlPullParser): SubscribeToNotificationsResponse {
        val response = SubscribeToNotificationsResponse()
        parseResponse("stnr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: SubscribeToNotificationsResponse, parser: XmlPullParser) {
        // Matching "nsl" keeps the wrapper away from the base handling; it stores nothing. Each
        // "ns" builds a new list with the entry appended, so reply order and duplicates are kept.
        // Missing attributes fall back to 0 for id, type and recipients, "" for the name, false
        // for the flags and -1 for the state.
        when (nodeName) {
            "nsl" -> {}
            "ns" -> response.updatedNotifications = response.updatedNotifications + NotificationSubscription(
                    notificationId = getLong(parser, "nid", 0),
                    notificationType = getInteger(parser, "nt", 0),
                    name = getString(parser, "n", ""),
                    isSubscribed = getBoolean(parser, "sub", false),
                    notificationStateRaw = getInteger(parser, "st", -1),
                    canBePaused = getBoolean(parser, "cbp", false),
                    numRecipients = getInteger(parser, "nr", 0)
            )
            else -> super.parseInnerNode(nodeName, response, parser)
        }
    }
}

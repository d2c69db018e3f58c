/*
 * Sends a token request under the action name "CreateDefaultNotification", with no post data
 * beyond what BaseTokenRequest adds, and leaves the reply to
 * CreateDefaultNotificationResponseParser.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.CreateDefaultNotificationResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.CreateDefaultNotificationResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Creates the default push notification of the customer's intercom, so that calls reach this device.
 */
class CreateDefaultNotificationRequest(customerId: Int) :
    BaseTokenRequest<CreateDefaultNotificationResponse>(customerId) {

    override fun getAction(): String = "CreateDefaultNotification"

    override fun doParseXml(parser: XmlPullParser): CreateDefaultNotificationResponse {
        // A new parser is made for each reply, so no parser instance is shared between calls.
        return CreateDefaultNotificationResponseParser().parse(parser)
    }
}

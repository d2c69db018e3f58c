package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.GetReferAFriendResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.GetReferAFriendResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks the server for the refer-a-friend texts of the customer: the feature page's title and
 * message, and the subject and body of the email the user can share.
 */
class GetReferAFriendRequest(customerId: Int) : BaseTokenRequest<GetReferAFriendResponse>(customerId) {

    override fun getAction(): String = "GetReferAFriend"

    override fun doParseXml(parser: XmlPullParser): GetReferAFriendResponse {
        return GetReferAFriendResponseParser().parse(parser)
    }
}

package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The refer-a-friend texts: the feature page's title and message, and the subject and HTML body
 * of the email the user shares. Each is empty when the server sends none.
 */
class GetReferAFriendResponse : BaseResponse() {
    var featurePageTitle: String = ""
    var featurePageMessage: String = ""
    var emailSubject: String = ""
    var emailMessage: String = ""
}

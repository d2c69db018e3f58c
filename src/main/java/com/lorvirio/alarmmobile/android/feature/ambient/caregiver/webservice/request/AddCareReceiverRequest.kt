/*
 * Builds the "AddCareReceiver" post from AddCareReceiverFenceParams and parses its XML reply with
 * AddCareReceiverResponseParser into an AmbientCareReceiverResponse.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AddCareReceiverFenceParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.AddCareReceiverResponseParser
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientCareReceiverResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class AddCareReceiverRequest(token: Int, addCareReceiverParams: AddCareReceiverFenceParams) : BaseTokenRequest<AmbientCareReceiverResponse>(token) {
    override fun doParseXml(parser: XmlPullParser): AmbientCareReceiverResponse {
        return AddCareReceiverResponseParser().parse(parser)
    }

    override fun getAction(): String {
        return "AddCareReceiver"
    }

    // Add by login name and email address when no login id is given, otherwise add by login id
    init {
        // Only an empty loginId counts as absent. With loginId "" the post carries LoginName and
        // EmailAddress. With any other value, even blank spaces, it carries LoginId alone and
        // drops the name and email fields.
        if (addCareReceiverParams.loginId.isEmpty()) {
            setPostData("LoginName", addCareReceiverParams.loginName)
            setPostData("EmailAddress", addCareReceiverParams.emailAddress)
        } else {
            setPostData("LoginId", addCareReceiverParams.loginId)
        }
        // Nickname and FenceId are posted on both paths.
        setPostData("Nickname", addCareReceiverParams.nickname)
        setPostData("FenceId", addCareReceiverParams.fenceId)
    }
}

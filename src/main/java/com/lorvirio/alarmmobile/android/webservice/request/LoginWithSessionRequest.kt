package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.LoginWithSessionResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.LoginWithSessionResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Checks the password of the login that holds the session, so the session can be kept: the open
 * session's token goes along with the password.
 */
class LoginWithSessionRequest(
    customerId: Int,
    appVersion: Int,
    cultureString: String,
    password: String,
    tfaUid: String
) : BaseTokenRequest<LoginWithSessionResponse>(customerId) {

    init {
        setPostData("Password", password)
        setPostData("AppVersion", appVersion.toString())
        setPostData("Culture", cultureString)
        // The device's two-factor id, so a device the login trusts needs no new code.
        setPostData("TfaUid", tfaUid)
    }

    override fun getAction() = "LoginWithSession"

    override fun doParseXml(parser: XmlPullParser): LoginWithSessionResponse =
        LoginWithSessionResponseParser().parse(parser)
}

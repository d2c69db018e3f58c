package com.lorvirio.alarmmobile.android.feature.auth.login.webservice.request

import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.parser.UberLoginResponseParser
import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.android.webservice.response.LoginNewResponse
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.request.BaseActionRequest

import org.xmlpull.v1.XmlPullParser

/**
 * Posts the login name and password to the UberLogin action and reads the XML login reply. It
 * carries no session token: the reply holds the new one.
 */
class UberLoginRequest(
    loginName: String,
    password: String,
    appVersion: Int,
    cultureString: String,
    brandingHash: Int,
    includeDashboard: Boolean,
    tfaUid: String,
    deviceUid: String
) : BaseActionRequest<LoginNewResponse>() {

    init {
        setPostData("LoginName", loginName)
        setPostData("Password", password)
        setPostData("AppVersion", appVersion.toString())
        setPostData("Culture", cultureString)
        setPostData("BrandingHash", brandingHash.toString())
        // The dashboard comes back inside the login reply only when asked for.
        setPostData("IncludeDashboard", includeDashboard.toString())
        setPostData("TfaUid", tfaUid)
        setPostData("DeviceUid", deviceUid)
    }

    override fun shouldCheckOffSite(response: LoginNewResponse) = false

    override fun getAction() = "UberLogin"

    override fun getBuildConfigHelper(): BuildConfigHelper = AlarmBuildConfig()

    override fun doParseXml(xmlPullParser: XmlPullParser): LoginNewResponse {
        return UberLoginResponseParser().parse(xmlPullParser)
    }
}

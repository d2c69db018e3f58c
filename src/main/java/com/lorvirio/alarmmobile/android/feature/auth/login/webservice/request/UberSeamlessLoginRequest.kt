package com.lorvirio.alarmmobile.android.feature.auth.login.webservice.request

import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.parser.UberSeamlessLoginResponseParser
import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.android.webservice.response.SeamlessLoginNewResponse
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.request.BaseActionRequest

import org.xmlpull.v1.XmlPullParser

/**
 * Logs in again with the seamless login token a login with "remember me" kept, instead of the
 * password, and reads the XML login reply. It carries no session token: the reply holds the new
 * one.
 */
class UberSeamlessLoginRequest(
    seamlessLoginToken: String,
    appVersion: Int,
    cultureString: String,
    brandingHash: Int,
    includeDashboard: Boolean,
    includeEventHistory: Boolean,
    includeDealerBranding: Boolean,
    includePushSettings: Boolean,
    tfaUid: String,
    deviceUid: String,
    deviceFlavor: Int?,
    isDarkTheme: Boolean
) : BaseActionRequest<SeamlessLoginNewResponse>() {

    init {
        setPostData("SeamlessLoginToken", seamlessLoginToken)
        setPostData("AppVersion", appVersion.toString())
        setPostData("Culture", cultureString)
        setPostData("BrandingHash", brandingHash.toString())
        setPostData("IncludeDashboard", includeDashboard.toString())
        setPostData("IncludeEventHistory", includeEventHistory.toString())
        setPostData("IncludeDealerBranding", includeDealerBranding.toString())
        setPostData("IncludePushSettings", includePushSettings.toString())
        setPostData("TfaUid", tfaUid)
        setPostData("DeviceUid", deviceUid)
        deviceFlavor?.let { setPostData("DeviceFlavor", it.toString()) }
        setPostData("IsDarkTheme", isDarkTheme.toString())
    }

    override fun shouldCheckOffSite(response: SeamlessLoginNewResponse) = false

    override fun getAction() = "UberSeamlessLogin"

    override fun getBuildConfigHelper(): BuildConfigHelper = AlarmBuildConfig()

    override fun doParseXml(xmlPullParser: XmlPullParser): SeamlessLoginNewResponse {
        return UberSeamlessLoginResponseParser().parse(xmlPullParser)
    }
}

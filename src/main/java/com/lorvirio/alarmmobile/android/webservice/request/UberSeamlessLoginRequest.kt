package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.android.webservice.response.SeamlessLoginNewResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.core.webservice.request.BaseActionRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Response

/**
 * Logs in with the seamless login token that an earlier login handed out, instead of a login
 * name and password; the reply is JSON and holds the new session, as a password login's does.
 * Built by [RequestFactory.createUberSeamlessLoginRequest].
 */
class UberSeamlessLoginRequest(
    seamlessLoginToken: String,
    appVersion: Int,
    cultureString: String,
    brandingHash: Int,
    includeDashboard: Boolean,
    includeTwoFactorInfo: Boolean,
    includeWebSocketInfo: Boolean,
    includePermissions: Boolean,
    deviceFlavor: Int,
    isDarkTheme: Boolean,
    tfaUid: String,
    deviceUid: String
) : BaseActionRequest<SeamlessLoginNewResponse>() {

    init {
        setPostData("SeamlessLoginToken", seamlessLoginToken)
        setPostData("AppVersion", appVersion.toString())
        setPostData("Culture", cultureString)
        setPostData("BrandingHash", brandingHash.toString())
        setPostData("IncludeDashboard", includeDashboard.toString())
        setPostData("IncludeTwoFactorInfo", includeTwoFactorInfo.toString())
        setPostData("IncludeWebSocketInfo", includeWebSocketInfo.toString())
        setPostData("IncludePermissions", includePermissions.toString())
        setPostData("DeviceFlavor", deviceFlavor.toString())
        setPostData("IsDarkTheme", isDarkTheme.toString())
        setPostData("TfaUid", tfaUid)
        setPostData("DeviceUid", deviceUid)
    }

    override fun useJson(): Boolean = true

    override fun shouldCheckOffSite(response: SeamlessLoginNewResponse) = false

    override fun getAction() = "UberSeamlessLogin"

    override fun getBuildConfigHelper(): BuildConfigHelper = AlarmBuildConfig()

    override fun doExtractResponse(response: Response): SeamlessLoginNewResponse? {
        val reader = BufferedReader(InputStreamReader(response.body!!.byteStream(), Charset.forName("UTF-8")))
        val json = reader.use { it.readText() }
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        return JSONParser.moshi.adapter(SeamlessLoginNewResponse::class.java).fromJson(json)
            .also { response.close() }
    }
}

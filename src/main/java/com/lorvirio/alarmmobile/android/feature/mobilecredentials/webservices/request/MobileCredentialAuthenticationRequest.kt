/*
 * Builds the POST request for the mobile credential authentication action and turns its JSON reply
 * into a MobileCredentialAuthenticationResponse. The constructor puts every field into the post
 * data up front, so the object is ready to send as soon as it is built. The base class then hands
 * the OkHttp response to doExtractResponse, which reads the whole body as UTF-8 text, logs it in
 * debug builds and parses it with Moshi.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.webservices.request

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.webservices.response.MobileCredentialAuthenticationResponse
import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.core.webservice.request.BaseActionRequest

import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

class MobileCredentialAuthenticationRequest(
    requestToken: String,
    globalMobileCredentialId: Long?,
    waveLynxDeviceId: String?,
    mobileDeviceType: Int,
    haiku: String
) : BaseActionRequest<MobileCredentialAuthenticationResponse>() {
    init {
        setPostData("RequestToken", requestToken)
        // A missing credential id is sent as -1, so null becomes "-1", and a missing device id is
        // sent as an empty string, so every key is always present in the post data.
        setPostData(
            "GlobalMobileCredentialId",
            (globalMobileCredentialId ?: -1).toString()
        )
        setPostData("WaveLynxDeviceId", waveLynxDeviceId.orEmpty())
        setPostData("MobileDeviceType", mobileDeviceType.toString())
        setPostData("Haiku", haiku)
    }

    override fun getBuildConfigHelper(): BuildConfigHelper = AlarmBuildConfig()

    override fun doExtractResponse(response: Response): MobileCredentialAuthenticationResponse? {
        val `is` = response.body?.byteStream()
        val parser = JSONParser
        val isDebug = buildConfigHelper.isDebug

        val reader = InputStreamReader(`is`, Charset.forName("UTF-8"))
        val br = BufferedReader(reader)

        val builder = StringBuilder()
        var line = br.readLine()
        // Reading stops at end of stream. Lines are joined without
        // separators.
        while (line != null) {
            builder.append(line)
            line = br.readLine()
        }
        `is`?.close()
        reader.close()
        br.close()

        val responseString = builder.toString()

        if (isDebug) {
            BaseLogger.pi(responseString)
        }

        // Parsing runs on the fully buffered text only after the streams are closed, and the
        // response is closed afterwards; a parse failure thrown here skips the response.close()
        // below.
        val resp = parser.moshi.adapter(MobileCredentialAuthenticationResponse::class.java).fromJson(responseString)
        response.close()
        return resp
    }

    override fun getAction(): String = MOBILE_CREDENTIALS_AUTHENTICATION_ACTION
    override fun useJson(): Boolean = true
    /**
     * The off-site check is turned off for every reply to this action.
     */
    override fun shouldCheckOffSite(response: MobileCredentialAuthenticationResponse): Boolean = false

    companion object {
        private const val MOBILE_CREDENTIALS_AUTHENTICATION_ACTION = "MobileCredentialAuthentication"
    }
}

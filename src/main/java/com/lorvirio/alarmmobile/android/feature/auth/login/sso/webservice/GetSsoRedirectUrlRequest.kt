/*
 * Builds the GetSsoRedirectUrl action request and turns its HTTP reply into a
 * GetSsoRedirectUrlResponse. The overridden hooks tell BaseActionRequest to use JSON, skip the
 * off-site check and name the action. doExtractResponse reads the whole body as UTF-8 text, logs
 * it in debug builds and hands it to the shared Moshi instance.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.auth.login.sso.webservice

import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.core.webservice.request.BaseActionRequest

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

/**
 * The login name and the haiku become post data as soon as the request is built, and neither is
 * checked for blank here.
 */
class GetSsoRedirectUrlRequest(username: String, haiku: String) : BaseActionRequest<GetSsoRedirectUrlResponse>() {

    init {
        setPostData("Username", username)
        setPostData("Haiku", haiku)
    }

    override fun useJson() = true

    override fun shouldCheckOffSite(response: GetSsoRedirectUrlResponse) = false

    override fun getAction() = "GetSsoRedirectUrl"

    /**
     * Returns a new AlarmBuildConfig on each call; doExtractResponse reads its isDebug value once
     * per response.
     */
    override fun getBuildConfigHelper(): BuildConfigHelper = AlarmBuildConfig()

    /**
     * Reads the body line by line up to the first empty line and parses the result with Moshi.
     */
    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetSsoRedirectUrlResponse? {
        val inputStream = response.body()?.byteStream()
        val debug = buildConfigHelper.isDebug
        val streamReader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val responseReader = BufferedReader(streamReader)
        val inputString = StringBuilder()
        var line: String? = responseReader.readLine()
        // Stops at end of stream. Line breaks are not kept, so a JSON value spanning lines is
        // joined without them.
        while (line != null) {
            inputString.append(line)
            line = responseReader.readLine()
        }

        // The streams are closed once the body has been read in full, but the response itself
        // stays open until parsing has finished.
        inputStream?.close()
        streamReader.close()
        responseReader.close()

        val responseString = inputString.toString()
        // The raw body is logged only when the build config reports a debug build.
        if (debug) {
            BaseLogger.pi(responseString)
        }

        val jsonAdapter = JSONParser.moshi.adapter(GetSsoRedirectUrlResponse::class.java)
        // Malformed JSON throws from Moshi, and a body holding only the JSON literal null yields a
        // null result.
        val jsonAdapterResponse = jsonAdapter.fromJson(responseString)
        response.close()
        return jsonAdapterResponse
    }
}

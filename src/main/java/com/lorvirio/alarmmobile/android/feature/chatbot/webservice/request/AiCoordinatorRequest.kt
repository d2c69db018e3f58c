/*
 * Builds the POST that carries one user chat message to the AI coordinator micro-API, and parses
 * the JSON reply into AiCoordinatorResponse. The body nests a session block with the current
 * session token, the server URL and that server's load-balancing cookie, all read when the request
 * object is constructed, so a request built before a login or server change sends the old values.
 * The response stream is read fully into one string, logged in debug builds, then handed to Moshi.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.request

import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.AiCoordinatorResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.CoreCookieJar
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import org.json.JSONObject

internal class AiCoordinatorRequest(requestId: Int, message: String, mobileDeviceUid: String) :
    MicroApiRequest<AiCoordinatorResponse>() {

    override fun getMicroApiType(): MicroApiEnum =
        MicroApiEnum.AiCoordinatorApi

    override fun getRequestMethod(): RequestMethodEnum =
        RequestMethodEnum.POST

    override fun getRequestPath(): String =
        "api/v1/coordinator"

    override val requestBody: JSONObject = JSONObject().apply {
        put(KEY_REQUEST_ID, requestId)
        put(KEY_MESSAGE, message)
        put(KEY_MOBILE_SESSION_DATA, JSONObject().apply {
            put(KEY_HAIKU, VersionUtils.getHaiku())
            put(KEY_SESSION_TOKEN, RequestProcessor().sessionToken)
            // The flag goes out as the string "true", not as a JSON boolean.
            put(KEY_NEW_SESSION_MANAGER_FLAG, true.toString())
            put(KEY_MOBILE_DEVICE_UID, mobileDeviceUid)
            // The build number is a fixed literal, not read from the running app.
            put(KEY_APPLICATION_BUILD_NUMBER, 1183)
            put(KEY_MOBILE_WEB_SERVICES_URL, AlarmMobileSettings.getServerUrl())
            // The cookie string is looked up for the same server URL sent just above, so both
            // values describe one server.
            put(KEY_LOAD_BALANCING_COOKIE, CoreCookieJar.getCookieString(AlarmMobileSettings.getServerUrl()))
        })
    }

    @Throws(IOException::class)
    override fun doExtractResponse(inputStream: InputStream?): AiCoordinatorResponse? {
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reads until the end of the stream
        while (true) {
            // readLine drops line terminators, so a multi-line body is joined into a single line;
            // JSON parsing is unaffected because newlines there are only whitespace.
            val line = bufferedReader.readLine()
            if (line == null) break
            sb.append(line)
        }
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        // The full raw response is printed only when the build helper reports a debug build.
        if (debug) {
            BaseLogger.pi(json)
        }
        // An empty body makes Moshi throw EOFException, which is an
        // IOException as declared.
        return parser.moshi.adapter(AiCoordinatorResponse::class.java).fromJson(json)
    }

    companion object {
        /**
         * These strings are the JSON field names sent on the wire, so changing one changes the
         * request format.
         */
        private const val KEY_REQUEST_ID = "rq"
        private const val KEY_MESSAGE = "msg"
        private const val KEY_MOBILE_SESSION_DATA = "mobileWebServicesSessionData"
        private const val KEY_HAIKU = "Haiku"
        private const val KEY_SESSION_TOKEN = "SessionToken"
        private const val KEY_NEW_SESSION_MANAGER_FLAG = "UseNewSessionManager"
        private const val KEY_MOBILE_DEVICE_UID = "MobileDeviceUid"
        private const val KEY_APPLICATION_BUILD_NUMBER = "ApplicationBuildNumber"
        private const val KEY_MOBILE_WEB_SERVICES_URL = "MobileWebServicesURL"
        private const val KEY_LOAD_BALANCING_COOKIE = "LoadBalancingCookie"
    }
}

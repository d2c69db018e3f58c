/*
 * Fetches the camera list for video settings as JSON and turns the HTTP body into a
 * GetVideoSettingsCameraListResponse. The base token request drives the call and hands the raw
 * OkHttp response to doExtractResponse, which reads, optionally logs and then parses it.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.webservice

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

class GetVideoSettingsCameraListRequest(requestId: Int) : BaseTokenRequest<GetVideoSettingsCameraListResponse>(requestId) {

    override fun getAction(): String {
        return "GetSettingsCameraList"
    }

    override fun useJson(): Boolean = true

    /**
     * Reads the whole body into one string, logs it only in debug builds, and parses it with the
     * shared Moshi instance from JSONParser.
     */
    override fun doExtractResponse(response: Response): GetVideoSettingsCameraListResponse? {

        val inputStream = response.body?.byteStream()

        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        // Line breaks are dropped while joining lines, which leaves valid JSON unchanged.
        val strResponse = StringBuilder()
        var line: String?
        // Reading stops at the end of the stream
        while (true) {
            line = bufferedReader.readLine()
            if (line == null) break
            strResponse.append(line)
        }
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val responseString = strResponse.toString()
        if (debug) {
            BaseLogger.pi(responseString)
        }

        // The adapter returns null when the body is the JSON literal null.
        var responseJson = parser.getMoshi().adapter(GetVideoSettingsCameraListResponse::class.java).fromJson(responseString)

        response.close()

        return responseJson
    }
}

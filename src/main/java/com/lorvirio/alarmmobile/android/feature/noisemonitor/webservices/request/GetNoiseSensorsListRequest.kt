/*
 * Fetches the noise sensor list for a token-based request. getAction supplies the
 * "GetNoiseSensorsList" action name, and doExtractResponse reads the whole HTTP body as UTF-8
 * text, logs it in debug builds, and parses it with the Moshi adapter for
 * GetNoiseSensorsListResponse.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.webservices.request

import com.lorvirio.alarmmobile.android.feature.noisemonitor.webservices.response.GetNoiseSensorsListResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.squareup.moshi.JsonAdapter
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class GetNoiseSensorsListRequest(token: Int) :
    BaseTokenRequest<GetNoiseSensorsListResponse>(token) {

    override fun getAction(): String = "GetNoiseSensorsList"

    override fun doExtractResponse(response: Response): GetNoiseSensorsListResponse? {
        // The body must be present; a response without one throws here, before any parsing.
        val inputStream: InputStream = response.body!!.byteStream()
        val adapter: JsonAdapter<GetNoiseSensorsListResponse> =
            JSONParser.moshi.adapter(GetNoiseSensorsListResponse::class.java)
        val isDebug = buildConfigHelper.isDebug
        // Lines are joined without their line breaks. JSON needs no newline between tokens, so the
        // parsed result is unchanged.
        val streamReader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val reader = BufferedReader(streamReader)
        val stringBuilder = StringBuilder()
        var inputLine: String?
        // Reading stops at the end of the stream
        while (true) {
            inputLine = reader.readLine()
            if (inputLine == null) {
                break
            }
            stringBuilder.append(inputLine)
        }
        inputStream.close()
        streamReader.close()
        reader.close()
        val jsonString = stringBuilder.toString()
        // The raw JSON is logged only when the build helper reports a debug build.
        if (isDebug) {
            BaseLogger.pi(jsonString)
        }
        // The HTTP response is closed after fromJson returns, and a null result is passed to the
        // caller as is.
        return adapter.fromJson(jsonString)
            .also { response.close() }
    }

    override fun useJson(): Boolean = true

    companion object
}

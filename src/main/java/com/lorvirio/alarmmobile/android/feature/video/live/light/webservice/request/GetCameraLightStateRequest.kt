/*
 * Asks the server for a camera's light state under the GetCameraLightState action, for the device
 * and token ids held by BaseDeviceIdTokenRequest. doExtractResponse reads the whole body as UTF-8
 * text, logs it only in debug builds, then parses it into GetCameraLightStateResponse with the
 * Moshi instance held by JSONParser.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.light.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.live.light.webservice.response.GetCameraLightStateResponse
import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

import okhttp3.Response

class GetCameraLightStateRequest(
    deviceId: Int,
    tokenId: Int
) : BaseDeviceIdTokenRequest<GetCameraLightStateResponse>(deviceId, tokenId) {
    override fun getAction(): String =
        "GetCameraLightState"

    override fun useJson(): Boolean =
        true

    override fun doExtractResponse(response: Response): GetCameraLightStateResponse? {
        val inputStream: InputStream? = response.body?.byteStream()
        val parser = JSONParser
        val isDebug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reading stops at the end of the stream
        while (true) {
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            // Line breaks are dropped, which JSON treats as whitespace between tokens.
            builder.append(line)
        }
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = builder.toString()
        if (isDebug) {
            BaseLogger.pi(json)
        }
        // Moshi uses GetCameraLightStateResponseJsonAdapter for this class, which throws when IsOn
        // is missing instead of filling in a default.
        val result = parser.moshi.adapter(GetCameraLightStateResponse::class.java).fromJson(json)
        response.close()
        return result
    }
}

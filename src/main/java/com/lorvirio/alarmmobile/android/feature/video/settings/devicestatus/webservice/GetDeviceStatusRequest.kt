/*
 * Builds a device-scoped JSON request with the action "GetSettingsCameraStatus" and turns its HTTP
 * reply into a GetDeviceStatusResponse. doExtractResponse reads the body as UTF-8 text line by
 * line, logs the raw text in debug builds, parses it with the shared Moshi instance from
 * JSONParser, and closes the response only after parsing.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice

import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class GetDeviceStatusRequest(method: Int,
    val deviceId: Int) : BaseDeviceIdTokenRequest<GetDeviceStatusResponse>(method, deviceId) {

    override fun getAction(): String = "GetSettingsCameraStatus"

    override fun doExtractResponse(response: Response): GetDeviceStatusResponse? {
        val inputStream: InputStream? = response.body?.byteStream()

        val parser = JSONParser
        val debug = buildConfigHelper.isDebug()
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Lines are joined until the end of the stream
        while (true) {
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            // readLine strips line terminators, so the joined text has no line breaks. Valid JSON
            // only allows raw newlines between tokens, so dropping them leaves the document
            // parseable.
            builder.append(line)
        }

        inputStream?.close()
        reader.close()
        bufferedReader.close()

        val stringContent = builder.toString()
        if (debug) {
            BaseLogger.pi(stringContent)
        }

        // Moshi resolves GetDeviceStatusResponseJsonAdapter for this @JsonClass type. A missing
        // required key throws here. The result is null only when the body is the JSON literal
        // null.
        val deviceStatusResponse = parser.moshi.adapter(GetDeviceStatusResponse::class.java).fromJson(stringContent)
        response.close()
        return deviceStatusResponse
    }

    override fun useJson() = true
}

/*
 * Fetches the current signal strength of one device through the base device/token request. It
 * names the GetSettingsSignalStrength action, asks for JSON and parses the body with the shared
 * Moshi instance, handling the body step for step like the history request.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice

import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

import okhttp3.Response

/**
 * Unlike in the history request, deviceId is also kept as a public property that stays readable
 * after the request is built.
 */
class GetSignalStrengthRequest (customerId: Int, val deviceId: Int) : BaseDeviceIdTokenRequest<GetSignalStrengthResponse>(customerId, deviceId) {
    override fun getAction(): String = "GetSettingsSignalStrength"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): GetSignalStrengthResponse? {
        val stream: InputStream? = response.body?.byteStream()
        val parser = JSONParser
        val isDebug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(stream!!, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        while (true) {
            val line = bufferedReader.readLine()
            // Reading ends at the end of the stream
            if (line == null) {
                break
            }
            builder.append(line)
        }
        stream.close()
        reader.close()
        bufferedReader.close()
        val json = builder.toString()
        // In debug builds the whole raw body is logged before parsing, so it appears even when
        // parsing then fails.
        if (isDebug) {
            BaseLogger.pi(json)
        }
        val result = parser.moshi.adapter(GetSignalStrengthResponse::class.java).fromJson(json)
        response.close()
        return result
    }
}

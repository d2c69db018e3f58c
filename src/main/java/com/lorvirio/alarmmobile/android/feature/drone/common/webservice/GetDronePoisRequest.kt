/*
 * Requests the drone points of interest for a customer's device and turns the reply body into a
 * GetDronePoisResponse. doExtractResponse reads the whole body as UTF-8 text, logs it in debug
 * builds, and parses the collected string with the Moshi instance held by JSONParser. getAction
 * names the service action, and useJson returns true.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class GetDronePoisRequest(customerId: Int, deviceId: Int) :
        BaseDeviceIdTokenRequest<GetDronePoisResponse>(customerId, deviceId) {

    /**
     * Buffers the full body into a string before parsing. Moshi's result is returned as is, so a
     * body holding JSON null gives null.
     */
    override fun doExtractResponse(response: Response): GetDronePoisResponse? {
        val stream: InputStream? = response.body?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug()
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reading stops at the end of the stream
        while (true) {
            val line = bufferedReader.readLine()
            // Lines are joined with their line breaks dropped.
            if (line == null) {
                // Closes the stream and both readers once the end is reached, before the text is
                // parsed.
                stream?.close()
                reader.close()
                bufferedReader.close()
                val json = builder.toString()
                if (debug) {
                    BaseLogger.pi(json)
                }
                // The response itself is closed only after fromJson returns.
                val result = parser.moshi.adapter(GetDronePoisResponse::class.java).fromJson(json)
                response.close()
                return result
            }
            builder.append(line)
        }
    }

    override fun getAction(): String = "GetDronePois"

    override fun useJson(): Boolean = true

}

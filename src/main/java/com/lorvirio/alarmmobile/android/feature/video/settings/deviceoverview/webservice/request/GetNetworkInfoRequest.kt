/*
 * Builds the request for one device's network info and parses the JSON reply into a
 * GetNetworkInfoResponse. The customer and device ids go to the base request, getAction names the
 * call, and doExtractResponse reads the body as UTF-8 text before handing it to the shared Moshi
 * instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response.GetNetworkInfoResponse
import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Response

/**
 * Asks which network one device is on. The body is read like GetSignalStrengthRequest's.
 */
class GetNetworkInfoRequest(customerId: Int, val deviceId: Int) :
    BaseDeviceIdTokenRequest<GetNetworkInfoResponse>(customerId, deviceId) {

    override fun getAction(): String = "GetNetworkInfo"

    override fun useJson(): Boolean = true

    /**
     * Lines are joined without separators; reading stops at end of stream.
     */
    override fun doExtractResponse(response: Response): GetNetworkInfoResponse? {
        // The !! throws a NullPointerException if the response has no body.
        val inputStream: InputStream = response.body!!.byteStream()
        val builder = StringBuilder()
        // use closes the reader, and with it the body stream, even if reading throws.
        BufferedReader(InputStreamReader(inputStream, Charset.forName("UTF-8"))).use { reader ->
            while (true) {
                val line = reader.readLine()
                if (line == null) {
                    break
                }
                builder.append(line)
            }
        }
        val json = builder.toString()
        // The raw JSON is logged only in debug builds.
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        // Moshi returns null for a JSON null body; the response is closed once the adapter
        // returns.
        return JSONParser.moshi.adapter(GetNetworkInfoResponse::class.java).fromJson(json)
            .also { response.close() }
    }
}

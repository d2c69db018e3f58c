/*
 * Requests a device's drone missions and decodes the reply. The base request takes the device and
 * token ids. This class names the action and asks for JSON. It turns the raw HTTP body into a
 * GetDroneMissionsResponse by reading the body as UTF-8 text, logging it in debug builds and
 * parsing it with the shared Moshi instance from JSONParser.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.squareup.moshi.JsonAdapter
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class GetDroneMissionsRequest(
    deviceId: Int,
    tokenId: Int
) : BaseDeviceIdTokenRequest<GetDroneMissionsResponse>(deviceId, tokenId) {
    override fun useJson(): Boolean {
        return true
    }

    override fun getAction(): String {
        return "GetDroneMissions"
    }

    @Throws(IOException::class)
    override fun doExtractResponse(serverResponse: Response): GetDroneMissionsResponse? {
        val input = serverResponse.body?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val responseSB = StringBuilder()
        val `is`: Reader = InputStreamReader(input!!, Charset.forName("UTF-8"))
        val reader = BufferedReader(`is`)
        // Reads until the end of the stream
        var line = reader.readLine()
        while (line != null) {
            // Lines are joined with no separator between them.
            responseSB.append(line)
            line = reader.readLine()
        }
        input.close()
        `is`.close()
        reader.close()
        val response = responseSB.toString()
        if (debug) BaseLogger.pi(response)
        val adapter: JsonAdapter<GetDroneMissionsResponse> =
            parser.moshi.adapter(GetDroneMissionsResponse::class.java)
        // Yields null when the body is the JSON literal null, and throws when the JSON is
        // malformed or does not fit the response type.
        val res = adapter.fromJson(response)
        serverResponse.close()
        return res
    }
}

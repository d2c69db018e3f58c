/*
 * Sends the GetDroneState action as a JSON request for one device and token. The response body is
 * read as UTF-8 text into a single string, logged when the build is in debug mode, and parsed with
 * the shared Moshi instance into a GetDroneStateResponse.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser

import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

/**
 * Request that fetches the current state of a drone.
 */
class GetDroneStateRequest(deviceId: Int, token: Int) : BaseDeviceIdTokenRequest<GetDroneStateResponse>(deviceId, token) {

    override fun useJson(): Boolean {
        return true
    }

    override fun getAction(): String {
        return "GetDroneState"
    }

    override fun doExtractResponse(response: Response): GetDroneStateResponse? {
        val inputStream = response.body()?.byteStream()
        val debug = buildConfigHelper.isDebug

        val reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reading stops at the end of the stream.
        var line = bufferedReader.readLine()
        // Lines are appended without separators, so the JSON loses its line breaks.
        while (line != null) {
            sb.append(line)
            line = bufferedReader.readLine()
        }
        // The stream and both readers are closed before parsing, because by then the whole body is
        // held in the string.
        inputStream?.close()
        reader.close()
        bufferedReader.close()

        val json = sb.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        // Moshi returns null if the body is the JSON literal null, and this method then returns
        // null as well.
        val result = JSONParser.moshi.adapter(GetDroneStateResponse::class.java).fromJson(json)
        // The response is closed only after parsing is done.
        response.close()
        return result
    }
}

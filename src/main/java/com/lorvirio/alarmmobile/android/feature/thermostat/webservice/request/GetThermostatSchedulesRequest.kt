/*
 * Asks the backend for a device's thermostat schedules in one temperature mode, sending both
 * values as post fields under a token request. The reply is JSON. The body is read whole as UTF-8
 * text, logged in debug builds, and turned into GetThermostatSchedulesResponse with the shared
 * Moshi instance.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatSchedulesResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

class GetThermostatSchedulesRequest(
    token: Int,
    deviceId: Int,
    temperatureMode: Int
) : BaseTokenRequest<GetThermostatSchedulesResponse>(token) {

    /**
     * Both ints are sent as decimal strings, for example deviceId 12 becomes "12".
     */
    init {
        setPostData("DeviceId", deviceId.toString())
        setPostData("TemperatureMode", temperatureMode.toString())
    }

    /**
     * Marks this request's reply as JSON, which is why the body is handled in doExtractResponse.
     */
    override fun useJson(): Boolean {
        return true
    }

    override fun getAction(): String {
        return "GetThermostatSchedules"
    }

    override fun doExtractResponse(response: Response): GetThermostatSchedulesResponse? {
        val inputStream = response.body()?.byteStream()
        val debug = buildConfigHelper.isDebug
        val reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reads lines until the end of the body
        while (true) {
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            builder.append(line)
        }
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = builder.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        // fromJson can return null, which is why the method's return type is nullable.
        val result = JSONParser.moshi.adapter(GetThermostatSchedulesResponse::class.java).fromJson(json)
        // The response is closed only after the body has been read and parsed.
        response.close()
        return result
    }
}

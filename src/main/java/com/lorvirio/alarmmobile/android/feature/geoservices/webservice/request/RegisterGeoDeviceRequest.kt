/*
 * Registers this phone as a geo device under a given name through the RegisterGeoDevice action.
 * Unlike the XML requests, it turns on JSON and overrides doExtractResponse to read the raw body
 * itself. The body is then decoded with the shared Moshi instance into a
 * RegisterGeoDeviceResponse.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.RegisterGeoDeviceResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

class RegisterGeoDeviceRequest(requestId: Int, deviceName: String) :
    BaseTokenRequest<RegisterGeoDeviceResponse>(requestId) {

    init {
        // The name is posted as "DeviceName" when the request is built.
        setPostData("DeviceName", deviceName)
    }

    override fun getAction(): String = "RegisterGeoDevice"

    override fun useJson() = true

    /**
     * Reading stops at the end of the stream, and lines
     * are joined without separators.
     */
    override fun doExtractResponse(response: Response): RegisterGeoDeviceResponse? {
        val input: InputStream? = response.body?.byteStream()
        val isDebug = buildConfigHelper.isDebug

        // Read the body until the end of the stream
        val reader: Reader = InputStreamReader(input, Charset.forName("UTF-8"))
        val buffer = BufferedReader(reader)
        val stringBuilder = StringBuilder()
        var inputLine: String?
        while (buffer.readLine().also { inputLine = it } != null) {
            stringBuilder.append(inputLine)
        }

        input?.close()
        reader.close()
        buffer.close()
        val responseString = stringBuilder.toString()
        if (isDebug) {
            // The raw body is logged only in debug builds.
            BaseLogger.pi(responseString)
        }

        // Moshi may return null, and that null is passed on to the caller.
        val result = JSONParser.moshi.adapter(RegisterGeoDeviceResponse::class.java)
            .fromJson(responseString)
        response.close()
        return result
    }
}

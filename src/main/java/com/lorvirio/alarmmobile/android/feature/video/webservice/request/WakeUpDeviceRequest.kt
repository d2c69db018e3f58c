/*
 * Builds the WakeUpDevice web-service call for a list of device ids and turns its JSON reply into
 * a WakeUpDeviceResponse. The constructor encodes the ids once as the DeviceIds post value, and
 * getAction and useJson name the action and ask for a JSON exchange. doExtractResponse reads the
 * whole body as UTF-8 text, logs it in debug builds, then hands it to the shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.WakeUpDeviceResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Response

class WakeUpDeviceRequest(id : Int, deviceIds : List<Int>) : BaseTokenRequest<WakeUpDeviceResponse>(id) {
    init{
        val deviceIdString = StringUtils.buildIntegerList(deviceIds)

        setPostData("DeviceIds", deviceIdString)
    }

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): WakeUpDeviceResponse? {
        var content : String
        val body = response.body
        var inputStream : InputStream? = body?.byteStream()

        val parser = JSONParser
        val within = BufferedReader(InputStreamReader(inputStream!!, Charset.forName("UTF-8")))
        val result = StringBuilder()
        var line: String?
        // Reading stops at the end of the stream
        while (within.readLine().also { line = it } != null) {
            // readLine drops the line breaks, so the body is rejoined without them; the JSON still
            // parses the same because breaks between tokens are only whitespace.
            result.append(line)
        }

        inputStream?.close()
        within?.close()

        content = result.toString()

        val isDebug = buildConfigHelper.isDebug

        if (isDebug) {
            BaseLogger.pi(content)
        }

        // Moshi returns null only when the body is the JSON literal null, and that null is passed
        // on as the result.
        val data = parser.moshi.adapter(WakeUpDeviceResponse::class.java).fromJson(content)
        response.close()
        return data
    }
    
    override fun getAction(): String {
        return "WakeUpDevice"
    }

    override fun useJson(): Boolean {
        return true
    }
}

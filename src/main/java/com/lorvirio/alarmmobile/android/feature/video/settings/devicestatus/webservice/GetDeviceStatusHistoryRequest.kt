/*
 * Fetches a device's status history. The request supplies its action name and asks for JSON. On
 * reply it reads the whole body as UTF-8 text and passes that text to BaseLogger.pi when
 * buildConfigHelper.isDebug() is true. It then parses the text into a
 * GetDeviceStatusHistoryResponse with the shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice

import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import okhttp3.Response
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

class GetDeviceStatusHistoryRequest(deviceId: Int, deviceType: Int) :
        BaseDeviceIdTokenRequest<GetDeviceStatusHistoryResponse>(deviceId, deviceType) {

    override fun useJson(): Boolean {
        return true
    }

    override fun getAction(): String = "GetSettingsCameraStatusHistory"

    /**
     * Reads the body fully before parsing, and closes the response only after fromJson returns;
     * the return type lets the parsed result be null.
     */
    override fun doExtractResponse(response: Response): GetDeviceStatusHistoryResponse? {
        val iStream = response.body?.byteStream()
        val parser = JSONParser
        val isDebug = buildConfigHelper.isDebug()

        val reader = InputStreamReader(iStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reading stops at the end of the stream
        while (true) {
            // readLine drops line breaks, so a body sent as {"A": and 1} on two lines is joined as
            // {"A":1}, which JSON parsing does not mind.
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            sb.append(line)
        }
        iStream?.close()
        reader.close()
        bufferedReader.close()

        val json = sb.toString()
        if (isDebug) {
            BaseLogger.pi(json)
        }

        return parser.moshi.adapter(GetDeviceStatusHistoryResponse::class.java).fromJson(json).also {
            response.close()
        }
    }
}

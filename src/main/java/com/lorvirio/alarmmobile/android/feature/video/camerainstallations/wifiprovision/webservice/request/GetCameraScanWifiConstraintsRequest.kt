/*
 * Requests the constraints a camera applies to Wi-Fi scanning and parses the JSON reply into
 * GetCameraScanWifiConstraintsResponse. Only id is passed to BaseTokenRequest, and unlike its
 * sibling requests it adds no ModelName post data. doExtractResponse concatenates the body's
 * lines, prints the raw JSON through BaseLogger.pi when buildConfigHelper.isDebug is true, decodes
 * it with the Moshi instance held by JSONParser, and closes the response before returning.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraScanWifiConstraintsResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response
import okhttp3.ResponseBody

class GetCameraScanWifiConstraintsRequest(id: Int) :
    BaseTokenRequest<GetCameraScanWifiConstraintsResponse>(id) {

    override fun getAction(): String = "GetCameraScanWifiConstraints"

    override fun useJson(): Boolean = true

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetCameraScanWifiConstraintsResponse? {
        val body: ResponseBody? = response.body
        val stream: InputStream? = body?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the stream
            if (line == null) {
                stream?.close()
                reader.close()
                bufferedReader.close()
                val json = builder.toString()
                if (debug) {
                    BaseLogger.pi(json)
                }
                val result = parser.moshi.adapter(GetCameraScanWifiConstraintsResponse::class.java).fromJson(json)
                response.close()
                return result
            }
            builder.append(line)
        }
    }
}

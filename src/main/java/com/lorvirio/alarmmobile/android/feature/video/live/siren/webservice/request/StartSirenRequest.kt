/*
 * Asks the server to start the siren on one device under the action name ManualSirenStart, with
 * deviceId and tokenId passed to BaseDeviceIdTokenRequest. The reply body is read fully as UTF-8
 * text, printed in debug builds and parsed with Moshi into a StartSirenResponse. The OkHttp
 * response is closed before the parsed value, which may be null, is returned.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response.StartSirenResponse
import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class StartSirenRequest(deviceId: Int, tokenId: Int) :
    BaseDeviceIdTokenRequest<StartSirenResponse>(deviceId, tokenId) {

    override fun getAction() = "ManualSirenStart"

    override fun doExtractResponse(okhttpResponse: Response): StartSirenResponse? {
        val stream: InputStream? = okhttpResponse.body?.byteStream()
        val debug = buildConfigHelper.isDebug()
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // reads until the end of the stream
        while (true) {
            // readLine strips line terminators and returns null at end of stream, which
            // ends the loop.
            val line = bufferedReader.readLine()
            if (line == null) break
            sb.append(line)
        }
        // The raw stream and the readers are closed once the text is in memory, before any
        // parsing, so the JSON parse works on the string alone.
        stream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        val result = JSONParser.moshi.adapter(StartSirenResponse::class.java).fromJson(json)
        okhttpResponse.close()
        return result
    }

    override fun useJson() = true
}

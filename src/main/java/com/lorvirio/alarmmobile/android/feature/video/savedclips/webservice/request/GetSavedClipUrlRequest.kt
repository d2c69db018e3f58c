/*
 * Fetches the URL of one saved clip. It passes customerId and clipId up to BaseSavedClipRequest
 * and adds no post fields of its own. The response body is read as UTF-8 text, logged in debug
 * builds and parsed with Moshi into GetSavedClipUrlResponse.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response.GetSavedClipUrlResponse
import com.lorvirio.alarmmobile.android.webservice.request.BaseSavedClipRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

class GetSavedClipUrlRequest(
    customerId: Int,
    clipId: Long
) : BaseSavedClipRequest<GetSavedClipUrlResponse>(customerId, clipId) {

    override fun getAction() = ACTION

    override fun useJson(): Boolean = true

    /**
     * The whole body is read and joined into one string, then parsed into the response type. A
     * body of JSON null gives a null result.
     */
    override fun doExtractResponse(response: Response): GetSavedClipUrlResponse? {
        val stream: InputStream? = response.body?.byteStream()
        val debug = buildConfigHelper.isDebug
        val reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reads the body up to the end
        var line = bufferedReader.readLine()
        // The lines read are joined without separators.
        while (line != null) {
            sb.append(line)
            line = bufferedReader.readLine()
        }
        stream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        // The raw JSON is written to the log only when the build is a debug build.
        if (debug) {
            BaseLogger.pi(json)
        }
        val result = JSONParser.moshi.adapter(GetSavedClipUrlResponse::class.java).fromJson(json)
        response.close()
        return result
    }

    companion object {
        private const val ACTION = "GetSavedClipUrl"
    }
}

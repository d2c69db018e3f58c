/*
 * Defines the GetWebsocketAuthToken request, which is sent as JSON, and turns its HTTP reply into
 * a GetWebsocketAuthTokenResponse. doExtractResponse reads the whole body as UTF-8 text. It logs
 * that text in debug builds and then parses it with the shared Moshi instance from JSONParser.
 */
package com.lorvirio.alarmmobile.android.websocket.webservice.request

import com.lorvirio.alarmmobile.android.websocket.webservice.response.GetWebsocketAuthTokenResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response
import okhttp3.ResponseBody

class GetWebsocketAuthTokenRequest(requestType: Int) : BaseTokenRequest<GetWebsocketAuthTokenResponse>(requestType) {
    override fun getAction(): String {
        return "GetWebsocketAuthToken"
    }

    override fun useJson(): Boolean {
        return true
    }

    override fun doExtractResponse(response: Response): GetWebsocketAuthTokenResponse? {
        val responseBody: ResponseBody? = response.body
        val body: InputStream? = responseBody?.byteStream()
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(body, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()

        // Reads the body line by line until the end
        while (true) {
            // readLine drops line terminators, so lines are joined with no separator between them.
            // JSON still parses, because its newlines are only whitespace.
            val line = bufferedReader.readLine()
            if (line == null) {
                body?.close()
                reader.close()
                bufferedReader.close()
                val json = builder.toString()
                if (debug) {
                    BaseLogger.pi(json)
                }
                // Returns null when the body is the JSON literal null. Malformed JSON makes Moshi
                // throw instead of returning.
                val result = JSONParser.moshi.adapter(GetWebsocketAuthTokenResponse::class.java).fromJson(json)
                // The response is closed only after parsing succeeds, on this return path.
                response.close()
                return result
            }
            builder.append(line)
        }
    }
}

/*
 * Turns the HTTP response of the additional event-history request into a
 * GetEventHistoryV2AdditionalResponse. It reads the whole body as UTF-8 text, logs that text in
 * debug builds, and parses it with the shared Moshi instance held by JSONParser.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class GetEventHistoryV2AdditionalRequest(params: EventHistoryRequestParams) :
        BaseGetEventHistoryV2Request(params) {

    override fun doExtractResponse(response: Response): GetEventHistoryV2AdditionalResponse? {
        val stream: InputStream? = response.body?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reads lines until the end of the stream
        while (true) {
            // readLine returns null at end of stream. Blank lines are kept.
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            // readLine strips line terminators, so lines are joined with nothing between them.
            // This does not affect the parse, because whitespace between JSON tokens carries no
            // meaning.
            builder.append(line)
        }
        stream?.close()
        reader.close()
        bufferedReader.close()
        val json = builder.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        // Moshi's fromJson returns null when the body is the JSON literal null and throws on
        // malformed JSON. The adapter is looked up again on every call.
        val result = parser.moshi.adapter(GetEventHistoryV2AdditionalResponse::class.java).fromJson(json)
        // The response is closed only after parsing, by which point the body text is already held
        // in memory.
        response.close()
        return result
    }

}

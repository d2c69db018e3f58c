/*
 * Reads the HTTP response body in full as UTF-8 text, logs it in debug builds, and parses it with
 * Moshi into a GetEventHistoryFiltersActivityResponse. The constructor only passes its arguments
 * on to GetEventHistoryFiltersRequest.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class GetEventHistoryFiltersActivityRequest(
    requestId: Int,
    eventRequestSource: EventRequestSourceEnum,
    useWhiteLabelUrl: Boolean
) : GetEventHistoryFiltersRequest(requestId, eventRequestSource, useWhiteLabelUrl) {

    override fun doExtractResponse(response: Response): GetEventHistoryFiltersActivityResponse? {
        var responseStream: InputStream? = null

        val responseBody = response.body()

        if (responseBody != null) {
            responseStream = responseBody.byteStream()
        }

        val parser = JSONParser
        val isDebug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(responseStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()

        // Reading stops at the end of the stream
        while (true) {
            // readLine removes line terminators, so the lines are joined with no separator; this
            // is harmless for JSON, where newlines can only appear as whitespace between tokens.
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            sb.append(line)
        }

        // All three stream wrappers are closed before parsing, because the parser works on the
        // buffered string.
        responseStream?.close()
        reader.close()
        bufferedReader.close()

        val json = sb.toString()
        if (isDebug) {
            BaseLogger.pi(json)
        }

        // Moshi returns null when the body is the JSON literal null, so callers can get null here.
        val result = parser.moshi.adapter(GetEventHistoryFiltersActivityResponse::class.java).fromJson(json)
        response.close()

        return result
    }
}

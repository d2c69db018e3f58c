/*
 * Reads the filters answer for the video screen from the HTTP body as text, logs it in debug
 * builds, and parses it with the shared Moshi instance into GetEventHistoryFiltersVideoResponse
 * rather than the base response class.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Response

/**
 * Event history filters request of the video screen, whose response is parsed as
 * [GetEventHistoryFiltersVideoResponse].
 */
class GetEventHistoryFiltersVideoRequest(
    requestId: Int,
    eventRequestSource: EventRequestSourceEnum,
    isInVideoScreen: Boolean
) : GetEventHistoryFiltersRequest(requestId, eventRequestSource, isInVideoScreen) {

    override fun doExtractResponse(response: Response): GetEventHistoryFiltersVideoResponse? {
        val stream = response.body?.byteStream()
        val reader = BufferedReader(InputStreamReader(stream, Charset.forName("UTF-8")))
        val builder = StringBuilder()
        // Reading stops at the end of the stream
        while (true) {
            val line = reader.readLine()
            if (line == null) {
                break
            }
            // Lines are joined without their line breaks, which JSON parsing does not need.
            builder.append(line)
        }
        // Closing the reader also closes the body stream it wraps; the Response itself is closed
        // only after parsing.
        reader.close()
        val json = builder.toString()
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        val result = JSONParser.moshi.adapter(GetEventHistoryFiltersVideoResponse::class.java).fromJson(json)
        response.close()
        return result
    }
}

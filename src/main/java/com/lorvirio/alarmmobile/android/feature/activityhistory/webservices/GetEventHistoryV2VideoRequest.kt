package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Response

/**
 * Event history request whose response is parsed as [GetEventHistoryV2VideoResponse]
 */
class GetEventHistoryV2VideoRequest(params: EventHistoryRequestParams) :
    GetEventHistoryV2Request(params) {

    /**
     * The whole body is parsed, blank lines included. Lines are joined with no separator, which is
     * harmless for JSON because raw line breaks can only be whitespace outside strings.
     */
    override fun doExtractResponse(response: Response): GetEventHistoryV2VideoResponse? {
        // Convert the response body
        val stream = response.body?.byteStream()
        val reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val streamReader = BufferedReader(reader)
        val responseStringBuilder = StringBuilder()
        var line: String? = null

        // Read the input line by line up to the end of the stream and join the lines
        while ({ line = streamReader.readLine(); line }() != null) {
            // Append input to response builder
            responseStringBuilder.append(line)
        }

        // The stream is closed first and then its wrappers. Closing an already closed stream again
        // has no further effect.
        stream?.close()
        reader.close()
        streamReader.close()

        val responseString = responseStringBuilder.toString()

        // The raw response body is logged only in debug builds.
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(responseString)
        }

        // Parse the string into the "strong type" object
        return JSONParser.moshi.adapter(GetEventHistoryV2VideoResponse::class.java)
            .fromJson(responseString).also {
                // Close the response
                response.close()
            }
    }
}

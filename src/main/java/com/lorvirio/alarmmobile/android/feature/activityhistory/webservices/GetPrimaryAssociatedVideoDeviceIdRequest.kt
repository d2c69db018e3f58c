package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Response

class GetPrimaryAssociatedVideoDeviceIdRequest(deviceId: Int, tokenId: Int) : BaseDeviceIdTokenRequest<GetPrimaryAssociatedVideoDeviceIdResponse>(deviceId, tokenId) {

    override fun getAction() = "GetPrimaryAssociatedVideoDeviceId"
    override fun useJson(): Boolean = true

    /**
     * This uses the same reading rule as the event history request: input stops at the end of the
     * stream and lines are joined without separators. An empty body gives an empty string to the
     * parser.
     */
    override fun doExtractResponse(response: Response): GetPrimaryAssociatedVideoDeviceIdResponse? {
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

        // Closing happens before parsing because the whole body is already in
        // responseStringBuilder. The response itself is closed only after fromJson returns.
        stream?.close()
        reader.close()
        streamReader.close()

        val responseString = responseStringBuilder.toString()

        // The raw response is logged only in debug builds.
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(responseString)
        }

        // Parse the string into the "strong type" object
        return JSONParser.moshi.adapter(GetPrimaryAssociatedVideoDeviceIdResponse::class.java)
            .fromJson(responseString).also {
                // Close the response
                response.close()
            }
    }

}

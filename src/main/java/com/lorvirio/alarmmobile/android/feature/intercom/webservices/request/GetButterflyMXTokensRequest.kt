/*
 * Fetches tokens as JSON. The HTTP body is read line by line into one string, the streams are
 * closed, and the shared Moshi adapter turns that string into the response object. The protected
 * constructor passes customer id 0 to the base request.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.webservices.request

import com.lorvirio.alarmmobile.android.feature.intercom.webservices.response.GetButterflyMXTokensResponse
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Response

class GetButterflyMXTokensRequest protected constructor() : BaseTokenRequest<GetButterflyMXTokensResponse>(0) {

    override fun getAction(): String {
        return "GetButterflyMXTokens"
    }

    override fun useJson(): Boolean {
        return true
    }

    override fun doExtractResponse(httpResponse: Response): GetButterflyMXTokensResponse? {
        val inputStream = httpResponse.body?.byteStream()

        val reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Read until the end of the stream
        while (true) {
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            // Lines are joined without line breaks.
            builder.append(line)
        }
        inputStream?.close()
        reader.close()
        bufferedReader.close()

        // Moshi returns null for the literal JSON null and throws on malformed text, so the
        // nullable return covers that first case.
        val response = JSONParser.moshi.adapter(GetButterflyMXTokensResponse::class.java)
                .fromJson(builder.toString())

        // The HTTP response is closed only after its body has been read and parsed.
        httpResponse.close()

        return response
    }
}

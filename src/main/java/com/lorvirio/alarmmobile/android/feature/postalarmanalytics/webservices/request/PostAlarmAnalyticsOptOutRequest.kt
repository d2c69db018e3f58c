/*
 * Builds the PostAlarmAnalyticsOptOut web request. The constructor takes only the request id for
 * the base class and sets no post data. doExtractResponse gathers the UTF-8 body into one string,
 * logs it when the debug flag is set, converts it with the shared Moshi adapter to a
 * PostAlarmAnalyticsOptOutResponse, and closes the response.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response.PostAlarmAnalyticsOptOutResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class PostAlarmAnalyticsOptOutRequest(
    id: Int
) : BaseTokenRequest<PostAlarmAnalyticsOptOutResponse>(id) {

    override fun getAction(): String = "PostAlarmAnalyticsOptOut"

    override fun doExtractResponse(response: Response): PostAlarmAnalyticsOptOutResponse? {
        val inputStream = response.body?.byteStream()
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(inputStream!!, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the stream
            if (line == null) break
            // Lines are appended without separators, so a body of the two lines "{" and "}"
            // becomes "{}", which is still valid JSON.
            sb.append(line)
        }
        inputStream.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        val jsonAdapter = JSONParser.moshi.adapter(PostAlarmAnalyticsOptOutResponse::class.java)
        val optOutResponse = jsonAdapter.fromJson(json)
        // Closing the response releases its underlying connection back to OkHttp.
        response.close()
        return optOutResponse
    }

    override fun useJson(): Boolean = true
}

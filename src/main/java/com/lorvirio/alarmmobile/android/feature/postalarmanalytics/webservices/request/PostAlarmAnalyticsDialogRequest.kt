/*
 * Builds the PostAlarmAnalyticsDialog web request, which sets no post data here and decodes the
 * JSON reply into a PostAlarmAnalyticsDialogResponse. The body is read line by line as UTF-8,
 * logged in debug builds and parsed with the shared Moshi adapter. The response is closed only
 * after parsing.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response.PostAlarmAnalyticsDialogResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class PostAlarmAnalyticsDialogRequest(
    id: Int
) : BaseTokenRequest<PostAlarmAnalyticsDialogResponse>(id) {

    override fun getAction(): String = "PostAlarmAnalyticsDialog"

    override fun doExtractResponse(response: Response): PostAlarmAnalyticsDialogResponse? {
        val inputStream = response.body?.byteStream()
        val debug = buildConfigHelper.isDebug
        // Decoding is fixed to UTF-8 regardless of any charset the server declares in its headers.
        val reader: Reader = InputStreamReader(inputStream!!, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the stream
            if (line == null) break
            sb.append(line)
        }
        // The stream is closed as soon as the text is buffered, and parsing then works on the
        // string alone.
        inputStream.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        val jsonAdapter = JSONParser.moshi.adapter(PostAlarmAnalyticsDialogResponse::class.java)
        val optOutResponse = jsonAdapter.fromJson(json)
        response.close()
        return optOutResponse
    }

    override fun useJson(): Boolean = true
}

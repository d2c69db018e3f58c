/*
 * Sends the user's rating of one chatbot reply to the feedback path of the same AI coordinator
 * micro-API, and parses the reply into AiFeedbackResponse, reading the body the same way the
 * coordinator request does.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.request

import com.lorvirio.alarmmobile.android.feature.chatbot.client.FeedbackRequestInfo
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.AiFeedbackResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import org.json.JSONObject

internal class AiFeedbackRequest(feedbackRequestInfo: FeedbackRequestInfo) :
    MicroApiRequest<AiFeedbackResponse>() {

    override fun getMicroApiType(): MicroApiEnum =
        MicroApiEnum.AiCoordinatorApi

    override fun getRequestMethod(): RequestMethodEnum =
        RequestMethodEnum.POST

    override fun getRequestPath(): String =
        "api/v1/feedback"

    /**
     * Unlike the coordinator request, no session block is sent; the body holds only the six
     * feedback fields, built once at construction from FeedbackRequestInfo.
     */
    override val requestBody: JSONObject = JSONObject().apply {
        // The message id travels under "rq", the key the coordinator request uses for its request
        // id.
        put("rq", feedbackRequestInfo.messageId)
        put("interactionId", feedbackRequestInfo.interactionId)
        put("rate", feedbackRequestInfo.rate)
        put("helpful", feedbackRequestInfo.helpful)
        put("accurate", feedbackRequestInfo.accurate)
        put("msg", feedbackRequestInfo.msg)
    }

    @Throws(IOException::class)
    override fun doExtractResponse(inputStream: InputStream?): AiFeedbackResponse? {
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reads until the end of the stream
        while (true) {
            val line = bufferedReader.readLine()
            // Same rule as the coordinator request: lines are joined without breaks, and reading
            // stops at the end of the stream.
            if (line == null) break
            sb.append(line)
        }
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        // The raw body is logged only in debug builds.
        if (debug) {
            BaseLogger.pi(json)
        }
        // An empty body makes Moshi throw EOFException, which surfaces as the declared
        // IOException, just as in the coordinator request.
        return parser.moshi.adapter(AiFeedbackResponse::class.java).fromJson(json)
    }
}

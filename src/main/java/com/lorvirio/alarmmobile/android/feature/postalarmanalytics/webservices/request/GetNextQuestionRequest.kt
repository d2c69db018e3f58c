/*
 * Builds the GetNextQuestion web request. Its init copies the present fields of a
 * NewQuestionRequestParams into post data, so the post data is fixed once the object is built.
 * doExtractResponse reads the reply body as UTF-8 text, logs it when the debug flag is set, and
 * parses it into a GetNextQuestionResponse with the shared Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.NewQuestionRequestParams
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response.GetNextQuestionResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class GetNextQuestionRequest(
    id: Int,
    nextQuestionParams: NewQuestionRequestParams
) : BaseTokenRequest<GetNextQuestionResponse>(id) {

    init {
        // Each numeric ID goes through toInt before toString. A null field ends the chain, so its
        // key is left out of the post data rather than sent empty.
        nextQuestionParams.questionId?.toInt()?.toString()?.let { setPostData("QuestionId", it) }
        nextQuestionParams.answerId?.toInt()?.toString()?.let { setPostData("AnswerId", it) }
        nextQuestionParams.userResponse?.let { setPostData("UserResponse", it) }
        nextQuestionParams.surveyId?.toInt()?.toString()?.let { setPostData("SurveyId", it) }
        nextQuestionParams.alarmId?.toInt()?.toString()?.let { setPostData("AlarmId", it) }
        nextQuestionParams.alarmTimeStamp?.let { setPostData("AlarmTimeStamp", it) }
    }

    override fun getAction(): String = "GetNextQuestion"

    override fun doExtractResponse(response: Response): GetNextQuestionResponse? {
        val inputStream = response.body?.byteStream()
        val debug = buildConfigHelper.isDebug
        // The !! throws NullPointerException when the response has no body, so a reply without a
        // body fails here instead of returning null.
        val reader: Reader = InputStreamReader(inputStream!!, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the stream
            if (line == null) break
            // readLine strips line breaks, but JSON ignores whitespace between tokens, so the
            // joined text still parses.
            sb.append(line)
        }
        inputStream.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        val jsonAdapter = JSONParser.moshi.adapter(GetNextQuestionResponse::class.java)
        val nextQuestionResponse = jsonAdapter.fromJson(json)
        response.close()
        return nextQuestionResponse
    }

    override fun useJson(): Boolean = true
}

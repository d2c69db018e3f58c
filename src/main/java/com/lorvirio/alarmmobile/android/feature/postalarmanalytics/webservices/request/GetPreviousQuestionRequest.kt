/*
 * Builds the GetPreviousQuestion web request, which sends only the survey and question IDs from a
 * NewQuestionRequestParams. The reply is read in full as UTF-8 and logged when the debug flag is
 * set. It is then decoded with the shared Moshi instance into a GetPreviousQuestionResponse, and
 * the response is closed.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.NewQuestionRequestParams
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response.GetPreviousQuestionResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class GetPreviousQuestionRequest(
    id: Int,
    previousQuestionParams: NewQuestionRequestParams
) : BaseTokenRequest<GetPreviousQuestionResponse>(id) {

    init {
        // Unlike GetNextQuestionRequest, both keys are always set, using toString on each ID as it
        // is.
        setPostData("SurveyId", previousQuestionParams.surveyId.toString())
        setPostData("QuestionId", previousQuestionParams.questionId.toString())
    }

    override fun getAction(): String = "GetPreviousQuestion"

    override fun doExtractResponse(response: Response): GetPreviousQuestionResponse? {
        val inputStream = response.body?.byteStream()
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(inputStream!!, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the stream
            if (line == null) break
            sb.append(line)
        }
        inputStream.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        val jsonAdapter = JSONParser.moshi.adapter(GetPreviousQuestionResponse::class.java)
        // fromJson yields null when the body is the JSON literal null, so callers must handle a
        // null result.
        val previousQuestionResponse = jsonAdapter.fromJson(json)
        response.close()
        return previousQuestionResponse
    }

    override fun useJson(): Boolean = true
}

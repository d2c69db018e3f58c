/*
 * Builds the GetAlarmAssessmentInfo call, posting the alarm's UTC time and an IncludeFlags value,
 * and turns the reply into a GetAlarmAssessmentInfoResponse. useJson returns true, and
 * doExtractResponse reads the whole body as text, optionally logs it, and decodes it with the
 * shared JSONParser Moshi instance. doParseXml keeps an XML path through
 * AlarmAssessmentInfoParser.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeHelperImpl
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

import okhttp3.Response

import org.xmlpull.v1.XmlPullParser

class GetAlarmAssessmentInfoRequest(token: Int, alarmTimeUtc: String) :
    BaseTokenRequest<GetAlarmAssessmentInfoResponse>(token) {

    init {
        setPostData("AlarmDateTimeUtc", alarmTimeUtc)
        // IncludeFlags is the string "true" only while AlarmModeHelperImpl.activityFlags is null,
        // and "false" once it holds a value.
        setPostData("IncludeFlags", (AlarmModeHelperImpl.activityFlags == null).toString())
    }

    override fun doParseXml(parser: XmlPullParser): GetAlarmAssessmentInfoResponse {
        val info = AlarmAssessmentInfoParser().parse(parser)
        return GetAlarmAssessmentInfoResponse(info)
    }

    override fun doExtractResponse(response: Response): GetAlarmAssessmentInfoResponse? {
        val responseBody = response.body()
        val inputStream: InputStream? = responseBody?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reading stops at the end of the stream
        while (true) {
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            // Lines are joined without newlines, which JSON tolerates.
            builder.append(line)
        }
        // The streams can be closed before parsing because the full text is already in the
        // builder.
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = builder.toString()
        // The raw reply is logged only when buildConfigHelper reports a debug build.
        if (debug) {
            BaseLogger.pi(json)
        }
        // fromJson may return null, and that null is returned to the caller unchanged.
        val result = parser.moshi.adapter(GetAlarmAssessmentInfoResponse::class.java).fromJson(json)
        response.close()
        return result
    }

    override fun getAction(): String = "GetAlarmAssessmentInfo"

    override fun useJson() = true
}

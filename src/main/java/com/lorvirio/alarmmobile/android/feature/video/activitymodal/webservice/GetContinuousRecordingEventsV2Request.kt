/*
 * Builds the token-based request for the GetContinuousRecordingEventsV2 action for one customer,
 * device and recording device type. It also turns the HTTP body into a
 * GetContinuousRecordingEventsV2Response. The constructor hands customerId to BaseTokenRequest and
 * adds the two device fields as post data. The overrides supply the action name and the JSON flag,
 * and doExtractResponse reads the body as text, logs it in debug builds and parses it with the
 * shared Moshi instance.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

import okhttp3.Response

class GetContinuousRecordingEventsV2Request(customerId : Int, deviceId : Int, recordingDeviceType : RecordingDeviceTypeEnum) : BaseTokenRequest<GetContinuousRecordingEventsV2Response>(customerId) {

    init {
        this.setIntPostData("DeviceId", deviceId)
        // The enum is sent by its value field converted to a string, not by its constant name.
        this.setPostData("RecordingDeviceType", recordingDeviceType.value.toString())
    }

    override fun getAction(): String {
        return "GetContinuousRecordingEventsV2"
    }

    override fun useJson(): Boolean {
        return true
    }

    /**
     * Moshi returns null if the body is the JSON literal null, so the result is nullable.
     */
    override fun doExtractResponse(response: Response): GetContinuousRecordingEventsV2Response? {
        var inputStream: InputStream? = null
        val body = response.body()
        if (body != null) {
            inputStream = body.byteStream()
        }

        val jsonParser = JSONParser
        val debugMode = buildConfigHelper.isDebug

        // Convert content to string
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val stringBuilder = StringBuilder()
        var myResponseString: String
        // Reading stops at end of stream, and lines are joined without
        // separators.
        while (true) {
            // Dropping the line breaks keeps the JSON valid, because raw newlines can only sit
            // between tokens, where JSON ignores whitespace.
            val line = bufferedReader.readLine() ?: break
            stringBuilder.append(line)
        }

        inputStream?.close()
        reader.close()
        bufferedReader.close()
        myResponseString = stringBuilder.toString()

        // Log response body if debug is enabled
        if (debugMode) {
            BaseLogger.pi(myResponseString)
        }

        // The adapter is looked up on each call from JSONParser's Moshi instance.
        val request = jsonParser.moshi.adapter(GetContinuousRecordingEventsV2Response::class.java)
        val requestResponse = request.fromJson(myResponseString)
        response.close()
        return requestResponse
    }
}

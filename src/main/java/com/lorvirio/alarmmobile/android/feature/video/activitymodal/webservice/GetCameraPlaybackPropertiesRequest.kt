/*
 * Asks the GetCameraPlaybackProperties action for the playback properties of one device and turns
 * the JSON reply into a GetCameraPlaybackPropertiesResponse. The constructor stores the device id
 * and recording type as post data, and the inherited token request sends them. doExtractResponse
 * then reads the whole body into one string before Moshi parses it.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

/**
 * Request for video camera playback properties
 */
class GetCameraPlaybackPropertiesRequest(token: Int, deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum)
    : BaseTokenRequest<GetCameraPlaybackPropertiesResponse>(token) {

    init {
        setIntPostData("DeviceId", deviceId)
        // The recording type is sent as the string form of its value field, not as the enum name.
        setPostData("RecordingDeviceType", recordingDeviceType.value.toString())
    }

    override fun useJson(): Boolean {
        return true
    }

    override fun getAction(): String {
        return "GetCameraPlaybackProperties"
    }

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetCameraPlaybackPropertiesResponse? {
        val stream: InputStream? = response.body()?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        // A response with no body leaves stream null, so this !! throws NullPointerException;
        // otherwise the bytes are decoded as UTF-8.
        val reader: Reader = InputStreamReader(stream!!, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the body
            if (line == null) {
                // readLine drops line terminators, so the joined text has no line breaks. The
                // streams are closed before parsing, and the response is closed only after Moshi
                // returns.
                stream.close()
                reader.close()
                bufferedReader.close()
                val json = builder.toString()
                if (debug) {
                    BaseLogger.pi(json)
                }
                // Moshi returns null when the body is the JSON literal null, which is why the
                // result is nullable.
                val result = parser.moshi.adapter(GetCameraPlaybackPropertiesResponse::class.java).fromJson(json)
                response.close()
                return result
            }
            builder.append(line)
        }
    }
}

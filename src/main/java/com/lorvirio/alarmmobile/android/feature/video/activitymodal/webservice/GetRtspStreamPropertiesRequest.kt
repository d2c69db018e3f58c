/*
 * Posts a device id and recording device type for the GetRtspStreamProperties action and turns the
 * reply body into a GetRtspStreamPropertiesResponse. The body is read fully as UTF-8 text, passed
 * to BaseLogger only in debug builds, then parsed with the shared JSONParser Moshi instance.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class GetRtspStreamPropertiesRequest(
        session: Int,
        deviceId: Int,
        recordingDeviceType: RecordingDeviceTypeEnum
) : BaseTokenRequest<GetRtspStreamPropertiesResponse>(session) {
    init {
        setIntPostData("DeviceId", deviceId)
        // The type is posted as the string form of its value property, not the enum name.
        setPostData("RecordingDeviceType", recordingDeviceType.value.toString())
    }

    override fun getAction() = "GetRtspStreamProperties"

    override fun useJson(): Boolean = true

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetRtspStreamPropertiesResponse {
        val stream: InputStream? = response.body?.byteStream()
        val parser = JSONParser
        val isDebug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reading stops at the end of the stream
        while (true) {
            // readLine drops line terminators, so a body spread over several lines is joined
            // without newlines, which JSON treats as insignificant whitespace between tokens.
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            sb.append(line)
        }
        stream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (isDebug) {
            BaseLogger.pi(json)
        }
        val result = parser.moshi.adapter(GetRtspStreamPropertiesResponse::class.java).fromJson(json)
        response.close()
        // A null parse result makes this cast throw instead of returning null.
        return result as GetRtspStreamPropertiesResponse
    }
}

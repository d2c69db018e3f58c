@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

/**
 *
 * Request for getting open eye device connection properties.
 *
 * @property token value passed on to the base token request
 * @property deviceId device id of the open eye device
 * @property recordingDeviceType recording device type
 */
class GetOpenEyeStreamPropertiesV2Request(token: Int, deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum) : BaseTokenRequest<GetOpenEyeStreamPropertiesV2Response>(token) {

    init {
        // DeviceId goes in as int post data; the device type is sent as the string form of its
        // enum value.
        setIntPostData("DeviceId", deviceId)
        setPostData("RecordingDeviceType", recordingDeviceType.value.toString())
    }

    /**
     * Returning true means the body is parsed as JSON in doExtractResponse.
     */
    override fun useJson(): Boolean {
        return true
    }

    override fun getAction(): String {
        return "GetOpenEyeStreamPropertiesV2"
    }

    /**
     * Converts the json response into an instance of GetOpenEyeStreamPropertiesV2Response.
     * @param response http response holding the json body
     * @return GetOpenEyeStreamPropertiesV2Response
     */
    override fun doExtractResponse(response: Response): GetOpenEyeStreamPropertiesV2Response? {
        val `is`: InputStream?
        `is` = response.body()?.byteStream()
        // The raw response body is logged only in debug builds.
        val enableLogging = buildConfigHelper.isDebug
        // The body is decoded as UTF-8 whatever charset the response declares.
        val br = BufferedReader(InputStreamReader(`is`, Charset.forName("UTF-8")))
        val sb = java.lang.StringBuilder()
        var output: String?
        while ((br.readLine().also { output = it }) != null) {
            sb.append(output)
        }
        `is`?.close()
        br.close()
        // Lines are joined without separators. JSON treats newlines outside strings as whitespace,
        // so the parse sees the same document.
        val jsonResponse = sb.toString()
        if (enableLogging) {
            BaseLogger.pi(jsonResponse)
        }
        val resp = JSONParser.moshi.adapter(GetOpenEyeStreamPropertiesV2Response::class.java).fromJson(jsonResponse)
        // The response is closed only after the body has been fully read and parsed.
        response.close()
        return resp
    }
}

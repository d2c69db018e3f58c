/*
 * Builds a JSON web-service request that links a device to a video device, then reads the HTTP
 * reply into an AssociateDeviceWithVideoDeviceResponse. The customer and device ids go to the base
 * request, and the constructor adds the video device id as post data. doExtractResponse reads the
 * whole body as UTF-8 text, logs it only in debug builds, and parses it with the shared Moshi
 * instance.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.android.webservice.request.BaseDeviceIdTokenRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class AssociateDeviceWithVideoDeviceRequest(customerId: Int, deviceId: Int, videoDeviceId: Int) : BaseDeviceIdTokenRequest<AssociateDeviceWithVideoDeviceResponse>(customerId, deviceId)   {

    init {
        this.setPostData("VideoDeviceId", videoDeviceId.toString())
    }

    override fun getAction(): String {
        return "AssociateDeviceWithVideoDevice"
    }

    /**
     * Returns whatever Moshi's fromJson gives for the joined body text. The stream, both readers
     * and the response are closed before the method returns.
     */
    override fun doExtractResponse(response: Response): AssociateDeviceWithVideoDeviceResponse? {
        val responseJson: String
        val deserializedResponse: AssociateDeviceWithVideoDeviceResponse?
        val stream: InputStream? = response.body()?.byteStream()
        // The debug flag is read once, before the body is consumed, so the logging choice is fixed
        // for this call.
        val isDebug = buildConfigHelper.isDebug

        //Read the response body
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        while (true) {
            val line = bufferedReader.readLine()
            // Reading ends at end of stream. Lines are joined without separators.
            if (line == null) {
                break
            }
            builder.append(line)
        }
        stream?.close()
        reader.close()
        bufferedReader.close()
        responseJson = builder.toString()

        if (isDebug) {
            BaseLogger.pi(responseJson)
        }

        // Parsing runs on the joined single-line string, so a line break inside a JSON string
        // value would be lost.
        deserializedResponse = JSONParser.moshi.adapter(AssociateDeviceWithVideoDeviceResponse::class.java).fromJson(responseJson)
        response.close()

        return deserializedResponse
    }

    override fun useJson(): Boolean {
        return true
    }
}

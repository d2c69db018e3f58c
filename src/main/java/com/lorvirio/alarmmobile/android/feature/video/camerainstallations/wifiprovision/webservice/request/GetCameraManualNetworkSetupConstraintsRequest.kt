/*
 * Requests a camera's manual network setup constraints for a given model and parses the JSON
 * reply. The constructor hands id to BaseTokenRequest and passes modelName to setPostData under
 * the key ModelName, while getAction and useJson name the action and ask for JSON.
 * doExtractResponse drains the body line by line, logs it when buildConfigHelper.isDebug is true,
 * decodes it with the shared JSONParser Moshi instance, then closes the response.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraManualNetworkSetupConstraintsResponse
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
import okhttp3.ResponseBody

class GetCameraManualNetworkSetupConstraintsRequest(id: Int, modelName: String) : BaseTokenRequest<GetCameraManualNetworkSetupConstraintsResponse>(id) {
    override fun getAction(): String = "GetCameraManualNetworkSetupConstraints"

    override fun useJson(): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetCameraManualNetworkSetupConstraintsResponse? {
        val body: ResponseBody? = response.body
        val stream: InputStream? = body?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // readLine drops line terminators, so a body of {, "A":1 and } on three lines is joined
        // into {"A":1}, which is still valid JSON because those breaks were only whitespace.
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the stream
            if (line == null) {
                stream?.close()
                reader.close()
                bufferedReader.close()
                val json = builder.toString()
                if (debug) {
                    BaseLogger.pi(json)
                }
                val result = parser.moshi.adapter(GetCameraManualNetworkSetupConstraintsResponse::class.java).fromJson(json)
                response.close()
                return result
            }
            builder.append(line)
        }
    }

    init {
        // Runs during construction, so ModelName is set before any caller gets the request.
        this.setPostData("ModelName", modelName)
    }
}

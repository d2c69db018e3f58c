/*
 * Fetches the Wi-Fi credentials stored for a camera model and parses the JSON reply. During
 * construction, id goes to BaseTokenRequest and modelName goes to setPostData under ModelName.
 * doExtractResponse reads the body as UTF-8 text line by line, joins the lines without separators,
 * decodes the result with the JSONParser Moshi adapter for GetCameraStoredWifiCredentialsResponse
 * and closes the response. Unlike the sibling requests, it never reads buildConfigHelper.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraStoredWifiCredentialsResponse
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

class GetCameraStoredWifiCredentialsRequest(id: Int, modelName: String) : BaseTokenRequest<GetCameraStoredWifiCredentialsResponse>(id) {
    override fun getAction(): String = "GetCameraStoredWifiCredentials"

    override fun useJson(): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetCameraStoredWifiCredentialsResponse? {
        val body: ResponseBody? = response.body
        val stream: InputStream? = body?.byteStream()
        val parser = JSONParser
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // The loop ends only inside the null-line branch or through an exception from readLine.
        // Each non-null line is appended without its terminator, so the two lines { and } give {}.
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the stream
            if (line == null) {
                stream?.close()
                reader.close()
                bufferedReader.close()
                // The body holds stored Wi-Fi credentials, so it is not logged
                val json = builder.toString()
                val result = parser.moshi.adapter(GetCameraStoredWifiCredentialsResponse::class.java).fromJson(json)
                response.close()
                return result
            }
            builder.append(line)
        }
    }

    init {
        this.setPostData("ModelName", modelName)
    }
}

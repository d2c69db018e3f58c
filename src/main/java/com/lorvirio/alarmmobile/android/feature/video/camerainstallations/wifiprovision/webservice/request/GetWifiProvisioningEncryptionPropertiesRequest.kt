/*
 * Asks for the encryption properties used for Wi-Fi provisioning of a camera model and parses the
 * JSON answer. Construction passes id to BaseTokenRequest and modelName to setPostData under the
 * ModelName key, while getAction and useJson pick the action name and JSON. doExtractResponse
 * gathers the body text and logs it via BaseLogger.pi when buildConfigHelper.isDebug is true. It
 * then decodes the text with JSONParser's Moshi instance into
 * GetWifiProvisioningEncryptionPropertiesResponse and closes the response.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetWifiProvisioningEncryptionPropertiesResponse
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

class GetWifiProvisioningEncryptionPropertiesRequest(id: Int, modelName: String) : BaseTokenRequest<GetWifiProvisioningEncryptionPropertiesResponse>(id) {
    override fun getAction(): String = "GetWifiProvisioningEncryptionProperties"

    override fun useJson(): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetWifiProvisioningEncryptionPropertiesResponse? {
        val body: ResponseBody? = response.body
        val stream: InputStream? = body?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        // Decoding is pinned to UTF-8 rather than the platform default, so the text read does not
        // depend on the device's default charset.
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the stream
            if (line == null) {
                stream?.close()
                reader.close()
                bufferedReader.close()
                val json = builder.toString()
                // The debug flag is read once before the loop, and the full JSON is printed only
                // when it is true.
                if (debug) {
                    BaseLogger.pi(json)
                }
                val result = parser.moshi.adapter(GetWifiProvisioningEncryptionPropertiesResponse::class.java).fromJson(json)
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

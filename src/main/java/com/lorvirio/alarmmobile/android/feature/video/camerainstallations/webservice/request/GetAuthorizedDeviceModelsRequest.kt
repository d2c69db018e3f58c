/*
 * Token-authenticated request for the action GetAuthorizedDeviceModels on a security panel, sent
 * as JSON. doExtractResponse reads the response body as UTF-8, joins its lines into one string,
 * logs it in debug builds and parses it with the shared Moshi instance into
 * GetAuthorizedDeviceModelsResponse.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetAuthorizedDeviceModelsResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Response

class GetAuthorizedDeviceModelsRequest(securityPanelId: Int) : BaseTokenRequest<GetAuthorizedDeviceModelsResponse>(
    securityPanelId
) {

    /**
     * Lines are joined with no separator and reading stops at end of
     * stream.
     */
    override fun doExtractResponse(response: Response): GetAuthorizedDeviceModelsResponse? {
        val `is`: InputStream? = response.body?.byteStream()

        // The raw body is logged only when buildConfigHelper reports a debug build.
        val shouldLog = buildConfigHelper.isDebug
        val parser = JSONParser

        // convert inputstream to string
        `is`.use {
            InputStreamReader(it, Charset.forName("UTF-8")).use {
                BufferedReader(it).use { bufferedReader ->
                    val sb = StringBuilder()

                    do {
                        // readLine drops line terminators, so a body of "{" and "}" on two lines
                        // becomes "{}"; this is harmless for JSON.
                        val line = bufferedReader.readLine() ?: break

                        sb.append(line)
                    } while (true)

                    val httpResponse = sb.toString()

                    if (shouldLog) {
                        BaseLogger.pi(httpResponse)
                    }

                    // fromJson gives null when the body is the JSON literal null, and that null is
                    // returned to the caller.
                    val result = parser.moshi.adapter(GetAuthorizedDeviceModelsResponse::class.java)
                        .fromJson(httpResponse)
                    // The response is closed before the nested use blocks close the reader and
                    // stream.
                    response.close()
                    return result
                }
            }
        }
    }

    override fun getAction(): String {
        return "GetAuthorizedDeviceModels"
    }

    /**
     * Returning true sends the request as JSON.
     */
    override fun useJson(): Boolean {
        return true
    }
}

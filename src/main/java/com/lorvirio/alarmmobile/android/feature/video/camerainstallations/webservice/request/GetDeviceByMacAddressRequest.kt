/*
 * Token-authenticated request that looks up a device by its MAC address on a security panel. The
 * address is stored as post data at construction, and the action name sent is
 * GetDevicesByMacAddress. doExtractResponse reads the body as UTF-8, joins its lines, logs the
 * text in debug builds and parses it with Moshi into GetDeviceByMacAddressResponse.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceByMacAddressResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Response

class GetDeviceByMacAddressRequest(
    securityPanelId: Int,
    macAddress: String
) : BaseTokenRequest<GetDeviceByMacAddressResponse>(securityPanelId) {

    init {
        // The address is uppercased under the default locale, so "a1:b2:c3" is sent as "A1:B2:C3".
        setPostData("MacAddress", macAddress.uppercase(Locale.getDefault()))
    }

    /**
     * Same reading rules as the other requests: lines are joined without separators and input
     * stops at end of stream.
     */
    override fun doExtractResponse(response: Response): GetDeviceByMacAddressResponse? {
        val `is`: InputStream? = response.body?.byteStream()

        val shouldLog = buildConfigHelper.isDebug
        val parser = JSONParser

        // convert inputstream to string
        `is`.use {
            InputStreamReader(it, Charset.forName("UTF-8")).use {
                BufferedReader(it).use { bufferedReader ->
                    val sb = StringBuilder()

                    // Lines are joined with no separators until readLine returns null at the end
                    // of the stream.
                    do {
                        val line = bufferedReader.readLine() ?: break

                        sb.append(line)
                    } while (true)

                    val httpResponse = sb.toString()

                    if (shouldLog) {
                        BaseLogger.pi(httpResponse)
                    }

                    // A body that is the JSON literal null yields a null result.
                    val result = parser.moshi.adapter(GetDeviceByMacAddressResponse::class.java)
                        .fromJson(httpResponse)
                    // The response is closed before the readers are closed by their use blocks.
                    response.close()
                    return result
                }
            }
        }
    }

    override fun getAction(): String {
        // This is the action name the server receives; it does not match the class name.
        return "GetDevicesByMacAddress"
    }

    override fun useJson(): Boolean {
        return true
    }
}

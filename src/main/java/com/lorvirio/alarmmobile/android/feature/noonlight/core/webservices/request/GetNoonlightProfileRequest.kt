/*
 * Fetches the Noonlight profile list with a GET to a fixed path on the Noonlight micro API.
 * MicroApiRequest supplies the API type, method and path, then hands the raw okhttp response to
 * doExtractResponse. That method buffers the whole body into one string, logs it in debug builds,
 * and parses it with the shared Moshi instance into a GetNoonlightProfileResponse.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.GetNoonlightProfileResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

class GetNoonlightProfileRequest : MicroApiRequest<GetNoonlightProfileResponse>() {
    override fun getMicroApiType(): MicroApiEnum =
        MicroApiEnum.Noonlight
    override fun getRequestMethod(): RequestMethodEnum =
        RequestMethodEnum.GET
    override fun getRequestPath(): String =
        "api/v1/NoonlightProfile/Get"

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetNoonlightProfileResponse? {
        val stream = response.body?.byteStream()

        val parser = JSONParser
        // The flag comes from the inherited buildConfigHelper and only gates logging of the body.
        val debug = buildConfigHelper.isDebug

        val inputStreamReader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val reader = BufferedReader(inputStreamReader)
        val sb = StringBuilder()

        // Reading stops at the end of the stream
        var recieve: String?
        while (true) {
            // readLine strips line terminators, so a multi-line body is joined without newlines;
            // JSON meaning is unchanged because newlines between tokens are only whitespace.
            recieve = reader.readLine()
            if (recieve == null) {
                break
            }
            sb.append(recieve)
        }

        stream?.close()
        inputStreamReader.close()
        reader.close()

        // The response should have gotten processed by this point so we can log it
        val logString = sb.toString()
        // The full body, which may hold profile data, reaches the log only in debug builds.
        if (debug) {
            BaseLogger.pi(logString)
        }

        // Parsing runs on the buffered string, so the response is closed afterwards; a body that
        // is the JSON literal null yields null.
        val noonlightContacts = parser.moshi.adapter(GetNoonlightProfileResponse::class.java).fromJson(logString)
        response.close()
        return noonlightContacts
    }
}

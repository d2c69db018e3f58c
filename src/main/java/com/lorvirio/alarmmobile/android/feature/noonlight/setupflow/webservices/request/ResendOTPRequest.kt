/*
 * Describes a POST to the Noonlight micro API's resend-OTP path, with type, method and path held
 * in fixed fields, and turns the reply body into a ResendOTPResponse.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.ResendOTPResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum

import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

class ResendOTPRequest : MicroApiRequest<ResendOTPResponse>() {

    private val microApiType = MicroApiEnum.Noonlight
    private val requestMethod = RequestMethodEnum.POST
    private val requestPath: String = "api/v1/ResendOTP"

    override fun getMicroApiType(): MicroApiEnum {
        return microApiType
    }

    override fun getRequestMethod(): RequestMethodEnum {
        return requestMethod
    }

    override fun getRequestPath(): String {
        return requestPath
    }

    /**
     * Lines are joined with no newline between them. Reading stops at the end of the stream.
     */
    override fun doExtractResponse(response: Response): ResendOTPResponse? {
        val inputStream = response.body()?.byteStream()
        val cachePathEvents = JSONParser
        val debug = buildConfigHelper.isDebug
        // The body is decoded as UTF-8 whatever charset the server declares.
        val contentReader = BufferedReader(InputStreamReader(inputStream, Charset.forName("UTF-8")))
        val stringBuilder = StringBuilder()

        while (true) {
            val line = contentReader.readLine()
            if (line == null) {
                break
            }
            stringBuilder.append(line)
        }

        // Both the stream and its reader are closed once the whole body has been read.
        inputStream?.close()
        contentReader.close()
        val jsontext = stringBuilder.toString()
        if (debug) {
            // Raw JSON is logged only when the build is a debug build.
            BaseLogger.pi(jsontext)
        }

        // Moshi returns null for a literal JSON null and throws on malformed JSON, so the result
        // may be null.
        val parsedResponse = cachePathEvents.moshi.adapter(ResendOTPResponse::class.java).fromJson(jsontext)
        // The response is closed after parsing, once the body stream is done with.
        response.close()
        return parsedResponse
    }
}

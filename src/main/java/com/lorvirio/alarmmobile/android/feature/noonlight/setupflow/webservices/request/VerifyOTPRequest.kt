/*
 * Posts a phone number and pass code to the Noonlight micro API's verify-OTP path and turns the
 * reply body into a VerifyOTPResponse.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.VerifyOTPResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum

import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

/**
 * Both values are held for the life of the request and read each time requestParams is built.
 */
class VerifyOTPRequest(private val phoneNumber: String, private val passCode: String) : MicroApiRequest<VerifyOTPResponse>() {

    override fun getMicroApiType(): MicroApiEnum {
        return MicroApiEnum.Noonlight
    }

    override fun getRequestMethod(): RequestMethodEnum {
        return RequestMethodEnum.POST
    }

    /**
     * Rebuilt on each access as a two-entry map keyed phoneNumber and passCode; both values go
     * through unchanged, even if empty.
     */
    override val requestParams: HashMap<String, String>
        get() {
        return hashMapOf(
            "phoneNumber" to phoneNumber,
            "passCode" to passCode
        )
    }

    override fun getRequestPath(): String {
        return "api/v1/VerifyOTP"
    }

    /**
     * Lines are joined with no newline between them. Reading stops at the end of the stream.
     */
    override fun doExtractResponse(response: Response): VerifyOTPResponse? {
        val inputStream = response.body()?.byteStream()
        val cachePathEvents = JSONParser
        val debug = buildConfigHelper.isDebug
        // The body is decoded as UTF-8 regardless of the declared charset.
        val contentReader = BufferedReader(InputStreamReader(inputStream, Charset.forName("UTF-8")))
        val stringBuilder = StringBuilder()

        while (true) {
            val line = contentReader.readLine()
            if (line == null) {
                break
            }
            stringBuilder.append(line)
        }

        // Stream and reader are closed after the loop, before parsing.
        inputStream?.close()
        contentReader.close()
        val jsontext = stringBuilder.toString()
        if (debug) {
            // Raw JSON reaches the log only in debug builds.
            BaseLogger.pi(jsontext)
        }

        // Moshi yields null for a literal JSON null and throws on malformed text.
        val parsedResponse = cachePathEvents.moshi.adapter(VerifyOTPResponse::class.java).fromJson(jsontext)
        response.close()
        return parsedResponse
    }
}

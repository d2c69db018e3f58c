/*
 * Posts a phone number to the Noonlight micro API's validate-phone path as request parameters and
 * turns the reply body into a ValidatePhoneNumberResponse.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.ValidatePhoneNumberResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum

import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

class  ValidatePhoneNumberRequest(private val phoneNumber: String) : MicroApiRequest<ValidatePhoneNumberResponse>() {

    override fun getMicroApiType(): MicroApiEnum {
        return MicroApiEnum.Noonlight
    }

    override fun getRequestMethod(): RequestMethodEnum {
        return RequestMethodEnum.POST
    }

    override fun getRequestPath(): String {
        return "api/v1/ValidatePhone"
    }

    /**
     * A fresh one-entry map is built on each access; the number is sent exactly as passed in, with
     * no formatting here.
     */
    override val requestParams: HashMap<String, String>
        get() {
        return hashMapOf(
            "phoneNumber" to phoneNumber
        )
    }

    /**
     * Lines are joined with no newline between them. Reading stops at the end of the stream.
     */
    override fun doExtractResponse(response: Response): ValidatePhoneNumberResponse? {
        val inputStream = response.body()?.byteStream()
        // Only its moshi property is used below.
        val cachePathEvents = JSONParser

        val debug = buildConfigHelper.isDebug
        // UTF-8 is used regardless of any charset the server declares.
        val contentReader = BufferedReader(InputStreamReader(inputStream, Charset.forName("UTF-8")))
        val stringBuilder = StringBuilder()

        while (true) {
            val line = contentReader.readLine()
            if (line == null) {
                break
            }
            stringBuilder.append(line)
        }

        // Stream and reader are closed once the body is fully read, before parsing.
        inputStream?.close()
        contentReader.close()
        val jsontext = stringBuilder.toString()
        if (debug) {
            // Raw JSON is logged only in debug builds.
            BaseLogger.pi(jsontext)
        }

        // Moshi returns null for a literal JSON null and throws on malformed text, so callers can
        // get null.
        val parsedResponse = cachePathEvents.moshi.adapter(ValidatePhoneNumberResponse::class.java).fromJson(jsontext)
        response.close()
        return parsedResponse
    }
}

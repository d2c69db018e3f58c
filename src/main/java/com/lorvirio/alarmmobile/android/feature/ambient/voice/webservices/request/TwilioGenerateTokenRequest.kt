/*
 * Describes a POST call to the AmbientVoice micro API that asks for a voice access token. Four
 * constructor values become string request parameters. Unlike the other requests, it calls the
 * no-argument MicroApiRequest constructor and passes no msaManager. doExtractResponse reads the
 * body into a string and parses it into TwilioAccessTokenResult. In debug builds it logs only the
 * body's length, because the body holds the token.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request

import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.TwilioAccessTokenResult
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

import okhttp3.Response

class TwilioGenerateTokenRequest(
    toIdentity: String,
    isInitialization: Boolean,
    mobileDeviceTypeId: Int,
    mobileApplicationTypeId: Int
) : MicroApiRequest<TwilioAccessTokenResult>() {

    private val microApiType: MicroApiEnum = MicroApiEnum.AmbientVoice
    private val requestMethod: RequestMethodEnum = RequestMethodEnum.POST
    private val requestPath = "api/v1/TwilioGenerateToken"
    /**
     * The values are stringified with toString: true becomes "true", and an Int of 2 becomes "2".
     * An empty toIdentity is sent as an empty value, not left out.
     */
    override val requestParams: HashMap<String, String> = hashMapOf("toIdentity" to toIdentity,
        "isInitialization" to isInitialization.toString(),
        "mobileDeviceTypeId" to mobileDeviceTypeId.toString(),
        "mobileApplicationTypeId" to mobileApplicationTypeId.toString())

    override fun getMicroApiType(): MicroApiEnum {
        return microApiType
    }

    override fun getRequestMethod(): RequestMethodEnum {
        return this.requestMethod
    }

    override fun getRequestPath(): String {
        return this.requestPath
    }

    /**
     * The body is gathered line by line with no newlines between lines. For example, a two-line
     * body of 30 and 12 characters gives a 42-character string.
     */
    override fun doExtractResponse(response: Response): TwilioAccessTokenResult? {
        val content : InputStream? =  response.body?.byteStream()
        val parser = JSONParser
        val isDebug = getBuildConfigHelper().isDebug
        val reader: Reader = InputStreamReader(content, Charset.forName("UTF-8"))
        val historyReader = BufferedReader(reader)
        val responseBuilder = StringBuilder()
        // Reading stops at the end of the stream
        var line = historyReader.readLine()
        while (line != null) {
            responseBuilder.append(line)
            line = historyReader.readLine()
        }
        content?.close()
        reader.close()
        historyReader.close()
        val contentString = responseBuilder.toString()

        if (isDebug) {
            // The body carries an access token, so only its size is logged
            BaseLogger.pi("TwilioGenerateToken response received (${contentString.length} chars)")
        }
        // A literal JSON null gives a null result. Malformed content makes Moshi throw, and in
        // that case response.close below is never reached.
        val parsedObject = parser.moshi.adapter(TwilioAccessTokenResult::class.java).fromJson(contentString)
        response.close()
        return parsedObject
    }
}

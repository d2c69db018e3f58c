/*
 * Builds the POST call that checks a Noonlight PIN on the NoonlightProfile path. Unlike the other
 * Noonlight requests here, it overrides no JSON body, so the PIN travels only in the request
 * parameters map. doExtractResponse reads the reply as UTF-8 text, logs it in debug builds,
 * converts it with Moshi into a VerifyNoonlightAlarmPinResponse and closes the response at the
 * end.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response.VerifyNoonlightAlarmPinResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import okhttp3.Response
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import java.util.HashMap

/**
 * This class defines the web service request used to verify a Noonlight alarm PIN
 */
class VerifyNoonlightAlarmPinRequest(alarmPin: String) : MicroApiRequest<VerifyNoonlightAlarmPinResponse>() {
    override fun getMicroApiType(): MicroApiEnum = MicroApiEnum.Noonlight

    override fun getRequestMethod(): RequestMethodEnum = RequestMethodEnum.POST

    override fun getRequestPath(): String = "api/v1/NoonlightProfile/VerifyPin"

    /**
     * The constructor argument is not kept as a field; it is copied into this map at construction,
     * so PIN "1234" gives "pin" -> "1234".
     */
    override val requestParams: HashMap<String, String> = hashMapOf("pin" to alarmPin)

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): VerifyNoonlightAlarmPinResponse? {
        val inputStream: InputStream? = response.body()?.byteStream()
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reads until the end of the stream
        while (true) {
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            builder.append(line)
        }
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = builder.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        // A JSON null body gives a null result rather than an exception, which matches the
        // nullable return type.
        val result = JSONParser.moshi.adapter(VerifyNoonlightAlarmPinResponse::class.java).fromJson(json)
        response.close()
        return result
    }
}

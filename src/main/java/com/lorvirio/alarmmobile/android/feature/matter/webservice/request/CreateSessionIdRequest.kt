/*
 * Builds a POST to the CustomerMatter micro API at api/v1/CommissioningSession and turns the reply
 * into a CreateSessionIdResponse. doExtractResponse reads the whole body as UTF-8 text, logs it
 * only in debug builds, then parses it with the Moshi instance held by JSONParser.
 */
package com.lorvirio.alarmmobile.android.feature.matter.webservice.request

import com.lorvirio.alarmmobile.android.feature.matter.webservice.response.CreateSessionIdResponse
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
import okhttp3.ResponseBody

internal class CreateSessionIdRequest : MicroApiRequest<CreateSessionIdResponse>() {

    override fun getMicroApiType(): MicroApiEnum = MicroApiEnum.CustomerMatter

    override fun getRequestMethod(): RequestMethodEnum = RequestMethodEnum.POST

    override fun getRequestPath(): String = "api/v1/CommissioningSession"

    /**
     * The body is consumed once into a string so that it can both be logged and parsed.
     */
    override fun doExtractResponse(response: Response): CreateSessionIdResponse {
        val body: ResponseBody? = response.body
        val stream: InputStream? = body?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reading stops at the end of the stream
        var line: String? = bufferedReader.readLine()
        while (line != null) {
            sb.append(line)
            line = bufferedReader.readLine()
        }
        stream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        // If the body is the JSON literal null, fromJson yields null and the cast on the return
        // line throws.
        val parsed = parser.moshi.adapter(CreateSessionIdResponse::class.java).fromJson(json)
        // Closing the response only after parsing keeps the connection open until the body has
        // been fully read.
        response.close()
        return parsed as CreateSessionIdResponse
    }

}

/*
 * Sends a ContextEventModel as a POST to the Noonlight micro API and turns the reply into a
 * CreateNoonlightContextEventResponse. The overrides give MicroApiRequest the API type, method,
 * path and JSON body. doExtractResponse reads the whole reply body as UTF-8 text, logs it only in
 * debug builds, and parses it with the shared Moshi instance from JSONParser.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.ContextEventModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.webservices.response.CreateNoonlightContextEventResponse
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

import org.json.JSONObject

/**
 * A request to create a Noonlight context event.
 */
class CreateNoonlightContextEventRequest(private val model: ContextEventModel)
    : MicroApiRequest<CreateNoonlightContextEventResponse>() {

    override fun getMicroApiType() = MicroApiEnum.Noonlight
    override fun getRequestMethod() = RequestMethodEnum.POST

    /**
     * Relative path; it is joined to the Noonlight micro API base chosen by getMicroApiType.
     */
    override fun getRequestPath() = "api/v1/NoonlightContext/Save"

    override val requestBody: JSONObject
        get() {
        // A fresh object is built on every read, so later changes to the model show up in the
        // body.
        val body = JSONObject()

        body.put("contextMessage", model.message)
        body.put("isMarkedImportant", model.isImportant)

        return body
    }

    override fun doExtractResponse(response: Response): CreateNoonlightContextEventResponse {
        val body: ResponseBody? = response.body()
        val stream: InputStream? = body?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()

        // Reading stops at the end of the stream
        while (true) {
            // readLine drops line breaks, so lines are joined with no separator; this leaves valid
            // JSON intact because raw newlines can appear only between tokens.
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            builder.append(line)
        }

        // Closing happens only after the loop, once the body is fully read; the reader and
        // buffered reader wrap the same stream.
        stream?.close()
        reader.close()
        bufferedReader.close()

        val json = builder.toString()
        if (debug) {
            BaseLogger.pi(json)
        }

        // Moshi finds the generated CreateNoonlightContextEventResponseJsonAdapter through the
        // class's @JsonClass annotation.
        val result = parser.moshi.adapter(CreateNoonlightContextEventResponse::class.java).fromJson(json)
        response.close()
        // fromJson gives null when the body is the JSON literal null, and this cast then throws.
        return result as CreateNoonlightContextEventResponse
    }
}

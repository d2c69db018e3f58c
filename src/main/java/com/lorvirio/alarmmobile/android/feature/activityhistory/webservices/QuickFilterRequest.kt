/*
 * Reads an HTTP response body as UTF-8 text, logs it in debug builds, and decodes it with Moshi
 * into a QuickFilterResponse. The request action is left to subclasses, because this class's
 * getAction throws AbstractMethodError.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

open class QuickFilterRequest protected constructor() : BaseTokenRequest<QuickFilterResponse>(0) {

    override fun useJson() = true

    /**
     * Joins the lines without their terminators, so the JSON text given to the parser has no line
     * breaks. The response itself is closed in also, only after parsing has finished.
     */
    override fun doExtractResponse(response: Response): QuickFilterResponse? {
        val inputStream = response.body?.byteStream()
        val streamReader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val reader = BufferedReader(streamReader)
        val stringBuilder = StringBuilder()
        var line: String?
        // Reading stops at the end of the body
        do {
            line = reader.readLine()
            if (line == null) {
                break
            }
            stringBuilder.append(line)
        } while (true)
        inputStream?.close()
        streamReader.close()
        reader.close()

        val responseBody = stringBuilder.toString()
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(responseBody)
        }

        return JSONParser.moshi.adapter<QuickFilterResponse>(QuickFilterResponse::class.java)
            .fromJson(responseBody).also {
                response.close()
            }
    }

    /**
     * Calling this on the base class always throws, so each usable subclass must override it.
     */
    override fun getAction(): String = throw AbstractMethodError()

    companion object
}

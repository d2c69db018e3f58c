/*
 * Sends the GetPendingLogTransferId action through BaseTokenRequest with JSON enabled and turns
 * the reply into a GetPendingLogTransferIdResponse. doExtractResponse reads the whole body as
 * UTF-8 text, logs it when the build is flagged debug, then parses it with the Moshi instance from
 * JSONParser.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.appdiagnostics.webservice.request

import com.lorvirio.alarmmobile.android.feature.appdiagnostics.webservice.response.GetPendingLogTransferIdResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

import okhttp3.Response

/**
 * The id goes straight to BaseTokenRequest; this class adds no post data of its own.
 */
class GetPendingLogTransferIdRequest(id: Int) : BaseTokenRequest<GetPendingLogTransferIdResponse>(id) {

    override fun getAction(): String = "GetPendingLogTransferId"

    override fun useJson() = true

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetPendingLogTransferIdResponse? {

        val body = response.body()
        val `is` = if (body != null) body.byteStream() else null
        val debug = buildConfigHelper.isDebug
        // A response with no body makes the !! throw NullPointerException before anything is read.
        val reader: Reader = InputStreamReader(`is`!!, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reads lines until the end of the stream
        var line = bufferedReader.readLine()
        // readLine drops line terminators, so the collected text is the body with its line breaks
        // removed.
        while (line != null) {
            sb.append(line)
            line = bufferedReader.readLine()
        }
        `is`.close()
        reader.close()
        bufferedReader.close()
        val jsonResponse = sb.toString()
        if (debug) {
            BaseLogger.pi(jsonResponse)
        }
        val obj = JSONParser.moshi.adapter(GetPendingLogTransferIdResponse::class.java).fromJson(jsonResponse)
        response.close()
        return obj
    }
}

/*
 * Sends the BaaDashboardCardData action as a token request with JSON enabled and turns the reply
 * into a BaaDashboardCardDataResponse. doExtractResponse reads the whole body into one string,
 * logs it only in debug builds, parses it with the shared Moshi instance and then closes the
 * response.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.request

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

import okhttp3.Response

class BaaDashboardCardDataRequest(
    cuid: Int
) : BaseTokenRequest<BaaDashboardCardDataResponse>(cuid) {

    override fun getAction() = "BaaDashboardCardData"

    override fun useJson() = true

    override fun doExtractResponse(response: Response): BaaDashboardCardDataResponse? {
        val inputStream: InputStream? = response.body?.byteStream()
        val debug = buildConfigHelper.isDebug
        // InputStreamReader rejects a null stream, so a response with no body throws
        // NullPointerException here rather than returning null.
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reads up to the end of the stream
        var line = bufferedReader.readLine()
        // Lines are joined with no separator, so line breaks are dropped.
        while (line != null) {
            builder.append(line)
            line = bufferedReader.readLine()
        }

        inputStream?.close()
        reader.close()
        bufferedReader.close()

        val jsonString = builder.toString()
        if (debug) {
            BaseLogger.pi(jsonString)
        }
        // fromJson yields null when the body is the JSON literal null; the response is closed in
        // also only once parsing has returned.
        return JSONParser.getMoshi().adapter(BaaDashboardCardDataResponse::class.java).fromJson(jsonString).also {
            response.close()
        }
    }
}

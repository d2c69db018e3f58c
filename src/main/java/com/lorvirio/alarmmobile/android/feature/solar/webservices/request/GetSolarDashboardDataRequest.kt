/*
 * Fetches the solar dashboard as JSON: the token request base supplies the action name and JSON
 * mode, and doExtractResponse turns the HTTP body into a GetDashboardSolarResponse. The body is
 * read fully into one string, logged only in debug builds, then handed to the shared Moshi
 * instance.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.solar.webservices.request

import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetDashboardSolarResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class GetSolarDashboardDataRequest(id: Int) : BaseTokenRequest<GetDashboardSolarResponse>(id) {
    override fun getAction(): String = "GetSolarDashboardData"

    override fun useJson(): Boolean = true

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetDashboardSolarResponse? {
        // The body must be present; if the stream is null, the !! below throws before anything is
        // read.
        val inputStream: InputStream? = response.body()?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug()
        val reader: Reader = InputStreamReader(inputStream!!, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reading stops at the end of the stream
        while (true) {
            // readLine strips line terminators, so the joined text has no newlines; for JSON this
            // only drops whitespace between tokens.
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            builder.append(line)
        }
        inputStream.close()
        reader.close()
        bufferedReader.close()
        val json = builder.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        // fromJson can return null, for example for a literal null body, and the nullable return
        // type passes that on; the response is closed only after parsing returns.
        return parser.moshi.adapter(GetDashboardSolarResponse::class.java).fromJson(json)
            .also { response.close() }
    }
}

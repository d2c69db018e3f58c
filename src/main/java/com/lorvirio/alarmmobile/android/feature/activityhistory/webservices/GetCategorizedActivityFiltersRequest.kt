/*
 * Asks the server for the categorized activity filters as a JSON call and turns the reply into a
 * GetCategorizedActivityFiltersResponse. doExtractResponse reads the whole body into one string,
 * logs it in debug builds, parses it with the shared Moshi instance and then closes the response.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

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
import okhttp3.ResponseBody

class GetCategorizedActivityFiltersRequest(token: Int)
    : BaseTokenRequest<GetCategorizedActivityFiltersResponse>(token) 
{
    override fun getAction(): String
    {
        return "GetCategorizedActivityFilters"
    }

    override fun useJson(): Boolean
    {
        return true
    }

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetCategorizedActivityFiltersResponse? {
        val body: ResponseBody? = response.body()
        val stream: InputStream? = body?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reading stops at the end of the stream
        var line: String? = bufferedReader.readLine()
        // readLine drops the line breaks, so the lines are joined without them; JSON does not need
        // them between tokens.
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
        // fromJson returns null when the body is the JSON literal null, and that null is passed on
        // to the caller.
        val result = parser.moshi.adapter(GetCategorizedActivityFiltersResponse::class.java).fromJson(json)
        response.close()
        return result
    }
}

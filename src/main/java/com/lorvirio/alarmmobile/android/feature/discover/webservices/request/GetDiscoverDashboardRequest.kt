/*
 * Fetches the Discover dashboard from the Discover micro API with a GET request that carries only
 * the two shared parameters. doExtractResponse reads the whole body into one string, logs it only
 * in debug builds, and parses it with the shared Moshi instance into a
 * GetDiscoverDashboardResponse. The response is closed after parsing.
 */
package com.lorvirio.alarmmobile.android.feature.discover.webservices.request

import com.lorvirio.alarmmobile.android.feature.discover.webservices.response.GetDiscoverDashboardResponse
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

class GetDiscoverDashboardRequest : BaseDiscoverRequest<GetDiscoverDashboardResponse>() {
    override fun getMicroApiType() = MicroApiEnum.Discover
    override fun getRequestPath() = "api/v1/DiscoverDocumentGroups/GetDocumentGroups"
    override fun getRequestMethod() = RequestMethodEnum.GET
    /**
     * The getter runs on every access, so each read returns a new map that holds only the base
     * parameters.
     */
    override val requestParams
        get() = buildRequestParams()

    override fun doExtractResponse(response: Response): GetDiscoverDashboardResponse? {
        val stream: InputStream? = response.body?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reads the body line by line until the end
        while (true) {
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            sb.append(line)
        }
        stream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        // Parsing the finished string rather than the stream lets the same text be logged first; a
        // body holding the JSON literal null gives a null result.
        val result = parser.moshi.adapter(GetDiscoverDashboardResponse::class.java).fromJson(json)
        response.close()
        return result
    }
}

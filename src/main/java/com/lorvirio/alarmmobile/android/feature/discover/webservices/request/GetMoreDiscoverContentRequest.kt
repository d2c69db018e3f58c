/*
 * Fetches more Discover documents from the Discover micro API with a GET request that carries a
 * section id and a last article id. requestParams adds these two values to the shared parameters.
 * doExtractResponse reads the body into one string, logs it in debug builds and parses it into a
 * GetMoreDiscoverContentResponse, in the same way as the dashboard request, closing the response
 * after parsing.
 */
package com.lorvirio.alarmmobile.android.feature.discover.webservices.request

import com.lorvirio.alarmmobile.android.feature.discover.webservices.response.GetMoreDiscoverContentResponse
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

/**
 * Both arguments have defaults, so a call with no arguments sends an empty lastArticleId and a
 * sectionId of 0.
 */
class GetMoreDiscoverContentRequest(
    private val lastArticleId: String = "",
    private val sectionId: Int = 0
) : BaseDiscoverRequest<GetMoreDiscoverContentResponse>() {
    override fun getMicroApiType() = MicroApiEnum.Discover
    override fun getRequestPath() = "api/v1/DiscoverDocumentGroups/GetMoreDocuments"
    override fun getRequestMethod() = RequestMethodEnum.GET
    /**
     * Example: GetMoreDiscoverContentRequest("abc", 3) gives four entries, the two base ones plus
     * sectionId "3" and lastArticleId "abc"; the map is rebuilt on each read.
     */
    override val requestParams
        get() = buildRequestParams().apply {
            put("sectionId", sectionId.toString())
            put("lastArticleId", lastArticleId)
        }

    override fun doExtractResponse(response: Response): GetMoreDiscoverContentResponse? {
        val stream: InputStream? = response.body?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reads the body line by line until the end
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the body. Lines are joined without newlines, which JSON
            // tolerates between tokens.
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
        // A body holding the JSON literal null parses to a null result, which is returned
        // unchanged.
        val result = parser.moshi.adapter(GetMoreDiscoverContentResponse::class.java).fromJson(json)
        response.close()
        return result
    }
}

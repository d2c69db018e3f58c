/*
 * Fetches the fence list for one care receiver through "GetAmbientCareReceiverFenceList" as JSON.
 * The id is posted as an integer, and the body is read into a string, logged in debug builds and
 * mapped by Moshi into GetAmbientCareReceiverFenceListResponse. The id is then set on the result,
 * so callers know which care receiver the list belongs to.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverFenceListResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

/**
 * careReceiverId is kept as a property, unlike in the other requests, because doExtractResponse
 * needs it after the reply is parsed.
 */
class GetAmbientCareReceiverFenceListRequest(token: Int, private val careReceiverId: Int) : BaseTokenRequest<GetAmbientCareReceiverFenceListResponse>(token) {
    override fun getAction(): String {
        return "GetAmbientCareReceiverFenceList"
    }

    init {
        setIntPostData("CareReceiverId", careReceiverId)
    }

    override fun useJson(): Boolean {
        return true
    }

    override fun doExtractResponse(response: Response): GetAmbientCareReceiverFenceListResponse? {

        val stream: InputStream? = response.body?.byteStream()

        val jsonParser = JSONParser

        val debugMode = buildConfigHelper.isDebug

        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))

        BufferedReader(reader).apply {

            val responseStringBuilder = StringBuilder()

            var line: String?

            // Reading stops at the end of the stream
            while (readLine().also { line = it } != null) {
                responseStringBuilder.append(line)
            }
            stream?.close()
            reader.close()
            close()

            val json = responseStringBuilder.toString()

            if (debugMode) {
                BaseLogger.pi(json)
            }

            val jsonAdapter = jsonParser.moshi.adapter(GetAmbientCareReceiverFenceListResponse::class.java)

            val result = jsonAdapter.fromJson(json)
            response.close()
            // This overwrites whatever the JSON set for careReceiverId, so for a request with id 7
            // the result always reports 7. A null result skips the assignment.
            result?.careReceiverId = careReceiverId
            return result
        }
    }
}

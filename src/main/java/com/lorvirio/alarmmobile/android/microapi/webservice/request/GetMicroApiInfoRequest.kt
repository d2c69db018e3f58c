/*
 * Sends the GetMicroApiInfo action as a token request and turns the JSON reply into a
 * GetMicroApiInfoResponse. doExtractResponse reads the whole body as UTF-8 text one line at a time
 * and logs it in debug builds. It then decodes the text with the shared Moshi instance from
 * JSONParser and closes the OkHttp response.
 */
package com.lorvirio.alarmmobile.android.microapi.webservice.request

import com.lorvirio.alarmmobile.android.microapi.webservice.response.GetMicroApiInfoResponse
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
 * Retrieves the MicroApiInfo.
 */
class GetMicroApiInfoRequest
constructor(
    id: Int
) : BaseTokenRequest<GetMicroApiInfoResponse>(id) {
    override fun getAction(): String = "GetMicroApiInfo"

    override fun useJson(): Boolean {
        return true
    }

    override val isPassthrough: Boolean = true

    override fun doExtractResponse(response: Response): GetMicroApiInfoResponse? {
        val inputStream: InputStream? = response.body?.byteStream()
        val debug = buildConfigHelper.isDebug

        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reading stops at the end of the stream
        while (true) {
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            // readLine strips line terminators, so lines are joined with no separator; JSON is
            // unaffected because its strings cannot hold raw newlines.
            builder.append(line)
        }
        inputStream?.close()
        reader.close()
        bufferedReader.close()

        val json = builder.toString()
        if (debug) {
            BaseLogger.pi(json)
        }

        // apply closes the response after decoding and still returns the decoded value, which is
        // null when the body is a JSON null.
        return (JSONParser.moshi.adapter(GetMicroApiInfoResponse::class.java).fromJson(json) as GetMicroApiInfoResponse?)
            .apply { response.close() }
    }
}

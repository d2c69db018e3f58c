/*
 * Builds the token request for the GetEntryExitDelay action and turns its HTTP reply into a
 * GetEntryExitDelayResponse. doExtractResponse reads the whole body into one string, logs it in
 * debug builds, then hands it to Moshi. getAction and useJson give the base request its action
 * name and choose JSON.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.paneltablet.webservice

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

class GetEntryExitDelayRequest(session: Int) :
    BaseTokenRequest<GetEntryExitDelayResponse>(session) {

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetEntryExitDelayResponse? {
        val inputStream: InputStream? = response.body()?.byteStream()
        val parser = JSONParser
        val isDebug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reads lines until the end of the stream
        while (true) {
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            sb.append(line)
        }
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (isDebug) {
            BaseLogger.pi(json)
        }
        // Parsing runs after the streams are closed, on the buffered string, so a malformed body
        // surfaces here as an exception from fromJson.
        val result = parser.moshi.adapter(GetEntryExitDelayResponse::class.java).fromJson(json)
        response.close()
        return result
    }

    override fun getAction(): String {
        return "GetEntryExitDelay"
    }

    override fun useJson(): Boolean {
        return true
    }
}

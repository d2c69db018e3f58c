/*
 * Fetches the continuous cameras through the GetContinuousCameras action, which sends nothing
 * beyond the token. doExtractResponse reads the body line by line into one string and passes it to
 * BaseLogger.pi when the debug flag is set. It then parses that string into a
 * GetContinuousCamerasResponse with Moshi.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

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

/**
 * Get Continuous Cameras request
 */
class GetContinuousCamerasRequest(token: Int) : BaseTokenRequest<GetContinuousCamerasResponse>(token) {

    override fun useJson(): Boolean {
        return true
    }

    override fun getAction(): String {
        return "GetContinuousCameras"
    }

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): GetContinuousCamerasResponse? {
        val stream: InputStream? = response.body()?.byteStream()
        val parser = JSONParser
        val debug = buildConfigHelper.isDebug
        // A null body makes this !! throw NullPointerException; otherwise the bytes are decoded as
        // UTF-8.
        val reader: Reader = InputStreamReader(stream!!, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reading stops at the end of the stream.
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the body
            if (line == null) {
                // readLine drops line terminators. The streams are closed before parsing, and the
                // response is closed only after Moshi returns, which gives null for a body that is
                // the JSON literal null.
                stream.close()
                reader.close()
                bufferedReader.close()
                val json = builder.toString()
                if (debug) {
                    BaseLogger.pi(json)
                }
                val result = parser.moshi.adapter(GetContinuousCamerasResponse::class.java).fromJson(json)
                response.close()
                return result
            }
            builder.append(line)
        }
    }
}

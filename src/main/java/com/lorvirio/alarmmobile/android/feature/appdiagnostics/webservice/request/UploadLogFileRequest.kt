/*
 * Uploads one log file under the UploadLogFile action. Construction queues transferId, deviceUid
 * and transferType as post data, createHttpRequest attaches logFile, and doExtractResponse turns
 * the JSON reply into an UploadLogFileResponse. Reading the reply follows the same steps as
 * GetPendingLogTransferIdRequest: the whole body is read as UTF-8 text, logged in debug builds,
 * then parsed with Moshi.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.appdiagnostics.webservice.request

import com.lorvirio.alarmmobile.android.feature.appdiagnostics.webservice.response.UploadLogFileResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

import okhttp3.Request
import okhttp3.Response

/**
 * Uploads device logs.
 */
class UploadLogFileRequest(
        cookieId: Int,
        transferId: Int,
        deviceUid: String,
        transferType: Int,
        private val logFile: File
) : BaseTokenRequest<UploadLogFileResponse>(cookieId) {

    override fun getAction(): String = "UploadLogFile"

    override fun useJson() = true

    /**
     * transferId is stored as its decimal string, so 42 becomes "42", while transferType goes
     * through setIntPostData.
     */
    init {
        setPostData("transferId", transferId.toString())
        setPostData("deviceUid", deviceUid)
        setIntPostData("transferType", transferType)
    }

    /**
     * Swaps the base request for one built by createHttpRequestWithFile, so logFile is sent with
     * the request to the given url.
     */
    override fun createHttpRequest(url: String?): Request = createHttpRequestWithFile(url, logFile)

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): UploadLogFileResponse? {
        val body = response.body()
        val `is` = if (body != null) body.byteStream() else null
        val debug = buildConfigHelper.isDebug
        // The !! throws NullPointerException when the response has no body, before any reading
        // starts.
        val reader: Reader = InputStreamReader(`is`!!, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reads lines until the end of the stream
        var line = bufferedReader.readLine()
        // Line terminators are dropped by readLine, so the JSON text reaches Moshi without its
        // line breaks.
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
        // Parse errors from Moshi propagate to the caller as exceptions instead of producing a
        // null result.
        val obj = JSONParser.moshi.adapter(UploadLogFileResponse::class.java).fromJson(jsonResponse)
        response.close()
        return obj
    }
}

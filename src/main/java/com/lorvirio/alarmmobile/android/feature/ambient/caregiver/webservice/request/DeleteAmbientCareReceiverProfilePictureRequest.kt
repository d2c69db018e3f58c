/*
 * Asks the server to remove a care receiver's profile picture with the
 * "DeleteAmbientCareReceiverProfilePicture" action, and reads the JSON reply. The body is gathered
 * into one string and printed through BaseLogger.pi in debug builds. An adapter from JSONParser's
 * Moshi instance then turns it into DeleteAmbientCareReceiverProfilePictureResponse, after which
 * the HTTP response is closed.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.DeleteAmbientCareReceiverProfilePictureResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class DeleteAmbientCareReceiverProfilePictureRequest(token: Int, careReceiverId: Int) : BaseTokenRequest<DeleteAmbientCareReceiverProfilePictureResponse>(token) {

    override fun getAction(): String = "DeleteAmbientCareReceiverProfilePicture"

    init {
        // The id is posted as text through setPostData, not setIntPostData, so id 42 goes out as
        // "42".
        setPostData("CareReceiverId", careReceiverId.toString())
    }

    override fun useJson(): Boolean {
        return true
    }

    override fun doExtractResponse(response: Response): DeleteAmbientCareReceiverProfilePictureResponse? {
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

            // The string holds the full body, so the same text is both logged and parsed.
            val json = responseStringBuilder.toString()

            if (debugMode) {
                BaseLogger.pi(json)
            }

            val jsonAdapter = jsonParser.moshi.adapter(DeleteAmbientCareReceiverProfilePictureResponse::class.java)

            // A body of JSON null gives a null result, which is returned as is.
            val result = jsonAdapter.fromJson(json)
            response.close()
            return result
        }
    }
}

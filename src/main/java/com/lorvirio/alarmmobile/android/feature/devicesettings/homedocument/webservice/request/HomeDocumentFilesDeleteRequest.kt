/*
 * Deletes document files with a DELETE to the DocumentStorage micro API's DocumentFiles path,
 * passing the given string as the documentFileId parameter. The reply is read in full as UTF-8
 * text and logged when the debug flag is set. Moshi then parses it into a
 * HomeDocumentFilesDeleteResponse, which is returned, and the HTTP response is closed once parsing
 * ends.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentFilesDeleteResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import okhttp3.Response
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

class HomeDocumentFilesDeleteRequest(
    private val documentFileIds: String
) : MicroApiRequest<HomeDocumentFilesDeleteResponse>() {

    override fun getMicroApiType(): MicroApiEnum =
        MicroApiEnum.DocumentStorage
    override fun getRequestMethod(): RequestMethodEnum =
        RequestMethodEnum.DELETE
    override fun getRequestPath(): String =
        "api/v1/DocumentFiles"
    /**
     * The whole documentFileIds string is sent unchanged under the single key documentFileId; this
     * class does no splitting or joining of ids.
     */
    override val requestParams: HashMap<String, String>
        get() = hashMapOf("documentFileId" to documentFileIds)

    override fun doExtractResponse(response: Response): HomeDocumentFilesDeleteResponse? {
        val inputStream: InputStream? = response.body?.byteStream()
        val parser = JSONParser
        val logging = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        while (true) {
            val line = bufferedReader.readLine()
            // Reading stops at the end of the body
            if (line == null) break
            sb.append(line)
        }
        // The stream and both readers are closed before parsing, because the full text is already
        // held in the StringBuilder.
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (logging) {
            BaseLogger.pi(json)
        }
        // Moshi yields null for a body that is the JSON literal null, and that null is returned as
        // is.
        return parser.moshi.adapter(HomeDocumentFilesDeleteResponse::class.java).fromJson(json).also {
            response.close()
        }
    }
}

/*
 * Deletes one document from the DocumentStorage micro API by sending its id as the documentId
 * parameter of a DELETE. doExtractResponse reads the body as UTF-8 text and logs it when the debug
 * flag is set. It then parses the text as a HomeDocumentDeleteResponse and swaps that for the
 * DeleteGroupSettingResponse type declared on the class.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.DeleteGroupSettingResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentDeleteResponse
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

class HomeDocumentDeleteRequest(
    private val documentId: String,
) : MicroApiRequest<DeleteGroupSettingResponse>() {
    override fun getMicroApiType(): MicroApiEnum =
        MicroApiEnum.DocumentStorage

    override fun getRequestMethod(): RequestMethodEnum =
        RequestMethodEnum.DELETE

    override fun getRequestPath(): String =
        "api/v1/Documents"

    /**
     * The id travels in requestParams rather than in a body, and the map is rebuilt each time the
     * property is read.
     */
    override val requestParams: HashMap<String, String>
        get() = hashMapOf("documentId" to documentId)

    override fun doExtractResponse(response: Response): DeleteGroupSettingResponse? {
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
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (logging) {
            BaseLogger.pi(json)
        }
        // Parsing targets HomeDocumentDeleteResponse, while the method returns a
        // DeleteGroupSettingResponse. The response is closed after parsing; a null parse skips the
        // mapping and returns null.
        return parser.moshi.adapter(HomeDocumentDeleteResponse::class.java).fromJson(json)
            .also {
                response.close()
            }?.toDeleteGroupSettingResponse()
    }

    /**
     * No fields of the parsed reply are copied: the result is a fresh DeleteGroupSettingResponse
     * marked as not cached. The only thing carried over is that parsing gave a non-null object.
     */
    fun HomeDocumentDeleteResponse.toDeleteGroupSettingResponse(): DeleteGroupSettingResponse {
        return DeleteGroupSettingResponse().apply {
            responseCached = false
        }
    }
}

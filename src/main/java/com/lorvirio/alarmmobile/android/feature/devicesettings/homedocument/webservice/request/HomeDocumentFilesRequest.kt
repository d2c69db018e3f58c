/*
 * Fetches document files with a GET to the DocumentStorage micro API, passing the given string as
 * the documentFileIds parameter. doExtractResponse reads the body as UTF-8 text and logs it when
 * the debug flag is set. It parses the text as a HomeDocumentFilesResponse and converts that into
 * the DownloadDocumentPhotosResponse type the class declares.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.DownloadDocumentPhotosResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentFilesResponse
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

class HomeDocumentFilesRequest(
    private val documentFileIds: String
) : MicroApiRequest<DownloadDocumentPhotosResponse>() {

    override fun getMicroApiType(): MicroApiEnum =
        MicroApiEnum.DocumentStorage
    override fun getRequestMethod(): RequestMethodEnum =
        RequestMethodEnum.GET
    override fun getRequestPath(): String =
        "api/v1/DocumentFiles"
    /**
     * The string is sent as one parameter value; any list format inside it is left to the caller.
     */
    override val requestParams: HashMap<String, String>
        get() = hashMapOf("documentFileIds" to documentFileIds)

    override fun doExtractResponse(response: Response): DownloadDocumentPhotosResponse? {
        val inputStream: InputStream? = response.body?.byteStream()
        val parser = JSONParser
        val logging = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Line breaks are dropped as lines are appended, which for JSON removes only whitespace
        // between tokens.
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
        // The HTTP response is closed once Moshi returns. A null parse skips the conversion and
        // returns null; otherwise the parsed files are wrapped.
        return parser.moshi.adapter(HomeDocumentFilesResponse::class.java).fromJson(json).also {
            response.close()
        }?.toDownloadDocumentPhotosResponse()
    }

    /**
     * Copies documentPhotoFiles into a new ArrayList, so the result holds its own list. For
     * example, a reply with three files gives a response wrapping a three-element list in the same
     * order.
     */
    fun HomeDocumentFilesResponse.toDownloadDocumentPhotosResponse(): DownloadDocumentPhotosResponse {
        return DownloadDocumentPhotosResponse(ArrayList<DocumentPhotoFile>(documentPhotoFiles))
    }
}

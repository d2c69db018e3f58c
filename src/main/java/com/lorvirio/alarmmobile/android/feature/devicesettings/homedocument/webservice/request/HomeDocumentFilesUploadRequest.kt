/*
 * Uploads images to an existing document as a multipart POST to the DocumentStorage micro API's
 * DocumentFiles path, with the document id as the documentId parameter. The constructor opens each
 * image URI through the content resolver and turns each stream into a multipart part, so the
 * streams are already open once the object exists. doExtractResponse reads the reply as UTF-8
 * text, logs it in debug and parses it into a HomeDocumentFilesUploadResponse.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentFilesUploadResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.android.util.getFileName
import com.lorvirio.alarmmobile.core.microapi.businessobject.MultipartFormData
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

class HomeDocumentFilesUploadRequest(
    private val context: Context,
    private val documentId: String,
    private val images: List<DocumentPhotoUriFile>
) : MicroApiRequest<HomeDocumentFilesUploadResponse>() {

    /**
     * Filled once in init, with one part per image whose stream could be opened, in the order of
     * images.
     */
    override val multipartBody = ArrayList<MultipartFormData>()

    init {
        // Holds the streams opened so far, so a failure partway through can close them.
        val opened = ArrayList<InputStream>()
        try {
            // An image whose URI gives a null stream is skipped with no part and no error, so
            // multipartBody can hold fewer parts than images.
            images.forEach { image ->
                context.contentResolver.openInputStream(image.fileUri)?.let { inputStream ->
                    opened.add(inputStream)
                    // Spaces are removed from the name, so "My Photo.jpg" is sent as
                    // "MyPhoto.jpg"; a missing name becomes the empty string. Every part uses the
                    // field name files.
                    val fileName = image.fileUri.getFileName(context).orEmpty().replace(" ", "")
                    multipartBody.add(MultipartFormData("files", fileName, inputStream))
                }
            }
        } catch (e: Throwable) {
            // Each opened stream is closed and close errors are ignored, so the original exception
            // is rethrown unmasked.
            opened.forEach { runCatching { it.close() } }
            throw e
        }
    }

    override fun getMicroApiType(): MicroApiEnum =
        MicroApiEnum.DocumentStorage
    override fun getRequestMethod(): RequestMethodEnum =
        RequestMethodEnum.POST
    override fun getRequestPath(): String =
        "api/v1/DocumentFiles"
    override val requestParams: HashMap<String, String>
        get() = hashMapOf("documentId" to documentId)

    override fun doExtractResponse(response: Response): HomeDocumentFilesUploadResponse? {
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
        return parser.moshi.adapter(HomeDocumentFilesUploadResponse::class.java).fromJson(json).also {
            response.close()
        }
    }
}

package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.UpdateDocumentReminderResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentReminderResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import okhttp3.Response
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

/**
 * Request used to postpone the reminder for a given document.
 * @param backendReferenceId Backend reference id for the document
 * @param postponeReminderPresetId id of the preset the reminder should be postponed by
 */
class HomeDocumentReminderRequest(private val backendReferenceId : Long, private val postponeReminderPresetId : Int) : MicroApiRequest<UpdateDocumentReminderResponse>() {

    /**
     * Type of requests.
     */
    override fun getMicroApiType(): MicroApiEnum {
        return MicroApiEnum.DocumentStorage
    }

    /**
     * POST.
     */
    override fun getRequestMethod(): RequestMethodEnum {
        return RequestMethodEnum.POST
    }

    /**
     * Document id and postpone reminder preset id.
     */
    override val requestParams: HashMap<String, String>
        get() {
        val params = HashMap<String, String>()
        // Both values go out as string request parameters, not as a body. The backend reference id
        // is sent under the key documentId, and the preset id is sent as a plain integer string.
        params["documentId"] = backendReferenceId.toString()
        params["postponeReminderPresetId"] = postponeReminderPresetId.toString()
        return params
    }

    /**
     * API path.
     */
    override fun getRequestPath(): String {
        return "api/v1/DocumentReminder/Postpone"
    }

    /**
     * Extracts the postpone reminder response from call.
     *
     * @param response Server response.
     * @return parsed response in the form of a UpdateDocumentReminderResponse.
     * @throws IOException Thrown if there is an issue with extracting the string from input stream.
     */
    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): UpdateDocumentReminderResponse? {
        val `is`: InputStream? = response.body?.byteStream()

        val isDebug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(`is`, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reads until the end of the stream
        while (true) {
            val line = bufferedReader.readLine()
            // readLine returns null at end of stream. Lines are appended with no separator, which
            // is harmless for JSON because whitespace between tokens is not needed to parse it.
            if (line == null) {
                break
            }
            builder.append(line)
        }
        `is`?.close()
        reader.close()
        bufferedReader.close()
        val json = builder.toString()
        // The raw body is written to the log only in debug builds.
        if (isDebug) {
            BaseLogger.pi(json)
        }

        val updateDocumentReminderResponse =
                JSONParser.moshi.adapter(HomeDocumentReminderResponse::class.java).fromJson(json)

        // The response is closed only after parsing. If reading or parsing throws, this line is
        // not reached.
        response.close()

        // fromJson gives null when the body is the JSON literal null. In that case no response
        // object is built and null is returned.
        updateDocumentReminderResponse?.let {
            return updateDocumentReminderResponse.toUpdateDocumentReminderResponse()
        }

        return null

    }

    /**
     * None of the parsed body's fields are copied over. The caller only learns that a body was
     * parsed, and it always gets a fresh object flagged as not cached.
     */
    private fun HomeDocumentReminderResponse.toUpdateDocumentReminderResponse() : UpdateDocumentReminderResponse {
        val updateDocumentReminderResponse = UpdateDocumentReminderResponse()
        updateDocumentReminderResponse.responseCached = false
        return updateDocumentReminderResponse
    }
}

package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentAddResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import java.util.UUID

/**
 * Request to update an existing document in the document storage feature
 * @param documentId The backend id of the document to update.
 * @param settings The list of settings defined via the [SettingPresentable.toJson]
 */
class HomeDocumentUpdateRequest(private val documentId: Long, private val settings: List<SettingPresentable>) :
        MicroApiRequest<HomeDocumentAddResponse>() {


    /**
     * Type of requests.
     */
    override fun getMicroApiType() = MicroApiEnum.DocumentStorage

    /**
     * Path for the call.
     */
    override fun getRequestPath() = "api/v1/Documents"

    /**
     * PUT.
     */
    override fun getRequestMethod() = RequestMethodEnum.PUT

    /**
     * Document id for the call.
     */
    override val requestParams: HashMap<String, String> get() = hashMapOf("documentId" to "$documentId")

    /**
     * Creates JSON body for call, containing a new random id and the document's settings.
     */
    @get:Throws(JSONException::class)
    override val requestBody: JSONObject?
        get() {
        val requestBody = JSONObject()
        // A new random UUID is generated on every call. Two updates with identical settings
        // therefore still send different Id values.
        requestBody.put("Id", UUID.randomUUID())
        // Each setting serializes itself through toJson. The array keeps the order of the settings
        // list, and an empty list sends an empty array.
        requestBody.put("Settings", JSONArray(settings.map { it.toJson() }))
        return requestBody
    }

    /**
     * Extracts the updated document response.
     *
     * @param response Server response.
     * @return parsed response in the form of a HomeDocumentAddResponse.
     * @throws IOException Thrown if there is an issue with extracting the string from input stream.
     */
    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): HomeDocumentAddResponse? {
        val inputStream: InputStream? = response.body?.byteStream()
        val isDebug = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        // Reads until the end of the stream
        while (true) {
            val line = bufferedReader.readLine()
            if (line == null) {
                break
            }
            builder.append(line)
        }
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = builder.toString()
        if (isDebug) {
            BaseLogger.pi(json)
        }

        // The update reply is parsed with the same response type used for adding a document. A
        // JSON null body returns null.
        val documentResponse = json.let {
            JSONParser.moshi.adapter(HomeDocumentAddResponse::class.java).fromJson(it)
        }

        // The response is closed only after parsing. If the adapter throws, this line is not
        // reached.
        response.close()
        return documentResponse
    }
}

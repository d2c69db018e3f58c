/*
 * Creates a document in the DocumentStorage micro API by POSTing the given settings, and parses
 * the reply into a HomeDocumentAddResponse. The overrides give MicroApiRequest the API, method,
 * path and body. doExtractResponse then reads the whole body as UTF-8 text, logs it when the debug
 * flag is set and hands it to the shared Moshi instance.
 */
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
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import java.util.UUID

class HomeDocumentAddRequest(private val settings: List<SettingPresentable>) :
    MicroApiRequest<HomeDocumentAddResponse>() {

    override fun getMicroApiType(): MicroApiEnum =
        MicroApiEnum.DocumentStorage

    override fun getRequestMethod(): RequestMethodEnum =
        RequestMethodEnum.POST

    override fun getRequestPath(): String =
        "api/v1/Documents"

    /**
     * The getter builds a new JSONObject on each read, so each read carries a fresh random Id and
     * two reads never send the same one.
     */
    override val requestBody: JSONObject?
        get() {
        return JSONObject().apply {
            put("Id", UUID.randomUUID())
            // Settings keep their list order and each one supplies its own JSON through toJson; an
            // empty settings list sends an empty Settings array.
            put("Settings", JSONArray(settings.map { it.toJson() }))
        }
    }

    override fun doExtractResponse(response: Response): HomeDocumentAddResponse? {
        val inputStream: InputStream? = response.body?.byteStream()
        val parser = JSONParser
        val logging = buildConfigHelper.isDebug
        val reader: Reader = InputStreamReader(inputStream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // readLine strips line breaks before appending. In JSON, raw line breaks can only be
        // whitespace between tokens, so the joined text parses to the same values.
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
        // The HTTP response is closed only after Moshi has parsed the text; a body that is the
        // JSON literal null gives a null result.
        return parser.moshi.adapter(HomeDocumentAddResponse::class.java).fromJson(json).also {
            response.close()
        }
    }
}

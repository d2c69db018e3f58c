/*
 * Lists documents from the DocumentStorage micro API with a GET to Documents/List, always sending
 * supportTemplateGroups set to true. doExtractResponse reads the whole reply as UTF-8 text and
 * logs it when the debug flag is set. It then parses the text with the shared Moshi adapter into a
 * HomeDocumentListResponse and closes the HTTP response after parsing.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentListResponse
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

class HomeDocumentListRequest : MicroApiRequest<HomeDocumentListResponse>() {

    override fun getMicroApiType(): MicroApiEnum =
        MicroApiEnum.DocumentStorage
    override fun getRequestMethod(): RequestMethodEnum =
        RequestMethodEnum.GET
    override fun getRequestPath(): String =
        "api/v1/Documents/List"
    /**
     * The flag is the string "true" because requestParams carries only string values. The class
     * takes no arguments, so every list request is the same.
     */
    override val requestParams: HashMap<String, String>
        get() = hashMapOf("supportTemplateGroups" to "true")

    override fun doExtractResponse(response: Response): HomeDocumentListResponse? {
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
        // The stream and both readers are closed before parsing, since the text is already in
        // memory.
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (logging) {
            BaseLogger.pi(json)
        }
        // A null parse is returned as null.
        return parser.moshi.adapter(HomeDocumentListResponse::class.java).fromJson(json).also {
            response.close()
        }
    }
}

/*
 * Fetches the document summary with a GET on the DocumentStorage micro API and turns the body into
 * a HomeDocumentSummaryResponse. doExtractResponse reads the whole body as UTF-8 text and logs it
 * only in debug builds. It then parses the text with the shared Moshi instance straight into the
 * return type, with no conversion step.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentSummaryResponse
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

class HomeDocumentSummaryRequest : MicroApiRequest<HomeDocumentSummaryResponse>() {

    override fun getMicroApiType() = MicroApiEnum.DocumentStorage
    override fun getRequestPath() = "api/v1/Documents/Summary"
    override fun getRequestMethod() = RequestMethodEnum.GET

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): HomeDocumentSummaryResponse? {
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

        val documentResponse = json.let {
            JSONParser.moshi.adapter(HomeDocumentSummaryResponse::class.java).fromJson(it)
        }

        // The response is closed only after parsing, once the full string has been built; the
        // streams were already closed above.
        response.close()
        return documentResponse
    }

}

package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Response

/**
 * First page of the event history, answered as [GetEventHistoryV2Response]; the screens' variants
 * read their own response class so each is cached apart.
 */
open class GetEventHistoryV2Request(params: EventHistoryRequestParams) :
    BaseGetEventHistoryV2Request(params) {

    override fun doExtractResponse(response: Response): GetEventHistoryV2Response? {
        return JSONParser.moshi.adapter(GetEventHistoryV2Response::class.java)
            .fromJson(readJson(response))
    }

    /**
     * The whole body, logged in debug builds; the response is closed.
     */
    protected fun readJson(response: Response): String {
        val stream = response.body?.byteStream()
        val reader = BufferedReader(InputStreamReader(stream, Charset.forName("UTF-8")))
        val builder = StringBuilder()
        while (true) {
            val line = reader.readLine()
            if (line == null) {
                break
            }
            builder.append(line)
        }
        reader.close()
        response.close()
        val json = builder.toString()
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        return json
    }
}

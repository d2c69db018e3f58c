/*
 * Asks for the saved clip tied to an OV-ready event. The constructor posts the event id and the
 * event type id as decimal strings under ACTION. doExtractResponse reads the body as UTF-8, logs
 * it in debug builds and parses it with Moshi into GetSavedClipByOVReadyEventResponse.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response.GetSavedClipByOVReadyEventResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

class GetSavedClipByOVReadyEventRequest(customerId: Int, ovReadyEventId: Long, eventTypeId: Int) :
    BaseTokenRequest<GetSavedClipByOVReadyEventResponse>(customerId) {

    companion object {
        private const val ACTION = "GetSavedClipByOVReadyEvent"
    }

    init {
        // Both ids are sent as plain decimal text: for example, 42L becomes "42" and type 7
        // becomes "7".
        setPostData(PostFields.OVREADY_EVENT_ID, ovReadyEventId.toString())
        setPostData(PostFields.EVENT_TYPE_ID, eventTypeId.toString())
    }

    override fun getAction() = ACTION

    override fun useJson(): Boolean = true

    /**
     * The body is read to the end and joined into one string before parsing. Parsing returns null
     * when the body is JSON null.
     */
    override fun doExtractResponse(response: Response): GetSavedClipByOVReadyEventResponse? {
        val stream: InputStream? = response.body?.byteStream()
        val debug = buildConfigHelper.isDebug
        val reader = InputStreamReader(stream, Charset.forName("UTF-8"))
        val bufferedReader = BufferedReader(reader)
        val sb = StringBuilder()
        // Reads the body up to the end
        var line = bufferedReader.readLine()
        // Reading ends at end of stream. Lines are concatenated with no
        // newline between them.
        while (line != null) {
            sb.append(line)
            line = bufferedReader.readLine()
        }
        stream?.close()
        reader.close()
        bufferedReader.close()
        val json = sb.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        val result = JSONParser.moshi.adapter(GetSavedClipByOVReadyEventResponse::class.java).fromJson(json)
        response.close()
        return result
    }

    /**
     * These keys are the server's field names for the two ids.
     */
    private object PostFields {
        const val OVREADY_EVENT_ID = "OVReadyEventId"
        const val EVENT_TYPE_ID = "EventTypeId"
    }
}

/*
 * Describes a GET call to the AmbientVoice micro API that looks up the participant id for one care
 * receiver. The base MicroApiRequest takes the API type, method, path and the single query
 * parameter from this class. The caller supplies careReceiverId; msaManager has a default.
 * doExtractResponse reads the body into one string, logs it only in debug builds, parses it into
 * ParticipantIdResult and closes the response.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request

import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.ParticipantIdResult
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

import okhttp3.Response

class GetParticipantIdForCareReceiverRequest(
    careReceiverId: Int,
    msaManager : IMultiSystemAccessManager = MultiSystemAccessManager()
): MicroApiRequest<ParticipantIdResult>(msaManager) {

    private val microApiType: MicroApiEnum = MicroApiEnum.AmbientVoice
    private val requestMethod: RequestMethodEnum = RequestMethodEnum.GET
    private val requestPath: String = "api/v1/GetParticipantIdForCareReceiver"
    /**
     * The id is sent as its decimal text, so 42 becomes "42" and -1 becomes "-1".
     */
    override val requestParams: HashMap<String, String> = hashMapOf("careReceiverId" to careReceiverId.toString())

    override fun getMicroApiType(): MicroApiEnum {
        return microApiType
    }

    override fun getRequestMethod(): RequestMethodEnum {
        return this.requestMethod
    }

    override fun getRequestPath(): String {
        return this.requestPath
    }

    /**
     * Because line breaks are dropped while the lines are joined, the string passed to Moshi is
     * the body with its newlines removed.
     */
    override fun doExtractResponse(response: Response): ParticipantIdResult? {
        val content : InputStream? =  response.body?.byteStream()
        val parser = JSONParser
        val isDebug = getBuildConfigHelper().isDebug
        val reader: Reader = InputStreamReader(content, Charset.forName("UTF-8"))
        val historyReader = BufferedReader(reader)
        val responseBuilder = StringBuilder()
        // Reading stops at the end of the stream
        var line = historyReader.readLine()
        while (line != null) {
            responseBuilder.append(line)
            line = historyReader.readLine()
        }
        // Closing happens in this order: the raw stream, then the reader, then the buffered
        // reader. Closing the outer readers again is harmless because the stream is already
        // closed.
        content?.close()
        reader.close()
        historyReader.close()
        val contentString = responseBuilder.toString()
        if (isDebug) {
            BaseLogger.pi(contentString)
        }
        // If the body is JSON null, the result is null. A body that is malformed or empty makes
        // Moshi throw instead of returning.
        val parsedObject = parser.moshi.adapter(ParticipantIdResult::class.java).fromJson(contentString)
        response.close()
        return parsedObject
    }
}

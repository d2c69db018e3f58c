/*
 * Describes a DELETE call to the AmbientVoice micro API that removes an identity from a named
 * conference. Unlike the other request classes, this one keeps toIdentity as a property, because
 * doExtractResponse needs it after the call. The base MicroApiRequest builds the call from the
 * type, method, path and parameters given here. The body is read into a string, logged in debug
 * builds and parsed into RemovedParticipantResult. That result is then stamped with the identity
 * this request removed.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request

import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.RemovedParticipantResult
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

class RemoveConferenceParticipantRequest(
    private val toIdentity: String,
    conferenceName: String,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager()
): MicroApiRequest<RemovedParticipantResult>(msaManager) {

    private val microApiType: MicroApiEnum = MicroApiEnum.AmbientVoice
    private val requestMethod: RequestMethodEnum = RequestMethodEnum.DELETE
    private val requestPath = "api/v1/RemoveConferenceParticipant"
    /**
     * These keys match the add request, so the server gets the same toIdentity and conferenceName
     * pair in both calls.
     */
    override val requestParams: HashMap<String, String> = hashMapOf("toIdentity" to toIdentity, "conferenceName" to conferenceName)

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
     * The lines are joined without separators, which leaves the JSON still parseable.
     */
    override fun doExtractResponse(response: Response): RemovedParticipantResult? {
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
        content?.close()
        reader.close()
        historyReader.close()
        val contentString = responseBuilder.toString()
        if (isDebug) {
            BaseLogger.pi(contentString)
        }
        // Parsing works from the buffered string, so the response can be closed right after this
        // line.
        val parsedObject = parser.moshi.adapter(RemovedParticipantResult::class.java).fromJson(contentString)
        response.close()

        // Tag the result with the identity of the removed participant
        parsedObject?.apply {
            // This overwrites any participantId the server sent with the identity that was
            // requested. If Moshi returned null, this step is skipped and the method returns null.
            this.participantId = toIdentity
        }
        return parsedObject
    }
}

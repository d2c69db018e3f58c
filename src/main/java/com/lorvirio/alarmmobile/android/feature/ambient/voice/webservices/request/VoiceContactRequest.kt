/*
 * Names the AmbientVoice API, GET and the voice contacts path for MicroApiRequest, with no
 * parameters of its own, and turns the HTTP reply into a contact list. The body is read line by
 * line into one UTF-8 string, logged in debug builds and parsed by the shared Moshi instance, and
 * the response is closed afterwards.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request

import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.VoiceContactListResult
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

/**
 * GET to the AmbientVoice micro API for the voice contacts of the current user. The reply is
 * parsed as VoiceContactListResult.
 */
class VoiceContactRequest(
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager()
) : MicroApiRequest<VoiceContactListResult>(msaManager) {

    private val microApiType: MicroApiEnum = MicroApiEnum.AmbientVoice
    private val requestMethod: RequestMethodEnum = RequestMethodEnum.GET
    private val requestPath = "api/v1/GetVoiceContacts"

    override fun getMicroApiType(): MicroApiEnum {
        return microApiType
    }

    override fun getRequestMethod(): RequestMethodEnum {
        return requestMethod
    }

    override fun getRequestPath(): String {
        return requestPath
    }

    override fun doExtractResponse(response: Response): VoiceContactListResult? {
        val content : InputStream? =  response.body?.byteStream()
        val parser = JSONParser
        val isDebug = getBuildConfigHelper().isDebug
        val reader: Reader = InputStreamReader(content, Charset.forName("UTF-8"))
        val historyReader = BufferedReader(reader)
        val responseBuilder = StringBuilder()
        // Reading stops at the end of the stream
        var line = historyReader.readLine()
        // Joining lines drops their breaks, which JSON parsing does not need.
        while (line != null) {
            responseBuilder.append(line)
            line = historyReader.readLine()
        }
        content?.close()
        reader.close()
        historyReader.close()
        val contentString = responseBuilder.toString()
        // The raw contact list reaches the log only in debug builds.
        if (isDebug) {
            BaseLogger.pi(contentString)
        }
        // Each contact goes through VoiceContactResult's adapter, so a contact key set to JSON
        // null throws; a missing voiceContacts key leaves the empty list, and a throw here skips
        // response.close.
        val parsedObject = parser.moshi.adapter(VoiceContactListResult::class.java).fromJson(contentString)
        // Closed only after the body has been fully read and parsed.
        response.close()
        return parsedObject
    }
}

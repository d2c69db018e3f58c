/*
 * Adds a device, given by its Imei, as a care receiver through the
 * "AddMpersDeviceAsCareReceiverV2" action. useJson returns true, and doExtractResponse takes the
 * raw HTTP response. It reads the whole body into a string, logs it in debug builds and maps it
 * with JSONParser's Moshi instance into AddMpersDeviceAsCareReceiverResponse.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AddCareReceiverFenceParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AddMpersDeviceAsCareReceiverResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.Response

class AddMpersDeviceAsCareReceiverRequest(token: Int, addCareReceiverFenceParams: AddCareReceiverFenceParams) : BaseTokenRequest<AddMpersDeviceAsCareReceiverResponse>(token) {
    override fun getAction(): String {
        return "AddMpersDeviceAsCareReceiverV2"
    }

    init {
        // Only the imei number, nickname and fence id are taken from the params; their login
        // fields are not posted.
        setPostData("Imei", addCareReceiverFenceParams.imeiNumber)
        setPostData("Nickname", addCareReceiverFenceParams.nickname)
        setPostData("FenceId", addCareReceiverFenceParams.fenceId)
    }

    override fun useJson(): Boolean {
        return true
    }

    override fun doExtractResponse(response: Response): AddMpersDeviceAsCareReceiverResponse? {

        val stream: InputStream? = response.body?.byteStream()

        val jsonParser = JSONParser
        val debugMode = buildConfigHelper.isDebug

        val reader: Reader = InputStreamReader(stream, Charset.forName("UTF-8"))

        BufferedReader(reader).apply {

            val responseStringBuilder = StringBuilder()

            var line: String?

            // Reading stops at the end of the stream
            while (readLine().also { line = it } != null) {
                // readLine drops line breaks, so the lines are joined with nothing between them
                // before parsing.
                responseStringBuilder.append(line)
            }
            // All readers are closed once the text sits in the builder, since parsing then works
            // on the string alone.
            stream?.close()
            reader.close()
            close()

            val json = responseStringBuilder.toString()

            if (debugMode) {
                BaseLogger.pi(json)
            }

            val jsonAdapter = jsonParser.moshi.adapter(AddMpersDeviceAsCareReceiverResponse::class.java)
            // A body of JSON null gives a null result, which the nullable return passes on to the
            // caller.
            val result = jsonAdapter.fromJson(json)
            response.close()
            return result
        }
    }
}

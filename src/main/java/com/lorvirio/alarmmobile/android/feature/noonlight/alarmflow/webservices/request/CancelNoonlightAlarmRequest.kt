/*
 * Builds the PUT call that cancels a Noonlight alarm, naming the alarm by its id and confirming
 * the cancel with a PIN. The constructor fills the JSON body once. After the HTTP exchange,
 * doExtractResponse reads the whole reply as UTF-8 text, logs it in debug builds and maps it with
 * Moshi into a CancelNoonlightAlarmResponse.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response.CancelNoonlightAlarmResponse
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum
import okhttp3.Response
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

/**
 * This class defines the web service request used to cancel an in-progress Noonlight alarm
 */
class CancelNoonlightAlarmRequest(private val alarmId: Int, private val alarmPin: String) : MicroApiRequest<CancelNoonlightAlarmResponse>() {
    override fun getMicroApiType(): MicroApiEnum = MicroApiEnum.Noonlight

    override fun getRequestMethod(): RequestMethodEnum = RequestMethodEnum.PUT

    override fun getRequestPath(): String = "api/v1/NoonlightAlarm/Cancel"

    /**
     * Set only in the init block below, so it is fixed at construction. For alarm 42 and PIN
     * "1234" it holds {"noonlightAlarmId":42,"pin":"1234"}, with the id as a JSON number and the
     * PIN as a string.
     */
    override val requestBody: JSONObject

    init {
        val json = JSONObject()
        json.put("noonlightAlarmId", this.alarmId)
        json.put("pin", this.alarmPin)

        requestBody = json
    }

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): CancelNoonlightAlarmResponse? {
        val inputStream: InputStream? = response.body()?.byteStream()
        val debug = buildConfigHelper.isDebug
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
        if (debug) {
            BaseLogger.pi(json)
        }
        // Moshi returns null when the body is the JSON literal null, which is why the return type
        // is nullable. The response is closed only after parsing.
        val result = JSONParser.moshi.adapter(CancelNoonlightAlarmResponse::class.java).fromJson(json)
        response.close()
        return result
    }

}

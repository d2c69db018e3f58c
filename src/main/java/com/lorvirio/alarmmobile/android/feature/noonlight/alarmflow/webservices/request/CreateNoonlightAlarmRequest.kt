/*
 * Builds the POST call that opens a Noonlight alarm at a given position, optionally tied to an
 * existing fail-safe alarm id. The delay flag is sent as a request parameter instead of in the
 * body. Body and parameters are set when the object is built, and doExtractResponse later turns
 * the UTF-8 reply into a CreateNoonlightAlarmResponse through Moshi.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response.CreateNoonlightAlarmResponse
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
import java.util.HashMap

/**
 * This class defines the web service request used to create an instance of the Noonlight alarm service
 */
class CreateNoonlightAlarmRequest(private val latitude: Double, private val longitude: Double, private val noonlightFailSafeAlarmId: Int?, isDelayed: Boolean) : MicroApiRequest<CreateNoonlightAlarmResponse>() {
    override fun getMicroApiType(): MicroApiEnum = MicroApiEnum.Noonlight

    override fun getRequestMethod(): RequestMethodEnum = RequestMethodEnum.POST

    override fun getRequestPath(): String = "api/v1/NoonlightAlarm/Create"

    /**
     * The Boolean is rendered as text, so isDelayed = true gives "isDelayed" -> "true".
     */
    override val requestParams: HashMap<String, String> = hashMapOf("isDelayed" to isDelayed.toString())

    override val requestBody: JSONObject

    init {
        val json = JSONObject()
        // Coordinates are sent as strings from Double.toString, so 40.5 becomes "40.5", while a
        // very small value such as 0.0001 becomes "1.0E-4".
        json.put("latitude", this.latitude.toString())
        json.put("longitude", this.longitude.toString())

        // A null id leaves the key out entirely rather than sending null. An id of 17 is sent as
        // the string "17".
        if (this.noonlightFailSafeAlarmId != null) {
            json.put("noonlightAlarmId", this.noonlightFailSafeAlarmId.toString())
        }

        requestBody = json
    }

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): CreateNoonlightAlarmResponse? {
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
            // Line breaks are dropped when lines are appended, so the parser receives the body as
            // one continuous string.
            builder.append(line)
        }
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = builder.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        val result = JSONParser.moshi.adapter(CreateNoonlightAlarmResponse::class.java).fromJson(json)
        response.close()
        return result
    }

}

/*
 * Builds the PUT call that moves an in-progress Noonlight alarm to new coordinates. The init block
 * fills the JSON body from the constructor values. Once the call has run, doExtractResponse reads
 * the reply fully as UTF-8, prints it only when the inherited buildConfigHelper reports a debug
 * build, and maps it with Moshi to an UpdateNoonlightAlarmLocationResponse.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response.UpdateNoonlightAlarmLocationResponse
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
 * This class defines the web service request used to update an in-progress Noonlight alarm location
 */
class UpdateNoonlightAlarmLocationRequest(private val alarmId: Int, private val latitude: Double, private val longitude: Double) : MicroApiRequest<UpdateNoonlightAlarmLocationResponse>() {
    override fun getMicroApiType(): MicroApiEnum = MicroApiEnum.Noonlight

    override fun getRequestMethod(): RequestMethodEnum = RequestMethodEnum.PUT

    override fun getRequestPath(): String = "api/v1/NoonlightAlarm/UpdateLocation"

    override val requestBody: JSONObject

    init {
        val json = JSONObject()
        // The id goes in as a JSON number, while latitude and longitude go in as strings, e.g.
        // {"noonlightAlarmId":7,"latitude":"40.5","longitude":"-73.9"}.
        json.put("noonlightAlarmId", this.alarmId)
        json.put("latitude", this.latitude.toString())
        json.put("longitude", this.longitude.toString())

        requestBody = json
    }

    @Throws(IOException::class)
    override fun doExtractResponse(response: Response): UpdateNoonlightAlarmLocationResponse? {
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
        // The byte stream and both readers are closed before parsing. The whole text is already
        // held in builder, so nothing is read after this point.
        inputStream?.close()
        reader.close()
        bufferedReader.close()
        val json = builder.toString()
        if (debug) {
            BaseLogger.pi(json)
        }
        val result = JSONParser.moshi.adapter(UpdateNoonlightAlarmLocationResponse::class.java).fromJson(json)
        // Closing the OkHttp response releases it once parsing has finished.
        response.close()
        return result
    }

}

/*
 * Sends a PUT to the Noonlight profile-update path with a JSON body holding only the filled-in
 * fields of a NoonlightProfileModel, and parses the reply as the other requests do: UTF-8 text,
 * debug logging, then Moshi.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.UpdateNoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.core.microapi.businessobject.RequestMethodEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiEnum

import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset

import okhttp3.Response

import org.json.JSONObject

class UpdateNoonlightProfileRequest(private val model: NoonlightProfileModel) : MicroApiRequest<UpdateNoonlightProfileResponse>() {

    override fun getMicroApiType(): MicroApiEnum {
        return MicroApiEnum.Noonlight
    }

    override fun getRequestPath(): String {
        return "api/v1/NoonlightProfile/Update"
    }

    override fun getRequestMethod(): RequestMethodEnum {
        return RequestMethodEnum.PUT
    }

    /**
     * Rebuilt from the model on every access. Fields are grouped: names and coordinates go only as
     * pairs, pin and device id alone; a model with nothing set yields an empty object {}.
     */
    override val requestBody: JSONObject
        get() {
            val body = JSONObject()
            // Both names must be non-empty or neither is sent; first name "Ann" with an empty last
            // name sends no name at all.
            if (model.firstName.isNotEmpty() && model.lastName.isNotEmpty()) {
                body.put("firstName", model.firstName)
                body.put("lastName", model.lastName)
            }

            // 0.0 counts as unset, so a point with either coordinate exactly zero is skipped:
            // latitude 51.5 with longitude 0.0 sends neither. Values go as strings, for example
            // "51.5".
            if (model.latitude != 0.0 && model.longitude != 0.0) {
                body.put("latitude", model.latitude.toString())
                body.put("longitude", model.longitude.toString())
            }
            if (model.pin.isNotEmpty()) {
                body.put("pin", model.pin)
            }
            if (model.deviceUid.isNotEmpty()) {
                // The JSON key is spelled deviceUID.
                body.put("deviceUID", model.deviceUid)
            }
            return body
        }

    /**
     * Lines are joined with no newline between them. Reading stops at the end of the stream.
     */
    override fun doExtractResponse(response: Response): UpdateNoonlightProfileResponse? {
        val inputStream = response.body()?.byteStream()
        val cachePathEvents = JSONParser
        val debug = buildConfigHelper.isDebug
        val contentReader = BufferedReader(InputStreamReader(inputStream, Charset.forName("UTF-8")))
        val stringBuilder = StringBuilder()

        while (true) {
            val line = contentReader.readLine()
            if (line == null) {
                break
            }
            stringBuilder.append(line)
        }

        // Stream and reader are both closed before parsing.
        inputStream?.close()
        contentReader.close()
        val jsontext = stringBuilder.toString()
        if (debug) {
            BaseLogger.pi(jsontext)
        }

        // Moshi may return null for a literal JSON null and throws on malformed text.
        val parsedResponse = cachePathEvents.moshi.adapter(UpdateNoonlightProfileResponse::class.java).fromJson(jsontext)
        response.close()
        return parsedResponse
    }
}

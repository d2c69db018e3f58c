/*
 * Builds the energy usage graph request, posts its device, size, time zone and date parameters,
 * and turns the reply into a response that carries chart image bytes and a legend. The reply body
 * is read as UTF-8 JSON and parsed with the shared Moshi instance. Only its legend and token
 * status are copied onto a fresh response, whose image bytes are chosen by the active theme. Raw
 * bytes can also be written to a per-request file whose name encodes customer, device, dates and
 * size, unless the cached flag has been set.
 */
package com.lorvirio.alarmmobile.android.feature.energy.webservice.request

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.energy.webservice.response.GetEnergyUsageImageResponse
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.request.BaseRawBytesMultipleImagesRequest
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

class EnergyUsageImageRequest(
    requestId: Int,
    private val deviceId: Int,
    private val height: Int,
    private val width: Int,
    timezone: String?,
    private val start: String,
    val endDate: String,
    private val compareDates: String?,
    private val cacheDir: File,
    private val context: Context?
) : BaseRawBytesMultipleImagesRequest<GetEnergyUsageImageResponse>(requestId) {
    private var cached = false

    /**
     * The timezone must be non-null, or construction throws at the !! operator. A null
     * compareDates is posted as an empty string, so the key is always present in the post data.
     */
    init {
        setPostData("DeviceId", deviceId.toString())
        setPostData("H", height.toString())
        setPostData("W", width.toString())
        setPostData("tz", timezone!!)
        setPostData("start", start)
        setPostData("end", endDate)
        if (compareDates != null) {
            setPostData("compareDates", compareDates)
        } else {
            setPostData("compareDates", "")
        }
    }

    override fun addRawBytesToResponse(newInputStream: InputStream): GetEnergyUsageImageResponse {
        val baseParser = JSONParser
        // Only log the full response if debug mode
        val logResponse = buildConfigHelper.isDebug
        val `in` = InputStreamReader(newInputStream, Charset.forName("UTF-8"))
        val br = BufferedReader(`in`)
        val responseBuilder = StringBuilder()
        // readLine drops line terminators, so a multi-line body is joined with no separators
        // before parsing.
        var line: String?
        while ((br.readLine().also { line = it }) != null) {
            responseBuilder.append(line)
        }
        newInputStream.close()
        `in`.close()
        br.close()
        val responseToString = responseBuilder.toString()
        if (logResponse) {
            BaseLogger.pi(responseToString)
        }
        val response = baseParser
            .moshi
            .adapter(GetEnergyUsageImageResponse::class.java)
            .fromJson(responseToString)

        // If parsing yields null, the result still carries the image bytes but keeps its default
        // legend and token status.
        val returnResponse = GetEnergyUsageImageResponse()
        returnResponse.setRawBytes(
            if (context != null && Utils.isDarkThemeActive(context.resources)) rawBytesDark else rawBytes
        )
        if (response != null) {
            returnResponse.setLegend(response.getLegend())
            returnResponse.tokenStatus = response.tokenStatus
        }

        return returnResponse
    }

    override fun getAction() = "GetEnergyUsageGraph"

    override fun useJson() = true

    override fun cacheRequest(bytes: ByteArray?) {
        // Writes only while cached is false. An IOException is logged and swallowed, which leaves
        // no file and raises no error for the caller.
        if (!cached) {
            try {
                FileOutputStream(cacheFile).use { stream ->
                    stream.write(bytes)
                    stream.flush()
                    stream.close()
                }
                BaseLogger.i("New cache file created: ${cacheFileName}")
            } catch (e: IOException) {
                BaseLogger.e(e.message)
            }
        }
    }

    fun setCached(cached: Boolean) {
        this.cached = cached
    }

    /**
     * Example: customerId 5, deviceId 12, start "a:b", end "c:d", a null compareDates, height 300
     * and width 600 give EnergyUsage_5_12_a-b_c-d_300x600 under cacheDir. An empty compareDates
     * adds an extra underscore where null adds nothing.
     */
    val cacheFile
        get() = File(cacheDir, cacheFileName)

    /**
     * Returns a cache file name appropriate for energy usage.
     */
    private val cacheFileName: String
        get() = "EnergyUsage" + "_" + customerId +
                "_" + deviceId +
                "_" + replaceColonsWithDashes(start) +
                "_" + replaceColonsWithDashes(endDate) +
                (if (compareDates == null) "" else "_" + replaceColonsWithDashes(compareDates)) +
                "_" + height + "x" + width

    private fun replaceColonsWithDashes(string: String): String {
        return string.replace(":", "-")
    }

    companion object
}

/*
 * Asks an off-site service whether the system is in an outage and stores the answer in the shared
 * OffSiteRequestProcessor.outageFlag. getOffSiteOutageStatus builds a JSON request with the locale
 * and a generated mobileAppType string, and sends it through HttpUtils. It then reads
 * systemInOutage and errorMessage from the reply. On an IOException or JSONException it logs the
 * error and falls back to a not-in-outage status, which also clears the flag.
 */
package com.lorvirio.alarmmobile.android.webservice

import android.content.Context
import android.util.Base64
import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.HttpUtils
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.webservice.client.OffSiteOutageStatus
import com.lorvirio.alarmmobile.core.webservice.client.OffSiteRequestProcessor
import java.io.IOException
import java.util.Random
import org.json.JSONException
import org.json.JSONObject

class OffSiteRequestProcessorImpl(private val context: Context) : OffSiteRequestProcessor {

    override fun getOffSiteOutageStatus(): OffSiteOutageStatus {
        val request = getOffSiteRequest()
        var offSiteResponse = JSONObject()

        try {
            BaseLogger.i("Sending request to off-site to check for outage: " + request)
            offSiteResponse = HttpUtils.executeOffSiteHttpRequest(request,
                                                                  OFF_SITE_REDIRECT_URL,
                                                                  AlarmBuildConfig())

            // Only the string "true" counts as an outage. A JSON boolean or any other value gives
            // false, and a missing key throws JSONException.
            val isInOutage: Boolean = offSiteResponse.get("systemInOutage") == "true"
            OffSiteRequestProcessor.outageFlag.set(isInOutage)
            // If errorMessage is missing, JSONException is thrown after the flag was already set,
            // and the fallback then resets the flag to false.
            return OffSiteOutageStatus(isSystemInOutage = isInOutage, errorMessage = offSiteResponse.get("errorMessage").toString())
        } catch (e: IOException) {
            BaseLogger.e("Unable to reach off-site: " + e.message)
        } catch (e: JSONException) {
            BaseLogger.e("Unable to parse response from off-site: " + offSiteResponse + " and exception message is " + e.message)
        }
        return getDefaultOutageStatus()
    }

    private fun getDefaultOutageStatus(): OffSiteOutageStatus {
        OffSiteRequestProcessor.outageFlag.set(false)
        return OffSiteOutageStatus(isSystemInOutage = false, errorMessage = "")
    }

    private fun getOffSiteRequest(): JSONObject {
        val cultureName = StringUtils.buildCultureString(context)
        // Gives a zero-padded six-digit random number, so 42 becomes "000042".
        val mobileApp = String.format("%06d", Random(System.currentTimeMillis()).nextInt(1000000))
        val randomStartNumber = String.format("%02d", 93)
        // Joins "adc_", the Base64 of the six digits, "_" and the Base64 of the two-digit string,
        // with NO_WRAP so no line breaks are added.
        val mobileAppString = "adc_" + Base64.encodeToString(mobileApp.toByteArray(), Base64.NO_WRAP) + "_" +
            Base64.encodeToString(randomStartNumber.toByteArray(), Base64.NO_WRAP)

        val json: JSONObject = JSONObject()
        json.put("locale", cultureName)
        json.put("mobileAppType", mobileAppString)

        return json
    }

    companion object {
        private const val OFF_SITE_REDIRECT_URL = "https://outage-redirect.example/api/MWSOutageRedirect"
    }
}

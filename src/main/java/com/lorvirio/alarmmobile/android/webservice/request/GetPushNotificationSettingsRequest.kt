package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Response

/**
 * Reads this device's push settings for the customer. With getUpdatedNotifications the reply also
 * lists the notification subscriptions that changed.
 */
class GetPushNotificationSettingsRequest(customerId: Int, getUpdatedNotifications: Boolean) :
    BaseTokenRequest<GetPushNotificationSettingsResponse>(customerId) {

    init {
        setPostData("GetUpdatedNotifications", getUpdatedNotifications.toString())
    }

    override fun getAction(): String = "GetPushNotificationSettings"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): GetPushNotificationSettingsResponse? {
        // Lines are read up to the end of the body and joined without separators.
        val reader = BufferedReader(InputStreamReader(response.body!!.byteStream(), Charset.forName("UTF-8")))
        val builder = StringBuilder()
        while (true) {
            val line = reader.readLine()
            if (line == null) {
                break
            }
            builder.append(line)
        }
        reader.close()

        val json = builder.toString()
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }

        return JSONParser.moshi.adapter(GetPushNotificationSettingsResponse::class.java).fromJson(json)
            .also { response.close() }
    }
}

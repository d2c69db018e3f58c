package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Pauses (pause = true) or resumes the customer's push notifications on this device.
 * The server answers with this device's push settings as they stand after the change.
 */
class UberPausePushNotificationsRequest(customerId: Int, pause: Boolean) :
    BaseTokenRequest<GetPushNotificationSettingsResponse>(customerId) {

    init {
        setPostData("Pause", pause.toString())
    }

    override fun getAction(): String = "UberPausePushNotifications"

    override fun useJson(): Boolean = true

    override fun doExtractResponse(response: Response): GetPushNotificationSettingsResponse? {
        val json = response.body!!.string()
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        return JSONParser.moshi.adapter(GetPushNotificationSettingsResponse::class.java).fromJson(json)
            .also { response.close() }
    }
}

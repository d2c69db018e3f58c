package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Subscribes this device (its push token and description) to the customer's push notifications;
 * makeCategoryCall asks the server to set up the default notification categories as well.
 * The server answers with this device's push settings as they stand after the change.
 */
class UberSubscribeToPushNotificationsRequest(customerId: Int, subscribe: Boolean, makeCategoryCall: Boolean, deviceToken: String, phoneDescription: String) :
    BaseTokenRequest<GetPushNotificationSettingsResponse>(customerId) {

    init {
        setPostData("Subscribe", subscribe.toString())
        setPostData("MakeCategoryCall", makeCategoryCall.toString())
        setPostData("DeviceToken", deviceToken)
        setPostData("PhoneDescription", phoneDescription)
    }

    override fun getAction(): String = "UberSubscribeToPushNotifications"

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

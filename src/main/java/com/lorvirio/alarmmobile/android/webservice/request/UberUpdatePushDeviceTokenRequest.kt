package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Response

/**
 * Stores this device's current push (FCM) token on the server for the customer.
 * The server answers with this device's push settings as they stand after the change.
 */
class UberUpdatePushDeviceTokenRequest(customerId: Int, deviceToken: String) :
    BaseTokenRequest<GetPushNotificationSettingsResponse>(customerId) {

    init {
        setPostData("DeviceToken", deviceToken)
    }

    override fun getAction(): String = "UberUpdatePushDeviceToken"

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

/*
 * Posts the CreateMultipleDefaultNotifications action and reads its JSON answer with Moshi rather
 * than an XML parser. The init block fills the post data when the request is built.
 * doExtractResponse reads the whole body as UTF-8 text, logs it in debug builds, maps it to
 * CreateMultipleDefaultNotificationsResponse and then closes the response.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.webservice.request

import com.lorvirio.alarmmobile.android.businessobject.CustomerNotificationTypeEnum
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.CreateMultipleDefaultNotificationsResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.Response

/**
 * Creates the default notifications of the given types for one device. NotificationTypes holds the
 * types' values, comma-separated.
 */
class CreateMultipleDefaultNotificationsRequest(
    customerId: Int,
    deviceId: Int,
    notificationTypes: List<CustomerNotificationTypeEnum>
) : BaseTokenRequest<CreateMultipleDefaultNotificationsResponse>(customerId) {

    init {
        setIntPostData("DeviceId", deviceId)
        // Types with values 3 and 7 give "3,7"; an empty list gives an empty string.
        setPostData("NotificationTypes", notificationTypes.joinToString(",") { it.value.toString() })
    }

    override fun getAction(): String = "CreateMultipleDefaultNotifications"

    override fun useJson(): Boolean = true

    /**
     * Lines are joined without separators; reading stops at the end of stream.
     */
    override fun doExtractResponse(response: Response): CreateMultipleDefaultNotificationsResponse? {
        // The !! throws a NullPointerException when the response has no body.
        val inputStream: InputStream = response.body!!.byteStream()
        val builder = StringBuilder()
        BufferedReader(InputStreamReader(inputStream, Charset.forName("UTF-8"))).use { reader ->
            while (true) {
                val line = reader.readLine()
                if (line == null) {
                    break
                }
                builder.append(line)
            }
        }
        val json = builder.toString()
        if (buildConfigHelper.isDebug) {
            BaseLogger.pi(json)
        }
        // The response is closed only after Moshi has finished with the text, whatever fromJson
        // returned.
        return JSONParser.moshi.adapter(CreateMultipleDefaultNotificationsResponse::class.java).fromJson(json)
            .also { response.close() }
    }
}

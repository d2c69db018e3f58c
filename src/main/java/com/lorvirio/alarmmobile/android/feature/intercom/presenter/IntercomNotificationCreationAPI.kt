/*
 * Requests a default notification after a web view closes, and retries a failed creation once,
 * turning push notifications on before the retry. The retry flag belongs to each instance and
 * never resets, so any failure after the first retry is left alone.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.presenter

import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.feature.intercom.client.IntercomClient
import com.lorvirio.alarmmobile.android.util.PushNotificationManager

class IntercomNotificationCreationAPI(private val pushNotificationManager: PushNotificationManager) {

    private var notificationCreationRetried = false

    fun handleWebViewResult(wvace: WebViewAppCodeEnum?, client: IntercomClient?) {
        if (wvace == WebViewAppCodeEnum.CLOSE) {
            client?.doCreateDefaultNotificationRequest()
        }
    }

    fun handleCreateDefaultNotificationResponse(success: Boolean, client: IntercomClient?) {
        // A success before any failure leaves the flag unset, so a later failure can still retry
        // once.
        if (!notificationCreationRetried && !success) {
            notificationCreationRetried = true
            pushNotificationManager.togglePushNotifications(true, false, null, null)
            client?.doCreateDefaultNotificationRequest()
        }
    }
}

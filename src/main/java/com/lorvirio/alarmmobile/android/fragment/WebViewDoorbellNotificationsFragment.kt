package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum

/**
 * The web page that sets up the doorbell notifications of this device, with a back arrow.
 */
class WebViewDoorbellNotificationsFragment : WebViewBaseNotificationFragment() {

    init {
        arguments = Bundle().apply {
            putInt("WEB_VIEW_URL_ENUM", WebViewItemEnum.DOORBELL_NOTIFICATIONS.value)
            putBoolean("SHOW_BACK_ARROW", true)
        }
    }

    override fun hasTitle(): Boolean = true

    override fun getTitleResource(): Int = R.string.doorbell_notifications_title
}

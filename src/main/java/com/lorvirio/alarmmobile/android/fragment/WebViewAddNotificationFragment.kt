/*
 * Shows the add-notification web page with a title and a back arrow; newInstance stores the
 * ADD_NOTIFICATION item's value and the back-arrow flag in the arguments for the base notification
 * fragment.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum

class WebViewAddNotificationFragment : WebViewBaseNotificationFragment() {
    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleResource(): Int = R.string.add_notification

    companion object {
        fun newInstance(): WebViewAddNotificationFragment {
            val fragment = WebViewAddNotificationFragment()

            val bundle = Bundle()
            bundle.putInt("WEB_VIEW_URL_ENUM", WebViewItemEnum.ADD_NOTIFICATION.value)
            bundle.putBoolean("SHOW_BACK_ARROW", true)
            fragment.arguments = bundle

            return fragment
        }
    }
}

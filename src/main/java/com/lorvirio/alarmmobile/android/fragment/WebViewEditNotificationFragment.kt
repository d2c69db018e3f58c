/*
 * Opens the notification editor web page with a title and a back arrow; newInstance puts the page
 * kind, the edit address from the row and the back-arrow flag into the arguments under the
 * WebViewBasicFragment keys.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum

/**
 * The web page that edits one notification, named by the edit address its row gave.
 */
class WebViewEditNotificationFragment : WebViewBaseNotificationFragment() {
    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleResource(): Int = R.string.edit_notification

    companion object {
        fun newInstance(editUrl: String): WebViewEditNotificationFragment {
            val fragment = WebViewEditNotificationFragment()
            fragment.arguments = Bundle().apply {
                putInt(WebViewBasicFragment.KEY_WEB_VIEW_URL_ENUM, WebViewItemEnum.EDIT_NOTIFICATION.value)
                // The edit address goes under the specific-id key, the same key the setup wizard
                // page uses for a thermostat id.
                putString(WebViewBasicFragment.KEY_SPECIFIC_ID, editUrl)
                putBoolean(WebViewBasicFragment.KEY_SHOW_BACK_ARROW, true)
            }
            return fragment
        }
    }
}

package com.lorvirio.alarmmobile.android.fragment

import androidx.annotation.StringRes

/**
 * Base of the web view screens that add or edit a notification: a [WebViewBasicFragment] whose
 * title each screen names through [getTitleResource].
 */
abstract class WebViewBaseNotificationFragment : WebViewBasicFragment() {

    @StringRes
    abstract override fun getTitleResource(): Int
}

package com.lorvirio.alarmmobile.android.fragment

import androidx.annotation.StringRes

/**
 * Base of the web view screens that add or edit a notification: a [WebViewBasicFragment] whose
 * title each screen names through [titleResource].
 */
abstract class WebViewBaseNotificationFragment : WebViewBasicFragment() {

    @get:StringRes
    abstract val titleResource: Int
}

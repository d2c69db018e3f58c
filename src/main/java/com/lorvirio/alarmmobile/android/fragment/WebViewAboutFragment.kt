package com.lorvirio.alarmmobile.android.fragment

/**
 * The about page: a web view screen ([WebViewBasicFragment]) that analytics reports as "about"
 * rather than by the page it loads (see FirebaseAnalyticsUtils.getFeatureScreen).
 */
open class WebViewAboutFragment : WebViewBasicFragment()

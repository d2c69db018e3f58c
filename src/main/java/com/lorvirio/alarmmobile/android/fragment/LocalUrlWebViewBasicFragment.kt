/*
 * Loads the URL from its arguments into the web view on the first refresh, ignores later refreshes
 * and treats no update as relevant. The title ids and back-arrow flag from newInstance are stored
 * under the base class's keys.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle

/**
 * A [WebViewBasicFragment] of a page whose address the app already holds (the arguments' URL):
 * it loads that address once instead of asking the server for one.
 */
class LocalUrlWebViewBasicFragment : WebViewBasicFragment() {

    override fun doRefresh() {
        clearRefreshing()
        // Later refreshes only clear the refreshing state, so the page isn't reloaded.
        if (mUrlLoadedOnce) {
            return
        }
        val url = arguments?.getString(KEY_URL).orEmpty()
        val view = webView ?: return
        // An empty or missing URL leaves the flag unset, so a later refresh tries again.
        if (url.isNotEmpty()) {
            view.loadUrl(url)
            mUrlLoadedOnce = true
        }
    }

    override fun isUpdateRelevant(className: String): Boolean = false

    /**
     * A missing or non-positive id falls back to the base title.
     */
    override fun getMenuTitleResource(): Int =
        arguments?.getInt(KEY_MENU_TITLE_RES_ID, -1)?.takeIf { it > 0 } ?: super.getMenuTitleResource()

    companion object {
        private const val KEY_URL = "URL"
        private const val KEY_MENU_TITLE_RES_ID = "MENU_TITLE_RES_ID"

        @JvmStatic
        fun newInstance(url: String, titleResId: Int, menuTitleResId: Int, showBackArrow: Boolean): LocalUrlWebViewBasicFragment {
            val fragment = LocalUrlWebViewBasicFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_URL, url)
                putInt(KEY_TITLE_RES_ID, titleResId)
                putInt(KEY_MENU_TITLE_RES_ID, menuTitleResId)
                putBoolean(KEY_SHOW_BACK_ARROW, showBackArrow)
            }
            return fragment
        }
    }
}

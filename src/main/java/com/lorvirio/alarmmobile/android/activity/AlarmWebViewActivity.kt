/*
 * Builds a JavaScript-enabled WebView as the whole screen, then either closes when the intent
 * carries no URL or shows the page. The WebView's history and page state go into the saved bundle
 * and come back on recreation; onDestroy releases the view.
 */
package com.lorvirio.alarmmobile.android.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Shows the web page given as the intent's data, following its links in the same view.
 */
class AlarmWebViewActivity : BaseActivity() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
        }
        setContentView(view)
        webView = view

        val url = intent.data?.toString()
        if (url.isNullOrEmpty()) {
            BaseLogger.w("No page to show")
            finish()
            return
        }
        // restoreState returns null when the bundle holds no WebView state, so a first launch or
        // an empty bundle loads the URL afresh.
        if (savedInstanceState == null || view.restoreState(savedInstanceState) == null) {
            view.loadUrl(url)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroy() {
        // Clearing the field after destroy makes any later call through webView do nothing.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}

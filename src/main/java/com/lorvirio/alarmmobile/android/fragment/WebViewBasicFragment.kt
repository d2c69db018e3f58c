package com.lorvirio.alarmmobile.android.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewTransitioner
import com.lorvirio.alarmmobile.android.feature.webviews.businessobject.nativebridge.feature.TransitionToNativeView
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.logWebViewError
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.GetWebViewUrlRequest
import com.lorvirio.alarmmobile.android.webservice.response.GetWebViewUrlResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Shows the web page of one [WebViewItemEnum] (the arguments' WEB_VIEW_URL_ENUM, with its
 * SPECIFIC_ID): it asks the server for the page's address for the current session
 * ([GetWebViewUrlRequest]) and loads the answer in a WebView. The page closes the screen through
 * the "AlarmApp" JavaScript interface, handing back an app code (WebViewAppCodeEnum) to the screen
 * below when SEND_RESULTS_ON_FINISH is set.
 */
open class WebViewBasicFragment : AlarmFragment() {

    /** Set once a page address has been loaded; subclasses that load once skip later answers. */
    @JvmField
    protected var mUrlLoadedOnce: Boolean = false

    protected var webView: WebView? = null

    private var errorView: TextView? = null

    /** The WebViewItemEnum value of the page this screen shows. */
    val webViewUrlId: Int
        get() = arguments?.getInt(KEY_WEB_VIEW_URL_ENUM, WebViewItemEnum.NOT_SET.value) ?: WebViewItemEnum.NOT_SET.value

    private val specificId: String
        get() = arguments?.getString(KEY_SPECIFIC_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateWebView(inflater, container, savedInstanceState)
    }

    /**
     * Builds the WebView (JavaScript on, links followed in place, file choosers handed to
     * [onShowFileChooserHook]) and the error text shown when the server gives no address.
     */
    @SuppressLint("SetJavaScriptEnabled")
    open fun inflateWebView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        try {
            val view = WebView(context)
            view.settings.javaScriptEnabled = true
            view.settings.domStorageEnabled = true
            view.webViewClient = WebViewClient()
            view.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean = onShowFileChooserHook(webView, filePathCallback, fileChooserParams)
            }
            view.addJavascriptInterface(PageBridge(), BRIDGE_NAME)
            root.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            webView = view
        } catch (e: Exception) {
            logWebViewError(e)
        }
        val error = TextView(context)
        error.gravity = Gravity.CENTER
        error.visibility = View.GONE
        root.addView(error, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        errorView = error
        return root
    }

    override fun onResume() {
        super.onResume()
        if (shouldSkipRefreshHook()) {
            return
        }
        doRefresh()
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        mUrlLoadedOnce = false
        errorView = null
        super.onDestroyView()
    }

    /**
     * Asks for the page address, unless the page has loaded and this screen loads it only once.
     */
    override fun doRefresh() {
        if (onlyLoadUrlOnce() && mUrlLoadedOnce) {
            clearRefreshing()
            return
        }
        val request = GetWebViewUrlRequest(
            selectedCustomerId, webViewUrlId, specificId, Utils.isDarkThemeActive(requireContext().resources)
        )
        request.listener = BaseModelRequestListener(request, alarmApplication)
        RequestProcessor().queueRequest(request)
    }

    override fun isUpdateRelevant(className: String): Boolean =
        className == GetWebViewUrlRequest::class.java.canonicalName

    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        super.doHandleUpdate(response, extras)
        if (response is GetWebViewUrlResponse && !(onlyLoadUrlOnce() && mUrlLoadedOnce)) {
            handleGetWebViewUrlResponse(response)
        }
    }

    /**
     * Loads the answer's address, or shows [getErrorText] when the server gave none.
     */
    protected fun handleGetWebViewUrlResponse(response: GetWebViewUrlResponse) {
        val url = response.url
        val view = webView
        if (url.isEmpty() || view == null) {
            errorView?.text = getErrorText()
            errorView?.visibility = View.VISIBLE
            webView?.visibility = View.GONE
            return
        }
        errorView?.visibility = View.GONE
        view.visibility = View.VISIBLE
        view.loadUrl(url)
        mUrlLoadedOnce = true
    }

    /** Text shown when the server gives no page address. */
    protected open fun getErrorText(): String = getString(R.string.webview_no_url_error)

    /** Whether the address is asked for and loaded only once for this screen. */
    open fun onlyLoadUrlOnce(): Boolean = false

    /** Whether coming back to this screen should skip asking for the address again. */
    open fun shouldSkipRefreshHook(): Boolean = false

    /**
     * A page asked for a file; returns true when the screen answers [filePathCallback].
     */
    open fun onShowFileChooserHook(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean = false

    /**
     * The page closed itself with appCode; by default this screen closes.
     */
    protected open fun onPageClosed(appCode: WebViewAppCodeEnum) {
        doCloseWebView()
    }

    /**
     * The page asked to close this screen.
     */
    open fun doCloseWebView() {
        finishFragment()
    }

    override fun getTitleResource(): Int = arguments?.getInt(KEY_TITLE_RES_ID, 0)?.takeIf { it > 0 } ?: 0

    override fun getTitleString(): String {
        val title = arguments?.getString(KEY_TITLE_STRING)
        return if (title.isNullOrEmpty()) super.getTitleString() else title
    }

    override fun hasTitle(): Boolean = getTitleResource() != 0 || !arguments?.getString(KEY_TITLE_STRING).isNullOrEmpty()

    override fun showBackArrow(): Boolean = arguments?.getBoolean(KEY_SHOW_BACK_ARROW, false) ?: false

    override fun getListenerTag(): String = arguments?.getString(KEY_LISTENER_TAG) ?: super.getListenerTag()

    /** What the page calls, as window.AlarmApp.close(appCode) or AlarmApp.transitionToNativeView(message). */
    private inner class PageBridge {
        /** Opens the native screen the page's message names (see [TransitionToNativeView]). */
        @JavascriptInterface
        fun transitionToNativeView(message: String) {
            view?.post {
                val transitioner = activity as? NativeViewTransitioner ?: return@post
                TransitionToNativeView(requireContext(), message).transition(transitioner)
            }
        }


        @JavascriptInterface
        fun close(appCode: Int) {
            view?.post {
                if (arguments?.getBoolean(KEY_SEND_RESULTS_ON_FINISH, false) == true) {
                    setFragmentResults(Bundle().apply { putInt(EXTRA_WEBVIEW_APPCODE, WebViewAppCodeEnum.fromInt(appCode).value) })
                }
                onPageClosed(WebViewAppCodeEnum.fromInt(appCode))
            }
        }
    }

    companion object {
        const val KEY_WEB_VIEW_URL_ENUM = "WEB_VIEW_URL_ENUM"
        const val KEY_SPECIFIC_ID = "SPECIFIC_ID"
        const val KEY_TITLE_RES_ID = "TITLE_RES_ID"
        const val KEY_TITLE_STRING = "TITLE_STRING"
        const val KEY_SHOW_BACK_ARROW = "SHOW_BACK_ARROW"
        const val KEY_SEND_RESULTS_ON_FINISH = "SEND_RESULTS_ON_FINISH"
        const val KEY_LISTENER_TAG = "LISTENER_TAG"

        /** The app code the page closed with, in the results handed to the screen below. */
        const val EXTRA_WEBVIEW_APPCODE = "EXTRA_WEBVIEW_APPCODE"

        /** The name of the page's JavaScript interface. */
        const val BRIDGE_NAME = "AlarmApp"

        /**
         * A page whose result (its app code) goes back to the screen tagged [listenerTag].
         */
        fun newInstance(webViewId: WebViewItemEnum, titleResourceId: Int, showBackArrow: Boolean, listenerTag: String?): WebViewBasicFragment =
            newInstance(webViewId, "", titleResourceId, "", showBackArrow, true, listenerTag)

        fun newInstance(
            webViewId: WebViewItemEnum,
            specificId: String? = "",
            titleResourceId: Int = 0,
            titleString: String? = "",
            showBackArrow: Boolean = true,
            sendResultsOnFinish: Boolean = false,
            listenerTag: String? = null
        ): WebViewBasicFragment {
            val fragment = WebViewBasicFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_WEB_VIEW_URL_ENUM, webViewId.value)
                putString(KEY_SPECIFIC_ID, specificId)
                putInt(KEY_TITLE_RES_ID, titleResourceId)
                putString(KEY_TITLE_STRING, titleString)
                putBoolean(KEY_SHOW_BACK_ARROW, showBackArrow)
                putBoolean(KEY_SEND_RESULTS_ON_FINISH, sendResultsOnFinish)
                putString(KEY_LISTENER_TAG, listenerTag)
            }
            return fragment
        }
    }
}

package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.os.Bundle
import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.fragment.WebViewBasicFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.request.GetWebViewUrlRequest
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener

/**
 * A web page of the camera installation flow (tutorial, pre- or post-installation step,
 * troubleshooting). Each subclass names its page with webViewItemEnum; the page is asked for
 * about mSpecificId, which comes from the "EXTRA_SPECIFIC_ID" argument unless the subclass sets it
 * before the page loads. When the page closes itself, finish is called with its code.
 */
abstract class BaseWebViewInstallationFragment : WebViewBasicFragment() {

    @JvmField
    protected var mSpecificId: String? = null

    protected abstract val webViewItemEnum: WebViewItemEnum

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSpecificId = arguments?.getString("EXTRA_SPECIFIC_ID")
    }

    override fun doRefresh() {
        if (onlyLoadUrlOnce() && mUrlLoadedOnce) {
            clearRefreshing()
            return
        }
        val request = GetWebViewUrlRequest(
            selectedCustomerId, webViewItemEnum.value, mSpecificId.orEmpty(), Utils.isDarkThemeActive(requireContext().resources)
        )
        request.listener = BaseModelRequestListener(request, alarmApplication)
        RequestProcessor().queueRequest(request)
    }

    override fun onPageClosed(appCode: WebViewAppCodeEnum) {
        finish(appCode, null)
    }

    /**
     * The page finished with code (and message, when it gave one).
     */
    open fun finish(code: WebViewAppCodeEnum, message: String?) {
        finish()
    }

    /**
     * Leaves the page; by default this screen closes.
     */
    open fun finish() {
        finishFragment()
    }
}

/*
 * Extends the basic web view so that a page's file input opens a system picker. When a chooser is
 * requested, the hook stores the page's callback in the delegate, flags refresh to be skipped and
 * launches the delegate's intent. The launcher then hands the returned data back to the delegate.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.util.Utils

class FileUploadWebViewFragment : WebViewBasicFragment() {
    private val uploadFileDelegate: UploadFileWebViewDelegate = UploadFileWebViewDelegate()

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. Result codes other than OK and CANCELED do nothing.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val data = result.data
                    uploadFileDelegate.handleActivityResult(data)
                }

                Activity.RESULT_CANCELED -> {
                    // A cancel still reaches the delegate, as an empty Intent carrying no data.
                    uploadFileDelegate.handleActivityResult(Intent())
                }
            }
        }

    override fun shouldSkipRefreshHook(): Boolean {
        return uploadFileDelegate.shouldSkipRefresh()
    }

    override fun onShowFileChooserHook(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        uploadFileDelegate.setFileChooserCallback(filePathCallback)
        // Set before leaving for the picker so that shouldSkipRefreshHook can report it through
        // the delegate.
        uploadFileDelegate.skipRefresh = true
        val intent = uploadFileDelegate.buildIntent()

        resultLauncher.launch(intent)

        // Returning true tells WebChromeClient that the chooser is handled here, which obliges the
        // stored callback to be invoked later.
        return true
    }

    companion object {
        fun newInstance(webViewUrlEnum: WebViewItemEnum, titleResId: Int): FileUploadWebViewFragment {
            // Uses an empty specific ID and title string, and shows the back arrow only when
            // bottom navigation is active.
            return newInstance(webViewUrlEnum, "", titleResId, "", Utils.isBottomNavActive())
        }

        fun newInstance(
            webViewUrlEnum: WebViewItemEnum,
            specificID: String?,
            titleResId: Int,
            titleString: String?,
            showBackArrow: Boolean
        ): FileUploadWebViewFragment {
            val bundle = Bundle()
            bundle.putInt("WEB_VIEW_URL_ENUM", webViewUrlEnum.value)
            bundle.putString("SPECIFIC_ID", specificID)
            bundle.putInt("TITLE_RES_ID", titleResId)
            bundle.putString("TITLE_STRING", titleString)
            bundle.putBoolean("SHOW_BACK_ARROW", showBackArrow)
            bundle.putBoolean("SEND_RESULTS_ON_FINISH", false)
            val webViewFragment = FileUploadWebViewFragment()
            webViewFragment.arguments = bundle
            return webViewFragment
        }
    }
}

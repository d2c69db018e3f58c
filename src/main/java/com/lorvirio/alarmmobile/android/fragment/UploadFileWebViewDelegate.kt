package com.lorvirio.alarmmobile.android.fragment

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

/**
 * Answers a web page's file chooser: builds the picker intent, hands the picked files (or null on
 * cancel) to the page's callback, and tells the screen to skip the one refresh that follows its
 * return from the picker, so that the page is not reloaded under the upload.
 */
class UploadFileWebViewDelegate {

    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /** Set while the picker is open; the next [shouldSkipRefresh] reports and clears it. */
    var skipRefresh: Boolean = false

    fun setFileChooserCallback(callback: ValueCallback<Array<Uri>>) {
        // A callback that was never answered is told "nothing picked", as the WebView requires.
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = callback
    }

    /** Any openable file, one or several. */
    fun buildIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .setType("*/*")
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    /**
     * Hands the files of the picker's result to the page; an Intent without files (a cancel)
     * answers null.
     */
    fun handleActivityResult(data: Intent?) {
        val uris = ArrayList<Uri>()
        val clipData = data?.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i).uri?.let { uris.add(it) }
            }
        } else {
            data?.data?.let { uris.add(it) }
        }
        fileChooserCallback?.onReceiveValue(if (uris.isEmpty()) null else uris.toTypedArray())
        fileChooserCallback = null
    }

    fun shouldSkipRefresh(): Boolean {
        val skip = skipRefresh
        skipRefresh = false
        return skip
    }
}

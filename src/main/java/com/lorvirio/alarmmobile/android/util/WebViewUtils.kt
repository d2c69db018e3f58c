package com.lorvirio.alarmmobile.android.util

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.URLUtil
import androidx.webkit.WebViewCompat
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Handles the result of the dialog to enable WebView
 */
fun handleEnableWebViewDialogResult(
    activity: Activity, resultCode: Int, intent: Intent?,
) {
    // Does nothing when the intent or its "extra_args" bundle is missing; absent flags count as
    // false.
    intent?.getBundleExtra("extra_args")?.run {
        val disabledWebView = getBoolean("EXTRA_DISABLED_WEBVIEW_ACTIVITY", false)
        val isAccountSetup = getBoolean("EXTRA_IS_ACCOUNT_SETUP", false)

        // Result code 1 means the user chose to open the WebView settings
        if (resultCode == 1) {
            startWebViewSettingsActivity(activity)
            // During account setup the activity stays open after the settings screen is launched.
            if (disabledWebView && !isAccountSetup) activity.finish()
        } else if (disabledWebView) {
            // Any other result closes the activity only when it was opened because WebView is
            // disabled.
            activity.finish()
        }
    }
}

/**
 * Finds the best web view package
 *
 * @param context Any valid [Context] to perform operation
 *
 * @return The webview package that will be loaded
 */
fun findWebViewPackage(context: Context): String = WebViewCompat.getCurrentWebViewPackage(context)?.packageName ?: run {
    // Checked only when WebViewCompat reports no current package; neither resolving gives "".
    val defaultWebViewPackage = "com.google.android.webview"
    val fallbackWebViewPackage = "com.android.webview"
    when {
        isPackageInstalled(context, defaultWebViewPackage) -> defaultWebViewPackage
        isPackageInstalled(context, fallbackWebViewPackage) -> fallbackWebViewPackage
        else -> ""
    }
}

/**
 * A package counts as installed when the package manager can return its package info.
 */
fun isPackageInstalled(context: Context, packageName: String) = runCatching {
    context.packageManager.getPackageInfo(packageName, 0)
}.isSuccess


/**
 * Determines best package and launches application settings
 */
fun startWebViewSettingsActivity(context: Context) {
    val packageName = findWebViewPackage(context)
    // An empty name means no WebView package was found, so nothing is launched.
    if (packageName.isNotEmpty()) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)).apply {
                // Needed because the context may not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }
}

fun logWebViewError(e: Exception) {
    // The message text alone separates a disabled WebView from other failures; both are logged as
    // warnings.
    if (e.message?.contains("No WebView installed") == true) BaseLogger.w(
        e, "WebView is disabled ${e.message}"
    )
    else BaseLogger.w(e, "Exception caught in WebView ${e.message}")
}

/**
 * Constructs, but does not execute, the appropriate [DownloadManager.Request]
 *
 * @param fileName    The name for the file.
 * @param url         The link to download.
 * @param userAgent   The current string identifying the WebView user agent.
 * @param mimeType    The type of content to be downloaded.
 * @param description The description shown for the download.
 */
fun createDownloadRequest(
    fileName: String, url: String, userAgent: String, mimeType: String, description: String,
) = DownloadManager.Request(Uri.parse(url)).apply {
    setMimeType(mimeType)
    // Sends the WebView's cookies for this URL so the download carries the same session.
    addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
    addRequestHeader("User-Agent", userAgent)
    setDescription(description)
    setTitle(fileName)
    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
}

/**
 * Returns a file name per content disposition from downloadable file. Defaults to "downloadfile"
 */
@Suppress("RegExpRedundantEscape")
fun extractFileName(url: String?, contentDisposition: String?, mimeType: String?): String = when {
    // Keeps the text after the first "filename=" up to the next ";", drops surrounding quotes and
    // replaces / : * ? " < > | with "_", so filename="a/b.pdf" becomes a_b.pdf.
    contentDisposition?.contains("filename=") == true -> contentDisposition.split("filename=")[1]
        .substringBefore(";").trim().trim('"').replace(
        "[/:*?\\\"<>|]".toRegex(), "_"
    )
    else -> URLUtil.guessFileName(url, contentDisposition, mimeType) ?: "downloadfile"
}

package com.lorvirio.alarmmobile.android.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lorvirio.alarmmobile.util.intent.createIntentForExternalApp

/**
 * Opens another app, or its Play Store page when it is not installed.
 */
object PlayStoreLaunchUtils {

    /**
     * Opens the app's store page in the Play Store app; without one, in the browser.
     */
    @JvmStatic
    fun goToPlayStore(packageName: String, context: Context) {
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * Launches the installed app; when it has no launch intent, opens its store page.
     */
    @JvmStatic
    fun attemptApplicationLaunchOrShowStorePage(packageName: String, context: Context) {
        val launchIntent = createIntentForExternalApp(packageName, context)
        if (launchIntent == null) {
            goToPlayStore(packageName, context)
            return
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launchIntent)
    }
}

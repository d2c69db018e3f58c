@file:JvmName("IntentUtilsKt")

package com.lorvirio.alarmmobile.util.intent

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

import java.io.Serializable

/**
 * Utility methods for creating intents and handling them.
 */

fun createLoginIntent(context: Context?) = Intent().apply {
    // With a null context no component is set, so the intent names no target.
    context?.let {
        component = ComponentName(
            it,
            "com.lorvirio.alarmmobile.android.feature.auth.login.LoginActivity"
        )
    }
    // CLEAR_TOP with SINGLE_TOP reuses an existing login activity and clears the activities above
    // it, instead of stacking a new one.
    addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_SINGLE_TOP
    )
}

fun createLoginIntentWithAction(context: Context?, actionCode: Int) =
    createLoginIntent(context).apply {
        // The receiver must read the same "ACTION_CODE" key.
        putExtra("ACTION_CODE", actionCode)
    }

/**
 * Create intent that opens the Settings app to the details for this app.
 *
 * @param context App's context.
 * @return An intent that can be passed to `startActivity`
 */
fun createOpenSettingsIntent(context: Context): Intent {
    return Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:" + context.packageName)
    )
}

/**
 * Create intent that opens the all files access settings for this app.
 *
 * @param context App's context.
 * @return An intent that can be passed to `startActivity`
 */
fun createOpenAppStorageSettingsIntent(context: Context): Intent {
    // Scoped to this package through the "package:" data. createOpenStorageSettingsIntent opens
    // the unscoped screen.
    return Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        .addCategory(Intent.CATEGORY_DEFAULT)
        .setData(Uri.parse("package:${context.packageName}"))
}

/**
 * Create intent that opens the all files access settings.
 *
 * @return An intent that can be passed to `startActivity`
 */
fun createOpenStorageSettingsIntent() =
    Intent().setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)

/** Create the request battery optimization exemption intent */
@SuppressLint("BatteryLife")
fun createIgnoreBatteryOptimizationIntent(context: Context): Intent {
    val action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
    return Intent(action).apply {
        // The "package:" URI names this app as the one asking for the exemption.
        data = Uri.parse("package:${context.packageName}")
    }
}

/** Create the full screen intent permission settings intent */
fun createFullScreenIntentSettingsIntent(context: Context) =
    Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT)
        .setData(Uri.parse("package:${context.packageName}"))

/**
 * Create intent to open an external app
 *
 * @param packageName The package name of the app that should be started
 */
fun createIntentForExternalApp(packageName: String, context: Context?): Intent? {
    // Returns null when the context is null or when the package has no launchable activity.
    context?.packageManager?.run {
        return getLaunchIntentForPackage(packageName)
    }
    return null
}


/**
 * Create an intent to share the specified string using the Android share sheet.
 *
 * @param text The text to be shared.
 * @return An intent that can be passed to `startActivity`
 */
fun createTextShareIntent(text: String?): Intent {
    return Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        // A null text is still stored under EXTRA_TEXT.
        putExtra(Intent.EXTRA_TEXT, text)
    }
}


/**
 * Provides the string value from an extra (if it exists) and removes it from the intent so that
 * it cannot be fetched again
 *
 * @param extraKey the key for the extra
 *
 * @return the string value of the extra, if it exists.
 */
fun getAndRemoveStringExtra(intent: Intent?, extraKey: String): String? {
    // The value is read before removal, so the returned value is unaffected. A null intent yields
    // null.
    return intent?.run {
        getStringExtra(extraKey).also {
            removeExtra(extraKey)
        }
    }
}

/**
 * Provides the serializable value from an extra, if it exists, and removes it from the intent so
 * that it cannot be fetched again.
 *
 * @param extraKey the key for the extra
 *
 * @return the serializable value of the extra, if it exists.
 */
fun <T : Serializable> getAndRemoveSerializableExtra(
    intent: Intent?,
    extraKey: String,
    clazz: Class<T>
): Serializable? {
    return intent?.run {
        // The typed overload exists from Android 13, and older versions fall back to the
        // deprecated untyped call. The result is typed Serializable, not T.
        val extra: Serializable? = if (BaseVersionUtils.isVersionAtLeast13()) {
            getSerializableExtra(extraKey, clazz)
        } else {
            @Suppress("DEPRECATION")
            getSerializableExtra(extraKey)
        }
        // The removal runs on both branches, even when the extra was absent.
        removeExtra(extraKey)
        extra
    }
}

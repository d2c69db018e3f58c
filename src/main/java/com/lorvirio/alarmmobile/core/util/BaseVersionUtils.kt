/*
 * Answers questions about the running Android release and device through static calls. Version
 * checks compare Build.VERSION.SDK_INT with a release code. The Build text fields come back as
 * non-null strings. The device-type and Google Play services checks read the given Context.
 * Nothing is cached, so each call reads the platform again.
 */
package com.lorvirio.alarmmobile.core.util

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Facts about the Android version and the device the app runs on.
 */
abstract class BaseVersionUtils {

    companion object {
        const val MOBILE_DEVICE_TYPE_PHONE = 1
        const val MOBILE_DEVICE_TYPE_TABLET = 2
        const val MOBILE_DEVICE_TYPE_TV = 3

        /**
         * System feature that isFireTv looks up in the package manager.
         */
        private const val AMAZON_FIRE_TV_FEATURE = "amazon.hardware.fire_tv"
        private const val AMAZON_MANUFACTURER = "Amazon"

        @JvmStatic
        fun isVersionAtLeastNougat(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

        @JvmStatic
        fun isVersionAtLeastNougatMr1(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

        @JvmStatic
        fun isVersionAtLeastOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        /**
         * Exact match, unlike the AtLeast checks: true only on API 26, and false on 27 and later.
         */
        @JvmStatic
        fun isVersionOreo(): Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.O

        @JvmStatic
        fun isVersionOreoMr1(): Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1

        @JvmStatic
        fun isVersionAtLeastPie(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

        @JvmStatic
        fun isVersionAtLeast10(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        /**
         * Both this function and the property below exist; the JvmName annotations give them the
         * distinct JVM names isVersionAtLeast11 and getIsVersionAtLeast11, so they don't clash.
         */
        @JvmStatic
        @JvmName("isVersionAtLeast11")
        fun isVersionAtLeast11(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

        /**
         * Recomputed on every read by calling the function, so it holds no stored value.
         */
        val isVersionAtLeast11: Boolean
            @JvmName("getIsVersionAtLeast11") get() = isVersionAtLeast11()

        @JvmStatic
        fun isVersionAtLeast12(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        @JvmStatic
        fun isVersionAtLeast13(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        @JvmStatic
        fun isVersionAtLeast14(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

        /**
         * Build fields are Java statics that Kotlin treats as nullable; a null becomes an empty
         * string here, so getPhoneDescription never prints "null".
         */
        @JvmStatic
        fun getManufacturer(): String = Build.MANUFACTURER ?: ""

        @JvmStatic
        fun getModel(): String = Build.MODEL ?: ""

        @JvmStatic
        fun getProduct(): String = Build.PRODUCT ?: ""

        @JvmStatic
        fun getReleaseVersion(): String = Build.VERSION.RELEASE ?: ""

        /**
         * The device as the web service shows it to the customer, e.g. "Google Pixel 8 (Android 14)".
         */
        @JvmStatic
        fun getPhoneDescription(): String {
            // Empty parts are kept as they are, so an empty model gives "Google  (Android 14)"
            // with two spaces.
            return getManufacturer() + " " + getModel() + " (Android " + getReleaseVersion() + ")"
        }

        @JvmStatic
        fun isTvDevice(context: Context): Boolean {
            // The safe cast yields null when the service is missing; the comparison is then false,
            // and the result rests on the leanback feature alone.
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
            return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
                    context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        }

        @JvmStatic
        fun isFireTv(context: Context): Boolean {
            return context.packageManager.hasSystemFeature(AMAZON_FIRE_TV_FEATURE)
        }

        /**
         * Amazon devices come without Google's push service.
         */
        @JvmStatic
        fun deviceSupportsFcm(): Boolean {
            // The comparison ignores case, so "amazon" or "AMAZON" also count; a null
            // Build.MANUFACTURER never equals the constant, so it yields true.
            return !AMAZON_MANUFACTURER.equals(Build.MANUFACTURER, ignoreCase = true)
        }

        /**
         * Phone, tablet (smallest width of 600dp or more) or TV.
         */
        @JvmStatic
        fun getMobileDeviceType(context: Context): Int {
            return when {
                // TV is checked first, so a TV whose smallest width is 600dp or more still reports
                // TV.
                isTvDevice(context) -> MOBILE_DEVICE_TYPE_TV
                // For example, a smallest width of 600dp gives tablet and 599dp gives phone.
                context.resources.configuration.smallestScreenWidthDp >= 600 -> MOBILE_DEVICE_TYPE_TABLET
                else -> MOBILE_DEVICE_TYPE_PHONE
            }
        }

        @JvmStatic
        fun isPlayServicesResultValid(connectionResult: Int): Boolean {
            // Any other ConnectionResult code, such as one asking for an update, counts as
            // invalid.
            return connectionResult == ConnectionResult.SUCCESS
        }

        @JvmStatic
        fun playServicesUpToDate(context: Context): Boolean {
            return isPlayServicesResultValid(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context))
        }
    }
}

/*
 * Answers each toggle check by forwarding it to a static helper for navigation, theme, platform
 * version, analytics or biometrics. The last two checks do not forward and return constants
 * instead.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.content.Context

import com.lorvirio.alarmmobile.android.analytics.FirebaseAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginUtils
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

class BuilderToggleImpl : BuilderToggle {
    override fun isBottomNavEnabled(): Boolean {
        return Utils.isBottomNavActive()
    }

    override fun canAuthenticateBiometrics(ctx: Context): Boolean {
        return LoginUtils.canAuthenticateBiometrics(ctx)
    }

    override fun isVersionAtLeastNougatMr1(): Boolean {
        return BaseVersionUtils.isVersionAtLeastNougatMr1()
    }

    override fun isFirebaseAnalyticsEnabled(): Boolean {
        return FirebaseAnalyticsLogger.isFirebaseAnalyticsEnabled()
    }

    override fun isDarkModeSettingEnabled(): Boolean {
        return Utils.isDarkThemeEnabled()
    }

    override fun isVersionAtLeast10(): Boolean {
        return BaseVersionUtils.isVersionAtLeast10()
    }

    /**
     * Returns true in every case, whatever the device or configuration.
     */
    override fun isADT(): Boolean {
        return true
    }

    /**
     * Always reports that device controls are unsupported.
     */
    override fun supportsDeviceControls(): Boolean {
        return false
    }
}

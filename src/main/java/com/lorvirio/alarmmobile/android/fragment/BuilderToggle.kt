/*
 * Declares the yes-or-no feature and platform checks that callers can query, and only the
 * biometric check needs a Context.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.content.Context

interface BuilderToggle {
    fun isBottomNavEnabled(): Boolean
    fun isDarkModeSettingEnabled(): Boolean
    fun isVersionAtLeastNougatMr1(): Boolean
    fun isVersionAtLeast10(): Boolean
    fun isFirebaseAnalyticsEnabled(): Boolean
    fun canAuthenticateBiometrics(ctx: Context): Boolean
    fun isADT(): Boolean
    fun supportsDeviceControls(): Boolean
}

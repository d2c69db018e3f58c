/*
 * Lists named debug toggles, each with a label, a default and an inclusion check. When the enum
 * loads, every constant reads its stored on/off state through DebugFeatureFlags.
 */
package com.lorvirio.alarmmobile.android.debug

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission.MobileCredentialsChecker
import com.lorvirio.alarmmobile.api.AppInstanceHolder

enum class DebugFeature(
    private val featureName: String,
    val defaultValue: Boolean,
    private val shouldBeIncluded: () -> Boolean = { true },
) {
    MOBILE_CREDENTIAL_USE_NFC("Mobile Credentials - prefer NFC", true, {
        MobileCredentialsChecker().hasMobileCredentialsFeatureEnabled(AppInstanceHolder().appInstance.context)
    }),
    MOBILE_CREDENTIALS_ACCOUNT_SETUP("Mobile Credentials Account Setup", false),

    ;

    private val isEnabled: Boolean

    init {
        // Touching DebugFeatureFlags here forces that object to initialise first. The lookup key
        // is this constant's name, for example MOBILE_CREDENTIALS_ACCOUNT_SETUP.
        isEnabled = DebugFeatureFlags.isFeatureEnabled(this)
    }
}

package com.lorvirio.alarmmobile.android.feature.auth.login.sso.businessobject

import androidx.annotation.StringRes

/**
 * What the login screen shows in one step of the single sign-on login; a title of 0 shows the
 * screen's own title.
 */
data class SsoLoginViewProperties(
    val showLoginWithSsoBtn: Boolean = false,
    val showBackBtn: Boolean = false,
    val showNextBtn: Boolean = false,
    val enableBackKey: Boolean = false,
    val showPrompt: Boolean = false,
    val showUsernameInput: Boolean = false,
    @StringRes val headerTitle: Int = 0,
    @StringRes val promptTitle: Int = 0
)

package com.lorvirio.alarmmobile.android.feature.auth.login.sso.businessobject

/**
 * The steps of the single sign-on login: not started (the password login shows), entering the
 * login name, and waiting for the identity provider's address.
 */
enum class SsoLoginState {
    NOT_STARTED,
    ENTER_USERNAME,
    REQUEST_IN_PROGRESS
}

package com.lorvirio.alarmmobile.android.feature.auth.login.sso.view

import androidx.annotation.StringRes

import com.lorvirio.alarmmobile.android.feature.auth.login.sso.businessobject.SsoLoginViewProperties

/**
 * The login screen as the single sign-on flow drives it.
 */
interface SsoLoginView {
    fun updateSsoViews(properties: SsoLoginViewProperties)

    fun hideKeyboard()

    fun showLoginWarning(@StringRes messageResId: Int)

    fun toggleProgressDialog(showProgress: Boolean)

    /** Opens the identity provider's sign-in page the service named. */
    fun openSsoRedirectUrl(redirectUrl: String)
}

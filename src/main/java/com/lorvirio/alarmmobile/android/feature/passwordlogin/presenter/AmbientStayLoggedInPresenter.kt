package com.lorvirio.alarmmobile.android.feature.passwordlogin.presenter

import com.lorvirio.alarmmobile.android.feature.passwordlogin.client.AmbientStayLoggedInClient
import com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.view.AmbientStayLoggedInView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the screen where the user re-enters the password to keep the session.
 */
interface AmbientStayLoggedInPresenter : AlarmPresenter<AmbientStayLoggedInView, AmbientStayLoggedInClient> {
    fun onPasswordFocusChange(hasFocus: Boolean)
    fun onLoginButtonClicked(password: String)
    fun onBackButtonPressed()
    fun onCancelButtonClicked()
    fun onCancelDialogConfirmed()
}

/*
 * Is what the stay-logged-in presenter calls on its screen: toasts for an empty or refused
 * password, the login and cancel-confirmation dialogs, the footer, the keyboard and leaving the
 * activity.
 */
package com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.view

import com.lorvirio.alarmmobile.android.feature.passwordlogin.presenter.AmbientStayLoggedInPresenter
import com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.model.LoginErrorModel
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientStayLoggedInView : AlarmView<AmbientStayLoggedInPresenter> {
    fun hideKeyboard()
    fun exitActivity()
    fun showLoginErrorToast(errorModel: LoginErrorModel)
    fun dismissActiveDialog()
    fun updateFooterVisibility(show: Boolean)
    fun showEmptyPasswordToast()
    fun showLoginDialog()
    fun showCancelConfirmationDialog()
}

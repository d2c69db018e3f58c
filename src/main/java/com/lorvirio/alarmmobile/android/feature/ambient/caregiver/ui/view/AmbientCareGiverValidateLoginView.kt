/*
 * Defines the screen contract for checking a new username. It has separate errors for empty, too
 * short and unsupported input, a dialog for an existing username, and a move to the fence screen.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverValidateLoginPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientCareGiverValidateLoginView : AlarmView<AmbientCareGiverValidateLoginPresenter> {
    fun showUsernameUnsupportedError()
    fun showUsernameLessThanMinimumError()
    fun showEmptyUsernameError()
    fun showLoadingBar()
    fun goToLoginFenceFragment(username: String)
    fun showExistingUsernameErrorDialog()
}

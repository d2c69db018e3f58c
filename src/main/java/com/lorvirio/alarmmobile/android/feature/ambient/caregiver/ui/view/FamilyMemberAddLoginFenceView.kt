/*
 * Defines the screen contract for choosing fences for a new family member login. Its calls open
 * fence creation at given coordinates, list fences, report fence and location errors, enable or
 * disable the create login button, and move on.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.FamilyMemberAddLoginFencePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface FamilyMemberAddLoginFenceView: AlarmView<FamilyMemberAddLoginFencePresenter> {
    fun navigateToAddNewFence(latitude: Double, longitude: Double)
    fun showLoadingBar()
    fun showInvalidFenceAddedError(fenceName: String?)
    fun showLocationErrorDialog()
    fun goToDeviceSetupCompletedFragment()
    fun updateFences(fences: List<Any>)
    fun goToInviteInfoFragment(emailAddress: String)
    fun setCreateLoginButtonEnabled(isEnabled: Boolean)
}

/*
 * Defines the screen contract for adding a login for a family member, and extends the profile
 * photo contract. It reports three input errors: an empty email, an invalid email and an empty
 * nickname. It can leave for a login location screen or a validation screen, or close itself.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.FamilyMemberLoginModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverAddLoginInfoPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientCareGiverAddLoginInfoView : AlarmView<AmbientCareGiverAddLoginInfoPresenter>, AmbientProfilePhotoView {
    fun showLoadingBar()
    fun showInvalidEmailError()
    fun showEmptyEmailError()
    fun showEmptyNicknameError()
    fun showPlaceHolderImage()
    fun goToLoginLocationFragment(fenceItem: FamilyMemberLoginModel)
    fun closeFragment()
    /**
     * The new login's email goes to the screen that checks it, with the nickname and photo.
     */
    fun goToLoginValidationFragment(emailAddress: String, nickname: String, encodedProfilePhoto: String)
    fun showToolbarWithCancelButton()
    fun showEmailField()
    fun scrollVertically(position: Int)
}

/*
 * Runs the form on top of AlarmPresenterImpl, and every photo call not overridden here is
 * delegated to photoPresenter. attachView gives both presenters the same view, onStart fits the
 * form to the flow, and onNextButtonClicked checks the input in a fixed order. An empty imeiNumber
 * means the login flow; a non-empty one means a device.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.util.Patterns
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ValidateAmbientCareReceiverLoginClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ValidateAmbientCareReceiverLoginClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.FamilyMemberLoginModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverAddLoginInfoView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The form of a new care recipient. A personal emergency device ([imeiNumber]) or an existing
 * login (its id) goes straight on to choosing the place; a new login needs a valid email, which the
 * next screen checks with the service.
 */
class AmbientCareGiverAddLoginInfoPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val imeiNumber: String = "",
    private val photoPresenter: AmbientProfilePhotoPresenter = AmbientProfilePhotoPresenterImpl(application)
) : AlarmPresenterImpl<AmbientCareGiverAddLoginInfoView, ValidateAmbientCareReceiverLoginClient>(application, msaManager, requestProcessor),
    AmbientCareGiverAddLoginInfoPresenter, AmbientProfilePhotoPresenter by photoPresenter {

    /**
     * This presenter is passed as the client's listener, so the validation client reports back
     * here.
     */
    override fun createClient(): ValidateAmbientCareReceiverLoginClient =
        ValidateAmbientCareReceiverLoginClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun attachView(view: AmbientCareGiverAddLoginInfoView, viewProperties: ViewProperties?) {
        super.attachView(view, viewProperties)
        // The photo presenter gets the same view, so the photo calls delegated to it address the
        // screen this presenter drives.
        photoPresenter.attachView(view)
    }

    override fun onStart() {
        super.onStart()
        // Only the login flow offers cancel and an email; a device, known by its IMEI, needs no
        // email.
        if (imeiNumber.isEmpty()) {
            view?.showToolbarWithCancelButton()
            view?.showEmailField()
        }
        // An empty encoded photo means none was chosen, so the placeholder stands in for it.
        if (getEncodedProfilePhoto().isEmpty()) {
            view?.showPlaceHolderImage()
        }
    }

    override fun onViewFocusChanged(hasFocus: Boolean, viewTop: Int) {
        if (hasFocus) {
            view?.scrollVertically(viewTop)
        }
    }

    override fun onRemovePhotoButtonClicked() {
        // Overrides the delegated call so that the placeholder is shown once the photo is removed.
        photoPresenter.onRemovePhotoButtonClicked()
        view?.showPlaceHolderImage()
    }

    override fun onNextButtonClicked(nickname: String, emailAddress: String, loginId: String) {
        val name = nickname.trim()
        val email = emailAddress.trim()
        when {
            name.isEmpty() -> view?.showEmptyNicknameError()
            imeiNumber.isNotEmpty() -> view?.goToLoginLocationFragment(
                FamilyMemberLoginModel(nickname = name, encodedProfilePhoto = getEncodedProfilePhoto(), imeiNumber = imeiNumber)
            )
            loginId.isNotEmpty() -> view?.goToLoginLocationFragment(
                FamilyMemberLoginModel(loginId = loginId, emailAddress = email, nickname = name, encodedProfilePhoto = getEncodedProfilePhoto())
            )
            email.isEmpty() -> view?.showEmptyEmailError()
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> view?.showInvalidEmailError()
            else -> view?.goToLoginValidationFragment(email, name, getEncodedProfilePhoto())
        }
    }

    override fun onToolbarIconClicked() {
        // Leaving the form counts as cancelling the photo request, and then the fragment closes.
        photoPresenter.onGetPhotoRequestCanceled()
        view?.closeFragment()
    }
}

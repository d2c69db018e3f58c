/*
 * Runs a care receiver's login-information screen. It fills the nickname, the profile photo or
 * initials, and the username/email from an events-summary response, handles removing the care
 * receiver and deleting its photo, and passes the photo-picking calls on to a delegate photo
 * presenter. onStart first draws remembered, cached or loading state, then always asks for a fresh
 * summary. Every result comes back through onUpdate, which picks a handler by response type. The
 * nickname and profilePhotoPath fields are shared by onStart, the click handlers and the summary
 * handler, and an empty value counts as not loaded yet.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientLoginInformationClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientLoginInformationClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.params.AmbientLoginInformationPresenterParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientLoginInformationUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.UiModelFactory
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientLoginInformationView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientProfilePhotoView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientCareGiverUtils
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientInitialExtractor
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.CareGiverInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.DeleteAmbientCareReceiverProfilePictureResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverEventsSummaryResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.RemoveAmbientCareReceiverResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Also implements AmbientProfilePhotoPresenter by passing each of those calls on to
 * photoPresenter, so the view can drive photo actions through this one presenter.
 */
class AmbientLoginInformationPresenterImpl(
        application: AlarmApplication,
        msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
        requestProcessor: IRequestProcessor = RequestProcessor(),
        params: AmbientLoginInformationPresenterParams,
        injectorUtils: CareGiverInjectorUtils = CareGiverInjectorUtils(),
        private val photoPresenter: AmbientProfilePhotoPresenter = AmbientProfilePhotoPresenterImpl(application)
) : AlarmPresenterImpl<AmbientLoginInformationView, AmbientLoginInformationClient>(application, msaManager, requestProcessor), AmbientLoginInformationPresenter, AmbientProfilePhotoPresenter {

    /**
     * These helpers come from injectorUtils, so a different CareGiverInjectorUtils passed to the
     * constructor changes all three.
     */
    private val careGiverUtils: AmbientCareGiverUtils = injectorUtils.provideAmbientCareGiverUtils()
    private val modelFactory: UiModelFactory = injectorUtils.provideUiModelFactory()
    private val initialExtractor: AmbientInitialExtractor = injectorUtils.provideAmbientInitialExtractor()
    private val careReceiverId: Int = params.careReceiverId
    private val username: String = params.username
    private val emailAddress: String = params.emailAddress
    /**
     * Stays empty until a summary response or onNicknameChanged sets it.
     */
    private var nickname: String = ""
    /**
     * Holds either the server photo URL from the summary or the local path of a photo just edited
     * through onProfilePhotoEdited.
     */
    private var profilePhotoPath: String = ""

    /**
     * Checked again on each call, so the current access state of mMsaManager always applies.
     */
    private fun isReadOnly(): Boolean {
        return careGiverUtils.isReadOnlyMode(mMsaManager)
    }

    override fun createClient(): AmbientLoginInformationClientImpl {
        return AmbientLoginInformationClientImpl(
                mAlarmApplication,
                mRequestProcessor,
                this)
    }

    override fun attachView(view: AmbientLoginInformationView, properties: ViewProperties) {
        super.attachView(view, properties)
        // The delegate gets the same view so it can show photo results on this screen.
        photoPresenter.attachView(view)
    }

    override fun onStart() {
        super.onStart()

        // The cached summary may belong to another care receiver, which is why its id is compared
        // below.
        val getAmbientCareReceiverEventsSummaryResponse: GetAmbientCareReceiverEventsSummaryResponse? = mAlarmApplication.getCachedResponse(GetAmbientCareReceiverEventsSummaryResponse::class.java)

        // When both fields are already set, the screen is redrawn from memory without waiting. If
        // only one is set, the else branch runs.
        if (profilePhotoPath.isNotEmpty() && nickname.isNotEmpty()) {
            (view as? AmbientProfilePhotoView)?.showProfilePhoto(profilePhotoPath, isReadOnly())
            view?.updateNickName(nickname)
            updateUiLayout(getAmbientCareReceiverEventsSummaryResponse)
        } else {
            // Example: if the cached response is for receiver 7 and careReceiverId is 9, the
            // screen shows loading until the new summary arrives.
            if (getAmbientCareReceiverEventsSummaryResponse != null && getAmbientCareReceiverEventsSummaryResponse.ambientCareReceiverItem?.careReceiverId == careReceiverId) {
                handleGetAmbientCareReceiverEventsSummaryResponse(getAmbientCareReceiverEventsSummaryResponse)
            } else {
                view?.showLoading(true)
            }
        }
        view?.setReadOnlyMode(isReadOnly())

        // Sent on every start, even after drawing from memory or the cache, so the data is
        // refreshed each time.
        client?.doGetAmbientCareReceiverEventsSummaryRequest(mAlarmApplication.selectedCustomerId, careReceiverId, 1)
    }

    /**
     * Response types not listed here are ignored.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        when (response) {
            is RemoveAmbientCareReceiverResponse -> handleRemoveAmbientCareReceiverResponse(response)
            is GetAmbientCareReceiverEventsSummaryResponse -> handleGetAmbientCareReceiverEventsSummaryResponse(response)
            is DeleteAmbientCareReceiverProfilePictureResponse -> {
                // After a photo is deleted, the summary is fetched again so the photo and nickname
                // come from the server.
                client?.doGetAmbientCareReceiverEventsSummaryRequest(mAlarmApplication.selectedCustomerId, careReceiverId, 1)
            }
        }
    }

    override fun onAddEditPhotoButtonClicked(canUseCamera: Boolean, canUseGallery: Boolean) {
        // Clears the current photo through the delegate before the add/edit flow starts.
        photoPresenter.onRemovePhotoButtonClicked()
        photoPresenter.onAddEditPhotoButtonClicked(canUseCamera, canUseGallery)
    }

    override fun onNicknameClicked() {
        // Passes the current nickname, which is still empty if no summary has arrived yet.
        view?.navigateToEditNickname(careReceiverId, nickname)
    }

    override fun onNicknameChanged(newNickName: String) {
        // Only changes local state and the view. No request is sent from here.
        nickname = newNickName
        view?.updateNickName(nickname)
    }

    override fun onRemoveRecipientConfirmed() {
        view?.showLoading(true)
        client?.doRemoveAmbientCareReceiverRequest(mAlarmApplication.selectedCustomerId, careReceiverId)
    }

    override fun onRemoveRecipientClicked() {
        val getAmbientCareReceiverEventsSummaryResponse: GetAmbientCareReceiverEventsSummaryResponse? = mAlarmApplication.getCachedResponse(GetAmbientCareReceiverEventsSummaryResponse::class.java)
        // Uses the first device's type. It falls back to 0 when the cached response, its item or
        // its device list is missing or empty.
        val deviceType: Int = getAmbientCareReceiverEventsSummaryResponse?.ambientCareReceiverItem?.devices?.firstOrNull()?.type ?: 0
        view?.showRemoveRecipientDialog(modelFactory.getRemoveRecipientDialogModel(deviceType))
    }

    override fun onRemovePhotoButtonClicked() {
        photoPresenter.onRemovePhotoButtonClicked()
        // The initials are shown at once, without waiting for the delete result. That result then
        // triggers a summary refresh in onUpdate.
        client?.doDeleteAmbientCareReceiverProfilePictureRequest(mAlarmApplication.selectedCustomerId, careReceiverId)
        view?.showProfilePhotoInitial(initialExtractor.geInitialModel(nickname))
    }

    override fun onProfilePhotoEdited(profilePhotoPath: String, encodedImage: String) {
        // Remembered so that onStart can redraw this photo without a request.
        this.profilePhotoPath = profilePhotoPath
        photoPresenter.onProfilePhotoEdited(profilePhotoPath, encodedImage)
    }

    private fun handleRemoveAmbientCareReceiverResponse(response: RemoveAmbientCareReceiverResponse) {
        // On success the screen leaves. On failure it only hides loading.
        if (response.isSuccess) {
            view?.navigateToCareReceiverList()
        } else {
            view?.showLoading(false)
        }
    }

    private fun handleGetAmbientCareReceiverEventsSummaryResponse(response: GetAmbientCareReceiverEventsSummaryResponse) {
        view?.showLoading(false)

        // Missing values become empty strings. An empty photo path sends the code to the initials
        // branch below.
        nickname = response.ambientCareReceiverItem?.nickName ?: ""
        profilePhotoPath = response.ambientCareReceiverItem?.profilePhotoUrl ?: ""

        if (profilePhotoPath.isEmpty()) {
            view?.showProfilePhotoInitial(initialExtractor.geInitialModel(nickname))
        } else {
            (view as? AmbientProfilePhotoView)?.showProfilePhoto(profilePhotoPath, isReadOnly())
        }

        view?.updateNickName(nickname)
        updateUiLayout(response)
    }

    private fun updateUiLayout(response: GetAmbientCareReceiverEventsSummaryResponse?) {
        // A null response or missing device data gives device type 0, which picks the layout
        // model.
        val deviceType: Int = response?.ambientCareReceiverItem?.devices?.firstOrNull()?.type ?: 0
        val loginInformationUiModel: AmbientLoginInformationUiModel = modelFactory.getLoginInformationUiModel(deviceType)

        view?.updateUi(loginInformationUiModel)
        // Username and email are filled only when the model shows both of them.
        if (loginInformationUiModel.showUserName && loginInformationUiModel.showEmail) {
            view?.updateUsernameAndEmail(username, emailAddress)
        }
    }

    // AMBIENT PROFILE PHOTO PRESENTER (DELEGATE)
    override fun attachView(view: AmbientProfilePhotoView) {
        // All the delegate overrides below pass their calls straight through, with no added logic.
        photoPresenter.attachView(view)
    }

    override fun getEncodedProfilePhoto(): String {
        return photoPresenter.getEncodedProfilePhoto()
    }

    override fun onCameraCapturedPhotoFileCreated(cameraCapturedPhotoPath: String) {
        photoPresenter.onCameraCapturedPhotoFileCreated(cameraCapturedPhotoPath)
    }

    override fun onGetPhotoRequestCanceled() {
        photoPresenter.onGetPhotoRequestCanceled()
    }

    override fun onPermissionsGranted(cameraGranted: Boolean, galleryGranted: Boolean) {
        photoPresenter.onPermissionsGranted(cameraGranted, galleryGranted)
    }

    override fun onProfilePhotoPicked(galleryPhotoPath: String) {
        photoPresenter.onProfilePhotoPicked(galleryPhotoPath)
    }
}

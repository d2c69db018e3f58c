/*
 * Presents a care receiver's feeling card and its call button. Tapping good, ok or bad stores the
 * status in the feeling repository and redraws the card, but only when the first care receiver's
 * data sharing is accepted. The cached care receivers list response is kept in lastResponse:
 * shouldRefreshCard updates it, and updateView and setStatus read the first care receiver's
 * permissions from it. The delegated microphone permission flow calls back into this presenter,
 * which starts a voice contact list request and marks it pending. onUpdate shows the sorted
 * contacts when the result arrives, and onRequestFailed clears the pending mark on failure.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject.AmbientDevicePropertyEnum
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.CareReceiverInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientCareReceiverFeelingCardView
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientDevicePropertyItem
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.FeelingEvent
import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.VoiceContactClient
import com.lorvirio.alarmmobile.android.feature.ambient.voice.client.VoiceContactClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionRequestFlow
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionRequestFlowImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.VoiceContactRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.VoiceContactListResult
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.util.toZeroOrOneString
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * An [AmbientCareReceiverFeelingCardPresenter] implementation.
 *
 * @param application An instance of the underlying [AlarmApplication].
 * @param injectorUtils The dependency injector facade.
 * @property ambientManager The Ambient specific data repository.
 * @property microphonePermissionRequestFlow A [MicrophonePermissionRequestFlow] implementation that encapsulates
 * the microphone permission request.
 */
internal class AmbientCareReceiverFeelingCardPresenterImpl(
    application: AlarmApplication,
    injectorUtils: CareReceiverInjectorUtils = CareReceiverInjectorUtils(),
    private val ambientManager: AmbientManager = AmbientManager.getInstance(application),
    private val microphonePermissionRequestFlow: MicrophonePermissionRequestFlow = MicrophonePermissionRequestFlowImpl(
        application
    )
) : AlarmPresenterImpl<AmbientCareReceiverFeelingCardView, VoiceContactClient>(
    application,
    injectorUtils.provideMultiSystemAccessManager(),
    injectorUtils.provideRequestProcessor()
), AmbientCareReceiverFeelingCardPresenter, MicrophonePermissionRequestFlow by microphonePermissionRequestFlow {

    /**
     * Shared between setStatus, which writes the new status, and updateView, which reads the
     * resulting FeelingEvent back.
     */
    private val feelingRepository = ambientManager.feelingRepository

    private var utils = injectorUtils.provideCareReceiverUtils()

    /**
     * The last cached care receivers response that shouldRefreshCard has seen. It is null until
     * one is found and is cleared on each onViewCreated.
     */
    private var lastResponse: GetCareReceiversListResponse? = null

    /**
     * Set when a permission callback starts a contact list request, and cleared by the result or
     * by a failure. Because of it, a VoiceContactListResult that arrives with no request pending
     * opens no bottom sheet.
     */
    private var isVoiceContactRequestInProgress = false

    // region AlarmPresenter Overrides

    override fun createClient(): VoiceContactClientImpl = VoiceContactClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun attachView(
        view: AmbientCareReceiverFeelingCardView?,
        properties: ViewProperties?
    ) {
        super.attachView(view, properties)
        // The flow needs the view to show its prompts. Registering this presenter routes
        // permissionGranted and permissionAlreadyGranted back here.
        microphonePermissionRequestFlow.attachViewExtension(view)
        microphonePermissionRequestFlow.registerCallback(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // With lastResponse cleared, the next shouldRefreshCard treats any cached response as
        // initial and returns true, so a recreated view is always drawn.
        lastResponse = null
    }

    override fun onStart() {
        super.onStart()
        // The button state is recomputed on every start, so permission changes made while the
        // screen was in the background show up.
        view?.updateCallButton(
            hasReadPermission = hasSufficientPermissions(AmbientVoiceReadPermissionChecker()),
            hasWritePermissions = hasSufficientPermissions(AmbientVoiceWritePermissionChecker())
        )
    }

    override fun shouldRefreshCard(): Boolean {
        val currentResponse: GetCareReceiversListResponse? = mAlarmApplication.getCachedResponse(
            GetCareReceiversListResponse::class.java
        )
        // With no cached response the card is not refreshed, and lastResponse keeps whatever it
        // held before.
        return if (currentResponse == null) {
            false
        } else if (lastResponse == null) {
            // initial response
            lastResponse = currentResponse
            true
        } else {
            // Compares by equals. For example, if the same cached response is seen twice, the
            // first call returns true and the second returns false.
            val valueChanged = lastResponse != currentResponse
            lastResponse = currentResponse
            valueChanged
        }
    }

    override fun <T : BaseResponse?> onUpdate(
        response: T?,
        data: Bundle?
    ) {
        super.onUpdate(response, data)
        // Other responses pass through untouched, and a contact list with no pending request is
        // ignored.
        if (response is VoiceContactListResult && isVoiceContactRequestInProgress) {
            isVoiceContactRequestInProgress = false
            // Contacts are sorted ascending by name before the sheet shows them.
            view?.showAddToCallBottomSheetDialog(response.voiceContacts.sortedBy { it.name })
        }
    }

    override fun doRefreshCalled() {
        super.doRefreshCalled()
        // Every refresh redraws the card from the repository's current event.
        updateView(feelingRepository.feelingEvent)
    }

    override fun goToAndroidSettings() {
        view?.goToAndroidSettings()
    }

    override fun detachView() {
        super.detachView()
        // Undoes attachView, so the flow no longer holds the view or calls back into this
        // presenter.
        microphonePermissionRequestFlow.detachViewExtension()
        microphonePermissionRequestFlow.unregisterCallBack()
    }

    // endregion

    // region AmbientCareReceiverFeelingCardPresenter Overrides

    override fun feelingGoodClicked() {
        // The codes 3, 2 and 1 are the ones updateView maps to good, ok and bad.
        setStatus(3)
    }

    override fun feelingOkClicked() {
        setStatus(2)
    }

    override fun feelingBadClicked() {
        setStatus(1)
    }

    override fun calleePicked(calleeId: String) {
        view?.startCall(calleeId)
    }

    // Microphone Permission Flow Register callback.

    override fun permissionGranted() {
        // On a fresh grant, the SystemMicrophone device property is updated with true converted by
        // toZeroOrOneString before the contact list is fetched.
        ambientManager.sendDevicePropertyUpdate(
            AmbientDevicePropertyItem(
                AmbientDevicePropertyEnum.SystemMicrophone,
                true.toZeroOrOneString()
            )
        )

        client?.getVoiceContactList()
        isVoiceContactRequestInProgress = true
    }

    /**
     * If the permission was already granted, no property update is sent; only the contact list is
     * requested.
     */
    override fun permissionAlreadyGranted() {
        client?.getVoiceContactList()
        isVoiceContactRequestInProgress = true
    }

    override fun <T : BaseRequest<*>?> onRequestFailed(
        request: T?,
        cause: HttpException?
    ) {
        super.onRequestFailed(request, cause)
        // Only voice contact failures show the snackbar and clear the pending mark; other failed
        // requests are left to the base class.
        if (request is VoiceContactRequest) {
            view?.showSnackbar(R.string.ambient_voice_generic_internal_error)
            isVoiceContactRequestInProgress = false
        }
    }

    // endregion

    // region private

    private fun updateView(feelingEvent: FeelingEvent) {
        // Only the first care receiver item's permissions are checked. If the device is inactive,
        // the view is not touched and keeps its previous state.
        val isDeviceActive =
            ambientManager.isCurrentDeviceActive(lastResponse?.ambientCareReceiverItems?.firstOrNull()?.ambientCareReceiverPermissions)
        if (!isDeviceActive) {
            return
        }

        val feelingTimestamp = feelingEvent.feelingTimestamp

        // Both texts are computed from the same timestamp, even when the status ends up shown as
        // not set.
        val shortRelativeTime =
            utils.getShortRelativeTimeText(feelingTimestamp, mAlarmApplication.context)
        val relativeTime = utils.getRelativeTimeText(feelingTimestamp, mAlarmApplication.context)

        // Set Feeling correctly based on last update; a status from before today counts as not set (0)
        when (if (utils.isToday(feelingTimestamp)) feelingEvent.feelingStatus else 0) {
            // For example, status 2 stamped yesterday is treated as 0 and falls to the not-set
            // branch. Any value other than 1, 2 or 3 also lands there.
            1 -> {
                view?.updateFeelingStateBad(shortRelativeTime, relativeTime)
            }
            2 -> {
                view?.updateFeelingStateOk(shortRelativeTime, relativeTime)
            }
            3 -> {
                view?.updateFeelingStateGood(shortRelativeTime, relativeTime)
            }
            else -> {
                // Update when the feeling status is not set
                view?.updateFeelingStatusNotSet()
            }
        }
    }

    private fun setStatus(status: Int) {
        // A missing response, an empty item list or missing permissions all count as data sharing
        // turned off.
        val dataShareAccept = lastResponse?.ambientCareReceiverItems?.firstOrNull()?.ambientCareReceiverPermissions?.dataShareAccept ?: false
        if (dataShareAccept) {
            // The card is redrawn right after storing, without waiting for the next refresh.
            feelingRepository.updateFeelingStatus(status)
            updateView(feelingRepository.feelingEvent)
        } else {
            view?.showDataShareTurnedOffDialog()
        }
    }

    // endregion
}

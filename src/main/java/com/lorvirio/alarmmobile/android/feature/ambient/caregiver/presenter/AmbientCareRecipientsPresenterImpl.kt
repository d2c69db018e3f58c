/*
 * Shows a caregiver's care recipients, plus unassociated MPERS devices when the user has MPERS
 * permission, and decides where an add-recipient tap leads. onStart draws any cached recipient
 * list at once, then requestLatestData sends the list request and the eligible-logins request.
 * Their responses come back through onUpdate, and a failed eligible-logins request comes back
 * through onRequestFinished. The two boolean flags carry state between these calls: a tap made
 * while the eligible-logins request is still running is remembered and answered once that request
 * ends. A non-empty eligible-login list opens the add dialog; otherwise the view goes to the login
 * info screen.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareRecipientsClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareRecipientsClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareRecipientsView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.CareGiverInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientEligibleCareReceiverLoginsRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientEligibleCareReceiverLoginItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientEligibleCareReceiverLoginsResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientCareRecipientsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    injectorUtils: CareGiverInjectorUtils = CareGiverInjectorUtils()
) :
    AlarmPresenterImpl<AmbientCareRecipientsView, AmbientCareRecipientsClient>(
        application, msaManager, requestProcessor
    ), AmbientCareRecipientsPresenter {

    /**
     * All five helpers are taken from injectorUtils once, at construction, so the
     * CareGiverInjectorUtils passed to the constructor decides every one of them.
     */
    private val manageCRPermissionChecker = injectorUtils.provideAmbientManageReceiversPermissionChecker()
    private val mpersPermissionChecker = injectorUtils.provideMpersPermissionChecker()
    private val bottomSheetHelper = injectorUtils.provideAddCareRecipientBottomSheetHelper()
    private val ambientCardItemUtils = injectorUtils.provideAmbientCardItemUtils()
    private val careGiverUtils = injectorUtils.provideAmbientCareGiverUtils()

    /**
     * Set by requestLatestData and cleared when the eligible-logins request ends, with or without a
     * response; while true, an add-recipient click is deferred rather than answered from possibly
     * stale cache.
     */
    private var isWaitingForEligibleLoginsResponse = false
    /**
     * Records a tap made during the wait; handleGetAmbientEligibleCareReceiverLoginsResponse
     * answers it and resets it, so one deferred tap leads to exactly one dialog or navigation.
     */
    private var wasAddCareRecipientButtonClicked = false

    /**
     * Recomputed on every read rather than stored, so each list render uses the permission state
     * at that moment.
     */
    private val mpersPermissionGranted: Boolean
        get() = mMsaManager.hasSufficientPermissions(mpersPermissionChecker)

    override fun createClient(): AmbientCareRecipientsClientImpl {
        return AmbientCareRecipientsClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
    }

    override fun onStart() {
        super.onStart()

        // The cached list is drawn before the refresh so the screen isn't empty meanwhile; the
        // loading state is shown only when nothing is cached, and the refresh runs either way.
        val response: GetCareReceiversListResponse? =
            mAlarmApplication.getCachedResponse(GetCareReceiversListResponse::class.java)
        if (response != null) {
            handleReceiverListResponse(response)
        } else {
            view?.showLoading()
        }

        requestLatestData()

        // The button is only ever shown here, never hidden, so a view that starts without it stays
        // without it when permission is lacking.
        if (mMsaManager.hasSufficientPermissions(manageCRPermissionChecker)) {
            view?.showAddCareRecipientButton()
        }
    }

    /**
     * Responses of any other type are ignored.
     */
    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        if (response is GetCareReceiversListResponse) {
            handleReceiverListResponse(response)
        } else if (response is GetAmbientEligibleCareReceiverLoginsResponse) {
            handleGetAmbientEligibleCareReceiverLoginsResponse(response.eligibleCareReceiverLoginItems)
        }
    }

    override fun onRequestFinished(bundle: Bundle?) {
        // A failed eligible-logins request sends no response, only this: the wait ends here, and a
        // deferred click is answered from the cache as an undeferred one would be.
        if (isWaitingForEligibleLoginsResponse && bundle?.getString("REQUEST_CLASS") == GetAmbientEligibleCareReceiverLoginsRequest::class.java.canonicalName) {
            // orEmpty turns a missing cache into an empty list, so a deferred tap with nothing
            // cached leads to the login info screen.
            handleGetAmbientEligibleCareReceiverLoginsResponse(getEligibleCareReceiverLoginItems().orEmpty())
        }
    }

    /**
     * A refresh sets the waiting flag again, so taps made during a refresh are deferred as well.
     */
    override fun doRefreshCalled() {
        requestLatestData()
    }

    override fun onAddCareRecipientButtonClicked() {
        if (isWaitingForEligibleLoginsResponse) {
            wasAddCareRecipientButtonClicked = true
            view?.showAddCareRecipientProgressBar()
        } else {
            // When not waiting, the cache holds the result of the last finished request; a null
            // result and an empty one both lead to goToLoginInfoFragment.
            val eligibleCareReceiverLoginItems = getEligibleCareReceiverLoginItems()

            if (!eligibleCareReceiverLoginItems.isNullOrEmpty()) {
                view?.showAddCareRecipientDialog()
            } else {
                view?.goToLoginInfoFragment()
            }
        }
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int) {
        // The dialog result is passed on only while a view is attached; with no view it is
        // dropped.
        view?.let {
            bottomSheetHelper.handleDialogResult(requestCode, resultCode, it)
        }
    }

    override fun onCareReceiverViewClicked(ambientCardItem: AmbientCardItem) {
        // Invite status: 2 = accepted, 1 = pending, 3 = MPERS device awaiting IMEI confirmation
        if (ambientCardItem.inviteStatus == 2) {
            if (ambientCardItem.shouldShowDetailInfo) {
                view?.goToCareReceiverDetailsInfoFragment(ambientCardItem.careReceiverId)
            } else {
                view?.showDataSharingTurnedOffDialog(ambientCardItem.nickName)
            }
        } else if (ambientCardItem.inviteStatus == 1) {
            view?.showResendInviteDialog(
                ambientCardItem.careReceiverId,
                ambientCardItem.nickName
            )
        } else if (ambientCardItem.inviteStatus == 3) {
            view?.goToIMEIConfirmationScreen(ambientCardItem.imeiNumber)
        }
    }

    override fun onMpersDeviceViewClicked(imeiNumber: String) {
    }

    private fun handleGetAmbientEligibleCareReceiverLoginsResponse(
        eligibleCareReceiverLoginItems: List<AmbientEligibleCareReceiverLoginItem>
    ) {
        // Worked case: a tap during the wait sets the flag and shows the progress bar; a response
        // with 2 items then opens the dialog, and one with 0 items opens the login info screen.
        isWaitingForEligibleLoginsResponse = false

        view?.enableAddCareRecipientButton()

        if (wasAddCareRecipientButtonClicked) {
            if (eligibleCareReceiverLoginItems.isNotEmpty()) {
                view?.showAddCareRecipientDialog()
            } else {
                view?.goToLoginInfoFragment()
            }
            wasAddCareRecipientButtonClicked = false
        }
    }

    /**
     * Returns null when no eligible-logins response has been cached.
     */
    private fun getEligibleCareReceiverLoginItems(): List<AmbientEligibleCareReceiverLoginItem>? {
        val ambientEligibleCareReceiverLogins =
            mAlarmApplication.getCachedResponse(
                GetAmbientEligibleCareReceiverLoginsResponse::class.java
            )

        return ambientEligibleCareReceiverLogins?.eligibleCareReceiverLoginItems
    }

    private fun requestLatestData() {
        // Set before the requests are sent, so the handler that clears it always runs after it has
        // been set.
        isWaitingForEligibleLoginsResponse = true
        // Only the eligible-logins request is tracked by the flag; the list request can finish in
        // either order relative to it.
        client?.doGetAmbientCareReceiversList()
        client?.doGetAmbientEligibleCareReceiverLoginsRequest(mAlarmApplication.selectedCustomerId)
    }

    private fun handleReceiverListResponse(response: GetCareReceiversListResponse) {
        val ambientCardItems: List<AmbientCardItem> =
            ambientCardItemUtils.mapCRItemsToCardItems(response.ambientCareReceiverItems)

        // Unassociated devices are mapped only with MPERS permission, and the read-only mode from
        // careGiverUtils is passed into their card mapping.
        val mpersDevices: List<AmbientCardItem> = if (mpersPermissionGranted) {
            ambientCardItemUtils.mapMPERSDevicesToAmbientCardItems(
                response.unassociatedAmbientDevices,
                careGiverUtils.isReadOnlyMode(mMsaManager)
            )
        } else {
            listOf()
        }

        // Recipient cards come first, followed by device cards.
        val displayItems = ambientCardItems + mpersDevices

        // The empty-devices message needs MPERS permission; without it an empty result still goes
        // to updateCareRecipientsList as an empty list.
        if (mpersPermissionGranted && displayItems.isEmpty()) {
            view?.showNoDevicesDetected()
        } else {
            view?.updateCareRecipientsList(displayItems)
        }
    }
}

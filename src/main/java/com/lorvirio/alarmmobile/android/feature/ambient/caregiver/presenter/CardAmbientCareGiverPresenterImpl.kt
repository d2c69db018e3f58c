/*
 * Drives the ambient caregiver card: on each refresh it compares the cached care-receiver list
 * with the last one it saw, then rebuilds the card from care receivers and unclaimed devices,
 * choosing text and buttons by the user's permissions. When there are no care receivers and the
 * user may manage them, it sends an eligible-logins request and marks itself as waiting. An invite
 * click made during that wait is deferred. It is answered later by
 * handleEligibleCareReceiverLoginsResponse, or by onRequestFinished if the request ends without a
 * reply. The two flags must be set and cleared in step across these paths. Navigation goes to the
 * view when the view also implements the navigation listener.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEligibleCareReceiverLoginsClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEligibleCareReceiverLoginsClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientAddCareRecipientNavigationListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.permission.AmbientManageReceiversPermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.permission.MpersPermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.CardAmbientCareGiverView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientCardItemUtils
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientCareGiverUtils
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.CareGiverInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientEligibleCareReceiverLoginsRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientEligibleCareReceiverLoginItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientEligibleCareReceiverLoginsResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.core.pemissions.AmbientPermissionsChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CardAmbientCareGiverPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    injector: CareGiverInjectorUtils = CareGiverInjectorUtils()
) : AlarmPresenterImpl<CardAmbientCareGiverView, AmbientEligibleCareReceiverLoginsClient>(
    application, msaManager, requestProcessor
), CardAmbientCareGiverPresenter {
    /**
     * These helpers are taken from the injector once, at construction, so passing a different
     * injector swaps every one of them.
     */
    private val manageCareReceiverPermissionChecker: AmbientManageReceiversPermissionChecker =
        injector.provideAmbientManageReceiversPermissionChecker()
    private val mPersPermissionChecker: MpersPermissionChecker =
        injector.provideMpersPermissionChecker()
    private val ambientPermissionChecker: AmbientPermissionsChecker =
        injector.provideAmbientPermissionChecker()
    private val ambientCardItemUtils: AmbientCardItemUtils =
        injector.provideAmbientCardItemUtils()
    private val careGiverUtils: AmbientCareGiverUtils =
        injector.provideAmbientCareGiverUtils()

    /**
     * True from the moment reloadCard sends the eligible-logins request until onUpdate gets its
     * reply or onRequestFinished sees the request end. While it is true, invite clicks are
     * deferred.
     */
    private var isWaitingForEligibleLoginsResponse: Boolean = false
    /**
     * Set only by an invite click that arrives during the wait, and cleared once that deferred
     * click is answered.
     */
    private var wasInviteCareRecipientButtonClicked: Boolean = false
    /**
     * The last list seen by shouldRefreshCard, which is also the data reloadCard draws from; null
     * means no list has been seen yet.
     */
    private var careReceiversListResponse: GetCareReceiversListResponse? = null
    /**
     * Read again on every use, so a permission change takes effect at the next reload.
     */
    private val mpersPermissionGranted: Boolean
        get() = mMsaManager.hasSufficientPermissions(mPersPermissionChecker)

    override fun onViewCreated() {
        super.onViewCreated()
        // Clearing the list makes the first shouldRefreshCard after a new view return true for any
        // cached list, so the new view gets drawn.
        careReceiversListResponse = null
    }


    override fun doRefreshCalled() {
        super.doRefreshCalled()
        // Redraws from whatever list shouldRefreshCard last stored, not from a fresh cache read.
        reloadCard()
    }

    /**
     * Stores the newest cached list either way and reports whether it differs by !=. For example,
     * stored null with cached A gives true; stored A with an equal A gives false; no cached list
     * gives false and keeps the stored one.
     */
    override fun shouldRefreshCard(): Boolean {
        val newCareReceiverList = mAlarmApplication.getCachedResponse(GetCareReceiversListResponse::class.java)
        if (newCareReceiverList != null) {
            if (careReceiversListResponse == null) {
                careReceiversListResponse = newCareReceiverList
                return true
            }

            val isShouldRefresh = careReceiversListResponse != newCareReceiverList
            careReceiversListResponse = newCareReceiverList
            return isShouldRefresh
        }
        return false
    }

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        if (response is GetAmbientEligibleCareReceiverLoginsResponse) {
            isWaitingForEligibleLoginsResponse = false
            // Only re-enables the button; a pending deferred click is answered by
            // handleEligibleCareReceiverLoginsResponse, not here.
            view?.enableInviteCareRecipientButton()
        }
    }

    override fun onRequestFinished(bundle: Bundle?) {
        // A failed eligible-logins request sends no reply, only this: the wait ends here, and a
        // deferred click is answered from the cache as an undeferred one would be.
        if (isWaitingForEligibleLoginsResponse && bundle?.getString("REQUEST_CLASS") == GetAmbientEligibleCareReceiverLoginsRequest::class.java.canonicalName) {
            isWaitingForEligibleLoginsResponse = false
            view?.enableInviteCareRecipientButton()
            if (wasInviteCareRecipientButtonClicked) {
                wasInviteCareRecipientButtonClicked = false
                // The waiting flag is already false, so this call reads the cache. If nothing is
                // cached after a failure, it leads to the login info screen.
                onInviteCareRecipientButtonClicked()
            }
        }
    }

    override fun handleEligibleCareReceiverLoginsResponse(
        response: GetAmbientEligibleCareReceiverLoginsResponse,
        listener: AmbientAddCareRecipientNavigationListener) {
        // A reply that comes with no pending click changes nothing. A non-empty list opens the add
        // dialog; an empty one goes to login info.
        if (wasInviteCareRecipientButtonClicked) {
            if (response.eligibleCareReceiverLoginItems.isNotEmpty()) {
                listener.showAddCareRecipientDialog()
            } else {
                listener.goToLoginInfoFragment()
            }
            wasInviteCareRecipientButtonClicked = false
        }
    }

    override fun createClient(): AmbientEligibleCareReceiverLoginsClientImpl {
        // The presenter passes itself to the client, so replies come back through onUpdate and
        // onRequestFinished.
        return AmbientEligibleCareReceiverLoginsClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * The waiting check comes first, so a click during the wait shows progress instead of acting
     * on a stale or missing cache. After that, null or empty cached items lead to login info and
     * anything else opens the dialog. If the view does not implement the listener, nothing
     * happens.
     */
    override fun onInviteCareRecipientButtonClicked() {
        when {
            isWaitingForEligibleLoginsResponse -> {
                wasInviteCareRecipientButtonClicked = true
                view?.showInviteCareRecipientProgressBar()
            }
            getEligibleCareReceiverLoginItems().isNullOrEmpty() -> {
                (view as? AmbientAddCareRecipientNavigationListener)?.goToLoginInfoFragment()
            }
            else -> {
                (view as? AmbientAddCareRecipientNavigationListener)?.showAddCareRecipientDialog()
            }
        }
    }

    override fun onAddCareRecipientButtonClicked() {
        // The first unassociated device in the cached dashboard is used. With no dashboard cached
        // or no device listed, the IMEI passed is empty.
        val unClaimedMpersDevices = mAlarmApplication
            .getCachedResponse(GetDashboardResponse::class.java)
            ?.unassociatedAmbientDevices ?: listOf()

        with(unClaimedMpersDevices.firstOrNull()) {
            view?.goToIMEIConfirmationScreen(this?.imei.orEmpty())
        }
    }

    override fun onCareReceiverViewClicked(ambientCardItem: AmbientCardItem) {
        // Any status other than 1, 2 or 3 does nothing. Status 2 picks between the details screen
        // and the data-sharing dialog by shouldShowDetailInfo.
        when (ambientCardItem.inviteStatus) {
            //TODO: Found and resolve inviteStatus int values for all states
            2 -> if (ambientCardItem.shouldShowDetailInfo) {
                view?.goToCareReceiverDetailsInfoFragment(ambientCardItem.careReceiverId)
            } else {
                view?.showDataSharingTurnedOffDialog(ambientCardItem.nickName)
            }
            1 -> view?.showResendInviteDialog(ambientCardItem.careReceiverId, ambientCardItem.nickName)
            3 -> view?.goToIMEIConfirmationScreen(ambientCardItem.imeiNumber)
        }
    }
    override fun onMpersDeviceViewClicked(imeiNumber: String) {
        view?.goToIMEIConfirmationScreen(imeiNumber)
    }

    /**
     * With no care receivers, the branches are tried in order: ambient permission, then mpers with
     * devices, then mpers alone. If none of these permissions is held, the view is left unchanged.
     * With care receivers present, they are shown first and the devices follow.
     */
    private fun reloadCard() {
        val careReceiverCardItems =
            ambientCardItemUtils.mapCRItemsToCardItems(careReceiversListResponse?.ambientCareReceiverItems ?: listOf())
        val mpersDeviceCardItems = ambientCardItemUtils.mapMPERSDevicesToAmbientCardItems(
            careReceiversListResponse?.unassociatedAmbientDevices?: listOf(), careGiverUtils.isReadOnlyMode(mMsaManager))

        if (careReceiverCardItems.isEmpty()) {
            when {
                mMsaManager.hasSufficientPermissions(ambientPermissionChecker) ->
                    with(view) {
                        this?.showGetStartedText()
                        if (mMsaManager.hasSufficientPermissions(manageCareReceiverPermissionChecker)) {
                            this?.showInviteCareRecipientButton()
                            // The flag is set before the request is sent, so a click made right
                            // after the button appears is deferred rather than read from the
                            // cache.
                            isWaitingForEligibleLoginsResponse = true
                            client?.doGetAmbientEligibleCareReceiverLoginsRequest(mAlarmApplication.selectedCustomerId)

                        } else {
                            this?.hideSetupCareRecipientButton()
                        }
                    }
                mpersPermissionGranted && mpersDeviceCardItems.isNotEmpty() -> {
                    // The add button and the hidden status text apply only to a single device
                    // outside read-only mode. Two devices, or read-only mode, hide the setup
                    // button instead.
                    if (mpersDeviceCardItems.size == 1 && careGiverUtils.isReadOnlyMode(mMsaManager).not()){
                        mpersDeviceCardItems.firstOrNull()?.showStatusDescription = false
                        view?.showAddCareRecipientButton()
                    } else {
                        view?.hideSetupCareRecipientButton()
                    }
                    view?.updateCardItems(ambientCardItemUtils.mapItemsToCardsPresentable(mpersDeviceCardItems))
                }
                mpersPermissionGranted ->
                    with(view) {
                        this?.showNoDevicesDetectedText()
                        this?.hideSetupCareRecipientButton()
                    }
            }
        } else {
            // Care receivers come first and devices follow in the combined list; the setup button
            // is always hidden on this path.
            val completeCareReceiverList = careReceiverCardItems + mpersDeviceCardItems
            val cardPresentable = ambientCardItemUtils.mapItemsToCardsPresentable(completeCareReceiverList)
            view?.updateCardItems(cardPresentable)

            view?.hideSetupCareRecipientButton()
        }
    }

    /**
     * Returns null when no eligible-logins response is cached, which the invite click treats the
     * same as an empty list.
     */
    private fun getEligibleCareReceiverLoginItems(): List<AmbientEligibleCareReceiverLoginItem>? {
        return mAlarmApplication
            .getCachedResponse(GetAmbientEligibleCareReceiverLoginsResponse::class.java)
            ?.eligibleCareReceiverLoginItems
    }
}

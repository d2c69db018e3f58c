/*
 * Runs the Noonlight subscription list: it shows any cached subscriptions, fetches the list from
 * the server, and lets the user deactivate a profile after a confirmation dialog. selectedProfile
 * carries the chosen profile from the click through the dialog result to the update response, so
 * those steps must happen in that order on the same instance. Responses come back through
 * onUpdate, which branches on response type, while failures only clear the loading and refresh
 * indicators. Deactivating a manager profile marks the first cached account status inactive and
 * navigates to the dashboard. Any other profile triggers a fresh list fetch instead.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.AccountStatus
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.NoonlightSubscriptionView
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.util.NoonlightSubscriptionResponseHandler
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.response.GetNoonlightSubscriptionsResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.response.UpdateNoonlightSubscriptionStatusResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class NoonlightSubscriptionPresenterImpl(
    private val application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val subscriptionResponseHandler: NoonlightSubscriptionResponseHandler =
        NoonlightSubscriptionResponseHandler()
) : AlarmPresenterImpl<NoonlightSubscriptionView, NoonlightClient>(application, msaManager, requestProcessor),
    NoonlightSubscriptionPresenter {

    /**
     * Set by onItemDisableClicked and read by the dialog result and the update reply. It is
     * cleared only after a non-manager update reply, so a cancelled dialog leaves the last choice
     * stored.
     */
    private var selectedProfile: NoonlightProfileModel? = null

    override fun createClient(): NoonlightClient? = NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {
        // The cached list is rendered before the loading bar appears, so the earlier data stays
        // visible while the fetch runs. With no cache or no view this step is skipped.
        val cachedResponse = application.getCachedResponse(GetNoonlightSubscriptionsResponse::class.java)
        cachedResponse?.let { view?.let { v -> subscriptionResponseHandler.handleSubscriptionResponse(application, it, v) } }

        view?.toggleLoadingBar(true)
        client?.doGetNoonlightSubscriptionsRequest()
    }

    override fun onItemDisableClicked(profile: NoonlightProfileModel) {
        selectedProfile = profile
        // 1001: request code of the disable-subscription confirmation dialog
        view?.showConfirmationDialog(1001, profile.fullName)
    }

    override fun handleConfirmationDialogResult(requestCode: Int, resultCode: Int) {
        val profileToDisable = selectedProfile
        // Without a stored profile, every dialog result is ignored.
        if (profileToDisable != null) {
            // Result code 1 means the user confirmed the dialog
            if (requestCode == 1001 && resultCode == 1) {
                // Only request code 1001 with result 1 sends the update. For example, (1001, 0) or
                // (1002, 1) do nothing and keep selectedProfile set.
                view?.toggleLoadingBar(true)
                // Sends the profile's loginId with the INACTIVE status name; the reply is handled
                // in onUpdate as UpdateNoonlightSubscriptionStatusResponse.
                client?.doUpdateNoonlightSubscriptionStatusRequest(
                    profileToDisable.loginId,
                    AccountStatus.INACTIVE.statusName
                )
            }
        }
    }

    override fun <T : BaseResponse?> onUpdate(response: T, data: Bundle?) {
        view?.apply {
            // Any other response type is ignored. With no view neither branch runs, so a
            // deactivation reply arriving without a view neither clears selectedProfile nor
            // refetches.
            when (response) {
                is GetNoonlightSubscriptionsResponse -> {
                    // A fresh list stops both the refresh indicator and the loading bar before
                    // rendering, which also ends the loading bar shown at confirmation.
                    stopRefreshing()
                    toggleLoadingBar(false)
                    subscriptionResponseHandler.handleSubscriptionResponse(application, response, this)
                }
                is UpdateNoonlightSubscriptionStatusResponse -> handleUpdateResponse()
            }
        }
    }

    private fun handleUpdateResponse() {
        val profileToDisable = selectedProfile

        // The == true test also covers a null selectedProfile, which falls to the else branch and
        // just refetches.
        if (profileToDisable?.isManager == true) {
            val cachedAccountStatuses =
                mAlarmApplication.getCachedResponse(NoonlightAccountStatusListResponse::class.java)

            // Only the first cached account status is set to INACTIVE; with no cache or an empty
            // list nothing is set, but navigation still happens.
            val accountStatus = cachedAccountStatuses?.items?.firstOrNull()
            accountStatus?.accountStatus = AccountStatus.INACTIVE
            view?.goToDashboard()
        } else {
            // The loading bar shown at confirmation stays up until the refetched list arrives.
            selectedProfile = null
            client?.doGetNoonlightSubscriptionsRequest()
        }
    }

    /**
     * Every failed request, whether a fetch or an update, only hides the indicators; no error is
     * shown and selectedProfile is kept.
     */
    override fun <T: BaseRequest<*>?> onRequestFailed(request: T, e: HttpException?) {
        view?.apply {
            stopRefreshing()
            toggleLoadingBar(false)
        }
    }

    /**
     * Refetches without showing the loading bar; the refresh indicator is stopped when the list
     * response or a failure arrives.
     */
    override fun doRefreshCalled() {
        client?.doGetNoonlightSubscriptionsRequest()
    }

    companion object
}

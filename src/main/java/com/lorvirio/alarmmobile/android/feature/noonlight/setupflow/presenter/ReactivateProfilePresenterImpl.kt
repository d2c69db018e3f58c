/*
 * Sets the Noonlight subscription status to ACTIVE for the first account in the cached status
 * list, then returns to the dashboard. The action button reads the login ID from the cached
 * NoonlightAccountStatusListResponse and sends the update through the NoonlightClient while a
 * loading bar shows. On success, ACTIVE is written into that same cached object before navigating.
 * On failure, the loading bar is hidden. Close goes to the dashboard without sending a request.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.AccountStatus
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.request.UpdateNoonlightSubscriptionStatusRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.response.UpdateNoonlightSubscriptionStatusResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.ReactivateProfileView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class ReactivateProfilePresenterImpl(
        application: AlarmApplication,
        msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
        requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<ReactivateProfileView, NoonlightClient>(application, msaManager, requestProcessor),
        ReactivateProfilePresenter {

    override fun createClient(): NoonlightClient =
            NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onCloseButtonPressed() {
        view?.goToDashboard()
    }

    override fun onActionButtonPressed() {
        // Only the first cached status item is used. When no list is cached or the list is empty,
        // no request is sent and a warning is logged instead.
        mAlarmApplication.getCachedResponse(NoonlightAccountStatusListResponse::class.java)?.items?.firstOrNull()?.let { status ->
                status.loginId.let { loginId ->
                    view?.toggleLoadingBar(true)

                    client?.doUpdateNoonlightSubscriptionStatusRequest(loginId,
                            AccountStatus.ACTIVE.statusName)
                }
        } ?: BaseLogger.w("Could not retrieve login ID for account.")
    }

    /**
     * Other response types from the shared client are ignored. The cache is updated before
     * navigating, so the cached list already reads ACTIVE when the dashboard opens.
     */
    override fun <T : BaseResponse> onUpdate(response: T?, bundle: Bundle?) {
        if (response is UpdateNoonlightSubscriptionStatusResponse) {
            updateCachedResponse()

            view?.toggleLoadingBar(false)
            view?.goToDashboard()
        }
    }

    /**
     * Changes the cached response object in place so it matches the status just sent. Nothing
     * happens if no list is cached or the list has no items.
     */
    private fun updateCachedResponse() {
        mAlarmApplication.getCachedResponse(NoonlightAccountStatusListResponse::class.java)?.let {
            it.items.firstOrNull()?.accountStatus = AccountStatus.ACTIVE
        }
    }

    /**
     * On failure the screen stays where it is with the loading bar hidden, so the action button
     * can be pressed again.
     */
    override fun <T : BaseRequest<*>> onRequestFailed(request: T?, e: HttpException?) {
        if (request is UpdateNoonlightSubscriptionStatusRequest) {
            view?.toggleLoadingBar(false)
        }
    }
}

/*
 * Drives the Noonlight settings overview screen. On start it first tells the view whether to offer
 * subscription management, based on a permission check, then fills the view from the cached
 * profile response and requests a fresh profile. The reply reaches onUpdate and passes through the
 * same response handler. The edit button, subscription card and timeline button only forward to
 * view navigation.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.permissions.NoonlightManagerPermissionChecker
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.NoonlightSettingsView
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.util.NoonlightSettingsResponseHandler
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The response handler and the permission checker default to new instances when none are passed
 * in.
 */
class NoonlightSettingsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val settingsResponseHandler: NoonlightSettingsResponseHandler =
        NoonlightSettingsResponseHandler(),
    private val noonlightManagerPermissionChecker: NoonlightManagerPermissionChecker =
        NoonlightManagerPermissionChecker()
    ) : AlarmPresenterImpl<NoonlightSettingsView, NoonlightClient>(
    application,
    msaManager,
    requestProcessor
), NoonlightSettingsPresenter {

    override fun createClient(): NoonlightClient? {
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        view?.let {
            // hasSufficientPermissions is given the checker, and its result sets whether the
            // manage-subscriptions entry is shown. This runs inside the view block, so with no
            // view neither the check nor the cached render runs, though the profile request still
            // goes out.
            it.showManageSubscriptions(
            hasSufficientPermissions(noonlightManagerPermissionChecker))
            settingsResponseHandler.handleCachedResponse(mAlarmApplication, it)
        }
        client?.doGetNoonlightProfileRequest()
    }

    override fun <T : BaseResponse?> onUpdate(response: T, data: Bundle?) {
        // All responses go to the handler without filtering; nothing is shown when no view is
        // attached.
        view?.let { settingsResponseHandler.handleServerResponse(response, it) }
    }

    override fun onEditButtonClicked() {
        view?.goToEditSettingsScreen()
    }

    override fun onSubscriptionCardClicked() {
        view?.goToSubscriptionScreen()
    }

    override fun onTimelineViewAllButtonClicked() {
        view?.goToTimelineHistoryScreen()
    }
}

/*
 * Drives the screen for editing a Noonlight profile's settings. On start it fills the view from
 * the cached profile response and then asks the client for a fresh profile, and every response
 * that reaches onUpdate goes through the same settings response handler. Row clicks are only
 * forwarded to the view as navigation calls. All view and client calls are null-safe, so nothing
 * happens while no view is attached or no client exists.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.NoonlightEditSettingsView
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

class NoonlightEditSettingsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val settingsResponseHandler: NoonlightSettingsResponseHandler =
        NoonlightSettingsResponseHandler()
) : AlarmPresenterImpl<NoonlightEditSettingsView, NoonlightClient>(
    application,
    msaManager,
    requestProcessor
), NoonlightEditSettingsPresenter {

    /**
     * The client gets the application, the request processor and this presenter, so it is tied to
     * this presenter's lifetime.
     */
    override fun createClient(): NoonlightClient? {
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        // The cached response is rendered before the request goes out, so the screen has data at
        // once and is then refreshed when the server reply is handled.
        view?.let { settingsResponseHandler.handleCachedResponse(mAlarmApplication, it) }
        client?.doGetNoonlightProfileRequest()
    }

    override fun <T : BaseResponse?> onUpdate(response: T, data: Bundle?) {
        // Every response type is passed to the handler unfiltered; with no view attached the
        // response is dropped.
        view?.let { settingsResponseHandler.handleServerResponse(response, it) }
    }

    override fun onNameRowClicked() {
        view?.goToEditNameScreen()
    }

    override fun onPhoneNumberRowClicked() {
        view?.goToEditPhoneNumberScreen()
    }

    override fun onAlarmPinRowClicked() {
        view?.goToEditAlarmPinScreen()
    }
}

/*
 * Drives the edit-name screen. On start it fills empty name fields from a cached profile response.
 * On save it trims the inputs into profileModel and sends an update request through the client.
 * The base class's onUpdate and onRequestFailed callbacks then hide the loading bar, and on
 * success they leave the screen. profileModel is the state shared between onStart and
 * onSaveButtonClicked.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.GetNoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.EditNameView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.UpdateNoonlightProfileRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Implementation for {@see AlarmPresenterImpl} for the Edit First And Last Name screen.
 *
 * @param application The {@see AlarmApplication} for webservice calls and caching data.
 * @param msaManager The {@see IMultiSystemAccessManager} for downloading/uploading system specific data.
 * @param requestProcessor The {@see IRequestProcessor} for performing webservice requests.
 */
class EditNamePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val profileModel: NoonlightProfileModel = NoonlightProfileModel(),
) : AlarmPresenterImpl<EditNameView, NoonlightClient>(
    application, msaManager,
    requestProcessor
), EditNamePresenter {
    /**
     * Passes this presenter as the listener, which is how responses and failures come back to
     * onUpdate and onRequestFailed.
     */
    override fun createClient(): NoonlightClient {
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        // The cache is consulted only when both names in the model are empty, so values already
        // there are not overwritten when the screen starts again. For example, first "Ann" and
        // last "" skips the cache.
        if (hasEmptyNameFields()) {
            val response: GetNoonlightProfileResponse? =
                mAlarmApplication.getCachedResponse(GetNoonlightProfileResponse::class.java)
            // With no cached response, or no profile in it, the model and the view's fields stay
            // unchanged.
            response?.firstProfileOrNull?.let {
                profileModel.firstName = it.firstName
                profileModel.lastName = it.lastName
                view?.updateNameFields(profileModel.firstName, profileModel.lastName)
            }
        }
    }

    override fun onSaveButtonClicked(firstName: String, lastName: String) {
        // The model is updated before the request, so the request carries trimmed values such as
        // "Ann" from "  Ann ". The model keeps them even if the request later fails.
        profileModel.firstName = firstName.trim()
        profileModel.lastName = lastName.trim()
        view?.toggleLoadingBar(true)
        // If client is null, no request is sent.
        client?.doUpdateNoonlightProfileRequest(profileModel)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // Any NoonlightResponse counts as a successful save. Other response types are ignored and
        // the loading bar stays as it is.
        if (response is NoonlightResponse) {
            view?.toggleLoadingBar(false)
            view?.returnToNoonlightSettingsScreen()
        }
    }

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException?) {
        // Only failures of the profile update hide the loading bar. The exception is not examined,
        // and the user stays on the screen to retry.
        if (request is UpdateNoonlightProfileRequest) {
            view?.toggleLoadingBar(false)
        }
    }

    /**
     * True only when both names are empty. A single filled name returns false.
     */
    private fun hasEmptyNameFields(): Boolean {
        return profileModel.firstName.isEmpty() && profileModel.lastName.isEmpty()
    }
}

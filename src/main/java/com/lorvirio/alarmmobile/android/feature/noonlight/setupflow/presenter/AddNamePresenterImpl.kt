/*
 * Runs the add-name setup step. Each edit to the name fields is stored in a profile model, and the
 * action button is enabled only while both names pass validation. Pressing next shows the loading
 * bar and sends the model in a profile update request. A NoonlightResponse hides the bar and moves
 * on to the practice screen or the share-location screen, depending on location state. A failed
 * UpdateNoonlightProfileRequest only hides the bar, so the user stays on this step.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationPermissionUtil
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.util.NameValidator
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.AddNameView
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

class AddNamePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val locationPermissionUtil: NoonlightLocationPermissionUtil = NoonlightLocationPermissionUtil()
) : AlarmPresenterImpl<AddNameView, NoonlightClient>(
    application,
    msaManager,
    requestProcessor
), AddNamePresenter {

    /**
     * Starts with default values, and only the names change here, so the update request sends
     * defaults for every other field.
     */
    private var noonlightProfileModel: NoonlightProfileModel = NoonlightProfileModel()

    override fun createClient(): NoonlightClient {
        // Builds the client from the application, the request processor and this presenter.
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onNextButtonClicked() {
        view?.toggleLoadingBar(true)
        client?.doUpdateNoonlightProfileRequest(noonlightProfileModel)
    }

    override fun onNameFieldsChanged(firstName: String, lastName: String) {
        // Names are stored even when invalid; only the button state shows whether they are valid.
        noonlightProfileModel.firstName = firstName
        noonlightProfileModel.lastName = lastName

        view?.toggleActionButton(
            NameValidator.isValidInput(firstName) && NameValidator.isValidInput(
                lastName
            )
        )
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // Any NoonlightResponse counts as success; its content is not checked.
        if (response is NoonlightResponse) {
            view?.toggleLoadingBar(false)
            handleNavigationToTheNextScreen()
        }
    }

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException) {
        if (request is UpdateNoonlightProfileRequest) {
            view?.toggleLoadingBar(false)
        }
    }

    private fun handleNavigationToTheNextScreen() {
        // The practice screen needs both location services and permission. Because of &&,
        // permission is not checked when services are off. Example: services on but permission
        // missing leads to share-location.
        if (locationPermissionUtil.isLocationServicesTurnedOn(mAlarmApplication.context) &&
            locationPermissionUtil.hasLocationPermission(mAlarmApplication.context)) {
            view?.goToLetsPracticeFragment()
        }else {
            view?.goToShareYourLocationFragment()
        }
    }
}

/*
 * Drives phone number verification by one-time passcode. The latest typed code is held in
 * passCode, and the verify button sends it with the phone number through the client while a
 * loading bar shows. A VerifyOTPResponse either goes to the add-name step, or, if the account was
 * set up on another device, triggers a profile update with this device's UID. That update's
 * response then opens the dashboard when location is available and the share-location step
 * otherwise. The loading bar is hidden on every response and on failed verify or resend requests.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationPermissionUtil
import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.NoonlightInjectorUtils
import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.PhoneNumberValidationController
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.UpdateNoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.VerifyOTPResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.util.NoonlightSetupFlowStateController
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.VerifyPhoneNumberView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.ResendOTPRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.VerifyOTPRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class VerifyPhoneNumberPresenterImpl @JvmOverloads constructor(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    injectorUtils: NoonlightInjectorUtils = NoonlightInjectorUtils()
) : AlarmPresenterImpl<VerifyPhoneNumberView, NoonlightClient>(application, msaManager, requestProcessor),
    VerifyPhoneNumberPresenter {

    /**
     * These three collaborators come from injectorUtils once, at construction; the setup-flow
     * controller is built with the application.
     */
    private val phoneNumberValidationController: PhoneNumberValidationController = injectorUtils.providePhoneNumberValidationController()
    private val setupFlowStateController: NoonlightSetupFlowStateController = injectorUtils.provideNoonlightSetupFlowStateController(application)
    private val locationPermissionUtil: NoonlightLocationPermissionUtil = injectorUtils.provideNoonlightLocationPermissionUtil()

    /**
     * Starts empty and is replaced on every field change, so a verify click before any typing
     * sends "".
     */
    private var passCode = ""

    override fun createClient() = NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {
        // Pushes the stored code back into the view each time the presenter starts, so a recreated
        // view shows what was already typed.
        view?.updateVerificationCode(passCode)
    }

    override fun onOtpFieldChanged(passCode: String) {
        // Stored before validation so a later verify click sends exactly this text.
        this.passCode = passCode
        phoneNumberValidationController.onOtpFieldChanged(view, passCode)
    }

    override fun onRequestNewCodeButtonClicked(phoneNumber: String) {
        // The resend request is sent with no arguments and does not show the loading bar.
        client?.doResendOTPRequest()
    }

    override fun onVerifyButtonClicked(phoneNumber: String) {
        // The bar shown here is hidden again in onUpdate or, if the request fails, in
        // onRequestFailed.
        view?.toggleLoadingBar(true)
        client?.doVerifyOTPRequest(phoneNumber, passCode)
    }

    override fun <T : BaseResponse?> onUpdate(response: T, params: Bundle?) {
        // Runs for every response type, before the when picks a branch.
        view?.toggleLoadingBar(false)
        when (response) {
            is VerifyOTPResponse -> {
                // Users who set up the account on another device skip the name step; only this
                // device's UID is registered, and flow continues at the
                // UpdateNoonlightProfileResponse branch.
                if (setupFlowStateController.hasSetupAccountOnAnotherDevice()) {
                    client?.doUpdateNoonlightProfileRequest(
                            NoonlightProfileModel(deviceUid = locationPermissionUtil.getDeviceUid(mAlarmApplication)))
                } else {
                    view?.goToAddNameFragment()
                }
            }
            is UpdateNoonlightProfileResponse -> {
                // Checked against the application context at response time, so the destination
                // reflects the location state at that moment.
                if (locationPermissionUtil.isLocationAvailable(mAlarmApplication.context)) {
                    view?.goToDashboard()
                } else {
                    view?.goToShareYourLocationFragment()
                }
            }
        }
    }

    override fun <T : BaseRequest<*>?> onRequestFailed(request: T, e: HttpException) {
        // Only failures of these two request types hide the bar here; failures of any other
        // request take no action in this method.
        when (request) {
            is VerifyOTPRequest, is ResendOTPRequest -> {
                view?.toggleLoadingBar(false)
            }
        }
    }
}

/*
 * Drives the enter-verification-code screen for a phone number fixed at construction. Each edit of
 * the code field is stored in passCode and checked by the validation controller. The verify button
 * sends that phone number with the latest passCode. A verify response moves on to the settings
 * screen, and a failed validate or verify request hides the loading bar. Resending a code only
 * issues a client request, with no loading state.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.PhoneNumberValidationController
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.VerifyOTPResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.EnterVerificationCodeView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.ValidatePhoneNumberRequest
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

/**
 * Implementation for {@see AlarmPresenterImpl} for the Enter Verification Code screen.
 *
 * @param application The {@see AlarmApplication} for webservice calls and caching data.
 * @param msaManager The {@see IMultiSystemAccessManager} for downloading/uploading system specific data.
 * @param requestProcessor The {@see IRequestProcessor} for performing webservice requests.
 * @param phoneNumber The phone number for which to verify the code.
 * @param phoneNumberValidationController for validating the verification code input
 */
class EnterVerificationCodePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val phoneNumber: String,
    private val phoneNumberValidationController: PhoneNumberValidationController = PhoneNumberValidationController(),
) : AlarmPresenterImpl<EnterVerificationCodeView, NoonlightClient>(
    application, msaManager,
    requestProcessor
), EnterVerificationCodePresenter {

    /**
     * Starts empty, so pressing verify before any edit sends "" as the code.
     */
    private var passCode = ""

    override fun createClient(): NoonlightClient {
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Pushes the last stored code back to the view; on the first start this is empty.
     */
    override fun onStart() {
        view?.updateVerificationCode(passCode)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // Only a verify response triggers navigation. Any other response, including one from a
        // resend, is ignored here.
        if (response is VerifyOTPResponse) {
            view?.toggleLoadingBar(false)
            view?.goToNoonlightSettingsScreen()
        }
    }

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException?) {
        // Failures of either validation or verification hide the loading bar. Other request
        // failures leave the bar unchanged.
        if (request is ValidatePhoneNumberRequest || request is VerifyOTPRequest) {
            view?.toggleLoadingBar(false)
        }
    }

    override fun onRequestNewCodeButtonClicked() {
        // No loading bar is shown for a resend.
        client?.doResendOTPRequest()
    }

    override fun onVerifyButtonClicked() {
        // Sends the phone number given to the constructor, paired with whatever passCode was last
        // stored by onOtpFieldChanged.
        view?.toggleLoadingBar(true)
        client?.doVerifyOTPRequest(phoneNumber, passCode)
    }

    override fun onOtpFieldChanged(passCode: String) {
        // The code is stored before validation runs, so a verify tap always uses the latest text
        // even if validation rejects it.
        this.passCode = passCode
        phoneNumberValidationController.onOtpFieldChanged(view, passCode)
    }
}

/*
 * Runs the add-phone-number setup step. Each keystroke is passed to the validation controller, and
 * the action button is enabled once the raw input is longer than a minimum length. Pressing next
 * removes the first character, stores the result and asks the client to validate it. When a
 * ValidatePhoneNumberResponse arrives, the loading bar is hidden and the stored number is passed
 * to the verify screen. A failed ValidatePhoneNumberRequest hides the bar and the keyboard and
 * stays on this step.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.PhoneNumberValidationController
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.ValidatePhoneNumberResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.AddPhoneNumberView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.ValidatePhoneNumberRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AddPhoneNumberPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val phoneNumberValidationController: PhoneNumberValidationController = PhoneNumberValidationController()
) : AlarmPresenterImpl<AddPhoneNumberView, NoonlightClient>(
    application,
    msaManager,
    requestProcessor
), AddPhoneNumberPresenter {

    /**
     * Set in onNextButtonClicked before the request is sent, so onUpdate passes on the same
     * shortened number.
     */
    private var phoneNumber: String = ""

    companion object {
        /**
         * The check uses >, so a length of 3 enables the button and a length of 2 does not.
         */
        private const val VALID_PHONE_NUMBER_LENGTH = 2
    }

    override fun createClient(): NoonlightClient {
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onPhoneNumberInputFieldChanged(phoneNumber: String) {
        phoneNumberValidationController.onPhoneNumberInputFieldChanged(view, phoneNumber)
        // Uses the raw length, which still includes the leading character that onNextButtonClicked
        // later removes.
        view?.toggleActionButton(phoneNumber.length > VALID_PHONE_NUMBER_LENGTH)
    }

    override fun onNextButtonClicked(phoneNumberInput: String) {
        // Needs at least one character, because substring(1) on an empty string throws. Example:
        // an 8-character input leaves 7 characters.
        phoneNumber = phoneNumberInput.substring(1) //strips the leading character from the phone number
        view?.toggleLoadingBar(true)
        client?.doValidatePhoneNumberRequest(phoneNumber)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        if (response is ValidatePhoneNumberResponse) {
            // Request is complete
            view?.toggleLoadingBar(false)

            // Moves on for any ValidatePhoneNumberResponse without reading its content.
            view?.goToVerifyPhoneNumberFragment(phoneNumber)
        }
    }

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException) {
        if (request is ValidatePhoneNumberRequest) {
            view?.toggleLoadingBar(false)
            view?.hideKeyboard()
        }
    }
}

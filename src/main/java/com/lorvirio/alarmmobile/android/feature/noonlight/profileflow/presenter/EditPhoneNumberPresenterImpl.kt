/*
 * Drives the edit-phone-number screen. The number is seeded once, at construction, from a cached
 * profile response and shown on start. Live input validation is delegated to the validation
 * controller. Saving strips the first character, stores the result and sends a validation request.
 * When the validation response arrives, the screen hides the loading bar and hands the stored
 * number to the verification-code screen.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.PhoneNumberValidationController
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.GetNoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.ValidatePhoneNumberResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.EditPhoneNumberView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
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

/**
 * Implementation for {@see AlarmPresenterImpl} for the Phone Number screen.
 *
 * @param application The {@see AlarmApplication} for webservice calls and caching data.
 * @param msaManager The {@see IMultiSystemAccessManager} for downloading/uploading system specific data.
 * @param requestProcessor The {@see IRequestProcessor} for performing webservice requests.
 * @param phoneNumberValidationController for validating the phone number input
 */
class EditPhoneNumberPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val phoneNumberValidationController: PhoneNumberValidationController = PhoneNumberValidationController(),
) : AlarmPresenterImpl<EditPhoneNumberView, NoonlightClient>(
    application,
    msaManager,
    requestProcessor
), EditPhoneNumberPresenter {

    /**
     * Holds the number shown on start and later sent for validation. After a save it holds the
     * stripped form, so a later onStart shows that form.
     */
    private var phoneNumber: String

    /**
     * Runs once at construction, so later changes to the cached profile are not picked up by this
     * presenter.
     */
    init {
        val response: GetNoonlightProfileResponse? =
            mAlarmApplication.getCachedResponse(GetNoonlightProfileResponse::class.java)
        val profile: NoonlightProfileResponse? = response?.firstProfileOrNull
        // Falls back to an empty string when there is no cached response, no profile, or no phone
        // number.
        phoneNumber = profile?.phoneNumber ?: ""
    }

    override fun createClient(): NoonlightClient {
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        view?.updatePhoneNumberField(phoneNumber)
    }

    override fun onSaveButtonClicked(phoneNumberInput: String) {
        // Drops the first character of the input, e.g. "+15550100" becomes "15550100". An empty
        // input throws StringIndexOutOfBoundsException before any request is made.
        phoneNumber = phoneNumberInput.substring(1)
        view?.toggleLoadingBar(true)
        // The loading bar is turned on before the request; onUpdate or onRequestFailed turns it
        // off for this request type.
        client?.doValidatePhoneNumberRequest(phoneNumber)
    }

    override fun onPhoneNumberInputFieldChanged(phoneNumber: String) {
        // The view is passed through as is and may be null.
        phoneNumberValidationController.onPhoneNumberInputFieldChanged(view, phoneNumber)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // Navigation uses the stored phoneNumber, which is the same stripped value that was sent
        // for validation.
        if (response is ValidatePhoneNumberResponse) {
            view?.toggleLoadingBar(false)
            view?.goToEnterVerificationCodeScreen(phoneNumber)
        }
    }

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException?) {
        // Only validation failures hide the loading bar. The exception is ignored, and the user
        // stays on the screen.
        if (request is ValidatePhoneNumberRequest) {
            view?.toggleLoadingBar(false)
        }
    }
}

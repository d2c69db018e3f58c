/*
 * onNextButtonClicked checks a name on the phone and, when it passes, keeps it in pendingUsername
 * and sends it to the client. The client answers through onUpdate, which pairs the service's
 * answer with that kept name. If no name was kept, the answer is ignored.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ValidateAmbientCareReceiverLoginClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ValidateAmbientCareReceiverLoginClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverValidateLoginView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.ValidateAmbientCareReceiverLoginResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Checks a new login's user name on the phone (not empty, long enough, letters, digits and
 * "@._-" only), then with the service (not taken); a free one goes on to choosing the place.
 */
class AmbientCareGiverValidateLoginPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<AmbientCareGiverValidateLoginView, ValidateAmbientCareReceiverLoginClient>(application, msaManager, requestProcessor),
    AmbientCareGiverValidateLoginPresenter {

    /**
     * The trimmed name last sent to the service. onUpdate only acts while it is set, and it is
     * never cleared, so a later valid tap replaces it.
     */
    private var pendingUsername: String? = null

    override fun createClient(): ValidateAmbientCareReceiverLoginClient =
        ValidateAmbientCareReceiverLoginClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onNextButtonClicked(username: String) {
        // Trimming first means "  ab  " counts as two characters and fails the length rule, and
        // only trimmed names are sent.
        val name = username.trim()
        when {
            name.isEmpty() -> view?.showEmptyUsernameError()
            name.length < MIN_LENGTH -> view?.showUsernameLessThanMinimumError()
            // Kotlin's isLetterOrDigit accepts Unicode letters too, so an accented letter passes,
            // while "a b" fails on its space.
            !name.all { it.isLetterOrDigit() || it in ALLOWED_SYMBOLS } -> view?.showUsernameUnsupportedError()
            else -> {
                // Stored before the request so that onUpdate can hand the same name to the place
                // step.
                pendingUsername = name
                view?.showLoadingBar()
                client?.doValidateAmbientCareReceiverLoginRequest(name)
            }
        }
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // Only this response type is handled; any other response passes through unread.
        if (response is ValidateAmbientCareReceiverLoginResponse) {
            val username = pendingUsername ?: return
            if (response.isEmailValid) {
                view?.goToLoginFenceFragment(username)
            } else {
                view?.showExistingUsernameErrorDialog()
            }
        }
    }

    private companion object {
        /**
         * After trimming, three characters is the shortest name sent to the service.
         */
        const val MIN_LENGTH = 3
        const val ALLOWED_SYMBOLS = "@._-"
    }
}

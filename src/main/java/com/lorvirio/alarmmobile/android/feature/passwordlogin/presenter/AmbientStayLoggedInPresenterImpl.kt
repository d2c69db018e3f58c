/*
 * Drives the stay-logged-in screen: it reacts to view events, sends the password login through its
 * client and turns the response into view actions. A login click shows a progress dialog and
 * queues the request, and the dialog is dismissed when the request finishes. The login response
 * then either stores the new seamless token and leaves the screen, or shows an error toast. Back
 * and cancel both lead to a confirmation dialog, and only confirming it exits.
 */
package com.lorvirio.alarmmobile.android.feature.passwordlogin.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.passwordlogin.client.AmbientStayLoggedInClient
import com.lorvirio.alarmmobile.android.feature.passwordlogin.client.AmbientStayLoggedInClientImpl
import com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.model.LoginModelFactory
import com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.view.AmbientStayLoggedInView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.LoginWithSessionResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientStayLoggedInPresenterImpl(application: AlarmApplication?,
                                       msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                       requestProcessor: IRequestProcessor = RequestProcessor(),
                                       private val modelFactory: LoginModelFactory = LoginModelFactory())

    : AlarmPresenterImpl<AmbientStayLoggedInView, AmbientStayLoggedInClient>(
        application, msaManager, requestProcessor
), AmbientStayLoggedInPresenter {


    /**
     * Responses of other types fall through the when and are ignored. On success the token is
     * saved before the view exits.
     */
    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        when(response) {
            is LoginWithSessionResponse -> {
                // 0 means the login succeeded
                if (response.loginResult == 0) {
                    mAlarmApplication.sessionInfoAdapter.seamlessLoginToken = response.seamlessLoginToken
                    view?.hideKeyboard()
                    view?.exitActivity()
                } else {
                    // Any non-zero loginResult goes to the model factory, which picks the error
                    // shown in the toast.
                    view?.showLoginErrorToast(modelFactory.getLoginErrorModel(response.loginResult))
                }
            }
        }
    }

    override fun onRequestFinished(bundle: Bundle?) {
        super.onRequestFinished(bundle)
        // Closes the progress dialog opened by onLoginButtonClicked, whatever the login result
        // was.
        view?.dismissActiveDialog()
    }

    override fun createClient(): AmbientStayLoggedInClientImpl {
        // The presenter passes itself as the client listener.
        return AmbientStayLoggedInClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onPasswordFocusChange(hasFocus: Boolean) {
        view?.updateFooterVisibility(!hasFocus)
    }

    override fun onLoginButtonClicked(password: String) {
        // Only an empty string is rejected here, so a whitespace-only password is still sent.
        if (password.isEmpty()) {
            view?.showEmptyPasswordToast()
        } else {
            view?.showLoginDialog()
            // No request is sent when there is no client. No per-request listener is passed, so
            // the parameter's null default applies.
            client?.let {
                val customerId = mAlarmApplication.selectedCustomerId
                val appVersion = mAlarmApplication.versionCode
                val cultureString = StringUtils.buildCultureString(mAlarmApplication.context)

                it.doLoginWithSessionRequest(customerId, appVersion, cultureString, password)
            }
        }
    }

    override fun onBackButtonPressed() {
        view?.showCancelConfirmationDialog()
    }

    override fun onCancelButtonClicked() {
        view?.showCancelConfirmationDialog()
    }

    override fun onCancelDialogConfirmed() {
        view?.exitActivity()
    }
}

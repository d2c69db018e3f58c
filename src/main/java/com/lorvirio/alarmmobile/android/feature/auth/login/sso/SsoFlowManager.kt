package com.lorvirio.alarmmobile.android.feature.auth.login.sso

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.businessobject.SsoLoginState
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.businessobject.SsoLoginViewProperties
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.client.SsoLoginClient
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.view.SsoLoginView
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.webservice.GetSsoRedirectUrlResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Drives the SSO login screen through SsoLoginState. Every state change goes through
 * transitionToState, so the view is updated for the new loginState.
 */
class SsoFlowManager(
        private val view: SsoLoginView?,
        requestProcessor: IRequestProcessor) {

    lateinit var loginState: SsoLoginState
        private set
    /**
     * Initialized before the init block runs, so the client exists before the first transition.
     */
    private val client = SsoLoginClient(this, requestProcessor)

    init {
        transitionToState(SsoLoginState.NOT_STARTED)
    }

    fun onLoginWithSsoClicked() {
        // Stray or repeated clicks outside NOT_STARTED are logged and ignored and do not change
        // state.
        if (loginState != SsoLoginState.NOT_STARTED) {
            BaseLogger.e("Invalid SSO Login state: onLoginWithSsoClicked called in state $loginState")
            return
        }
        transitionToState(SsoLoginState.ENTER_USERNAME)
    }

    fun onNextClicked(username: CharSequence?) {
        if (loginState != SsoLoginState.ENTER_USERNAME) {
            BaseLogger.e("Invalid SSO Login state: onNextClicked called in state $loginState")
            return
        }
        // Null, empty or whitespace-only input shows a warning and stays in ENTER_USERNAME; no
        // request is sent.
        if (username.isNullOrBlank()) {
            view?.showLoginWarning(R.string.login_username_empty_warning)
            return
        }
        // The state changes before the request starts, so a second Next click is rejected by the
        // guard above.
        transitionToState(SsoLoginState.REQUEST_IN_PROGRESS)
        client.doGetSsoRedirectUrlRequest(username.toString())
    }

    /**
     * A redirect address sends the user to the identity provider; without one (the login signs in
     * with its password) the password login shows again.
     */
    fun onLoginWithSsoResponse(response: GetSsoRedirectUrlResponse) {
        BaseLogger.pd("onLoginWithSsoResponse called: redirectUrl = ${response.redirectUrl}, showPassword= ${response.showPassword}")
        view?.toggleProgressDialog(showProgress = false)
        if (response.redirectUrl.isNotBlank()) {
            view?.openSsoRedirectUrl(response.redirectUrl)
        } else {
            transitionToState(SsoLoginState.NOT_STARTED)
            view?.showLoginWarning(R.string.login_with_sso_not_available)
        }
    }

    /**
     * The user may try the login name again.
     */
    fun onLoginWithSsoResponseFailed() {
        BaseLogger.d("onLoginWithSsoResponseFailed")
        view?.toggleProgressDialog(showProgress = false)
        transitionToState(SsoLoginState.ENTER_USERNAME)
        view?.showLoginWarning(R.string.login_with_sso_failed)
    }

    /**
     * If the current state allows going back, this will transition to the previous
     * state and return true.  While a request is in progress it returns true without
     * transitioning; otherwise it returns false.
     *
     *
     * Returning true will signal the view to cancel the back button press. Returning
     * false will allow the back button press to go through as usual.
     *
     * @return true if a back button press should be handled, or false otherwise.
     */
    fun onBackClicked(): Boolean {
        when (loginState) {
            SsoLoginState.ENTER_USERNAME -> {
                transitionToState(SsoLoginState.NOT_STARTED)
                return true
            }
            // Back is swallowed while the request runs, and the state is left unchanged.
            SsoLoginState.REQUEST_IN_PROGRESS -> return true
            else -> return false
        }
    }

    private fun transitionToState(state: SsoLoginState) {
        // Assigned before the view is updated, so loginState already holds the new state when the
        // view callbacks run. States without a branch leave the view as it is.
        loginState = state
        when (loginState) {
            SsoLoginState.NOT_STARTED -> view?.updateSsoViews(SsoLoginViewProperties(
                    showLoginWithSsoBtn = true))

            SsoLoginState.ENTER_USERNAME -> view?.updateSsoViews(SsoLoginViewProperties(
                    showUsernameInput = true,
                    showBackBtn = true,
                    showNextBtn = true,
                    enableBackKey = true,
                    showPrompt = true,
                    headerTitle = R.string.login_with_sso,
                    promptTitle = R.string.login_with_sso_prompt))

            SsoLoginState.REQUEST_IN_PROGRESS -> {
                // No updateSsoViews call here, so the properties from ENTER_USERNAME stay applied
                // under the progress dialog.
                view?.toggleProgressDialog(showProgress = true)
                view?.hideKeyboard()
            }

            else -> {
            }
        }
    }
}

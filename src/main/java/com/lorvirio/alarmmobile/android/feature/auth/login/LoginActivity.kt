package com.lorvirio.alarmmobile.android.feature.auth.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseActivity
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.LoginActivityBinding
import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.listener.BaseLoginRequestListener
import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.request.UberLoginRequest
import com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.model.LoginModelFactory
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmTfaDialogFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.android.webservice.AlarmDelegatesManager
import com.lorvirio.alarmmobile.android.webservice.listener.AlarmDelegate
import com.lorvirio.alarmmobile.android.webservice.listener.SubmitTwoFactorChallengeCodeRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.SubmitTwoFactorChallengeCodeRequest
import com.lorvirio.alarmmobile.android.webservice.response.CustomerLoginInfo
import com.lorvirio.alarmmobile.android.webservice.response.LoginNewResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse

/**
 * The launcher. Logs in with the login name and password, asks for a two-factor code when the
 * server requires one, and then hands over to [MainActivity] with the extras it was started with,
 * so the screen named by ACTIVITY_TO_LAUNCH opens after login.
 */
class LoginActivity : BaseActivity(), AlarmDelegate {

    private lateinit var binding: LoginActivityBinding

    private val loginModelFactory = LoginModelFactory()

    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * The launcher runs only inside the app's own application.
     */
    private val app: AlarmApplication
        get() = requireNotNull(alarmApplication)

    /**
     * The reply of the last successful login, kept while a two-factor code is pending so the
     * handover can use its customer login info once the code is accepted.
     */
    private var pendingLoginResponse: LoginNewResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An open session (for example a notification tapped while logged in) goes straight on.
        if (!RequestProcessor().sessionToken.isNullOrEmpty()) {
            handOver(false)
            return
        }

        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Single sign-on, the username-first step and the tour are not part of the password login.
        binding.clSsoLogin.visibility = View.GONE
        binding.takeATour.visibility = View.GONE
        binding.loginButtonNext.visibility = View.GONE
        binding.loginWithSsoButton.visibility = View.GONE

        binding.loginButtonLogin.setOnClickListener { attemptLogin() }
        binding.loginEdittextPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptLogin()
                true
            } else {
                false
            }
        }

        AlarmDelegatesManager.addAlarmDelegate(this)
    }

    override fun onDestroy() {
        AlarmDelegatesManager.removeAlarmDelegate(this)
        super.onDestroy()
    }

    private fun attemptLogin() {
        val loginName = binding.loginEdittextUsername.text?.toString().orEmpty().trim()
        val password = binding.loginEdittextPassword.text?.toString().orEmpty()

        binding.loginPasswordTextinputlayout.error = null
        binding.loginButtonLogin.isEnabled = false

        // LoginUtils decides whether the dashboard comes back with the login reply.
        val request = UberLoginRequest(
            loginName,
            password,
            app.versionCode,
            StringUtils.buildCultureString(app.context),
            app.brandingManager.hashCode,
            LoginUtils.shouldIncludeDashboardInLoginRequest(intent),
            VersionUtils.getTfaUid(app),
            VersionUtils.getDeviceUid(app)
        )
        request.listener = LoginListener()
        RequestProcessor().queueRequest(request)
    }

    /**
     * Shows the refusal under the password field: the text for the server's login result comes
     * from [LoginModelFactory].
     */
    private fun showLoginError(loginResult: Int) {
        binding.loginButtonLogin.isEnabled = true
        binding.loginPasswordTextinputlayout.error =
            getString(loginModelFactory.getLoginErrorModel(loginResult).errorMsgResId)
    }

    private fun showMessage(message: String?) {
        binding.loginButtonLogin.isEnabled = true
        binding.loginPasswordTextinputlayout.error = message
    }

    private fun onLoginSucceeded(response: LoginNewResponse) {
        // Permissions are persisted only once the legal agreements have been accepted.
        if (response.hasAcceptedLegalAgreements()) {
            MultiSystemAccessManager().persist(
                response.defaultCustomerId,
                response.customerPermissions.orEmpty().toMutableList(),
                response.enterpriseProperties
            )
        }
        RequestProcessor().sessionToken = response.sessionToken

        // Remember me keeps the seamless login token, which also brings the shortcuts back.
        val seamlessLoginToken = response.seamlessLoginToken
        if (binding.loginCheckboxRememberMe.isChecked && !seamlessLoginToken.isNullOrEmpty()) {
            app.setSeamlessLoginTokenAndRestoreShortcuts(seamlessLoginToken)
        }

        if (response.isChallengeCodeRequired) {
            pendingLoginResponse = response
            // The application pauses the queue and calls notifyChallengeCodeRequired back.
            app.notifyChallengeCodeRequired(
                response.defaultCustomerId,
                response.tfaInstructionsText.orEmpty(),
                response.canRequestNewTfaCode()
            )
        } else {
            finishLogin(response.customerLoginInfo)
        }
    }

    private fun finishLogin(customerLoginInfo: CustomerLoginInfo?) {
        pendingLoginResponse = null
        // The responses that came with the login are cached, so the dashboard shows at once.
        val dashboardResponse = customerLoginInfo?.dashboardResponse
        dashboardResponse?.let { app.cacheResponse(it) }
        customerLoginInfo?.dealerBrandingResponse?.let { app.cacheResponse(it) }
        customerLoginInfo?.pushNotificationSettingsResponse?.let { app.cacheResponse(it) }
        handOver(dashboardResponse != null)
    }

    /**
     * Starts the main screen with this launch's extras (ACTIVITY_TO_LAUNCH, ACTION_CODE,
     * CUSTOMER_ID) and closes the login screen. [dashboardReceived] tells the main screen that the
     * dashboard came with the login, so it need not ask again.
     */
    private fun handOver(dashboardReceived: Boolean) {
        val mainIntent = Intent(this, MainActivity::class.java)
        intent?.extras?.let { mainIntent.putExtras(it) }
        mainIntent.putExtra(MainActivity.EXTRA_DASHBOARD_REQUEST_WAS_MADE, dashboardReceived)
        startActivity(mainIntent)
        finish()
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onDialogFinished(requestCode, resultCode, data)
        if (requestCode != TFA_REQUEST_CODE) {
            return
        }
        val args = data?.getBundleExtra("extra_args")
        if (resultCode == 1 && args != null) {
            val customerId = args.getInt("CUSTOMER_ID")
            val messageText = args.getString("MESSAGE_TEXT").orEmpty()
            val canRequestNewCode = args.getBoolean("CAN_REQUEST_NEW_CODE")
            val request = SubmitTwoFactorChallengeCodeRequest(customerId, args.getString("PASSCODE").orEmpty())
            request.listener =
                SubmitTwoFactorChallengeCodeRequestListener(app, request, messageText, customerId, canRequestNewCode)
            RequestProcessor().queueRequestAsFirst(request)
        } else {
            // Cancelling the code ends the half-open session.
            pendingLoginResponse = null
            app.clearSession(false)
            binding.loginButtonLogin.isEnabled = true
        }
    }

    private fun showTfaDialog(customerId: Int, messageText: String, canSendNewCode: Boolean) {
        showFragmentDialog(
            AlarmTfaDialogFragment.newInstance(listenerTag, TFA_REQUEST_CODE, customerId, messageText, canSendNewCode)
        )
    }

    /**
     * Listener of [UberLoginRequest]; replies arrive off the main thread and are handled on it.
     */
    private inner class LoginListener : BaseLoginRequestListener<LoginNewResponse>() {

        override fun doLoginSuccess(response: LoginNewResponse) {
            uiHandler.post { onLoginSucceeded(response) }
        }

        override fun doLockedOut() {
            uiHandler.post { showLoginError(4) }
        }

        override fun doLoginBadCredentials() {
            uiHandler.post { showLoginError(1) }
        }

        override fun doLoginError() {
            uiHandler.post { showLoginError(-1) }
        }

        override fun doCurrentClientVersionTooOld(clientVersion: String) {
            uiHandler.post { notifyVersionTooOld(clientVersion) }
        }

        override fun notifyHttpRequestFailed(t: Throwable) {
            BaseLogger.w("Login request failed: " + t.message)
            uiHandler.post { showLoginError(-1) }
        }

        override fun notifyOutageReported(message: String?) {
            uiHandler.post { showMessage(message) }
        }
    }

    // AlarmDelegate

    override fun notifyChallengeCodeRequired(defaultCustomerId: Int, accountAddress: String, canSendNewCode: Boolean) {
        showTfaDialog(defaultCustomerId, accountAddress, canSendNewCode)
    }

    /**
     * Status 0 accepts the code and finishes the login; any other status shows the server's
     * message and asks for the code again.
     */
    override fun notifyTwoFactorResponseStatus(
        response: SubmitTwoFactorChallengeCodeResponse,
        context: String,
        customerId: Int,
        canSingleValidationRetry: Boolean
    ) {
        if (response.twoFactorStatus == 0) {
            finishLogin(pendingLoginResponse?.customerLoginInfo)
        } else {
            showMessage(response.statusMessage)
            showTfaDialog(customerId, context, canSingleValidationRetry)
        }
    }

    override fun notifyTwoFactorCodeResponseStatus(responseData: SendTwoFactorCodeResponse?, resultOK: Boolean) {}

    override fun notifyTfaError(pinnedAlarmUri: String) {
        showMessage(pinnedAlarmUri)
    }

    override fun doRequestFinished() {}

    override fun <T : BaseRequest<*>> notifyUnexpectedError(failedRequest: T, hexception: HttpException?) {
        showLoginError(-1)
    }

    override fun notifyServerError() {
        showLoginError(-1)
    }

    override fun notifySessionExpired() {
        binding.loginButtonLogin.isEnabled = true
    }

    override fun notifyInsufficientPermissions() {
        showLoginError(-1)
    }

    override fun notifyVersionTooOld(downloadUrl: String) {
        showMessage(getString(R.string.login_version_too_old))
    }

    override fun notifyAccountSetupRequired(seamlessLoginData: SeamlessLoginData) {
        showLoginError(-1)
    }

    override fun notifyOutageReported(outageMessage: String?) {
        showMessage(outageMessage)
    }

    companion object {
        private const val TFA_REQUEST_CODE = 1001
    }
}

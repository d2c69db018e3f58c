package com.lorvirio.alarmmobile.android.feature.auth.login

import com.lorvirio.alarmmobile.android.feature.auth.applinks.CustomerSitePageEnum
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.MobileCredentialsActivity
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment.CredentialsFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseActivity
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.activity.TourActivity
import com.lorvirio.alarmmobile.android.databinding.LoginActivityBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.SsoFlowManager
import com.lorvirio.alarmmobile.android.feature.paneltablet.PanelTabletMainActivity
import com.lorvirio.alarmmobile.android.feature.userengagement.UserEngagementWizardActivity
import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.businessobject.SsoLoginViewProperties
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.view.SsoLoginView
import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.listener.BaseLoginRequestListener
import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.listener.SeamlessLoginRequestListener
import com.lorvirio.alarmmobile.android.feature.auth.login.webservice.request.UberLoginRequest
import com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.model.LoginModelFactory
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmTfaDialogFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.android.webservice.request.RequestFactory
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
class LoginActivity : BaseActivity(), AlarmDelegate, SsoLoginView {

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

    /** Drives the single sign-on steps; null while the debug build's option for it is off. */
    private var ssoFlowManager: SsoFlowManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A badge link (mobile credentials) opens the credential screen, which needs no login.
        if (intent.getIntExtra(MainActivity.EXTRA_ACTIVITY_TO_LAUNCH, -1) == CustomerSitePageEnum.MOBILE_CREDENTIALS.appLinkActionCode) {
            startActivity(MobileCredentialsActivity.newIntent(this, CredentialsFragment.OpenedFrom.DEEPLINK, intent.getStringExtra("EXTRA_MOBILE_CREDENTIALS_TOKEN")))
            finish()
            return
        }

        // An open session (for example a notification tapped while logged in) goes straight on.
        if (!RequestProcessor().sessionToken.isNullOrEmpty()) {
            handOver(false)
            return
        }

        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The single sign-on screen of a tenant's own login page is not part of this login.
        binding.clSsoLogin.visibility = View.GONE
        binding.loginWithSsoButton.visibility = View.GONE
        binding.loginButtonNext.visibility = View.GONE
        // Single sign-on asks for the login name first and hands over to the identity provider.
        if (DebugFeatureFlags.showLoginWithSsoOption) {
            binding.loginWithSsoButton.setText(R.string.login_with_sso)
            binding.loginButtonNext.setText(R.string.login_next)
            val ssoFlow = SsoFlowManager(this, RequestProcessor())
            ssoFlowManager = ssoFlow
            binding.loginWithSsoButton.setOnClickListener { ssoFlow.onLoginWithSsoClicked() }
            binding.loginButtonNext.setOnClickListener { ssoFlow.onNextClicked(binding.loginEdittextUsername.text) }
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!ssoFlow.onBackClicked()) finish()
                }
            })
        }
        // The tour shows what the app does to someone who has no login yet.
        binding.takeATour.setText(R.string.login_take_a_tour)
        binding.takeATour.setOnClickListener { startActivity(Intent(this, TourActivity::class.java)) }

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

        // A login kept with "remember me" logs in again with its seamless login token.
        val seamlessLoginToken = app.sessionInfoAdapter.getSeamlessLoginToken()
        if (savedInstanceState == null && !seamlessLoginToken.isNullOrEmpty()) {
            attemptSeamlessLogin(seamlessLoginToken)
        }
    }

    private fun attemptSeamlessLogin(seamlessLoginToken: String) {
        binding.loginButtonLogin.isEnabled = false
        val request = RequestFactory.createUberSeamlessLoginRequest(
            app,
            app.versionCode,
            StringUtils.buildCultureString(app.context),
            seamlessLoginToken,
            app.brandingManager.hashCode,
            LoginUtils.shouldIncludeDashboardInLoginRequest(intent),
            includeTwoFactorInfo = true,
            includeWebSocketInfo = true,
            includePermissions = true,
            deviceFlavor = VersionUtils.getDeviceFlavorEnum(this),
            isDarkTheme = Utils.isDarkThemeActive(resources)
        )
        request.listener = object : SeamlessLoginRequestListener() {
            override fun finishSeamlessLogin(customerLoginInfo: CustomerLoginInfo?) {
                uiHandler.post { finishLogin(customerLoginInfo) }
            }

            // A token the service no longer takes is forgotten; the password login stays.
            override fun doSeamlessLoginFailure() {
                uiHandler.post {
                    app.sessionInfoAdapter.clearSeamlessLoginToken()
                    binding.loginButtonLogin.isEnabled = true
                }
            }

            override fun doCurrentClientVersionTooOld(clientVersion: String) {
                uiHandler.post { notifyVersionTooOld(clientVersion) }
            }

            override fun notifyHttpRequestFailed(t: Throwable) {
                uiHandler.post { binding.loginButtonLogin.isEnabled = true }
            }

            override fun notifyOutageReported(message: String?) {
                uiHandler.post { showMessage(message) }
            }
        }
        RequestProcessor().queueRequest(request)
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

        wizardIntent = userEngagementWizardIntent(response)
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

    private var wizardIntent: Intent? = null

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
        // A panel tablet (docked at the wall as the system's keypad) opens its own main screen.
        val mainActivity = if (resources.getBoolean(R.bool.isPanelTablet)) PanelTabletMainActivity::class.java else MainActivity::class.java
        val mainIntent = Intent(this, mainActivity)
        intent?.extras?.let { mainIntent.putExtras(it) }
        mainIntent.putExtra(MainActivity.EXTRA_DASHBOARD_REQUEST_WAS_MADE, dashboardReceived)
        startActivity(mainIntent)
        // A login that has its setup (or its settings migration, or a care receiver's onboarding)
        // ahead opens that wizard over the main screen, which shows once the wizard ends.
        wizardIntent?.let { startActivity(it) }
        finish()
    }

    /**
     * The wizard that the login reply asks for: the care receiver's onboarding for a device the
     * reply names for it, else the new-user setup or the settings migration; null for none.
     */
    private fun userEngagementWizardIntent(response: LoginNewResponse): Intent? {
        val extras = UserEngagementWizardActivity.LaunchIntentExtras(
            response.userEngagementStateEnum,
            ArrayList(response.pushGeoDevices.orEmpty()),
            response.newUserSetupData
        )
        val deviceRegisterStatus = response.ambientCareReceiverData?.deviceRegistrationStatus ?: 0
        return when {
            deviceRegisterStatus in 1..3 ->
                UserEngagementWizardActivity.getAmbientLaunchIntent(this, deviceRegisterStatus, null, extras)
            response.userEngagementStateEnum == UserEngagementStateEnum.ONBOARDING ||
                response.userEngagementStateEnum == UserEngagementStateEnum.MIGRATE_READY ->
                UserEngagementWizardActivity.getLaunchIntent(this, extras)
            else -> null
        }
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

    override fun notifyChallengeCodeRequired(defaultCustomerId: Int, messageText: String, canSendNewCode: Boolean) {
        showTfaDialog(defaultCustomerId, messageText, canSendNewCode)
    }

    /**
     * Status 0 accepts the code and finishes the login; any other status asks for the code again
     * on a dialog that shows the server's message above the instructions the challenge came with
     * ([context] is the text the last dialog showed).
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
            val messageText = listOfNotNull(response.statusMessage, app.tfaInstructions).filter { it.isNotEmpty() }
            showTfaDialog(customerId, messageText.joinToString("\n\n"), canSingleValidationRetry)
        }
    }

    override fun notifyTwoFactorCodeResponseStatus(responseData: SendTwoFactorCodeResponse?, seamlessLogin: Boolean) {}

    override fun notifyTfaError(message: String) {
        showMessage(message)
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

    // SsoLoginView: the login name step hides the password login, the password login hides Next.

    override fun updateSsoViews(properties: SsoLoginViewProperties) {
        val passwordVisibility = if (properties.showUsernameInput) View.GONE else View.VISIBLE
        binding.loginTextviewPassword.visibility = passwordVisibility
        binding.loginPasswordTextinputlayout.visibility = passwordVisibility
        binding.loginCheckboxRememberMe.visibility = passwordVisibility
        binding.loginButtonLogin.visibility = passwordVisibility
        binding.loginButtonNext.visibility = if (properties.showUsernameInput) View.VISIBLE else View.GONE
        binding.loginWithSsoButton.visibility =
            if (properties.showLoginWithSsoBtn && !properties.showUsernameInput) View.VISIBLE else View.GONE
        binding.loginUsernameTextinputlayout.error = null
        binding.titleLabel.setText(if (properties.headerTitle != 0) properties.headerTitle else R.string.login_title)
        binding.loginTextviewUsername.text =
            getString(if (properties.promptTitle != 0) properties.promptTitle else R.string.login_username_label)
    }

    override fun hideKeyboard() {
        getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    override fun showLoginWarning(messageResId: Int) {
        binding.loginUsernameTextinputlayout.error = getString(messageResId)
    }

    override fun toggleProgressDialog(showProgress: Boolean) {
        binding.loginButtonNext.isEnabled = !showProgress
    }

    override fun openSsoRedirectUrl(redirectUrl: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)))
    }

    companion object {
        private const val TFA_REQUEST_CODE = 1001
    }
}

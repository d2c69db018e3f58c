package com.lorvirio.alarmmobile.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginUtils
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * The app lock: asks for the passcode set in the passcode settings (or, where the device can, a
 * biometric check) before the app shows its screens again. It opens when the app comes back from
 * the background, and before a widget is configured. After [MAX_ATTEMPTS] wrong passcodes the
 * session ends and the login screen opens.
 */
class PasscodeLockActivity : BaseActivity() {

    private lateinit var passcodeEdit: EditText
    private lateinit var errorText: TextView

    private val isAppLaunch: Boolean
        get() = intent.getBooleanExtra(EXTRA_IS_APP_LAUNCH, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.passcode_lock_activity)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        passcodeEdit = findViewById(R.id.passcode_lock_edit)
        errorText = findViewById(R.id.passcode_lock_error)
        findViewById<Button>(R.id.passcode_lock_unlock_button).setOnClickListener { checkPasscode() }
        findViewById<Button>(R.id.passcode_lock_biometrics_button).apply {
            visibility = if (LoginUtils.canAuthenticateBiometrics(this@PasscodeLockActivity)) View.VISIBLE else View.GONE
            setOnClickListener { showBiometricPrompt() }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The app stays locked: from the app the task goes to the background, from a
                // widget's configuration the configuration is cancelled.
                if (isAppLaunch) {
                    moveTaskToBack(true)
                } else {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        })
    }

    private fun checkPasscode() {
        val sessionInfo = alarmApplication?.sessionInfoAdapter ?: return
        val entered = passcodeEdit.text?.toString().orEmpty()
        if (entered.isNotEmpty() && entered == sessionInfo.passcode) {
            sessionInfo.clearPasscodeAttempts()
            unlock()
            return
        }
        val attempts = sessionInfo.passcodeAttempts + 1
        if (attempts >= MAX_ATTEMPTS) {
            logout()
            return
        }
        sessionInfo.setPasscodeAttempts(attempts)
        passcodeEdit.text?.clear()
        errorText.text = getString(R.string.passcode_lock_wrong_passcode, MAX_ATTEMPTS - attempts)
        errorText.visibility = View.VISIBLE
    }

    private fun showBiometricPrompt() {
        val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                alarmApplication?.sessionInfoAdapter?.clearPasscodeAttempts()
                unlock()
            }
        })
        prompt.authenticate(BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.passcode_lock_title))
            .setNegativeButtonText(getString(R.string.passcode_lock_use_passcode))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build())
    }

    private fun unlock() {
        isUnlocked = true
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_IS_APP_LAUNCH = "EXTRA_IS_APP_LAUNCH"
        const val MAX_ATTEMPTS = 5

        /**
         * Whether the passcode was given since the app last came to the foreground. A new
         * process starts locked.
         */
        private var isUnlocked = false

        /**
         * @param isAppLaunch true when the app's own screens ask (the back key then leaves the
         * app locked), false when a widget's configuration asks (the back key cancels it).
         */
        @JvmStatic
        fun getPasscodeActivityIntent(context: Context, isAppLaunch: Boolean): Intent =
            Intent(context, PasscodeLockActivity::class.java).putExtra(EXTRA_IS_APP_LAUNCH, isAppLaunch)

        /**
         * The app locks again each time it goes to the background.
         */
        @JvmStatic
        fun lock() {
            isUnlocked = false
        }

        /**
         * A logged-in session with a passcode that was not given since the app came back.
         */
        @JvmStatic
        fun isAppLocked(alarmApplication: AlarmApplication?): Boolean =
            alarmApplication != null && alarmApplication.isUserLoggedIn &&
                !alarmApplication.sessionInfoAdapter.passcode.isNullOrEmpty() && !isUnlocked
    }
}

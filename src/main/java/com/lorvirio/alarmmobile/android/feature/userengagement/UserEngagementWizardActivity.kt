/*
 * The activity runs a wizard that shows one fragment at a time in a single container under a
 * branded toolbar. On first creation it reads the launch extras built by the companion's intent
 * factories and picks the opening fragment. A register status of 1, 2 or 3 opens an ambient
 * onboarding page. Otherwise the wizard type opens the migration start page or the new-user setup
 * screen, and the activity finishes if neither matches. Fragments drive the toolbar through the
 * ToolbarView methods, and back presses reach the active fragment before the back stack is popped.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter
import com.lorvirio.alarmmobile.android.databinding.UserEngagementWizardActivityBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFlowModel
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingPageEnum
import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.PushGeoDevice
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment.AppSettingsMigrationStartPageFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupData
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.ui.fragment.NewUserSetupFragmentMVP
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.ui.view.LocationSettingRequestView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.BrandingUtils
import com.lorvirio.alarmmobile.android.util.http.HttpRequestFailMessageProvider
import com.lorvirio.alarmmobile.android.webservice.listener.AlarmDelegate
import com.lorvirio.alarmmobile.commonui.util.snackbar.showSnackbar
import com.lorvirio.alarmmobile.commonui.view.ActionBarItem
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse
import com.lorvirio.alarmmobile.util.intent.createLoginIntentWithAction
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

class UserEngagementWizardActivity : BaseAlarmFragmentActivity(), ToolbarView, AlarmDelegate {

    /**
     * Inflated on first access with no synchronization, so it must only be touched on the main
     * thread; onCreate makes its root the content view.
     */
    private val userEngagementWizardActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        UserEngagementWizardActivityBinding.inflate(layoutInflater)
    }
    /**
     * Truncated to whole pixels; used as the toolbar's left inset whenever no cancel button or up
     * arrow occupies its start.
     */
    private val toolbarLeftPadding by lazy { resources.getDimension(R.dimen.user_engagement_toolbar_left_padding).toInt() }

    public override fun getFragmentContainerId(): Int {
        return R.id.fragment_container
    }

    public override fun getToolBarCancelButton(): ActionBarItem {
        return userEngagementWizardActivityBinding.toolbarLayout.cancelButton
    }

    /**
     * Toggles the cancel button and swaps the toolbar's left padding: zero when the button is
     * shown, toolbarLeftPadding when hidden. setToolbarInfo writes the same padding from
     * showUpButton, so whichever of the two runs last decides it.
     */
    public override fun showToolBarCancelButton(isVisible: Boolean, showActionBarText: Boolean) {
        userEngagementWizardActivityBinding.toolbarLayout.cancelButton.isVisible = isVisible
        userEngagementWizardActivityBinding.toolbarLayout.toolbar.setPadding(if (isVisible) 0 else toolbarLeftPadding, 0, 0, 0)
    }

    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        setContentView(userEngagementWizardActivityBinding.root)
        // Must come before brandWindow, which is handed supportActionBar and would otherwise
        // receive null.
        setSupportActionBar(userEngagementWizardActivityBinding.toolbarLayout.toolbar)
        val brandManager = alarmApplication.brandingManager
        val toolbarColor = brandManager.getToolbarColor(this)
        BrandingUtils.brandWindow(
            this,
            window,
            supportActionBar,
            resources,
            brandManager.getNotificationBarColor(this),
            toolbarColor,
            toolbarColor
        )
        if (supportActionBar != null) {
            userEngagementWizardActivityBinding.toolbarLayout.brandingTextView.brandingTextView.setTextColor(brandManager.getToolbarTextColor(this))
        }
        setSystemUiVisibility()
        // Only on a fresh launch; on recreation the fragment manager restores the existing
        // fragments, so nothing is attached a second time.
        if (icicle == null) {
            // A missing status reads as 0 and falls to the wizard-type branch below.
            val deviceRegisterStatus = intent.getIntExtra("AMBIENT_DEVICE_REGISTER_STATUS", 0)
            // A missing wizard type reads as -1. fromInt returns a nullable value, and the ambient
            // branches assert it non-null, so an ambient launch needs a recognized wizard type.
            val userEngagementStateEnum = UserEngagementStateEnum.fromInt(intent.getIntExtra("EXTRA_WIZARD_TYPE", -1))
            // Ambient device registration status picks the onboarding page; anything else falls back to the wizard type
            when (deviceRegisterStatus) {
                1 ->
                    startAmbientOnBoardingFlow(userEngagementStateEnum!!, AmbientOnboardingPageEnum.WELCOME, null)
                2 ->
                    startAmbientOnBoardingFlow(userEngagementStateEnum!!, AmbientOnboardingPageEnum.STAY_LOGGED_IN, null)
                3 ->
                    startAmbientOnBoardingFlow(userEngagementStateEnum!!, AmbientOnboardingPageEnum.WELCOME_BACK, intent.extras)
                else ->
                    when (userEngagementStateEnum) {
                        // The migration controller is built from the setup data, the push geo
                        // devices and an analytics preferences adapter before the start page is
                        // created.
                        UserEngagementStateEnum.MIGRATE_READY ->
                            attachFragment(
                                AppSettingsMigrationStartPageFragment.newInstance(
                                    AppSettingsMigrationFlowController.Builder(alarmApplication)
                                        .withNewUserSetupData(
                                            if (BaseVersionUtils.isVersionAtLeast13()) {
                                                // On API 33 and later the typed overload is used;
                                                // older versions fall back to the deprecated untyped
                                                // one below.
                                                intent.getParcelableExtra(
                                                    "EXTRA_NEW_USER_SETUP_DATA",
                                                    NewUserSetupData::class.java
                                                )
                                            } else {
                                                @Suppress("DEPRECATION")
                                                intent.getParcelableExtra("EXTRA_NEW_USER_SETUP_DATA")
                                            }
                                        )
                                        .withPushGeoDevices(
                                            if (BaseVersionUtils.isVersionAtLeast13()) {
                                                // A missing list yields null here, and the elvis
                                                // below replaces it with an empty list so the
                                                // builder never receives null.
                                                intent.getParcelableArrayListExtra("EXTRA_PUSH_GEO_DEVICE", PushGeoDevice::class.java)
                                            } else {
                                                @Suppress("DEPRECATION")
                                                intent.getParcelableArrayListExtra("EXTRA_PUSH_GEO_DEVICE")
                                            } ?: arrayListOf()
                                        )
                                        .withAnalyticsPreferencesAdapter(FirebaseAnalyticsPreferencesAdapter(applicationContext))
                                        .build()
                                )
                            )
                        UserEngagementStateEnum.ONBOARDING ->
                            attachFragment(
                                NewUserSetupFragmentMVP.newInstance(
                                    if (BaseVersionUtils.isVersionAtLeast13()) {
                                        // The setup data may be null when the extra was never put.
                                        intent.getParcelableExtra(
                                            "EXTRA_NEW_USER_SETUP_DATA",
                                            NewUserSetupData::class.java
                                        )
                                    } else {
                                        @Suppress("DEPRECATION")
                                        intent.getParcelableExtra("EXTRA_NEW_USER_SETUP_DATA")
                                    },
                                    false
                                )
                            )
                        else -> {
                            // Reached for NOT_SET, any unmatched state and a null from fromInt;
                            // the activity still finishes with RESULT_OK.
                            BaseLogger.e("UserEngagementWizardActivity launched but UserEngagementStateEnum found was: $userEngagementStateEnum")
                            onFinish()
                        }
                    }
            }

        }
    }

    private fun startAmbientOnBoardingFlow(
        userEngagementStateEnum: UserEngagementStateEnum,
        page: AmbientOnboardingPageEnum,
        bundle: Bundle?
    ) {
        // An empty title hides the branding text and removes the up arrow before the ambient page
        // appears.
        setToolbarInfo("", false)
        attachFragment(
            AmbientOnboardingFlowModel.Builder(alarmApplication)
                .withPage(page)
                .withEngagement(userEngagementStateEnum)
                .build()
                .getFragment(bundle)
        )
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = activeContentFragment
        // 20: location setting request
        if (requestCode == 20 && fragment is LocationSettingRequestView) {
            fragment.notifyLocationSettingResult(resultCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key never pops the back stack here, because goBack(false) skips
            // that step.
            goBack(false)
        }
        // Returns false for every key without calling the superclass, so no key is reported as
        // consumed.
        return false
    }

    /**
     * No request update is treated as relevant. The empty AlarmDelegate callbacks below ignore
     * those notifications.
     */
    public override fun isUpdateRelevant(requestClass: String): Boolean {
        return false
    }

    public override fun clearRefreshing() {}

    public override fun doRequestFinished() {}

    public override fun <T : BaseRequest<*>?> handleNoConnection(request: T) {}

    public override fun notifyAccountSetupRequired(seamlessLoginData: SeamlessLoginData) {}

    public override fun notifyChallengeCodeRequired(
        defaultCustomerId: Int,
        messageText: String,
        canSendNewCode: Boolean
    ) {
    }

    public override fun notifyTfaError(errorMessage: String) {}

    public override fun notifyTwoFactorCodeResponseStatus(
        twoFactorCodeResponse: SendTwoFactorCodeResponse,
        seamlessLogin: Boolean
    ) {
    }

    public override fun notifyTwoFactorResponseStatus(
        twoFactorResponse: SubmitTwoFactorChallengeCodeResponse,
        messageText: String,
        customerId: Int,
        canSingleValidationRetry: Boolean
    ) {
    }

    public override fun notifyVersionTooOld(newVersionUrl: String) {}

    override fun notifyInsufficientPermissions() {
        // Opens login with action code 102, separate from the 100 used when the session expires.
        val loginIntent = createLoginIntentWithAction(this, 102)
        startActivity(loginIntent)
    }

    override fun <T : BaseRequest<*>?> notifyUnexpectedError(request: T, httpException: HttpException) {
        // The message text is derived from the exception by HttpRequestFailMessageProvider.
        showSnackbar(HttpRequestFailMessageProvider.getRequestFailedErrorMessage(httpException, this))
    }

    override fun notifyServerError() {
        // Appends a fixed error code 10 to the localized message.
        showSnackbar(getString(R.string.generic_dialog_token_error) + " (Error code: 10)")
    }

    override fun notifyOutageReported(outageMessage: String?) {
        // A null outage message shows as an empty snackbar.
        showSnackbar(outageMessage.orEmpty())
    }

    public override fun notifySessionExpired() {
        val loginIntent = createLoginIntentWithAction(this, 100)
        startActivity(loginIntent)
    }

    fun onFinish() {
        // RESULT_OK is set on every exit through here, including the unknown-state path in
        // onCreate.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Uses the fragment's canonical class name as its tag; a null fragment gives a null tag.
     */
    fun attachFragment(fragment: Fragment?) {
        attachFragment(
            fragmentContainerId,
            fragment,
            false,
            true,
            fragment?.javaClass?.canonicalName
        )
    }

    override fun updateForFragmentProperties(alarmFragment: AlarmFragment) {
        // Each fragment's preferred orientation is applied to the activity when its properties
        // update.
        requestedOrientation = getOrientationForFragment(alarmFragment)
    }

    override fun onBackStackChanged() {
    }

    /**
     * A non-empty title is written and shown. A null or empty title leaves the old text in place
     * but hides the view. For example, setToolbarInfo("", false) hides the text, removes the up
     * arrow and restores toolbarLeftPadding.
     */
    override fun setToolbarInfo(title: String?, showUpButton: Boolean) {
        val textView = userEngagementWizardActivityBinding.toolbarLayout.brandingTextView.brandingTextView
        if (!title.isNullOrEmpty()) {
            textView.text = title
        }

        textView.isVisible = !title.isNullOrEmpty()

        supportActionBar?.apply {
            // The action bar's own title is switched off so only the branding text view shows a
            // title.
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(showUpButton)
            setDisplayHomeAsUpEnabled(showUpButton)
            setHomeActionContentDescription(R.string.back_button)
        }

        // Same padding rule as showToolBarCancelButton, keyed on the up arrow instead.
        userEngagementWizardActivityBinding.toolbarLayout.toolbar.setPadding(if (showUpButton) 0 else toolbarLeftPadding, 0, 0, 0)
    }

    /**
     * Unlike setToolbarInfo, this always shows the view, even when text is null or empty.
     */
    override fun setActionBarText(text: CharSequence?) {
        val textView = userEngagementWizardActivityBinding.toolbarLayout.brandingTextView.brandingTextView
        textView.text = text
        textView.isVisible = true
    }

    override fun setFooterVisibility(footerVisibility: Int) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow routes to goBack(true), which may pop the back stack. Every item still
            // returns false.
            android.R.id.home -> goBack(true)
        }

        return false
    }

    /**
     * The active fragment decides first. If handleBackButton returns true, nothing else happens.
     * For the up arrow only, a false from handleBackArrow pops the back stack. For example, up
     * with both handlers returning false pops once, while the back key in the same state pops
     * nothing. Returns false only when no fragment transaction may start; neither caller uses the
     * result.
     */
    private fun goBack(needToHandleBackArrow: Boolean): Boolean {
        // only go on if a fragment transaction may be started
        if (!shouldAttemptFragmentTransaction()) {
            return false
        }

        val topFragment = activeContentFragment
        if (topFragment != null) {
            if (topFragment.handleBackButton()) {
                return true
            }

            if (needToHandleBackArrow && !topFragment.handleBackArrow()) {
                supportFragmentManager.popBackStack()
            }
        }
        return true
    }

    override fun showLoadingBar() {
        super.showLoadingBar()
        userEngagementWizardActivityBinding.loadingBar.isVisible = true
    }

    override fun hideLoadingBar() {
        super.hideLoadingBar()
        // Hidden as invisible rather than gone, so the bar keeps its layout space.
        userEngagementWizardActivityBinding.loadingBar.isInvisible = true
    }

    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context, launchIntentExtras: LaunchIntentExtras): Intent {
            val intent = Intent(context, UserEngagementWizardActivity::class.java)
            if (launchIntentExtras.userEngagementStateEnum == UserEngagementStateEnum.MIGRATE_READY) {
                intent.putParcelableArrayListExtra(
                    "EXTRA_PUSH_GEO_DEVICE",
                    launchIntentExtras.pushGeoDevices
                )
            }
            intent.putExtra("EXTRA_NEW_USER_SETUP_DATA", launchIntentExtras.newUserSetupData)
            intent.putExtra("EXTRA_WIZARD_TYPE", launchIntentExtras.userEngagementStateEnum.value)
            return intent
        }

        @JvmStatic
        fun getAmbientLaunchIntent(
            context: Context,
            deviceRegisterStatus: Int,
            ambientCareGiverName: String?,
            launchIntentExtras: LaunchIntentExtras
        ): Intent =
            getLaunchIntent(
                context = context,
                launchIntentExtras = launchIntentExtras
            ).apply {
                putExtra("AMBIENT_DEVICE_REGISTER_STATUS", deviceRegisterStatus)
                putExtra("EXTRA_AMBIENT_CARE_GIVER_NAME", ambientCareGiverName)
            }
    }

    /**
     * The defaults give NOT_SET, which onCreate does not handle, so launching with an unmodified
     * instance logs an error and finishes the activity.
     */
    data class LaunchIntentExtras(
        val userEngagementStateEnum: UserEngagementStateEnum = UserEngagementStateEnum.NOT_SET,
        val pushGeoDevices: ArrayList<PushGeoDevice>? = arrayListOf(),
        val newUserSetupData: NewUserSetupData? = null
    )
}

/*
 * Connects dialog and activity results from the dashboard to the doorbell recovery flow. When a
 * dialog for this card's tag finishes with result code 1, onDialogFinished takes a
 * DoorbellRecoveryInfo out of the intent's "extra_args" bundle. It hands that info to a lazily
 * created DoorbellRecoveryHelper and passes itself in as the listener. The listener callbacks read
 * Wi-Fi state and show dialogs or start fragments through DashboardCardDelegateHelper. The
 * confirm-network dialog is built with request code 302, so its result comes back into
 * onDialogFinished. Activity results are handled separately and open either video settings or
 * doorbell settings.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.ActivityResult

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.DoorbellSettingsFragment
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellRecoveryHelper
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig
import com.lorvirio.alarmmobile.android.util.AlarmWifiManager
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.Triplet
import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.network.Connectivity

/**
 * Handle actions related to doorbell recovery for the dashboard card.
 *
 * @property tag Used to identify which dashboard card to dismiss or handle actions for.
 */
class DoorbellDashboardCardDelegate(
    private val alarmApplication: AlarmApplication,
    private val dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    private val tag: String?
) : DashboardCardDelegate, DoorbellRecoveryHelper.DoorbellRecoveryHelperListener {

    /**
     * This class only ever sets it to true, in onDashboardRefresh.
     */
    override var shouldUpdateWhenCardIsAttached = false

    /**
     * Empty, so this card registers no request class names, unlike the delegates that list request
     * classes.
     */
    override val relevantRequests: Set<String> = emptySet()

    /**
     * Created on first use, so the helper only exists once a qualifying dialog result arrives.
     * Both dialog branches then share this one instance.
     */
    private val doorbellRecoveryHelper by lazy { DoorbellRecoveryHelper() }
    /**
     * Lazy, so the manager is built from the application context only when getSsid or
     * getWifiNetworkInfo is first called.
     */
    private val alarmWifiManager by lazy { AlarmWifiManager(alarmApplication.context) }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent?, targetCard: String) {
        // Drops results meant for other cards. Because targetCard is non-null, a null tag never
        // matches.
        if (targetCard != tag) return

        // 301: recovery dialog, 302: confirm Wi-Fi network dialog
        if (requestCode == 301) {
            // Only result code 1 with a non-null intent goes on. Any other result for request 301
            // is ignored.
            if (resultCode == 1 && intent != null) {
                // If the bundle is missing, handling ends silently. If the parcelable is missing
                // or of the wrong type, handling still goes on and null reaches the helper.
                val extraArgs = intent.getBundleExtra("extra_args") ?: return
                // The typed getParcelable(key, Class) overload is only available from API 33.
                // Older versions use the untyped call, whose safe cast yields null on a type
                // mismatch.
                val doorbellRecoveryInfo = if (BaseVersionUtils.isVersionAtLeast13()) {
                    extraArgs.getParcelable(
                        "DOORBELL_RECOVERY_INFO",
                        DoorbellRecoveryInfo::class.java
                    )
                } else {
                    extraArgs.getParcelable<Parcelable>("DOORBELL_RECOVERY_INFO") as? DoorbellRecoveryInfo
                }
                // Passes this delegate as the listener, so the helper continues the flow through
                // the callbacks below.
                doorbellRecoveryHelper.recoveryDialogOkClicked(this, doorbellRecoveryInfo)
            }
        } else {
            // Receives the result of the dialog built in showConfirmWifiNetworkDialog, which uses
            // code 302 and stores the recovery info under the same DOORBELL_RECOVERY_INFO key.
            if (requestCode == 302 && resultCode == 1 &&
                intent != null
            ) {
                val extraArgs = intent.getBundleExtra("extra_args") ?: return
                val doorbellRecoveryInfo = if (BaseVersionUtils.isVersionAtLeast13()) {
                    extraArgs.getParcelable(
                        "DOORBELL_RECOVERY_INFO",
                        DoorbellRecoveryInfo::class.java
                    )
                } else {
                    extraArgs.getParcelable<Parcelable>("DOORBELL_RECOVERY_INFO") as? DoorbellRecoveryInfo
                }
                // The recovery info may be null here if the extra was missing or mistyped.
                doorbellRecoveryHelper.confirmWifiDialogOkClicked(this, doorbellRecoveryInfo)
            }
        }
    }

    override fun onDashboardRefresh() {
        // Only marks the card as needing an update; no refresh work is done here.
        shouldUpdateWhenCardIsAttached = true
    }

    /*---------- DoorbellRecoveryHelperListener ----------*/

    override fun showDoorbellInstallationView(
        videoDeviceTypes: ArrayList<Int>,
        recoveryInfo: DoorbellRecoveryInfo
    ) {
        // The analytics event is logged before the installation fragment starts, tagged with the
        // constant view type.
        CameraInstallationsAnalyticsLogger.trackOpenVideoDeviceInstallationWizard(
            ANALYTICS_VIEW_TYPE
        )
        // The installation fragment is built for the currently selected customer and receives the
        // device types and recovery info unchanged.
        dashboardCardDelegateHelper.startNewFragment(
            CameraInstallationFlowManager.launchCameraInstallationFragment(
                alarmApplication.selectedCustomerId, videoDeviceTypes, recoveryInfo
            ),
            true
        )
    }

    /**
     * Evaluated against the application context on each call.
     */
    override fun isConnectedToWifi() = Connectivity.isConnectedWifi(alarmApplication.context)

    override fun showConfirmWifiNetworkDialog(recoveryInfo: DoorbellRecoveryInfo) {
        // Request code 302 sends this dialog's result back to the second branch of
        // onDialogFinished. The recovery info travels in the dialog's bundle, together with
        // recoveryInfo.ssid.
        dashboardCardDelegateHelper.showFragmentDialog(
            DialogFactory.buildConfirmWifiNetworkDialog(
                dashboardCardDelegateHelper,
                302,
                alarmApplication.context,
                recoveryInfo.ssid,
                BundleUtils.newBundle(
                    "DOORBELL_RECOVERY_INFO", recoveryInfo
                )
            ),
            tag
        )
    }

    /**
     * Request code -1 matches neither branch of onDialogFinished, so closing this dialog triggers
     * nothing in this delegate. The header and summary text come from recoveryInfo.
     */
    override fun showNotConnectedToWifiDialog(recoveryInfo: DoorbellRecoveryInfo) {
        dashboardCardDelegateHelper.showFragmentDialog(
            DialogFactory.buildNotOnWifiDialog(
                dashboardCardDelegateHelper,
                -1,
                recoveryInfo.connectToSameWifiNetworkHeader,
                recoveryInfo.connectToSameWifiNetworkSummary
            ),
            tag
        )
    }

    /**
     * Builds the AlarmWifiManager on the first call to this method or to getWifiNetworkInfo.
     */
    override fun getSsid(): String = alarmWifiManager.connectedSsid

    override fun getWifiNetworkInfo(): Triplet<String, String, String> {
        return alarmWifiManager.wifiNetworkInfo
    }

    /**
     * Also uses request code -1, so its result is ignored by onDialogFinished. The error texts
     * come from recoveryInfo.
     */
    override fun showFailedToRetrieveNetworkInfoDialog(recoveryInfo: DoorbellRecoveryInfo) {
        dashboardCardDelegateHelper.showFragmentDialog(
            DialogFactory.buildFailedToRetrieveNetworkInfoDialog(
                dashboardCardDelegateHelper,
                -1,
                recoveryInfo.retrievingNetworkInfoErrorHeader,
                recoveryInfo.retrievingNetworkInfoErrorSummary
            ),
            tag
        )
    }

    /**
     * Opens the video settings or doorbell settings screen, depending on the returned result code.
     */
    override fun onActivityResultReceived(activityResult: ActivityResult) {
        // Results without an intent are ignored, whatever their result code.
        val activityResultIntent = activityResult.data ?: return
        val resultCode = activityResult.resultCode

        // Result code 8 with a DEVICE_ID extra opens the video configuration settings web view for
        // that device. For example, DEVICE_ID 42 is passed as the string "42".
        if (resultCode == DOORBELL_DEVICE_INSTALLATION_RESULT_CODE &&
            activityResultIntent.hasExtra(KEY_ACTIVITY_RESULT_INTENT_DEVICE_ID)
        ) {
            // The -1 default only appears if the extra holds a non-int value, since its presence
            // was already checked.
            val deviceId = activityResultIntent.getIntExtra(KEY_ACTIVITY_RESULT_INTENT_DEVICE_ID, -1)
            dashboardCardDelegateHelper.startNewFragment(
                EmberWebViewFragment.newInstance(
                    WebViewItemEnum.EMBER_VIDEO_CONFIGURATION_SETTINGS, deviceId.toString(),
                    R.string.video_settings_device_overview_settings_video_title,
                    "",
                    -1,
                    true,
                    false,
                    true
                ),
                true
            )
        } else if (resultCode == DOORBELL_DEVICE_SETTINGS_RESULT_CODE &&
            activityResultIntent.hasExtra(KEY_DOORBELL_DEVICE_SETTINGS_BUNDLE)
        ) {
            // Result code 9 with the settings extra opens DoorbellSettingsFragment. A mistyped
            // extra yields null, and that null is still passed to getInstance.
            val doorbellSettingsConfig: DoorbellSettingsConfig? = if (BaseVersionUtils.isVersionAtLeast13()) {
                activityResultIntent.getParcelableExtra(
                    KEY_DOORBELL_DEVICE_SETTINGS_BUNDLE,
                    DoorbellSettingsConfig::class.java
                )
            } else {
                activityResultIntent.getParcelableExtra<Parcelable>(KEY_DOORBELL_DEVICE_SETTINGS_BUNDLE) as? DoorbellSettingsConfig
            }
            dashboardCardDelegateHelper.startNewFragment(
                DoorbellSettingsFragment.getInstance(doorbellSettingsConfig),
                true
            )
        }
    }

    /**
     * In onActivityResultReceived, result code 8 selects the installation branch and 9 selects the
     * settings branch, each paired with its own extra key.
     */
    companion object {
        private const val ANALYTICS_VIEW_TYPE = "Doorbell Settings"

        private const val DOORBELL_DEVICE_SETTINGS_RESULT_CODE = 9
        private const val KEY_DOORBELL_DEVICE_SETTINGS_BUNDLE = "DOORBELL_SETTINGS_CONFIG"
        private const val DOORBELL_DEVICE_INSTALLATION_RESULT_CODE = 8
        private const val KEY_ACTIVITY_RESULT_INTENT_DEVICE_ID = "DEVICE_ID"
    }
}

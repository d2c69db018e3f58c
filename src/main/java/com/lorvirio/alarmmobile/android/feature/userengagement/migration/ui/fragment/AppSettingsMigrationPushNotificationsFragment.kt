/*
 * Shows the push-notification step of the app settings migration flow and connects the presenter
 * to the Android dialog and permission APIs. Like the other migration screens, it takes the
 * AppSettingsMigrationFlowController from its arguments in onCreate, fills the shared
 * user-engagement layout in onViewCreated and sends button taps to the presenter. The view methods
 * open the override-DND dialog, the notification permission prompt and the channel settings. The
 * answers come back in onDialogFinished and onRequestPermissionsResult, which turn them into
 * presenter calls, and onResume is forwarded so the presenter hears about each return to the
 * screen.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.UserEngagementFeatureLayoutBinding
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationPushNotificationsPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationPushNotificationsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationPushNotificationsView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.notification.util.NotificationChannelHelper
import com.lorvirio.alarmmobile.notification.util.NotificationUtils

class AppSettingsMigrationPushNotificationsFragment : AlarmMvpFragment<AlarmNoClient, AppSettingsMigrationPushNotificationsView, AppSettingsMigrationPushNotificationsPresenter>(R.layout.user_engagement_feature_layout), AppSettingsMigrationPushNotificationsView {

    /**
     * The two codes travel through different callbacks: the DND code goes to onDialogFinished and
     * the permission code to onRequestPermissionsResult. Each is matched only inside its own
     * callback.
     */
    companion object {
        const val REQUEST_CODE_OVERRIDE_DND_REQUEST = 1
        const val PERMISSION_REQUEST_CODE_NOTIFICATIONS = 1200
    }

    private val fragmentBinding by viewBinding(UserEngagementFeatureLayoutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the same controller lookup as in the other migration fragments: typed
        // getParcelable on Android 13 and up, and an untyped read with an as? cast before that. A
        // missing or mistyped value leaves the presenter without a controller.
        arguments?.also {
            val controller = if (BaseVersionUtils.isVersionAtLeast13()) {
                it.getParcelable("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER", AppSettingsMigrationFlowController::class.java)
            } else {
                it.getParcelable<Parcelable>("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER") as? AppSettingsMigrationFlowController
            }
            controller?.apply {
                presenter.setFlowController(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentBinding.run {
            userEngagementTurnOnButton.setOnClickListener {
                presenter.continueButtonPressed()
            }

            userEngagementNoThanksButton.setOnClickListener {
                presenter.denyPermissionButtonPressed()
            }
            userEngagementPageHeader.setText(R.string.app_setting_migration_stay_connected)
            userEngagementPageHeader.visibility = View.VISIBLE
            userEngagementFeatureImage.setImageResource(R.drawable.push_notifications_illustration)
            userEngagementPageDescription.text = StringUtils.fromHtml(getString(R.string.user_engagement_migration_stay_connected_description))
            // Focus is moved to the title and description container for accessibility services
            // once the header and description text are in place.
            fragmentBinding.userEngagementTitleDescContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

            // In dark theme the gradient is hidden; otherwise it keeps the visibility the layout
            // gives it.
            if (Utils.isDarkThemeActive(resources)) {
                userEngagementGradient.visibility = View.GONE
            }
            (activity as? ToolbarView)?.setToolbarInfo(null, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, which includes coming back from the system channel settings
        // opened by goToNotificationSettings.
        presenter.onResume()
    }

    override fun showOverrideDNDRequestDialog() {
        showFragmentDialog(DialogFactory.buildOverrideDNDRequestDialog(this,
                REQUEST_CODE_OVERRIDE_DND_REQUEST))
    }

    override fun goToNotificationSettings() {
        // Does nothing when the fragment has no context, as when it is detached. Otherwise it
        // looks up the channel id for the argument 1 and opens that channel's system settings.
        context?.let { context ->
            val channelId = NotificationChannelHelper.getNotificationChannelId(1, context)
            NotificationUtils.launchNotificationChannelSettings(channelId, context)
        }
    }

    override fun showNotificationPermissionRequestDialog() {
        // The outcome comes back through onRequestPermissionsResult under
        // PERMISSION_REQUEST_CODE_NOTIFICATIONS.
        requestPermissions(PERMISSION_REQUEST_CODE_NOTIFICATIONS,
                NotificationPermissionHelper.getRequiredPermissions())
    }

    override fun goToNextFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

    override fun createPresenter(): AppSettingsMigrationPushNotificationsPresenter = AppSettingsMigrationPushNotificationsPresenterImpl(alarmApplication)

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_OVERRIDE_DND_REQUEST -> {
                // A result of 1 is logged as Tap_Settings and passed to
                // overrideDNDRequestSettingsClicked. A result of 0 is logged as Cancel_Opt_Out and
                // passed to overrideDNDRequestCancelClicked. Any other result code, or any other
                // request code, is ignored with no analytics event.
                when (resultCode) {
                    1 -> {
                        // Track Settings in Analytics
                        ADCAnalyticsUtilsActions.feature("Override_DND", "App Setting Migration", "Tap_Settings")
                        presenter.overrideDNDRequestSettingsClicked()
                    }
                    0 -> {
                        // Track cancel in Analytics
                        ADCAnalyticsUtilsActions.feature("Override_DND", "App Setting Migration", "Cancel_Opt_Out")
                        presenter.overrideDNDRequestCancelClicked()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE_NOTIFICATIONS -> {
                // The helper gets the raw permissions and grant results along with the presenter
                // to report to. Unrelated request codes fall through to the base fragment.
                NotificationPermissionHelper.onRequestNotificationPermissionResult(permissions,
                        grantResults, presenter)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Portrait is locked only on non-tablet devices.
     */
    override fun locksToPortrait(): Boolean = !alarmApplication.isTablet

    override fun showBackArrow(): Boolean = false

    override fun showHistory(): Boolean = false
}

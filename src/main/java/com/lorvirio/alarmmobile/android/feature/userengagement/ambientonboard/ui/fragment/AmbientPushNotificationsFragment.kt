/*
 * Shows one onboarding page that asks the user to turn on push notifications, with a turn-on
 * button and a skip button that only report the click to the presenter. The other overrides are
 * the view interface's hooks: toggling the progress bar, asking for the Android notification
 * permission through the delegate, showing a dialog that leads to the system settings, and
 * goToNextPage. The permission result goes through the delegate callback to
 * NotificationPermissionHelper together with the presenter. The final choice is written into the
 * flow model just before that model is handed to AmbientOnboardingNavController.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientOnboardingTwoButtonsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.NotificationPermissionPresenter
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFlowModel
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientPushNotificationsClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientPushNotificationsPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientPushNotificationsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientOnboardingNavView
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientPushNotificationsView
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidMultiplePermissionsDelegate

class AmbientPushNotificationsFragment :
    AlarmMvpFragment<AmbientPushNotificationsClient, AmbientPushNotificationsView, AmbientPushNotificationsPresenter>(),
    AmbientPushNotificationsView, AmbientOnboardingNavView {
    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through a safe call, so
     * calls outside that window do nothing.
     */
    private var viewBinding: AmbientOnboardingTwoButtonsLayoutBinding? = null
    /**
     * Read from the arguments on first use and then kept. It is null when there are no arguments
     * or no AMBIENT_FLOW_MODEL entry; goToNextPage then writes nothing but still calls the nav
     * controller with null.
     */
    private val flowModel by lazy {
        arguments?.getParcelable<AmbientOnboardingFlowModel>("AMBIENT_FLOW_MODEL")
    }
    private val navController = AmbientOnboardingNavController()

    override fun createPresenter(): AmbientPushNotificationsPresenter {
        return AmbientPushNotificationsPresenterImpl(
            alarmApplication
        )
    }

    /**
     * Built together with the fragment, so it already exists when
     * showNotificationPermissionRequestDialog runs. Its callback casts the presenter, so the
     * presenter from createPresenter must also implement NotificationPermissionPresenter, or the
     * cast throws.
     */
    private val androidMultiplePermissionsDelegate = AndroidMultiplePermissionsDelegate(this) {
        NotificationPermissionHelper.onRequestNotificationPermissionResult(
            it, presenter as NotificationPermissionPresenter
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view returned by the base class is ignored; this page shows the inflated binding
        // root instead.
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = AmbientOnboardingTwoButtonsLayoutBinding.inflate(inflater, container, false)
        viewBinding?.apply {
            title.setText(R.string.app_setting_migration_stay_connected)
            image.setImageResource(R.drawable.ambient_push_notifications)
            firstBodyMessage.setText(R.string.ambient_push_notifications_information)
            // The click only informs the presenter; any permission request or navigation that
            // follows comes back through the view hooks below.
            continueButton.setOnClickListener {
                presenter.turnOnPushClicked()
            }
            continueButton.setText(R.string.ambient_turn_on)
            skipButton.setOnClickListener {
                presenter.skipButtonClicked()
            }
            skipButton.setText(R.string.ambient_skip)
        }
        return viewBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Only a host activity that implements ToolbarView gets its toolbar reset; in any other
        // host this step is skipped.
        if (activity is ToolbarView) {
            (activity as ToolbarView).setToolbarInfo("", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        viewBinding = null
    }

    override fun handleBackButton(): Boolean {
        return true
    }

    override fun goToNextPage(pushNotificationsEnabled: Boolean) {
        // The flag is set on this fragment's flow model object right before that same object is
        // passed to the nav controller.
        flowModel?.pushNotificationsEnabled = pushNotificationsEnabled
        navController.navigateToNextPage(flowModel, this)
    }

    override fun showLoading(isLoading: Boolean) {
        viewBinding?.progressBar?.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
    }

    override fun startFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

    override fun usesAndroidPermissionDelegate(): Boolean {
        return true
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the notification permission dialog
        if (requestCode == 2) {
            // A result code of 1 reports the click to the presenter and then opens the system
            // notification settings screen. Any other result counts as a deny.
            if (resultCode == 1) {
                presenter.systemNotificationPermissionDialogClicked()
                startActivity(NotificationPermissionHelper.getSystemNotificationSettingsIntent(context))
            } else {
                presenter.notificationPermissionDialogDenyClicked()
            }
        } else {
            super.onDialogFinished(requestCode, resultCode, data)
        }
    }

    override fun showNotificationPermissionRequestDialog() {
        // The outcome is not returned here; it arrives later in the delegate callback declared
        // above.
        androidMultiplePermissionsDelegate.requestPermissions(NotificationPermissionHelper.getRequiredPermissions())
    }

    override fun shouldShowRequestNotificationPermissionRationale(): Boolean {
        return NotificationPermissionHelper.shouldShowRequestNotificationPermissionRationale(
            alarmActivity
        )
    }

    override fun showSystemNotificationsDisabledDialog() {
        showFragmentDialog(NotificationPermissionHelper.getSystemNotificationsDisabledDialog(this))
    }

    override fun areNotificationsEnabled(): Boolean {
        // Reads the current setting on every call, so the fragment caches nothing.
        return NotificationPermissionHelper.areNotificationsEnabled(alarmApplication.context)
    }
}

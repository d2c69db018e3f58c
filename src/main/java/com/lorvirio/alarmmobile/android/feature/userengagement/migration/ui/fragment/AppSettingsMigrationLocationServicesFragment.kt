/*
 * Runs the location-services step of the app settings migration flow. onCreate passes a flow
 * controller from the arguments to the presenter, and onViewCreated fills the shared engagement
 * layout and routes both buttons to the presenter. The presenter then calls back through the view
 * methods here to show dialogs, ask for foreground (1006) or background (1010) location
 * permission, open settings or launch the battery-optimization exemption screen. Permission and
 * dialog results go through LocationRequestFragmentHelper back to the presenter, and each resume
 * reports the current permission state.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent

import androidx.activity.result.contract.ActivityResultContracts

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.UserEngagementFeatureLayoutBinding
import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationRequestClient
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationLocationServicesPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationLocationServicesPresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationLocationServicesView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.AndroidServiceManager
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.util.intent.createIgnoreBatteryOptimizationIntent

class AppSettingsMigrationLocationServicesFragment :
    AlarmMvpFragment<LocationRequestClient, AppSettingsMigrationLocationServicesView, AppSettingsMigrationLocationServicesPresenter>(
        R.layout.user_engagement_feature_layout
    ),
    AppSettingsMigrationLocationServicesView {

    /**
     * The binding reads the inflated layout, so use it only while the fragment has a view: in
     * onViewCreated or later, and before the view is destroyed.
     */
    private val fragmentBinding: UserEngagementFeatureLayoutBinding by viewBinding(UserEngagementFeatureLayoutBinding::bind)

    /**
     * The launcher is registered when the field is initialised, which is during construction, as
     * the Activity Result API requires. The callback ignores the result code, so the presenter
     * continues whether the user allowed or dismissed the exemption.
     */
    private val requestIgnoreBattery = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.continueFlowWithBatteryOptimizationSet()
    }

    override fun handleBackButton(): Boolean {
        return false
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no controller under the key, the presenter never gets a flow
        // controller.
        arguments?.let { args ->
            val appSettingsMigrationFlowController =
                if (BaseVersionUtils.isVersionAtLeast13()) {
                    args.getParcelable(
                        "APP_SETTINGS_MIGRATION_FLOW_CONTROLLER",
                        AppSettingsMigrationFlowController::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER") as? AppSettingsMigrationFlowController
                }
            appSettingsMigrationFlowController?.let {
                presenter.setFlowController(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentBinding.run {
            // The gradient is hidden under a dark theme and keeps its layout default otherwise.
            if (Utils.isDarkThemeActive(resources)) {
                userEngagementGradient.visibility = View.GONE
            }
            // The layout is shared with other engagement screens, so the turn-on button is
            // relabelled as a plain continue action.
            userEngagementTurnOnButton.setText(R.string.app_setting_migration_continue)
            userEngagementTurnOnButton.setOnClickListener {
                presenter.continueButtonPressed()
            }
            userEngagementNoThanksButton.setOnClickListener {
                presenter.denyPermissionButtonPressed()
            }
            userEngagementPageHeader.setText(R.string.app_setting_migration_geoservices)
            userEngagementPageHeader.visibility = View.VISIBLE
            userEngagementFeatureImage.setImageResource(R.drawable.geo_services_illustration)
            val textHint = getString(R.string.user_engagement_migration_geo_services_description)
            // The description string holds HTML markup, which fromHtml renders as styled text.
            userEngagementPageDescription.text = StringUtils.fromHtml(textHint)
            // The focus event makes accessibility services start at the title and description
            // block.
            userEngagementTitleDescContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
        // The toolbar is updated only when the host activity implements ToolbarView; otherwise
        // this step is skipped.
        val toolbarView = (activity as? ToolbarView)
        toolbarView?.apply {
            setToolbarInfo(null, false)
        }
    }

    override fun onResume() {
        // The permission state is read before super.onResume. If the fragment has no context, the
        // presenter gets no resume report.
        context?.let {
            presenter.onResumeCalled(
                LocationRequestFragmentHelper.userHasGrantedLocationPermission(it),
                LocationRequestFragmentHelper.userHasGrantedActivityPermission(it),
                LocationRequestFragmentHelper.canPromptUserAgain(alarmActivity)
            )
        }
        super.onResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // These codes must match the ones passed in showLocationPermissionRequestDialog and
        // goToLocationPermissionSettings. Any other code is ignored.
        when (requestCode) {
            // Location permission request
            1006 -> {
                // requireNoNulls throws IllegalArgumentException if any permission entry is null.
                LocationRequestFragmentHelper.onRequestLocationPermissionResult(context, permissions.requireNoNulls(), grantResults, presenter)
            }
            // Background location permission request
            1010 -> {
                LocationRequestFragmentHelper.onRequestBackgroundLocationPermissionResult(context, presenter)
            }
        }
    }

    /**
     * Phones are held in portrait, and tablets may rotate.
     */
    override fun locksToPortrait(): Boolean = !alarmApplication.isTablet

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        LocationRequestFragmentHelper.onDialogFinished(requestCode, resultCode, alarmActivity, presenter)
    }

    override fun createPresenter(): AppSettingsMigrationLocationServicesPresenter =
        AppSettingsMigrationLocationServicesPresenterImpl(alarmApplication)

    override fun showProgressBar(show: Boolean) {
        fragmentBinding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun goToNextFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

    override fun showEnableGeoServicesDialog(notificationTypesList: List<GeoServicesFeature>) {
        // The dialog is shown only while the fragment is attached to a context.
        context?.let { context ->
            showFragmentDialog(LocationRequestFragmentHelper.getEnableGeoServicesDialog(this, context, notificationTypesList))
        }
    }

    override fun showLocationPermissionRequestDialog() {
        // The result comes back through onRequestPermissionsResult under 1006.
        requestPermissions(
            1006,
            LocationRequestFragmentHelper.getRequiredPermissions()
        )
    }

    override fun showWrongPermissionsDialog() {
        context?.let { context ->
            showFragmentDialog(LocationRequestFragmentHelper.getWrongPermissionDialog(this, context, true))
        }
    }

    override fun showWrongPermissionsOpenSettingsDialog() {
        context?.let { context ->
            showFragmentDialog(LocationRequestFragmentHelper.getWrongPermissionDialog(this, context, false))
        }
    }

    override fun goToAndroidSettings() {
        context?.let {
            startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(it))
        }
    }

    override fun goToLocationPermissionSettings() {
        // Background location is requested on its own, and the result returns under 1010.
        requestPermission(
            1010,
            LocationRequestFragmentHelper.getBackgroundLocationPermission()
        )
    }

    override fun showPreciseLocationRationaleDialog() {
        showFragmentDialog(LocationRequestFragmentHelper.getPreciseLocationRationaleDialog(this))
    }

    override fun requestIgnoreBatteryOptimization() {
        // Returning from the settings screen fires the requestIgnoreBattery callback.
        requestIgnoreBattery.launch(createIgnoreBatteryOptimizationIntent(viewContext))
    }

    override fun isBatteryOptimizationOn(): Boolean {
        // The value is read from the system on each call and is not cached.
        return AndroidServiceManager(viewContext).isBatteryOptimizationOnForApp()
    }
}

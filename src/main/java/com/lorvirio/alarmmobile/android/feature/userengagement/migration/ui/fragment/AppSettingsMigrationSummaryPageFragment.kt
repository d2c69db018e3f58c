/*
 * Shows the last page of an app-settings migration, with one row each for push notifications, geo
 * services, in-app analytics and microphone permission, and marks which of them carried over. The
 * fragment is the passive view half of an MVP pair. onCreate hands the flow controller from its
 * arguments to the presenter. The view callbacks reveal rows and then stamp them as successful,
 * and the finish button reports back through the presenter until loadDashboard closes the wizard.
 * It also acts as a LocationServiceEnabler by passing location and geofence work to the
 * application object.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.accessibility.AccessibilityEvent

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.AppSettingMigrationSummaryLayoutBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.UserEngagementWizardActivity
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.LocationServiceEnabler
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationClient
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationSummaryPagePresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationSummaryPagePresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationSummaryPageView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.geoservices.database.GeoServicesAdapter

class AppSettingsMigrationSummaryPageFragment() :
    AlarmMvpFragment<AppSettingsMigrationClient,
            AppSettingsMigrationSummaryPageView,
            AppSettingsMigrationSummaryPagePresenter>(R.layout.app_setting_migration_summary_layout),
    AppSettingsMigrationSummaryPageView,
    LocationServiceEnabler {

    /**
     * Every UI method below reads views through this binding, so those methods work only while the
     * fragment's view exists.
     */
    private val fragmentBinding by viewBinding(AppSettingMigrationSummaryLayoutBinding::bind)

    /**
     * The presenter gets the application object, not the fragment, so it holds no reference to
     * this view's context.
     */
    override fun createPresenter() =
        AppSettingsMigrationSummaryPagePresenterImpl(alarmApplication)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments are missing, lack the key or hold another type, setFlowController is
        // never called.
        arguments?.let { arguments ->
            if (BaseVersionUtils.isVersionAtLeast13()) {
                arguments.getParcelable(
                    "APP_SETTINGS_MIGRATION_FLOW_CONTROLLER",
                    AppSettingsMigrationFlowController::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER") as? AppSettingsMigrationFlowController
            }?.let {
                // This runs in onCreate, which comes before onViewCreated, so the presenter has
                // its controller before any view callback can arrive.
                presenter.setFlowController(it)
            }
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        with(fragmentBinding) {
            // The click only tells the presenter. Leaving the page happens later, in
            // loadDashboard.
            appMigrationFinishButton.setOnClickListener {
                presenter.continueButtonPressed()
            }

            // After the illustration is set, the host's toolbar info is cleared, but only if the
            // activity implements ToolbarView.
            appMigrationSuccessImage.setImageResource(R.drawable.migration_complete_illustration)

            (activity as? ToolbarView)?.setToolbarInfo(null, false)
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    override fun showProgressBar(show: Boolean) {
        fragmentBinding.appMigrationProgressBar.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * This does nothing when the host is not a UserEngagementWizardActivity.
     */
    override fun loadDashboard() {
        (activity as? UserEngagementWizardActivity)?.onFinish()
    }

    /**
     * This only ever makes views VISIBLE and never hides any. Repeated calls add rows rather than
     * replace them. Example: GEO_DEVICE with showAnalytics true and showMicrophone false shows the
     * summary icon, the geo row and the analytics row.
     */
    override fun setSummaryItemsVisibility(
        deviceTypeEnum: AppSettingsMigrationDeviceTypeEnum,
        showAnalytics: Boolean,
        showMicrophone: Boolean
    ) {
        with(fragmentBinding) {
            appMigrationSummaryIcon.visibility = View.VISIBLE
            if (showMicrophone) {
                appMigrationMicrophonePermission.visibility = View.VISIBLE
                appMigrationMicrophonePermissionImage.visibility = View.VISIBLE
            }

            // Each device type picks which of the push and geo rows appear. PUSH_AND_GEO_DEVICE
            // shows both.
            when (deviceTypeEnum) {
                AppSettingsMigrationDeviceTypeEnum.GEO_DEVICE -> {
                    appMigrationGeoServicesImage.visibility = View.VISIBLE
                    appMigrationGeoServices.visibility = View.VISIBLE
                }
                AppSettingsMigrationDeviceTypeEnum.PUSH_DEVICE -> {
                    appMigrationPushNotificationsImage.visibility = View.VISIBLE
                    appMigrationPushNotifications.visibility = View.VISIBLE
                }
                AppSettingsMigrationDeviceTypeEnum.PUSH_AND_GEO_DEVICE -> {
                    appMigrationPushNotificationsImage.visibility = View.VISIBLE
                    appMigrationPushNotifications.visibility = View.VISIBLE
                    appMigrationGeoServicesImage.visibility = View.VISIBLE
                    appMigrationGeoServices.visibility = View.VISIBLE
                }
                else -> {
                    /* no-op */
                }
            }

            if (showAnalytics) {
                appMigrationAnalyticsImage.visibility = View.VISIBLE
                appMigrationAnalytics.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The geo and push rows are marked successful whatever the device type. This changes no row's
     * visibility, so a row left hidden by setSummaryItemsVisibility stays hidden even when marked.
     */
    override fun showSummarySuccess(showAnalytics: Boolean, showMicrophone: Boolean) {
        with(fragmentBinding) {
            userEngagementPageHeader.text = getString(R.string.app_setting_migration_complete)

            if (showAnalytics) {
                setInAppAnalyticsSuccessView()
            }

            setGeoServicesSuccessView()
            setPushNotificationSuccessView()
            if (showMicrophone) {
                setMicrophonePermissionSuccessView()
            }

            // Only the success path turns the summary icon into a green check and reveals the
            // completion illustration.
            appMigrationSummaryIcon.setImageResource(GlyphConstants.CIRCLE_CHECK)
            BaseBrandingUtils.setImageViewTint(
                appMigrationSummaryIcon,
                ContextCompat.getColor(alarmActivity, R.color.adc_accent_green)
            )
            appMigrationSuccessImage.visibility = View.VISIBLE
        }
    }

    /**
     * Only the parts that succeeded get the check mark, and the rest keep their default look.
     * Example: pushNotificationSuccess true with geoServicesSuccess false marks only the push row.
     * Unlike the success path, the summary icon and the illustration are left as they are.
     */
    override fun showSummaryFailure(
        pushNotificationSuccess: Boolean,
        geoServicesSuccess: Boolean,
        showAnalytics: Boolean,
        showMicrophone: Boolean
    ) {
        fragmentBinding.userEngagementPageHeader.text =
            getString(R.string.app_setting_migration_incomplete)
        // A focus event is sent so accessibility services notice and announce the changed header.
        fragmentBinding.userEngagementPageHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

        if (showAnalytics) {
            setInAppAnalyticsSuccessView()
        }

        if (geoServicesSuccess) {
            setGeoServicesSuccessView()
        }

        if (pushNotificationSuccess) {
            setPushNotificationSuccessView()
        }

        if (showMicrophone) {
            setMicrophonePermissionSuccessView()
        }
    }

    /**
     * This helper and the three that follow share one pattern: a check-outline glyph, a green tint
     * and a label for the matching row.
     */
    private fun setInAppAnalyticsSuccessView() {
        fragmentBinding.appMigrationAnalyticsImage.setImageResource(GlyphConstants.CIRCLE_CHECK_O)

        BaseBrandingUtils.setImageViewTint(
            fragmentBinding.appMigrationAnalyticsImage,
            ContextCompat.getColor(alarmActivity, R.color.adc_accent_green)
        )

        fragmentBinding.appMigrationAnalytics.setText(R.string.in_app_analytics)
    }

    private fun setGeoServicesSuccessView() {
        fragmentBinding.appMigrationGeoServicesImage.setImageResource(GlyphConstants.CIRCLE_CHECK_O)

        BaseBrandingUtils.setImageViewTint(
            fragmentBinding.appMigrationGeoServicesImage,
            ContextCompat.getColor(alarmActivity, R.color.adc_accent_green)
        )

        fragmentBinding.appMigrationGeoServices.setText(R.string.app_setting_migration_geo_services)
    }

    private fun setPushNotificationSuccessView() {
        fragmentBinding.appMigrationPushNotificationsImage.setImageResource(GlyphConstants.CIRCLE_CHECK_O)

        BaseBrandingUtils.setImageViewTint(
            fragmentBinding.appMigrationPushNotificationsImage,
            ContextCompat.getColor(alarmActivity, R.color.adc_accent_green)
        )

        fragmentBinding.appMigrationPushNotifications
            .setText(R.string.app_setting_migration_push_notifications)
    }

    private fun setMicrophonePermissionSuccessView() {
        fragmentBinding.appMigrationMicrophonePermissionImage
            .setImageResource(GlyphConstants.CIRCLE_CHECK_O)

        BaseBrandingUtils.setImageViewTint(
            fragmentBinding.appMigrationMicrophonePermissionImage,
            ContextCompat.getColor(alarmActivity, R.color.adc_accent_green)
        )

        fragmentBinding.appMigrationMicrophonePermission
            .setText(R.string.app_settings_migration_microphone_permission)
    }

    /**
     * The page is locked to portrait on phones and left free to rotate on tablets.
     */
    override fun locksToPortrait(): Boolean {
        return !alarmApplication.isTablet
    }

    /**
     * Returns false for showHistory on this page.
     */
    override fun showHistory(): Boolean {
        return false
    }

    // Location service enabler
    override fun startLocationService() {
        // The application object starts the location service and enables geofencing.
        alarmApplication.startLocationServiceAndEnableGeofence()
    }

    /**
     * The password is stored only when the session adapter is a GeoServicesAdapter. Otherwise it
     * is silently dropped, and a null password is passed through as given.
     */
    override fun saveGeoFencePassword(geoFencePassword: String?) {
        (alarmApplication.sessionInfoAdapter as? GeoServicesAdapter)?.setGeoFencePassword(
            geoFencePassword
        )
    }

}

/*
 * Shows the ambient onboarding step that asks the user to turn on location sharing, and carries
 * out the permission, location-settings and battery-optimization steps that the presenter asks
 * for. Button taps and the permission state read on each resume go to the presenter, which calls
 * back through the view methods below. Results come back from the permissions delegate, from
 * dialogs and from LocationSettingsHelper callbacks, and are sent on to the presenter, mostly
 * through LocationRequestFragmentHelper. When the presenter is done, goToNextPage gives the flow
 * model to the nav controller, with locationAccept set if the user tapped the turn-on button.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientOnboardingTwoButtonsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationClient
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.GeoServicesManager
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFlowModel
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientLocationSharingPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientLocationSharingPresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientLocationSharingView
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientOnboardingNavView
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.LocationSettingsHelper
import com.lorvirio.alarmmobile.android.util.LocationSettingsHelper.LocationSettingsListener
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.AndroidServiceManager
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidMultiplePermissionsDelegate
import com.lorvirio.alarmmobile.geoservices.database.GeoServicesAdapter
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.util.intent.createIgnoreBatteryOptimizationIntent
import com.google.android.gms.common.api.ResolvableApiException

class AmbientLocationSharingFragment : AlarmMvpFragment<LocationClient, AmbientLocationSharingView, AmbientLocationSharingPresenter>(R.layout.ambient_onboarding_two_buttons_layout), AmbientLocationSharingView, LocationSettingsListener, AmbientOnboardingNavView {

    private var navController = AmbientOnboardingNavController()

    private val viewBinding: AmbientOnboardingTwoButtonsLayoutBinding by viewBinding(AmbientOnboardingTwoButtonsLayoutBinding::bind)

    private val locationSettingsHelper = LocationSettingsHelper()

    /**
     * Read lazily from the arguments under "AMBIENT_FLOW_MODEL". It is null when there are no
     * arguments or no matching parcelable. On Android 13 and later the typed getParcelable
     * overload is used. Older versions use the deprecated untyped call, whose safe cast yields
     * null for a value of the wrong type.
     */
    private val flowModel: AmbientOnboardingFlowModel? by lazy {
        arguments?.let {
            if (BaseVersionUtils.isVersionAtLeast13()) {
                it.getParcelable("AMBIENT_FLOW_MODEL", AmbientOnboardingFlowModel::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable("AMBIENT_FLOW_MODEL") as? AmbientOnboardingFlowModel
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            title.setText(R.string.ambient_location_sharing)
            image.setImageResource(R.drawable.ambient_location_sharing)
            // The description string contains HTML markup, so it is rendered as spanned text
            // rather than set as plain text.
            firstBodyMessage.text = HtmlCompat.fromHtml(getString(R.string.ambient_location_sharing_description), HtmlCompat.FROM_HTML_MODE_LEGACY)
            with(continueButton) {
                setText(R.string.ambient_turn_on)
                // The presenter is told first, and then the flow model is marked as accepted. If
                // flowModel is null, the flag is silently dropped and only the presenter call has
                // an effect.
                setOnClickListener {
                    presenter?.locationSharingTurnOnClicked()
                    flowModel?.locationAccept = true
                }
            }
            with(skipButton) {
                setText(R.string.ambient_skip)
                // Skipping leaves locationAccept untouched, so the flow model keeps whatever value
                // it arrived with.
                setOnClickListener { presenter.skipButtonClicked() }
            }
        }

        // The listener is attached here and cleared in onDestroyView, so settings callbacks only
        // reach this fragment while its view exists.
        locationSettingsHelper.listener = this
    }

    override fun onResume() {
        // Permission state is read again on every resume, so returning from system settings or a
        // permission prompt gives the presenter fresh values. Nothing is reported if the fragment
        // has no context.
        context?.let {
            presenter.onResumeCalled(
                LocationRequestFragmentHelper.userHasGrantedLocationPermission(it),
                LocationRequestFragmentHelper.userHasGrantedActivityPermission(it),
                LocationRequestFragmentHelper.canPromptUserAgain(alarmActivity)
            )
        }
        super.onResume()
        (activity as? ToolbarView)?.setToolbarInfo("", false)
    }

    override fun handleBackButton(): Boolean {
        return true
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // This receives results from the dialogs shown below, such as the request-1005 enable
        // dialog, and passes them to the shared helper together with the presenter.
        LocationRequestFragmentHelper.onDialogFinished(requestCode, resultCode, alarmActivity, presenter)
    }

    override fun onDestroyView() {
        locationSettingsHelper.listener = null
        super.onDestroyView()
    }

    override fun createPresenter(): AmbientLocationSharingPresenterImpl {
        return AmbientLocationSharingPresenterImpl(
            this.alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            GeoServicesManager
        )
    }

    override fun usesAndroidPermissionDelegate(): Boolean = true

    private val androidMultiplePermissionsDelegate: AndroidMultiplePermissionsDelegate =
        AndroidMultiplePermissionsDelegate(this) { permissionsMap ->
            val listOfLocationPermissions = listOf(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // Activity recognition or foreground location in the map takes precedence. Background
            // location is only checked when none of those keys is present.
            if (permissionsMap.keys.any { listOfLocationPermissions.contains(it) }) {
                // Each grant boolean is turned into a PackageManager constant in the map's own
                // iteration order, so it lines up with the keys array. For example, {FINE=true,
                // COARSE=false} becomes [GRANTED, DENIED].
                val grantResults = permissionsMap.entries.map { element ->
                    if (element.value) {
                        PackageManager.PERMISSION_GRANTED
                    } else {
                        PackageManager.PERMISSION_DENIED
                    }
                }.toIntArray()
                LocationRequestFragmentHelper.onRequestLocationPermissionResult(context, permissionsMap.keys.toTypedArray(), grantResults, presenter)
            } else {
                if (permissionsMap.keys.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    LocationRequestFragmentHelper.onRequestBackgroundLocationPermissionResult(context, presenter)
                }
            }
        }

    override fun showEnableGeoServicesDialog(notificationTypesList: List<GeoServicesFeature>) {
        context?.let {
            // The dialog cannot be cancelled, so the user must choose a button. The choice returns
            // through onDialogFinished with request code 1005.
            showFragmentDialog(
                AlarmDialogFragmentNew.Builder(this, 1005)
                    .title(R.string.ambient_turn_on_location_sharing)
                    .message(R.string.ambient_turn_on_location_sharing_message)
                    .positiveButton(R.string.location_dialog_confirmation_button_positive_next)
                    .negativeButton(R.string.cancel)
                    .cancelable(false)
                    .build()
            )
        }
    }

    override fun showLocationPermissionRequestDialog() {
        androidMultiplePermissionsDelegate.requestPermissions(
            LocationRequestFragmentHelper.getRequiredPermissions()
        )
    }

    override fun showWrongPermissionsDialog() {
        context?.let {
            // Both wrong-permission dialogs come from the same helper and differ only in the
            // boolean passed here and in showWrongPermissionsOpenSettingsDialog.
            showFragmentDialog(LocationRequestFragmentHelper.getWrongPermissionDialog(this, it, true))
        }
    }

    override fun showWrongPermissionsOpenSettingsDialog() {
        context?.let {
            showFragmentDialog(LocationRequestFragmentHelper.getWrongPermissionDialog(this, it, false))
        }
    }

    override fun goToAndroidSettings() {
        context?.let { startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(it)) }
    }

    override fun goToLocationPermissionSettings() {
        // This goes through the permissions delegate, not the settings screen. Its answer arrives
        // in the background-location branch of the delegate callback.
        androidMultiplePermissionsDelegate.requestPermissions(arrayOf(LocationRequestFragmentHelper.getBackgroundLocationPermission()))
    }

    override fun showPreciseLocationRationaleDialog() {
        showFragmentDialog(
            LocationRequestFragmentHelper.getPreciseLocationRationaleDialog(
                this,
                R.string.ambient_select_precise_location_disclaimer
            )
        )
    }

    /**
     * The launcher is registered as a field initializer, so registration happens while the
     * fragment is being constructed, as the Activity Result API requires. The result code is
     * ignored, and the flow continues whatever the user chose.
     */
    private val ignoreBatteryOffActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.continueFlowWithBatteryOptimizationSet()
    }

    override fun requestIgnoreBatteryOptimization() {
        ignoreBatteryOffActivityLauncher.launch(createIgnoreBatteryOptimizationIntent(viewContext))
    }

    override fun isBatteryOptimizationOn(): Boolean {
        return AndroidServiceManager(viewContext).isBatteryOptimizationOnForApp
    }

    override fun checkLocationSetting() {
        // Without an attached activity nothing is checked, and the presenter receives no callback.
        activity?.let {
            locationSettingsHelper.checkLocationSettings(it)
        }
    }

    override fun goToNextPage() {
        navController.navigateToNextPage(flowModel, this)
    }

    override fun showProgressBar(show: Boolean) {
        viewBinding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun notifyLocationSettingResult(resultCode: Int) {
        // Only RESULT_OK moves the flow on. Any other code leaves the presenter waiting for the
        // user to act again.
        if (resultCode == Activity.RESULT_OK) {
            presenter.locationEnableDialogAllowClicked()
        }
    }

    override fun startLocationService() {
        alarmApplication.startLocationServiceAndEnableGeofence()
    }

    override fun saveGeoFencePassword(password: String) {
        (alarmApplication.sessionInfoAdapter as GeoServicesAdapter).setGeoFencePassword(password)
    }

    override fun onLocationEnabled() {
        // This is the same presenter call as the RESULT_OK path, so enabling location directly and
        // enabling it through the resolution dialog lead to the same next step.
        presenter?.locationEnableDialogAllowClicked()
    }

    override fun onLocationRequired(resolvableApiException: ResolvableApiException) {
        // The resolution is started on the activity with request code 20, so its result is
        // delivered to the activity's result handling rather than directly to this fragment.
        resolvableApiException.startResolutionForResult(alarmActivity, 20)
    }

    override fun onServicesUnavailable() {
        // Unavailable location services get a generic dialog and do not call the presenter, so the
        // flow does not move on from here.
        showGeoServicesUnavailableDialog()
    }

    private fun showGeoServicesUnavailableDialog() {
        showGenericFragmentDialog(
            R.string.new_user_setup_geo_services_decline_with_arming_reminder_enabled_title,
            R.string.new_user_setup_geo_services_unavailable_dialog
        )
    }

    override fun startFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

}

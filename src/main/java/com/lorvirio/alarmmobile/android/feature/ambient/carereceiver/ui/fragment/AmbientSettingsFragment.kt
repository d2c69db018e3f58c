/*
 * Shows and edits the ambient sharing settings, acting as the view for the presenter built in
 * createPresenter. User input from the device button, the three sharing switches and the caregiver
 * list goes to the presenter, which calls back the show, update and navigation methods here to
 * redraw the screen or move on. Permission requests, location settings checks and battery
 * optimization requests are started here, and each result is passed back to the presenter through
 * the permissions delegate, the two activity result launchers or the location settings listener.
 * Dialog results come back through onDialogFinished. flowModel must be built in onCreate before
 * navigation. The location settings listener is set in onViewCreated and cleared in onDestroyView.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientSettingsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientCareGiverCheckedListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.AmbientCareGiverRecyclerAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.client.AmbientSettingsClient
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientSettingsPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientSettingsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.dashboard.AmbientDataShareDialogHelper
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientSettingsView
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareGiverItem
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFlowModel
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingPageEnum
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment.AmbientOnboardingNavController
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientOnboardingNavView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.LocationSettingsHelper
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.AndroidServiceManager
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidMultiplePermissionsDelegate
import com.lorvirio.alarmmobile.util.intent.createIgnoreBatteryOptimizationIntent
import com.google.android.gms.common.api.ResolvableApiException

class AmbientSettingsFragment :
  AlarmMvpFragment<AmbientSettingsClient, AmbientSettingsView, AmbientSettingsPresenter>(R.layout.ambient_settings_fragment),
  AmbientSettingsView,
  AmbientOnboardingNavView,
  LocationSettingsHelper.LocationSettingsListener {
  companion object {
    /**
     * Identifies the "use this device" confirmation dialog in onDialogFinished; any other request
     * code is handed to the location helper.
     */
    private const val DIALOG_CONFIRM_REQUEST_CODE = 1
    /**
     * Result code treated as the positive button; it shares the value 1 with the request code but
     * has a different meaning.
     */
    private const val DIALOG_RESULT_POSITIVE = 1
  }

  /**
   * Built in onCreate and read by navigateToOnboardingSteps; reading it before onCreate throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var flowModel: AmbientOnboardingFlowModel

  override fun hasTitle() = true

  override fun getTitleResource() = R.string.ambient_my_circle_settings

  private val viewBinding by viewBinding(AmbientSettingsFragmentBinding::bind)

  /**
   * One helper per fragment instance, used only by showDataShareTurnedOffDialog.
   */
  private var dataShareDialogHelper = AmbientDataShareDialogHelper()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Onboarding starts at the WELCOME_BACK page and is assigned ahead of super.onCreate, so it is
    // ready for anything the base class runs during onCreate.
    flowModel =
      AmbientOnboardingFlowModel.Builder(alarmApplication).withPage(AmbientOnboardingPageEnum.WELCOME_BACK).build()

    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(viewBinding) {
      useThisDeviceButton.setOnClickListener { presenter.onUseThisDeviceButtonClicked() }

      shareAmbientDataRowItem.setOnCheckedChangeListener { isChecked ->
        presenter?.ambientSharedDataUpdated(isChecked)
      }

      activitySharingRowItem.setOnCheckedChangeListener { isChecked ->
        presenter?.ambientActivitySharingUpdated(isChecked)
      }

      locationSharingRowItem.setOnCheckedChangeListener { isChecked ->
        presenter?.let {
          // Whether to show the settings dialog is worked out at the moment of each toggle, from
          // the current activity state.
          it.ambientLocationSharingUpdated(
            isChecked,
            shouldShowSettingsDialog = LocationRequestFragmentHelper.shouldShowSettingsDialog(alarmActivity)
          )
        }
      }

      // A vertical list of caregivers; its adapter is only set once the presenter reports the
      // device as active.
      caregiverRecyclerView.run {
        layoutManager = LinearLayoutManager(context)
        isFocusable = false
      }
    }
    // Lets the results of checkLocationSettings reach onLocationEnabled and onLocationRequired;
    // cleared again in onDestroyView.
    locationSettingsHelper.listener = this
  }

  override fun onResume() {
    super.onResume()
    // Permission state is read again on every resume, so changes the user made in system settings
    // while away reach the presenter. Without a context, nothing is sent.
    context?.let {
      presenter.onResumeCalled(
        userHasGrantedLocationPermission = LocationRequestFragmentHelper.userHasGrantedLocationPermission(it),
        userHasGrantedActivityPermission = LocationRequestFragmentHelper.userHasGrantedActivityPermission(it),
        canPromptUserAgain = LocationRequestFragmentHelper.canPromptUserAgain(alarmActivity)
      )
    }
  }

  override fun setCurrentDeviceName(currentDeviceName: String) {
    viewBinding.myDeviceItem.setSecondaryText(currentDeviceName)
  }

  override fun showConfirmationDialog() {
    // The user's choice returns through onDialogFinished under DIALOG_CONFIRM_REQUEST_CODE.
    val dialogBuilder = AlarmDialogFragmentNew.Builder(this, DIALOG_CONFIRM_REQUEST_CODE)
      .title(getString(R.string.ambient_settings_confirmation_title))
      .message(getString(R.string.ambient_settings_use_device_confirmation_message, BaseVersionUtils.getPhoneDescription()))
      .positiveButton(R.string.ambient_use_this_device)
      .negativeButton(R.string.ambient_cancel)

    showFragmentDialog(dialogBuilder.build())
  }

  override fun navigateToOnboardingSteps() {
    AmbientOnboardingNavController().navigateToNextPage(flowModel, this)
  }

  override fun exit() {
    finishFragment()
  }

  override fun showCurrentDeviceNotActive(currentDeviceName: String) {
    with(viewBinding) {
      // Inactive device: shows the instruction naming the device, hides the views meant for an
      // active device, and hides the share content.
      changeDeviceInstruction.text = getString(R.string.ambient_change_device_settings_instruction, currentDeviceName)
      AmbientSettingsFragmentHelper.updateVisibilityForCurrentDeviceActive(this, isActive = false)
      AmbientSettingsFragmentHelper.updateVisibilityForShareContent(this, shouldShowContent = false)
    }
  }

  override fun showCurrentDeviceActive(
    isSharingData: Boolean,
    isSharingLocation: Boolean,
    isSharingActivity: Boolean,
    careGivers: List<AmbientCareGiverItem>
  ) {
    with(viewBinding) {
      shareAmbientDataRowItem.isChecked = isSharingData
      locationSharingRowItem.isChecked = isSharingLocation
      activitySharingRowItem.isChecked = isSharingActivity
      // The presenter must implement AmbientCareGiverCheckedListener, because the cast throws
      // ClassCastException otherwise; caregiver checkbox changes go straight to it.
      caregiverRecyclerView.adapter = AmbientCareGiverRecyclerAdapter(
        checkedListener = presenter as AmbientCareGiverCheckedListener,
        items = careGivers
      )
      AmbientSettingsFragmentHelper.updateVisibilityForCurrentDeviceActive(this, isActive = true)
      // The device can be active while the share content stays hidden. For example, isSharingData
      // = false hides it even though the active-device views are shown.
      AmbientSettingsFragmentHelper.updateVisibilityForShareContent(this, shouldShowContent = isSharingData)
    }
  }

  override fun showLoading(isLoading: Boolean) {
    if (isLoading) showLoadingBar() else hideLoadingBar()
  }

  override fun showShareContent(shouldShowContent: Boolean) {
    AmbientSettingsFragmentHelper.updateVisibilityForShareContent(viewBinding, shouldShowContent)
  }

  override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
    // A confirmation result other than positive does nothing. Dialogs under other request codes,
    // such as the permission dialogs, are handled by the location helper.
    if (requestCode == DIALOG_CONFIRM_REQUEST_CODE) {
      if (resultCode == DIALOG_RESULT_POSITIVE) {
        presenter?.useThisDeviceConfirmed()
      }
    } else {
      LocationRequestFragmentHelper.onDialogFinished(requestCode, resultCode, alarmActivity, presenter)
    }
  }

  override fun startFragment(fragment: AlarmFragment) {
    startNewFragment(fragment, true)
  }

  /**
   * Registered as a property initializer, so it exists before the fragment starts, as the activity
   * result API needs. The result is ignored and the flow always continues, whatever the user
   * chose.
   */
  private val ignoreBatteryActivityLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      presenter.continueFlowWithBatteryOptimizationSet()
    }

  override fun onBoardingComplete(fragment: AlarmFragment?) {
    // The presenter is told whether a next fragment exists; a new fragment is only started when
    // one was given.
    presenter.setupComplete(fragment != null)
    if (fragment != null) {
      startNewFragment(fragment, true)
    }
  }

  /**
   * Example: if the permissions were asked for before and no rationale should be shown for any of
   * them, the settings page opens. If any one of them still wants a rationale, the request is made
   * again. Without a context, nothing happens.
   */
  override fun requestPermissions(sharedPrefKey: String, permissions: Array<String>, requestCode: Int) {
    context?.let {
      if (LocationRequestFragmentHelper.haveRequestedRequiredPermissions(it, sharedPrefKey)) {
        // Once the permissions were requested before and no rationale should be shown for any of them,
        // send the user to the Android Settings page instead of requesting again.
        val shouldGoToSettings = permissions.all { permission -> !shouldShowRequestPermissionRationale(permission) }
        if (shouldGoToSettings) {
          // Link to the system settings
          startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(it))
          return
        }
      }
      // We use the permissionsDelegate delegate to handle permission requests.
      permissionsDelegate.requestPermissions(permissions)
    }
  }

  override fun showLocationPermissionRequestDialog() {
    // Asks for the full set of permissions the location helper needs, with no earlier-request
    // check.
    permissionsDelegate.requestPermissions(LocationRequestFragmentHelper.getRequiredPermissions())
  }

  override fun showWrongPermissionsDialog() {
    context?.let {
      // The true flag selects one variant of the wrong-permissions dialog;
      // showWrongPermissionsOpenSettingsDialog passes false for the other.
      showFragmentDialog(LocationRequestFragmentHelper.getWrongPermissionDialog(this, it, true))
    }
  }

  override fun showWrongPermissionsOpenSettingsDialog() {
    context?.let {
      showFragmentDialog(LocationRequestFragmentHelper.getWrongPermissionDialog(this, it, false))
    }
  }

  override fun goToAndroidSettings() {
    // Opens the system settings.
    context?.let { startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(it)) }
  }

  override fun goToLocationPermissionSettings() {
    // Despite the method name, this requests only the background location permission through the
    // delegate; it does not open a settings page.
    permissionsDelegate.requestPermissions(arrayOf(LocationRequestFragmentHelper.getBackgroundLocationPermission()))
  }

  override fun showPreciseLocationRationaleDialog() {
    showFragmentDialog(
      LocationRequestFragmentHelper.getPreciseLocationRationaleDialog(
        this, R.string.ambient_select_precise_location_disclaimer
      )
    )
  }

  private val locationSettingsHelper = LocationSettingsHelper()

  /**
   * Tells the base fragment that permission results are handled by permissionsDelegate.
   */
  override fun usesAndroidPermissionDelegate() = true

  /**
   * The callback receives a map from each requested permission to whether it was granted.
   */
  private val permissionsDelegate = AndroidMultiplePermissionsDelegate(this) { permissionsGranted ->
    // Location and activity permissions are handled separately to be able to update the UI elements.
    if (permissionsGranted.containsKey(Manifest.permission.ACTIVITY_RECOGNITION)) {
      presenter.onActivityPermissionUpdate()
    }
    // Background location takes precedence: when it is in the map, the fine and coarse branch is
    // skipped.
    if (permissionsGranted.containsKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
      LocationRequestFragmentHelper.onRequestBackgroundLocationPermissionResult(context, presenter)
    } else if (permissionsGranted.containsKey(Manifest.permission.ACCESS_FINE_LOCATION) || permissionsGranted.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION)) {
      // The map is turned into parallel arrays from the same iteration order, so the indexes line
      // up. For example, {FINE: true, COARSE: false} becomes [FINE, COARSE] and [GRANTED, DENIED].
      LocationRequestFragmentHelper.onRequestLocationPermissionResult(
        context = context,
        permissions = permissionsGranted.keys.toTypedArray(),
        grantResults = permissionsGranted.map { entry -> if (entry.value) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
          .toIntArray(),
        presenter = presenter
      )
    }
  }

  override fun checkLocationSettings() {
    // Only runs while an activity is attached; the outcome arrives through the listener set in
    // onViewCreated.
    activity?.let { locationSettingsHelper.checkLocationSettings(it) }
  }

  override fun onLocationEnabled() {
    presenter?.onPermissionsUpdate()
  }

  /**
   * The presenter is notified whatever the result code is, so it has to re-check the location
   * state itself.
   */
  private val locationSettingResolutionLauncher = registerForActivityResult(
    ActivityResultContracts.StartIntentSenderForResult()
  ) { presenter.onLocationSettingsResult() }

  override fun onLocationRequired(ex: ResolvableApiException) {
    // Launches the system resolution carried by the exception; it is usually a prompt to turn on
    // location.
    locationSettingResolutionLauncher.launch(IntentSenderRequest.Builder(ex.resolution).build())
  }

  override fun requestIgnoreBatteryOptimization() {
    ignoreBatteryActivityLauncher.launch(createIgnoreBatteryOptimizationIntent(viewContext))
  }

  override fun isBatteryOptimizationOn(): Boolean {
    // A new service manager is created on every call, so the value reflects the current system
    // state.
    return AndroidServiceManager(viewContext).isBatteryOptimizationOnForApp()
  }

  override fun updateActivitySwitch(isChecked: Boolean) {
    viewBinding.activitySharingRowItem.isChecked = isChecked
  }

  override fun updateLocationSwitch(isChecked: Boolean) {
    viewBinding.locationSharingRowItem.isChecked = isChecked
  }

  override fun setSwitchesEnabled(enabled: Boolean) {
    // All three switches are enabled or disabled together.
    with(viewBinding) {
      shareAmbientDataRowItem.isEnabled = enabled
      activitySharingRowItem.isEnabled = enabled
      locationSharingRowItem.isEnabled = enabled
    }
  }

  override fun showDataShareTurnedOffDialog() {
    dataShareDialogHelper.showDialog(this)
  }

  override fun onDestroyView() {
    // Cleared before super.onDestroyView, so late location settings callbacks do not reach a
    // fragment without a view.
    locationSettingsHelper.listener = null
    super.onDestroyView()
  }

  override fun createPresenter(): AmbientSettingsPresenter {
    // A new presenter is created with the application; the base MVP fragment decides when this
    // runs.
    return AmbientSettingsPresenterImpl(alarmApplication)
  }
}

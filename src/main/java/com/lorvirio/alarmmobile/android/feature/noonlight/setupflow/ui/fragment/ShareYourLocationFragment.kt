/*
 * Runs the location-sharing step of a setup flow as a passive view: taps and system results are
 * forwarded to the presenter, which calls back through ShareYourLocationView. Those callbacks
 * change the text, ask for fine location permission, check device location settings, fetch a
 * current fix or move on. Permission answers arrive through AndroidPermissionDelegate, and
 * settings checks through LocationSettingsHelper's listener, which may launch a resolution intent
 * whose result returns via the activity-result launcher. A location fix arrives through this
 * fragment acting as OnSuccessListener. The helper listener lives from onViewCreated to
 * onDestroyView, and the back-press callback from onStart to onStop.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupShareYourLocationFragmentBinding
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.LocationSharingErrorMessageModel
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.ShareYourLocationPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.ShareYourLocationPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.NoonlightSetupActivity
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setBackButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setCloseButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.handler.NoonlightBackPressedHandler
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.util.LocationRequestCancellationToken
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.ShareYourLocationView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.LocationSettingsHelper
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionDelegate
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnSuccessListener

class ShareYourLocationFragment :
    AlarmMvpFragment<NoonlightClient, ShareYourLocationView, ShareYourLocationPresenter>(
        R.layout.noonlight_setup_share_your_location_fragment
    ),
    ShareYourLocationView,
    OnSuccessListener<Location>,
    LocationSettingsHelper.LocationSettingsListener {

    private val shareYourLocationViewBinding by viewBinding(NoonlightSetupShareYourLocationFragmentBinding::bind)

    /**
     * The callback hands the granted flag for the requested permission straight to the presenter.
     */
    private val permissionDelegate =
        AndroidPermissionDelegate(this) { isGranted ->
            presenter.onRequestPermissionsResult(isGranted)
        }

    private val locationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(alarmApplication.context)

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED; only RESULT_OK counts as enabled, so a cancelled or dismissed
     * resolution prompt reports false.
     */
    private val locationSettingResolutionLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        presenter.onEnableLocationResult(result.resultCode == Activity.RESULT_OK)
    }

    private val locationSettingsHelper = LocationSettingsHelper()

    /**
     * Non-null only between onStart and onStop, so a stopped fragment does not intercept back
     * presses.
     */
    private var backPressedHandler: NoonlightBackPressedHandler? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shareYourLocationViewBinding.apply {
            // The toolbar back arrow pops this fragment directly, while the system back press goes
            // to the presenter through backPressedHandler; the close control finishes the whole
            // activity.
            toolbar.setBackButtonAction(this@ShareYourLocationFragment::goToPreviousScreen)
            toolbar.setCloseButtonAction { activity?.finish() }

            actionButton.setOnClickListener {
                presenter.onActionButtonPressed()
            }
        }

        // The helper reports back through onLocationEnabled and onLocationRequired; this link
        // lasts until onDestroyView clears it.
        locationSettingsHelper.listener = this
    }

    override fun onStart() {
        super.onStart()
        // The handler is an OnBackPressedCallback added to the activity's dispatcher, so system
        // back presses reach presenter.onBackButtonPressed while the fragment is started.
        backPressedHandler = NoonlightBackPressedHandler(
            presenter::onBackButtonPressed
        ).also { handler ->
            (activity)?.onBackPressedDispatcher?.addCallback(handler)
        }
    }

    override fun onStop() {
        // remove() detaches the callback from the dispatcher; without it, each restart would stack
        // another callback on top of the old ones.
        backPressedHandler?.remove()
        backPressedHandler = null
        super.onStop()
    }

    override fun onDestroyView() {
        locationSettingsHelper.listener = null
        super.onDestroyView()
    }

    override fun showShareYourLocationView(showBackToDevicesButton: Boolean) {
        shareYourLocationViewBinding.apply {
            // The back arrow shows only when the presenter asks for it; the update-permission view
            // below hides it with INVISIBLE, which keeps its space in the toolbar.
            toolbar.noonlightBackButton.isVisible = showBackToDevicesButton
            noonlightInfoTitle.setText(R.string.noonlight_sharing_your_location)
            noonlightInfoText.setText(R.string.noonlight_sharing_your_location_sending_help)
        }
    }

    override fun showUpdateLocationPermissionView() {
        shareYourLocationViewBinding.apply {
            toolbar.noonlightBackButton.visibility = View.INVISIBLE
            noonlightInfoTitle.setText(R.string.noonlight_location_title)
            noonlightInfoText.setText(R.string.noonlight_update_location_permissions)
            // Swaps the icon for the included steps layout; showShareYourLocationView does not
            // restore either view, so once shown this layout stays for the life of the view.
            locationSharingIcon.visibility = View.GONE
            locationSharingSteps.root.visibility = View.VISIBLE
        }
    }

    override fun showGoToSettingsButton() {
        shareYourLocationViewBinding.actionButton.setText(R.string.noonlight_go_to_settings)
    }

    override fun showNextButton() {
        shareYourLocationViewBinding.actionButton.setText(R.string.next)
    }

    override fun checkLocationSettings() {
        // Skipped when detached, since the helper takes an Activity; the outcome arrives later
        // through the listener callbacks.
        activity?.let(locationSettingsHelper::checkLocationSettings)
    }

    override fun onLocationEnabled() {
        presenter?.onEnableLocationResult(true)
    }

    override fun onLocationRequired(ex: ResolvableApiException) {
        // The exception's resolution PendingIntent opens the system prompt to turn location on;
        // its result comes back through locationSettingResolutionLauncher.
        locationSettingResolutionLauncher.launch(IntentSenderRequest.Builder(ex.resolution).build())
    }

    override fun showLocationPermissionsErrorDialog(requestCode: Int, locationErrorModel: LocationSharingErrorMessageModel) {
        // The error model only chooses the message text; the title and both button labels are
        // fixed.
        AlarmDialogFragmentNew.Builder(this, requestCode)
            .title(R.string.noonlight_location_title)
            .message(locationErrorModel.messageResId)
            .positiveButton(R.string.settings)
            .negativeButton(R.string.okay)
            .build()
            .let(::showFragmentDialog)
    }

    override fun requestLocationPermissions() {
        // Only fine location is requested; the answer comes back through permissionDelegate's
        // callback.
        permissionDelegate.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @SuppressLint("MissingPermission")
    override fun requestLastLocation() {
        // getCurrentLocation asks for a fresh high-accuracy fix rather than a cached one, with a
        // new cancellation token on each call; only success is listened for, so a failed lookup
        // produces no callback here.
        locationProviderClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, LocationRequestCancellationToken())
            .addOnSuccessListener(this)
    }

    override fun goToSettingsScreen() {
        startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(alarmActivity))
    }

    override fun goToDashboard() {
        activity?.finish()
    }

    override fun goToPreviousScreen() {
        // Pops this fragment back to the previous step, unlike goToDashboard, which closes the
        // activity.
        finishFragment()
    }

    override fun goToLetsPracticeFragment() {
        startNewFragment(LetsPracticeFragment(), true)
    }

    override fun toggleLoadingBar(isLoading: Boolean) {
        (alarmActivity as NoonlightSetupActivity).toggleLoadingBar(isLoading)
    }

    override fun onDialogFinished(callingRequestId: Int, resultCode: Int, dialogData: Intent?) {
        // Only the request id and result code reach the presenter; dialogData is ignored.
        presenter.handleLocationErrorDialogResult(callingRequestId, resultCode)
    }

    override fun createPresenter(): ShareYourLocationPresenter {
        return ShareYourLocationPresenterImpl(alarmApplication)
    }

    override fun usesAndroidPermissionDelegate(): Boolean = true

    override fun onSuccess(location: Location?) {
        // getCurrentLocation can succeed with a null Location when no fix is available; that case
        // is dropped without informing the presenter.
        location?.let {
            presenter?.onLastLocationResult(location.latitude, location.longitude)
        }
    }
}

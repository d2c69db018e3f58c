/*
 * Shows the Noonlight "not in US" screen: it forwards clicks to its presenter and shows or hides a
 * location-services error card when the presenter asks. While the view exists, it registers a
 * LocationModeChangedReceiver and listens to LocationSettingsHelper. Both of these, plus the
 * result of the system location-resolution dialog, route back to
 * presenter.handleLocationModeChanged. The safetyButtonEventHistory flag is read once when the
 * fragment is constructed and picks which how-to-use control appears. onDestroyView undoes the
 * receiver and listener set up in onViewCreated.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightNotInUsErrorFragmentBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.LocationModeChangedReceiver
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter.NoonlightNotInUsErrorPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter.NoonlightNotInUsErrorPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.view.NoonlightNotInUsErrorView
import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment.HowToUseFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.LocationSettingsHelper
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.google.android.gms.common.api.ResolvableApiException

class NoonlightNotInUsErrorFragment : AlarmMvpFragment<AlarmNoClient, NoonlightNotInUsErrorView, NoonlightNotInUsErrorPresenter>(R.layout.noonlight_not_in_us_error_fragment), NoonlightNotInUsErrorView,
    LocationSettingsHelper.LocationSettingsListener {

    private val notInUsErrorFragmentViewBinding by viewBinding(NoonlightNotInUsErrorFragmentBinding::bind)
    private var locationModeChangedReceiver: LocationModeChangedReceiver? = null
    /**
     * registerForActivityResult has to run before the fragment reaches CREATED, so the launcher is
     * a field initializer. Its callback ignores the result code, so the presenter rechecks
     * location whether the user accepted or dismissed the dialog.
     */
    private val locationSettingResolutionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        presenter.handleLocationModeChanged()
    }
    private val locationSettingsHelper = LocationSettingsHelper()

    //Feature Flag
    private var isSafetyButtonEventHistoryEnabled = DebugFeatureFlags.safetyButtonEventHistory

    override fun createPresenter(): NoonlightNotInUsErrorPresenter =
        NoonlightNotInUsErrorPresenterImpl(alarmApplication)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(notInUsErrorFragmentViewBinding) {
            // With the flag on, the timeline/guide button row is shown and its guide button opens
            // how-to-use. With it off, the standalone container is shown instead and the message
            // container gets the ready-button background.
            if (isSafetyButtonEventHistoryEnabled) {
                timelineAndGuidelineButtons.root.visibility = View.VISIBLE
                timelineAndGuidelineButtons.guideButton.setOnClickListener {
                    presenter.onHowToUseClicked()
                }
            } else {
                howToUseNoonlightContainer.visibility = View.VISIBLE
                with(howToUseNoonlightContainer) {
                    setOnClickListener {
                        presenter.onHowToUseClicked()
                    }
                }
                // If the fragment has no context, the let yields null and the background is
                // cleared.
                notInUsErrorMessageContainer.background =
                    context?.let { AppCompatResources.getDrawable(it, R.drawable.noonlight_ready_button_background) }
            }
        }
        //Set up Change-listener for Location
        locationModeChangedReceiver = LocationModeChangedReceiver(presenter::handleLocationModeChanged)

        // The receiver is built from a presenter method reference, so every broadcast goes
        // straight to the presenter. Registration is skipped when context is null.
        with(locationModeChangedReceiver) {
            context?.let { this?.registerReceiver(it) }
        }

        // Set here and nulled in onDestroyView, so helper callbacks only reach this fragment while
        // its view exists.
        locationSettingsHelper.listener = this
    }

    override fun onDestroyView() {
        // Matches the registration in onViewCreated and runs before super tears down the view.
        context?.unregisterReceiver(locationModeChangedReceiver)
        locationModeChangedReceiver = null
        locationSettingsHelper.listener = null
        super.onDestroyView()
    }

    override fun showNotInUsErrorView() {
        with(notInUsErrorFragmentViewBinding.locationServicesErrorView) {
            root.apply {
                visibility = View.VISIBLE
                setOnClickListener { presenter.onNoLocationViewClicked() }
            }

            permissionError.setText(R.string.noonlight_not_in_us_card_location_error)

            // FROM_HTML_MODE_COMPACT turns markup in the string resource into styled text.
            permissionSettings.text = Html.fromHtml(
                getString(R.string.noonlight_check_phone_settings),
                Html.FROM_HTML_MODE_COMPACT
            )
        }
    }

    override fun hideNotInUsErrorView() {
        with(notInUsErrorFragmentViewBinding.locationServicesErrorView) {
            root.apply {
                visibility = View.GONE
                // Clearing the listener as well as hiding the card means a gone card can no longer
                // forward clicks to the presenter.
                isClickable = false
                setOnClickListener(null)
            }
        }
    }

    override fun checkLocationSettings() {
        // Does nothing if the fragment is detached. Otherwise the helper answers through
        // onLocationEnabled or onLocationRequired below.
        activity?.let { locationSettingsHelper.checkLocationSettings(it) }
    }

    override fun goToSettingsScreen() {
        startActivity(
            LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(alarmApplication.context),
            null
        )
    }

    override fun goToHowToUseFragment() {
        startNewFragment(HowToUseFragment(), true)
    }

    override fun onLocationEnabled() {
        presenter.handleLocationModeChanged()
    }

    /**
     * The Play Services resolution is wrapped in an IntentSenderRequest, and its outcome returns
     * through the launcher's callback declared above.
     */
    override fun onLocationRequired(ex: ResolvableApiException) {
        with(locationSettingResolutionLauncher) {
            launch(IntentSenderRequest.Builder(ex.resolution).build())
        }
    }
}

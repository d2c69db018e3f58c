/*
 * Shows a map screen while help is on the way, sending button clicks and back presses to the
 * presenter, which steers navigation back through the view methods here. Once initMap hands over a
 * GoogleMap, the map is stored and the presenter is told through onMapReady. Location updates come
 * from NoonlightLocationUpdatesManager with this fragment as listener and land in
 * onLocationUpdatesReceived, then updateMap, which moves the marker and swaps the progress bar for
 * the map. The MapView lifecycle is forwarded by hand: onCreate here, then onResume, onPause and
 * onDestroy in the matching callbacks.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightHelpIsOnTheWayFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.location.NoonlightLocationUpdatesManager
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter.HelpIsOnTheWayPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter.HelpIsOnTheWayPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view.HelpIsOnTheWayView
import com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions.initMap
import com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions.updateMapMarkerPosition
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.canonicalNameOrEmpty
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng

class HelpIsOnTheWayFragment : AlarmMvpFragment<NoonlightClient, HelpIsOnTheWayView, HelpIsOnTheWayPresenter>(
    R.layout.noonlight_help_is_on_the_way_fragment
), HelpIsOnTheWayView {

    private val helpIsOnTheWayViewBinding by viewBinding(NoonlightHelpIsOnTheWayFragmentBinding::bind)
    /**
     * Null until the initMap callback runs and again after onDestroyView.
     */
    private var googleMap: GoogleMap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helpIsOnTheWayViewBinding.mapView.run {
            // The MapView must get onCreate before the onResume, onPause and onDestroy calls
            // forwarded below.
            onCreate(savedInstanceState)
            // With no context, the map is never set up and the presenter never receives
            // onMapReady.
            context?.let {
                initMap(it) { map ->
                    googleMap = map
                    presenter?.onMapReady()
                }
            }
        }
        helpIsOnTheWayViewBinding.iDontNeedHelpButton.setOnClickListener {
            presenter?.onActionButtonClicked()
        }
    }

    override fun handleBackArrow(): Boolean {
        presenter?.onBackButtonPressed()
        // Returning true consumes the event, so the presenter alone decides where back leads.
        return true
    }

    override fun handleBackButton(): Boolean {
        presenter?.onBackButtonPressed()
        return true
    }

    override fun getTitleResource(): Int = R.string.noonlight_card_title

    /**
     * The missing-permission lint warning is suppressed, and this method does no permission check
     * of its own.
     */
    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates() {
        // This fragment is registered as the listener; it is cleared again in onDestroyView.
        NoonlightLocationUpdatesManager.getInstance(alarmApplication).startLocationService(this)
    }

    override fun updateMap(latitude: Double, longitude: Double) {
        val location = LatLng(latitude, longitude)
        // If the map is not ready yet, the marker move is skipped, but the views below are still
        // switched.
        googleMap?.updateMapMarkerPosition(viewContext, location)
        helpIsOnTheWayViewBinding.run {
            mapProgressBar.visibility = View.GONE
            mapView.visibility = View.VISIBLE
        }
    }

    override fun goToNoonlightButtonFragment() {
        // If a NoonlightButtonFragment is already held under its canonical class name tag, this
        // fragment finishes instead of pushing a second instance.
        if (parentFragmentManager.findFragmentByTag(NoonlightButtonFragment::class.canonicalNameOrEmpty()) != null) {
            finishFragment()
        } else {
            startNewFragment(NoonlightButtonFragment(), true)
        }
    }

    override fun goToDashboard() {
        alarmActivity.clearBackStack(true)
    }

    override fun goToAlarmCanceledFragment() {
        startNewFragment(NoonlightAlarmCanceledFragment(), true)
    }

    override fun onLocationUpdatesReceived(latitude: Double, longitude: Double) {
        updateMap(latitude, longitude)
    }

    override fun createPresenter(): HelpIsOnTheWayPresenter = HelpIsOnTheWayPresenterImpl(alarmApplication)

    override fun onResume() {
        super.onResume()
        helpIsOnTheWayViewBinding.mapView.onResume()
    }

    override fun onPause() {
        // Paused before super, the reverse of onResume, where super runs first.
        helpIsOnTheWayViewBinding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The map reference and the manager's listener are cleared before the MapView is destroyed
        // and before super tears down the view.
        googleMap = null
        NoonlightLocationUpdatesManager.getInstance(alarmApplication).clearLocationUpdatesListener()
        helpIsOnTheWayViewBinding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun hasTitle(): Boolean = true
}

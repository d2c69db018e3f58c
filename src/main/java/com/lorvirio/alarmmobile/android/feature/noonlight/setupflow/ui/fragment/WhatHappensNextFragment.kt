/*
 * Shows a map marker at coordinates the presenter supplies, along with an action button that the
 * presenter handles and that can lead on to creating a PIN. The map view is driven by hand: each
 * fragment lifecycle call is passed on to it. The GoogleMap handle, stored once initMap delivers
 * it, is what updateMap later draws on. The presenter learns the map is ready through onMapReady,
 * then sends coordinates through updateMap or moves on through goToCreatePinFragment. A back-press
 * handler that finishes the activity exists only between onStart and onStop.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupWhatHappensNextFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions.initMap
import com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions.updateMapMarkerPosition
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.WhatHappensNextPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.WhatHappensNextPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setCloseButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.handler.NoonlightBackPressedHandler
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.WhatHappensNextView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

class WhatHappensNextFragment :
    AlarmMvpFragment<NoonlightClient, WhatHappensNextView, WhatHappensNextPresenter>(
        R.layout.noonlight_setup_what_happens_next_fragment,
    ),
    WhatHappensNextView {
    private val whatHappensNextViewBinding: NoonlightSetupWhatHappensNextFragmentBinding by viewBinding(
        NoonlightSetupWhatHappensNextFragmentBinding::bind,
    )

    /**
     * Null until initMap calls back and again after onDestroyView. While it is null, updateMap
     * places no marker.
     */
    private var googleMap: GoogleMap? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        whatHappensNextViewBinding.apply {
            toolbar.setCloseButtonAction { activity?.finish() }

            actionButton.setOnClickListener {
                presenter.onActionButtonClicked()
            }

            noonlightMapView.apply {
                // MapView has to receive onCreate with the saved state before any other lifecycle
                // call is passed to it.
                onCreate(savedInstanceState)

                // With no context the map is never set up, so the presenter never gets onMapReady.
                context?.let { mapContext ->
                    initMap(mapContext) { map ->
                        googleMap = map
                        presenter?.onMapReady()
                    }
                }
            }
        }
    }

    private var backPressedHandler: NoonlightBackPressedHandler? = null

    override fun onStart() {
        super.onStart()
        whatHappensNextViewBinding.noonlightMapView.onStart()
        // A new handler is registered on every start and removed in onStop, so coming back to this
        // screen does not stack several callbacks on the dispatcher.
        activity?.let { activity ->
            if (activity is ComponentActivity) {
                activity.onBackPressedDispatcher.addCallback(
                    NoonlightBackPressedHandler {
                        this.activity?.finish()
                    }.also { backPressedHandler = it },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        whatHappensNextViewBinding.noonlightMapView.onResume()
    }

    override fun onPause() {
        // The map is paused before the fragment and stopped before it in onStop, the reverse of
        // the start order, where the fragment goes first.
        whatHappensNextViewBinding.noonlightMapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        backPressedHandler?.remove()
        backPressedHandler = null
        whatHappensNextViewBinding.noonlightMapView.onStop()
        super.onStop()
    }

    override fun updateMap(
        latitude: Double,
        longitude: Double,
    ) {
        val locationLatLng = LatLng(latitude, longitude)
        googleMap?.updateMapMarkerPosition(context = viewContext, position = locationLatLng)
        whatHappensNextViewBinding.apply {
            // The progress bar gives way to the map even when googleMap is still null and no
            // marker was placed.
            noonlightMapProgressBar.isVisible = false
            noonlightMapView.isVisible = true
        }
    }

    override fun goToCreatePinFragment() {
        startNewFragment(CreateAlarmPinFragment(), true)
    }

    override fun createPresenter(): WhatHappensNextPresenter = WhatHappensNextPresenterImpl(alarmApplication)

    override fun onDestroyView() {
        // Clearing the handle first stops updateMap from using a map whose view is being
        // destroyed.
        googleMap = null
        whatHappensNextViewBinding.noonlightMapView.onDestroy()
        super.onDestroyView()
    }
}

/*
 * Shows a screen for confirming a home or business geofence. newInstance packs the fence id, the
 * commercial flag, the starting coordinates and the address into arguments, and createPresenter
 * reads the id from them. The presenter then calls setData with the fence centre and radius, and
 * setData hands all of this to the ConfirmHomeFenceCustomView in the binding. The fragment is also
 * its own LocationListener: setData builds a timeout runnable that unregisters it, and each
 * location fix cancels that timeout and moves the map camera. Lifecycle callbacks are forwarded to
 * the custom view, and the continue button goes to the presenter along with a fence name.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.LayoutFragmentConfirmHomeFenceBinding
import com.lorvirio.alarmmobile.android.feature.geoservices.client.ConfirmHomeFenceClient
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.ConfirmHomeFencePresenter
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.ConfirmHomeFencePresenterImpl
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoServicesDialogInfo
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.api.MVPHandler
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.google.android.gms.maps.model.LatLng

class ConfirmHomeFenceFragment :
    AlarmMvpFragment<ConfirmHomeFenceClient, ConfirmHomeFenceView, ConfirmHomeFencePresenter>(),
    ConfirmHomeFenceView, LocationListener, ConfirmHomeFenceCustomView.OnActionNeededListener {
    /**
     * Non-null only between onCreateView and onDestroyView. Every use is guarded with ?.let, so
     * callbacks arriving outside that window do nothing.
     */
    private var layoutConfirmHomeFenceFragmentBinding: LayoutFragmentConfirmHomeFenceBinding? = null

    private var isCommercial = false
    /**
     * Assigned in onViewCreated. setData and the location callbacks use it, so they must not run
     * before the view has been created.
     */
    private lateinit var locationManager: LocationManager
    /**
     * Assigned only in setData. onLocationChanged reads it, so setData must run before any
     * location fix arrives, or this lateinit access throws.
     */
    private lateinit var locateTimeoutRunnable: Runnable

    override fun createPresenter(): ConfirmHomeFencePresenter {
        // -1 marks an absent id; both a missing key and missing arguments give -1.
        val geofenceId = arguments?.getLong("CONFIRM_HOME_FENCE_ID", -1) ?: -1
        return ConfirmHomeFencePresenterImpl(alarmApplication, MultiSystemAccessManager(), geofenceId)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        layoutConfirmHomeFenceFragmentBinding = LayoutFragmentConfirmHomeFenceBinding.inflate(inflater, container, false)
        return layoutConfirmHomeFenceFragmentBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locationManager = alarmActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    public override fun showBackArrow(): Boolean {
        return false
    }

    override fun clearToolbar() {
        activity?.let {
            (it as MainActivity).setToolbarInfo(null, false)
        }
    }

    override fun setData(latitude: Double, longitude: Double, radius: Double) {
        // The centre and radius come from the presenter's parameters. The commercial flag,
        // starting coordinates and address come from the arguments, and absent coordinates default
        // to 0.0.
        isCommercial = arguments?.getBoolean("CONFIRM_HOME_FENCE_IS_COMMERCIAL", false) ?: false
        val geoLatitude = arguments?.getDouble("CONFIRM_HOME_FENCE_LATITUDE", 0.0) ?: 0.0
        val geoLongitude = arguments?.getDouble("CONFIRM_HOME_FENCE_LONGITUDE", 0.0) ?: 0.0
        val address = arguments?.getString("CONFIRM_HOME_FENCE_ADDRESS", "")

        val customerUsesMetricSystem = MultiSystemAccessManager().customerUsesMetricSystem()

        layoutConfirmHomeFenceFragmentBinding?.let { binding ->
            binding.confirmHomeFence.setData(
                latitude,
                longitude,
                radius,
                isCommercial,
                geoLatitude,
                geoLongitude,
                address,
                customerUsesMetricSystem
            )

            // When run, this removes the fragment from location updates, ending a locate attempt.
            // It is handed to the custom view together with the location manager, and
            // onLocationChanged cancels it through removeCallbacks on the application.
            locateTimeoutRunnable =
                Runnable { locationManager.removeUpdates(this@ConfirmHomeFenceFragment) }
            binding.confirmHomeFence.setupLocationManager(
                this@ConfirmHomeFenceFragment, alarmApplication, locationManager,
                locateTimeoutRunnable
            )
            // setupMap always receives a non-null bundle; without arguments it gets an empty one.
            binding.confirmHomeFence.setupMap(arguments ?: Bundle())
        }
    }

    public override fun onPause() {
        super.onPause()

        layoutConfirmHomeFenceFragmentBinding?.let { binding ->
            binding.confirmHomeFence.onPause()
        }
    }

    public override fun onStop() {
        super.onStop()

        layoutConfirmHomeFenceFragmentBinding?.let { binding ->
            binding.confirmHomeFence.onStop()
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()

        layoutConfirmHomeFenceFragmentBinding?.let { binding ->
            binding.confirmHomeFence.onDestroyView()
            // The reference is cleared after the custom view's own teardown, so later lifecycle
            // calls skip the view.
            layoutConfirmHomeFenceFragmentBinding = null
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        layoutConfirmHomeFenceFragmentBinding?.let { binding ->
            binding.confirmHomeFence.onSaveInstanceState(outState)
        }
    }

    public override fun onLowMemory() {
        super.onLowMemory()

        layoutConfirmHomeFenceFragmentBinding?.let { binding ->
            binding.confirmHomeFence.onLowMemory()
        }
    }

    /**
     * Provider status and enable/disable events are ignored; only actual fixes move the map.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    override fun onLocationChanged(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude

        // Typed as MVPHandler so that removeCallbacks is called on that interface. Cancelling the
        // pending timeout keeps updates registered, so later fixes keep moving the camera.
        val alarmApplication: MVPHandler = alarmApplication
        alarmApplication.removeCallbacks(locateTimeoutRunnable)

        layoutConfirmHomeFenceFragmentBinding?.let { binding ->
            binding.confirmHomeFence.animateCameraLatLngTo(
                LatLng(
                    latitude,
                    longitude
                )
            )
        }
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
    }

    /**
     * Only the fence name depends on isCommercial, which setData sets from the arguments; before
     * setData runs it is false and the home name is used. The presenter takes the name between
     * latitude and longitude.
     */
    override fun continueButtonPressed(latitude: Double, longitude: Double, radius: Int) {
        presenter.continueButtonPressed(
            latitude,
            if (isCommercial) getString(R.string.my_business_fence) else getString(R.string.home_fence),
            longitude,
            radius
        )
    }

    override fun showRadiusOutsideRangeError(minRadius: Double, maxRadius: Double) {
        context?.let {
            // The dialog is skipped when the fragment has no context. Its distance units follow
            // the customer's metric setting, the same setting setData passes to the custom view.
            showFragmentDialog(
                DialogFactory.buildRadiusOutOfRangeDialog(
                    GeoServicesDialogInfo(
                        this,
                        36,
                        it
                    ),
                    MultiSystemAccessManager().customerUsesMetricSystem(), minRadius, maxRadius
                )
            )
        }
    }

    override fun returnToGeoServices() {
        activity?.let {
            val fragmentManager = it.supportFragmentManager
            // Pops the top back-stack entry. Nothing happens when the fragment is not attached to
            // an activity.
            fragmentManager.popBackStack()
        }
    }

    override fun removeLocationUpdatesAndRequestNewLocation(provider: String) {
        // Captured so that the callback below can call this fragment's onLocationChanged
        // explicitly.
        val locationListener = this
        // Existing updates are cancelled first, so only the newly requested provider feeds this
        // listener.
        locationManager.removeUpdates(this)

        LocationRequestFragmentHelper.requestLocation(
            activity, locationManager,
            provider, this
        ) { location: Location? ->
            if (location != null) {
                // A null location is ignored, and the camera stays where it is.
                locationListener.onLocationChanged(location)
            }
        }
    }

    companion object {
        fun newInstance(
            isCommercial: Boolean, geoFenceID: Long,
            latitude: Double, longitude: Double, address: String?
        ): ConfirmHomeFenceFragment {
            // The data travels in arguments rather than constructor parameters, so the framework
            // can recreate the fragment with it. The keys must match those read in createPresenter
            // and setData.
            val homeFenceFragment = ConfirmHomeFenceFragment()

            val arguments = Bundle()
            arguments.putBoolean("CONFIRM_HOME_FENCE_IS_COMMERCIAL", isCommercial)
            arguments.putLong("CONFIRM_HOME_FENCE_ID", geoFenceID)
            arguments.putDouble("CONFIRM_HOME_FENCE_LATITUDE", latitude)
            arguments.putDouble("CONFIRM_HOME_FENCE_LONGITUDE", longitude)
            arguments.putString("CONFIRM_HOME_FENCE_ADDRESS", address)
            homeFenceFragment.arguments = arguments

            return homeFenceFragment
        }
    }
}

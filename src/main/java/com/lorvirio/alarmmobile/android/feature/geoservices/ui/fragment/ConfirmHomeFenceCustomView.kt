/*
 * Shows a home fence on a map and lets the user move it to the phone's location or save it.
 * setData stores the center and radius, and drawFence redraws them whenever the map is ready or
 * the center changes. setupLocationManager must hand over the screen's listener, handler, location
 * manager and timeout runnable before the current-location button can do anything. The screen
 * forwards its own lifecycle calls to the map view through the matching methods.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoUtils
import com.lorvirio.alarmmobile.android.view.AlarmMapView
import com.lorvirio.alarmmobile.api.MVPHandler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

/**
 * The home fence to confirm: a map centered on it with its circle, its address and radius, a way
 * to move it to the phone's current location, and the button that saves it.
 */
class ConfirmHomeFenceCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** What the view needs its screen to do. */
    interface OnActionNeededListener {
        /** Save the fence centered here with [radius] in meters. */
        fun continueButtonPressed(latitude: Double, longitude: Double, radius: Int)

        /** Ask [provider] for the phone's location; the fix comes back to [animateCameraLatLngTo]. */
        fun removeLocationUpdatesAndRequestNewLocation(provider: String)

        fun hideKeyboard()
    }

    private val mapView: AlarmMapView
    private val titleText: TextView
    private val addressText: TextView
    private val radiusText: TextView

    /**
     * These four stay null until setupLocationManager runs; before that, the continue button only
     * reaches a null listener and locateMe returns early.
     */
    private var listener: OnActionNeededListener? = null
    private var handler: MVPHandler? = null
    private var locateTimeoutRunnable: Runnable? = null
    private var map: GoogleMap? = null

    /**
     * The continue button sends these values and drawFence draws them. They are stored before the
     * map exists so the later map callback can draw them.
     */
    private var center = LatLng(0.0, 0.0)
    private var radiusMeters = 0.0

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.confirm_home_fence_view, this, true)
        mapView = findViewById(R.id.confirm_home_fence_map)
        titleText = findViewById(R.id.confirm_home_fence_title)
        addressText = findViewById(R.id.confirm_home_fence_address)
        radiusText = findViewById(R.id.confirm_home_fence_radius)
        findViewById<Button>(R.id.confirm_home_fence_continue).setOnClickListener {
            listener?.hideKeyboard()
            // The radius is truncated, so 152.7 meters is sent as 152.
            listener?.continueButtonPressed(center.latitude, center.longitude, radiusMeters.toInt())
        }
        findViewById<Button>(R.id.confirm_home_fence_current_location).setOnClickListener { locateMe() }
    }

    /**
     * Shows the fence at [latitude], [longitude]; when that is unknown (0, 0) the address's
     * coordinates [geoLatitude], [geoLongitude] are used.
     */
    fun setData(
        latitude: Double,
        longitude: Double,
        radius: Double,
        isCommercial: Boolean,
        geoLatitude: Double,
        geoLongitude: Double,
        address: String?,
        isMetric: Boolean
    ) {
        // For example, setData(0.0, 0.0, 150.0, …, 40.1, -74.2, …) centers on (40.1, -74.2). A
        // fence lying exactly at latitude 0, longitude 0 always falls back to the address
        // coordinates.
        center = if (latitude == 0.0 && longitude == 0.0) LatLng(geoLatitude, geoLongitude) else LatLng(latitude, longitude)
        radiusMeters = radius
        titleText.setText(if (isCommercial) R.string.confirm_business_fence_title else R.string.confirm_home_fence_title)
        addressText.text = address.orEmpty()
        radiusText.text = GeoUtils.convertAndGetRadiusText(radius.toInt(), isMetric, context)
        drawFence()
    }

    fun setupLocationManager(
        listener: OnActionNeededListener,
        handler: MVPHandler,
        locationManager: LocationManager,
        locateTimeoutRunnable: Runnable
    ) {
        this.listener = listener
        this.handler = handler
        this.locateTimeoutRunnable = locateTimeoutRunnable
        this.locationManager = locationManager
    }

    /**
     * While this is null, locateMe returns without asking for a location.
     */
    private var locationManager: LocationManager? = null

    /** Asks for the phone's location, giving up after [LOCATE_TIMEOUT_MS]. */
    private fun locateMe() {
        val manager = locationManager ?: return
        // GPS is used only when it is enabled; otherwise the network provider is chosen without
        // checking whether it is enabled.
        val provider = if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LocationManager.GPS_PROVIDER
        } else {
            LocationManager.NETWORK_PROVIDER
        }
        listener?.removeLocationUpdatesAndRequestNewLocation(provider)
        // The runnable is posted on every press and runs 10 seconds after the request.
        locateTimeoutRunnable?.let { handler?.postDelayed(it, LOCATE_TIMEOUT_MS) }
    }

    fun setupMap(savedInstanceState: Bundle) {
        // The map view is created and resumed at once, so it is live from here until the screen
        // forwards onPause.
        mapView.onCreate(savedInstanceState)
        mapView.onResume()
        // The map arrives later; drawFence then draws whatever center and radius setData last
        // stored.
        mapView.getMapAsync { googleMap ->
            map = googleMap
            drawFence()
        }
    }

    /** The fence moves to [latLng]. */
    fun animateCameraLatLngTo(latLng: LatLng) {
        center = latLng
        // With no map yet, the center still changes, so it is drawn once the map arrives and is
        // what the continue button sends.
        map?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        drawFence()
    }

    private fun drawFence() {
        val googleMap = map ?: return
        // Clearing first keeps a single circle on the map. Each draw re-centers the camera and
        // zooms by the center's latitude and the radius.
        googleMap.clear()
        googleMap.addCircle(CircleOptions().center(center).radius(radiusMeters))
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(center, GeoUtils.getZoomLevel(center.latitude, radiusMeters))
        )
    }

    fun onPause() = mapView.onPause()

    fun onStop() = mapView.onStop()

    /**
     * After this the map view is destroyed, and setupMap must run again before the map can show.
     */
    fun onDestroyView() = mapView.onDestroy()

    fun onSaveInstanceState(outState: Bundle) = mapView.onSaveInstanceState(outState)

    fun onLowMemory() = mapView.onLowMemory()

    private companion object {
        const val LOCATE_TIMEOUT_MS = 10_000L
    }
}

/*
 * Shows the selected car's last known location on a Google map hosted in a child
 * SupportMapFragment, with buttons for directions and recentering and a refresh menu item that
 * queues a locate request. After the view is created, the map fragment and buttons are set up.
 * onMapReady then stores the map, styles it, asks for fine location permission and draws the car
 * markers. A locate response starts polling in the application's polling manager, and polling
 * callbacks and car list responses refresh the selected car, the markers and the loading view. The
 * map is nulled in onDestroyView, so map calls go through null checks.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.cars.permission.AdvancedCarPermissionChecker
import com.lorvirio.alarmmobile.android.feature.cars.permission.CarsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.cars.permission.ViewCarLocationPermissionChecker
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.GetCarsListRequest
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.LocateCarRequest
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.GetCarsListResponse
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.LocateCarResponse
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.BitmapUtils
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionDelegate
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

open class CarLocationFragment : BaseCarFragment(R.layout.car_location_fragment), OnMapReadyCallback {

    /**
     * Assigned in initButtons; updatePollingStatusView would throw if it ran before that.
     */
    private lateinit var mapLoadingView: View
    private lateinit var permissionDelegate: AndroidPermissionDelegate

    /**
     * Null until onMapReady and again after onDestroyView.
     */
    private var map: GoogleMap? = null
    /**
     * Computed once in onCreate; together with a running engine it selects the rotated navigation
     * marker with a shadow.
     */
    private var advancedUser: Boolean = false
    private var carNavigationPinSize = 0
    private var carLocationPinSize = 0
    /**
     * Position of the last drawn car pin, read by the recenter button; it keeps its old value when
     * the car has no location.
     */
    private var carLocationLatLng: LatLng? = null
    private var currentCarLocationButton: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback only reacts to a grant; a denial leaves the map without the user's own
        // location layer.
        permissionDelegate = AndroidPermissionDelegate(this) { granted ->
            if (granted) {
                addUserLocationMarker()
            }
        }

        advancedUser = hasSufficientPermissions(AdvancedCarPermissionChecker())
        carNavigationPinSize = CarUtils.getNavigationMarkerSize(activity)
        carLocationPinSize = CarUtils.getLocationMarkerSize(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addDelegate(this)

        initMapAndButtons(view)
    }

    protected open fun initMapAndButtons(view: View) {
        initMap()
        initButtons(view)
    }

    override fun onStart() {
        super.onStart()
        // Redraws on each start; if the map is not ready yet, refreshMap does nothing and
        // onMapReady draws later.
        updateUI()
    }

    private fun centerMapInCarMarker(animateCamera: Boolean) {
        carLocationLatLng?.let {
            // Fixed zoom level 14 around the car pin.
            val update = CameraUpdateFactory.newLatLngZoom(it, 14f)

            map?.let { googleMap ->
                if (animateCamera) {
                    googleMap.animateCamera(update)
                } else {
                    googleMap.moveCamera(update)
                }
            }
        }
    }

    protected fun initMap() {
        // A new map fragment replaces whatever is in the container, and getMapAsync later calls
        // onMapReady on this fragment.
        val mapFragment = SupportMapFragment()
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.car_map_fragment, mapFragment)
        fragmentTransaction.commit()

        mapFragment.getMapAsync(this)
    }

    protected fun initButtons(view: View) {
        mapLoadingView = view.findViewById(R.id.car_map_loading_view)

        val getDirections = view.findViewById<ImageView>(R.id.get_directions)
        // The layout may lack this button, so the null check keeps the fragment usable without it.
        if (getDirections != null) {
            BaseBrandingUtils.setImageViewTint(getDirections, ContextCompat.getColor(requireActivity(), R.color.car_location_blue))
            getDirections.setOnClickListener {
                // The location is read at click time, so it reflects the latest car data rather
                // than the data present when the view was built.
                val carItem = selectedCarItem
                carItem?.lastKnownLocation?.let {
                    launchDirectionsActivity(
                        it.latitude,
                        it.longitude,
                        selectedCarItem?.name
                    )
                }
            }
        }

        currentCarLocationButton = view.findViewById(R.id.current_car_location)
        currentCarLocationButton?.apply {
            // Without write permission, the button keeps its layout visibility and gets no click
            // listener.
            if (hasSufficientPermissions(CarsWritePermissionChecker())) {
                visibility = View.VISIBLE

                BaseBrandingUtils.setImageViewTint(
                    this,
                    ContextCompat.getColor(requireActivity(), R.color.car_location_blue)
                )
                setOnClickListener { centerMapInCarMarker(true) }
            }
        }
    }

    private fun updatePollingStatusView() {
        mapLoadingView.visibility = if (isPolling()) View.VISIBLE else View.GONE
    }

    override fun isPolling(): Boolean {
            // Not polling when no car is selected; otherwise true only if the car's deviceId is
            // among the user-requested locate ids.
            selectedCarItem?.let {
                return getPollingIds().contains(it.deviceId)
            } ?: return false
    }

    override fun getPollingIds(): Set<Int> = alarmApplication.uberPollingManager.getPollingUserRequestedLocateCarIds()

    private fun sendLocateCarRequest() {
        selectedCarItem?.let {
            // The bundle travels with the request listener and comes back as extraData in
            // handleLocateCarResponse.
            val requestModel = LocateCarRequest(selectedCustomerId, it.deviceId)
            requestModel.listener =
                BaseModelRequestListener(requestModel, alarmApplication, createCarIdBundle(it.deviceId, selectedCustomerId))
            RequestProcessor().queueRequest(requestModel)
            // The loading view is shown at once, before any polling has started; later polling
            // callbacks recompute it.
            mapLoadingView.visibility = View.VISIBLE
        }
    }

    private fun createCarIdBundle(carId: Int, customerId: Int): Bundle {
        val carIdBundle = Bundle()
        // The customer id is stored under the "customerId" key, and the refresh flag is always
        // true here.
        carIdBundle.putInt(LOCATION_BUNDLE_KEY, customerId)
        carIdBundle.putInt(CAR_ID_BUNDLE_KEY, carId)
        carIdBundle.putBoolean(REFRESH_BUNDLE_KEY, true)

        return carIdBundle
    }

    override fun isUpdateRelevant(requestClass: String): Boolean {
        // Only updates for locate and car list requests are handled, matched by canonical class
        // name.
        return requestClass == LocateCarRequest::class.java.canonicalName ||
                requestClass == GetCarsListRequest::class.java.canonicalName
    }

    override fun <T : BaseResponse> doHandleUpdate(response: T?, extraData: Bundle) {
        // Any other response type is ignored.
        when (response) {
            is LocateCarResponse -> handleLocateCarResponse(extraData)
            is GetCarsListResponse -> handleGetCarsListResponse(response)
        }
    }

    private fun handleLocateCarResponse(extraData: Bundle) {
        // A locate response does not move the pin; it only starts polling for the car. Missing
        // bundle entries read as 0 or false.
        alarmApplication.uberPollingManager
            .startPollingLocateCar(
                extraData.getInt(CAR_ID_BUNDLE_KEY),
                extraData.getInt(LOCATION_BUNDLE_KEY),
                extraData.getBoolean(REFRESH_BUNDLE_KEY)
            )
    }

    private fun handleGetCarsListResponse(response: GetCarsListResponse) {
        // Each car equal to the selection replaces it, so fresh location data is picked up. If
        // several match, the last one wins; if none match, the selection stays as it was.
        response.carsList.forEach { car ->
            if (car == selectedCarItem) {
                setSelectedCar(car)
            }
        }

        updateUI()
    }

    override fun doHandlePollingStarted(extraData: Bundle) {
        super.doHandlePollingStarted(extraData)
        // After the base handling, the loading view follows the new polling state.
        updatePollingStatusView()
    }

    override fun <T : BaseResponse> doUberPollingSucceeded(response: T?, extraData: Bundle) {
        // A timeout or success can still carry a car list, which is applied before the loading
        // view is updated.
        if(response is GetCarsListResponse) {
            handleGetCarsListResponse(response)
        }

        updatePollingStatusView()
    }

    override fun <T : BaseResponse> doUberPollingTimedOut(response: T?, extraData: Bundle) {
        if(response is GetCarsListResponse) {
            handleGetCarsListResponse(response)
        }

        updatePollingStatusView()
        // The timeout dialog is shown after the view update; subclasses may override it to
        // suppress the dialog.
        showUberPollingTimedOutErrorIfNeeded()
    }

    protected open fun showUberPollingTimedOutErrorIfNeeded() {
        showGenericFragmentDialog(R.string.cars_polling_failure)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        // The night style applies only while the dark theme is active; otherwise the default style
        // stays.
        if (Utils.isDarkThemeActive(resources)) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.night_theme_google_map))
        }

        setMapAttributes(googleMap)
        // Permission is requested on every map ready, and a grant enables the user location layer
        // via addUserLocationMarker.
        checkLocationPermission()

        refreshMap()
    }

    protected open fun setMapAttributes(googleMap: GoogleMap) {
        val settings = googleMap.uiSettings
        settings.setAllGesturesEnabled(true)
        settings.isMapToolbarEnabled = false
    }

    private fun refreshMap() {
        // Skipped until onMapReady has stored the map.
        if (map != null) {
            addCarLocationMarker()
        }
    }

    private fun addCarLocationMarker() {
        // Without view permission the map is left as it is, with no markers and no camera move.
        if (!hasSufficientPermissions(ViewCarLocationPermissionChecker())) {
            return
        }

        selectedCarItem?.let {
            // When the car has no location, the map is cleared and zoomed out to 0,0 at the
            // minimum zoom. When no car is selected, nothing changes.
            it.lastKnownLocation?.let { location ->
                val showFullCarMarker = advancedUser && it.isEngineOn == true
                val pinImage = GlyphConstants.CAR_LOCATION_PIN_C
                val carPinSize = if (showFullCarMarker) carNavigationPinSize else carLocationPinSize
                val heading = if (showFullCarMarker) location.heading.toFloat() else 0f
                // 0.5 centres the rotated navigation icon on the position; 1 puts the bottom of
                // the upright pin on it.
                val yAnchor = if (showFullCarMarker) 0.5f else 1f
                val pos = LatLng(location.latitude, location.longitude)

                // All earlier markers are removed, so each refresh redraws from scratch.
                map?.clear()

                if (showFullCarMarker) {
                    val pinShadowImage = GlyphConstants.CAR_NAVIGATION_PIN_SHADOW

                    // The heading is shifted by 180 degrees and converted to radians, placing the
                    // shadow opposite the heading. For example, heading 0 gives -π, so the anchor
                    // is (0.5, 0.5 - 0.07 = 0.43); heading 90 gives -π/2, so the anchor is (0.43,
                    // 0.5).
                    val headingInRads: Double = ((heading - 180) * PI) / 180
                    val shadowXAnchor = SHADOW_OFFSET_SCALE * sin(headingInRads).toFloat() + 0.5f
                    val shadowYAnchor = SHADOW_OFFSET_SCALE * cos(headingInRads).toFloat() + yAnchor

                    // The shadow sits at zIndex 0 beneath the location pin at zIndex 1; flat
                    // markers rotate with the map.
                    val shadowMarkerOptions = MarkerOptions()
                        .position(pos)
                        .anchor(shadowXAnchor, shadowYAnchor)
                        .flat(true)
                        .rotation(heading)
                        .icon(BitmapUtils.getBitmapDescriptor(activity, pinShadowImage, carPinSize))
                        .zIndex(0f)

                    map?.addMarker(shadowMarkerOptions)

                    val markerOptions = MarkerOptions()
                        .position(pos)
                        .anchor(0.5f, yAnchor)
                        .flat(true)
                        .rotation(heading)
                        .icon(BitmapUtils.getBitmapDescriptor(activity, GlyphConstants.CAR_NAVIGATION_PIN, carPinSize))

                    map?.addMarker(markerOptions)
                }

                // The titled location pin is drawn in both cases, on top because of its zIndex 1.
                val locationMarkerOptions = MarkerOptions()
                    .position(pos)
                    .anchor(0.5f, yAnchor)
                    .title(getString(R.string.car_car_location))
                    .icon(BitmapUtils.getBitmapDescriptor(activity, pinImage, carPinSize))
                    .zIndex(1f)

                map?.addMarker(locationMarkerOptions)
                carLocationLatLng = pos

                // Recentering happens without animation on every redraw; only the button animates.
                centerMapInCarMarker(false)
            } ?: map?.let { googleMap ->
                googleMap.clear()
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(0.0, 0.0), googleMap.minZoomLevel
                    )
                )
            }
        }
    }

    protected open fun checkLocationPermission() {
        permissionDelegate.requestPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @SuppressLint("MissingPermission")
    @Throws(SecurityException::class)
    protected fun addUserLocationMarker() {
        // Subclasses can turn this off through showUserLocation. The map's built-in my-location
        // button is disabled.
        if (showUserLocation()) {
            map?.let { googleMap ->
                googleMap.isMyLocationEnabled = true
                googleMap.uiSettings.isMyLocationButtonEnabled = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is dropped with the view so that later callbacks skip drawing.
        clearMap()
    }

    private fun clearMap() {
        map?.clear()
        map = null
    }

    protected open fun updateUI() {
        // The guard avoids touching resources and views when the fragment is detached, for example
        // after a late response.
        if (isAdded) {
            refreshMap()
            updatePollingStatusView()
        }
    }

    /**
     * Public entry point that enables the user location layer, with the same checks as after a
     * permission grant.
     */
    fun locationPermissionGranted() {
        addUserLocationMarker()
    }

    override fun handleBackArrow(): Boolean {
        val fragmentManager = childFragmentManager
        val fragTransaction = fragmentManager.beginTransaction()
        // The map child fragment is removed synchronously with commitNow before the fragment
        // finishes; returning true marks the back press as handled.
        val mapFragment = fragmentManager.findFragmentById(R.id.car_map_fragment)

        if (mapFragment != null) {
            fragTransaction.remove(mapFragment)
        }

        fragTransaction.commitNow()
        finishFragment()

        return true
    }

    override fun getTitleString(): String? = getString(R.string.car_detail_location)

    override fun hasTitle(): Boolean {
        return true
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)

        addMenuItems(menu)
    }

    protected open fun addMenuItems(menu: Menu) {
        // The refresh item, with id 1, exists only with write permission and sends a locate
        // request for the selected car.
        if (hasSufficientPermissions(CarsWritePermissionChecker())) {
            initializeMenuGlyphButton(
                menu,
                1,
                R.string.car_refresh,
                R.string.car_refresh,
                GlyphConstants.REFRESH
            ) { sendLocateCarRequest() }
        }
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun usesAndroidPermissionDelegate(): Boolean {
        return true
    }

    protected open fun showUserLocation(): Boolean {
        return true
    }

    companion object {

        /**
         * These keys pair createCarIdBundle with handleLocateCarResponse, and changing one side
         * alone breaks the round trip.
         */
        private const val LOCATION_BUNDLE_KEY = "customerId"
        private const val CAR_ID_BUNDLE_KEY = "carId"
        private const val REFRESH_BUNDLE_KEY = "userRequested"

        /**
         * Shadow shift as a fraction of the icon size, applied along the reversed heading.
         */
        private const val SHADOW_OFFSET_SCALE = .07f
    }
}

/*
 * Shows the user's geofences ("places") as a list in an expandable drawer and as shapes on a
 * Google map. User taps and lifecycle events go to the presenter, which calls back through the
 * PlacesView methods to redraw the list, the map and the panels. The map view gets no lifecycle
 * events of its own, so each fragment lifecycle callback forwards to it. The GoogleMap arrives
 * through getMapAsync, and onMapReady builds the fence drawing helper that updateUi needs. When
 * presenter.isMockLocationEnabled holds, the fragment also creates a mock helper, adds a settings
 * menu button and a settings result listener, and swaps the list for a mock panel while a mock run
 * is active. Dialog results come back through onDialogFinished and permission results through
 * onRequestPermissionsResult, each routed by request code.
 */
package com.lorvirio.alarmmobile.android.feature.places.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.ColorFilter
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.PlacesFragmentBinding
import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenter
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.GeoServicesManager
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.IGeoServicesManager
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.ConfirmHomeFenceFragment
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationFragmentMvp
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoServicesDialogInfo
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoUtils
import com.lorvirio.alarmmobile.android.feature.mockgps.data.MockLocation
import com.lorvirio.alarmmobile.android.feature.mockgps.ui.MockGpsSettingsFragment
import com.lorvirio.alarmmobile.android.feature.places.client.PlacesClient
import com.lorvirio.alarmmobile.android.feature.places.presenter.MockGpsLocationPresenter
import com.lorvirio.alarmmobile.android.feature.places.presenter.PlacesPresenter
import com.lorvirio.alarmmobile.android.feature.places.presenter.PlacesPresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.DrawableUtils
import com.lorvirio.alarmmobile.android.util.map.FencesDrawingHelper
import com.lorvirio.alarmmobile.android.view.AlarmMapView
import com.lorvirio.alarmmobile.core.util.AndroidServiceManager
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.util.intent.createIgnoreBatteryOptimizationIntent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.text.SimpleDateFormat
import java.util.Locale

class PlacesFragment : AlarmMvpFragment<PlacesClient, PlacesView, PlacesPresenter>(),
    PlacesView,
    OnGeoFenceClickListener,
    OnMapReadyCallback,
    OnMockFenceCrossingClickListener,
    MockingListener {
    /**
     * Read once in onViewCreated. It is used by the adapter and by the radius text in viewPlace.
     */
    private var isMetric = false
    /**
     * Null until onMapReady runs, and reset to null in onDestroyView so that initMap asks for the
     * map again on the next view.
     */
    private var map: GoogleMap? = null
    private lateinit var placesAdapter: PlacesAdapter
    /**
     * Assigned only in onMapReady, so updateUi must not run before the map is ready.
     */
    private lateinit var fencesDrawingHelper: FencesDrawingHelper
    private var placesMapView: AlarmMapView? = null
    private var placesFragmentBinding: PlacesFragmentBinding? = null
    /**
     * Drawer state restored from the saved bundle, or HALFWAY_EXPANDED on a fresh start. It is
     * handed to setBinding each time the drawer layout is rebound.
     */
    private lateinit var placesDrawerState: ExpandablePlacesListView.ViewState
    /**
     * Kept so that setupEmptyLayout and setupListLayout can hide and show the add item after the
     * menu is built.
     */
    private var addButton: MenuItem? = null
    /**
     * At most one mock marker is kept. Each new plot removes the previous one first.
     */
    private var mockMarker: Marker? = null
    /**
     * Formats mock start and stop times as hours, minutes and seconds, for example 14:05:09. It is
     * created only on first use.
     */
    private val timeFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    }
    /**
     * Assigned only when mock location is enabled. Every mock callback below, and the settings
     * result listener, rely on that.
     */
    private lateinit var mockingHandler: MockGpsLocationFragmentHelper

    /**
     * Registered at construction, as the activity result API requires. The result code is ignored,
     * so the presenter continues its flow whether or not the user changed the setting.
     */
    private val requestBatteryOptimization = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        presenter.continueFlowWithBatteryOptimizationSet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        super.onCreateView(inflater, group, bundle)
        // On versions where isVersionAtLeast13 holds, the typed getSerializable overload is used.
        // Otherwise the untyped one is used. A missing or mismatched value becomes null through
        // the safe cast and falls back to HALFWAY_EXPANDED.
        placesDrawerState =
            bundle?.let {
                if (BaseVersionUtils.isVersionAtLeast13()) {
                    bundle.getSerializable(PLACES_LIST_DRAWER_STATE, ExpandablePlacesListView.ViewState::class.java)
                } else {
                    bundle.getSerializable(PLACES_LIST_DRAWER_STATE)
                } as? ExpandablePlacesListView.ViewState
            } ?: run {
                ExpandablePlacesListView.ViewState.HALFWAY_EXPANDED
            }

        placesFragmentBinding = PlacesFragmentBinding.inflate(inflater, group, false)
        placesMapView = placesFragmentBinding?.fencesMapView
        // Starts the map fetch before the loading indicator is shown. The indicator stays visible
        // until the camera first goes idle in zoomOnMarker.
        initMap()
        showProgressMapLoading(true)
        return placesFragmentBinding?.root
    }
    /**
     * The listener is registered only in mock mode. It takes back the values
     * MockGpsSettingsFragment returns under the key "MockGpsSettings": showAllFences defaults to
     * true and the delay to 5 seconds when missing. It uses mockingHandler, which onViewCreated
     * assigns before any result can arrive.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (presenter.isMockLocationEnabled) {
            setFragmentResultListener("MockGpsSettings") { _, bundle ->
                presenter.newSettings(bundle.getBoolean("showAllFences", true))
                mockingHandler.setMockDelaySeconds(bundle.getInt("mockDelaySeconds", 5))
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        isMetric = MultiSystemAccessManager().customerUsesMetricSystem()
        // The fragment acts as both the fence click listener and the mock crossing click listener
        // for every row.
        placesAdapter =
            PlacesAdapter(
                isMetric,
                this,
                this,
            )
        // Must run before any mock callback or settings result, since mockingHandler is lateinit.
        if (presenter.isMockLocationEnabled) {
            mockingHandler = MockGpsLocationFragmentHelper(alarmApplication, this)
        }

        placesFragmentBinding?.let {
            it.rvPlaces.adapter = placesAdapter
            it.rvPlaces.layoutManager =
                LinearLayoutManager(it.rvPlaces.context, LinearLayoutManager.VERTICAL, false)
            it.rvPlaces.addItemDecoration(DividerItemDecoration(it.rvPlaces.context, DividerItemDecoration.VERTICAL))
            it.manageMyLocationSettings.setOnClickListener { _ ->
                presenter.onManageLocationSettingsClick()
            }
            it.btnTurnOnLocation.setOnClickListener { _ ->
                presenter.onTurnOnLocationClick()
            }
            // The map view must receive onCreate before getMapAsync delivers and before the other
            // forwarded lifecycle calls.
            placesMapView?.onCreate(savedInstanceState)
            // Move the map watermark to the top end corner
            (it.fencesMapView.findViewWithTag("GoogleWatermark") as View).apply {
                // Clears the default bottom and start anchoring and pins the watermark to top and
                // end, so it stays clear of the drawer that covers the bottom or side of the map.
                val rlp = layoutParams as RelativeLayout.LayoutParams
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
                rlp.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                rlp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                layoutParams = rlp
            }
            if (presenter.isMockLocationEnabled) {
                // The mock panel is nullable in the binding, so mock buttons are wired only when
                // the inflated layout contains it.
                it.groupMockLocation?.let { mockLayout ->
                    mockLayout.btnBackToList.setOnClickListener {
                        (presenter as? MockGpsLocationPresenter)?.backToList()
                    }
                    mockLayout.btnRetry.setOnClickListener {
                        (presenter as? MockGpsLocationPresenter)?.retryMocking()
                    }
                }
            }
        }
    }

    /**
     * Reuses a map that is already held. Otherwise it asks the map view, which calls onMapReady
     * later.
     */
    private fun initMap() {
        map?.let {
            onMapReady(it)
        } ?: run {
            placesMapView?.getMapAsync(this)
        }
    }

    override fun onStart() {
        super.onStart()
        placesMapView?.onStart()
    }

    /**
     * Permission state is re-read on every resume, so changes made in system settings while the
     * app was away reach the presenter.
     */
    override fun onResume() {
        super.onResume()
        placesMapView?.onResume()
        context?.let { context ->
            presenter.onResumeCalled(
                LocationRequestFragmentHelper.userHasGrantedLocationPermission(context),
                LocationRequestFragmentHelper.userHasGrantedActivityPermission(context),
                LocationRequestFragmentHelper.canPromptUserAgain(alarmActivity),
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // In mock mode, leaving the screen clears presenter data. The next resume rebuilds it.
        if (presenter.isMockLocationEnabled) {
            presenter.clearData()
        }
        placesMapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        placesMapView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        placesMapView?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the drawer's current state for onCreateView. It is null if the binding is already
        // gone, and restore then falls back to HALFWAY_EXPANDED.
        outState.putSerializable(PLACES_LIST_DRAWER_STATE, placesFragmentBinding?.layoutGeoServicesEnabled?.state)
        placesMapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        placesMapView?.onLowMemory()
    }

    override fun onDialogFinished(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        // Routes by request code. Geo services dialogs use result 1 for the positive button and 0
        // for the negative one, and ignore other codes. Unknown request codes go to the shared
        // location helper, which requires the presenter to implement LocationRequestPresenter.
        when (requestCode) {
            GEO_SERVICES_OFF_REQUEST_CODE -> {
                val extraArgsBundle = intent?.getBundleExtra(EXTRA_ARGS)
                // A missing intent, bundle or flag counts as false, and both button handlers then
                // do nothing.
                val turnOn = extraArgsBundle?.getBoolean(EXTRA_TURN_ON) ?: false
                when (resultCode) {
                    1 -> {
                        handleLocationDialogPositiveButtonClicked(turnOn)
                    }
                    0 -> {
                        handleLocationDialogNegativeButtonClicked(turnOn)
                    }
                }
            }
            REQUEST_CODE_MOCK_FENCE_CROSSING_DIALOG -> {
                val bundle = intent?.getBundleExtra(EXTRA_ARGS)
                // Holds the fence id that onMockFenceCrossingClick put in the dialog's extra args.
                val geofenceId = bundle?.getLong(GEO_FENCE)
                // Result code 1 (the positive button, Exit) mocks an exit crossing and 0 (Entrance)
                // an entrance; any other result code is ignored.
                when (resultCode) {
                    1 -> {
                        geofenceId?.let {
                            (presenter as? MockGpsLocationPresenter)?.onStartMockLocationClick(
                                id = it,
                                isExit = true,
                            )
                        }
                    }
                    0 -> {
                        geofenceId?.let {
                            (presenter as? MockGpsLocationPresenter)?.onStartMockLocationClick(
                                id = it,
                                isExit = false,
                            )
                        }
                    }
                }
            }
            else -> {
                LocationRequestFragmentHelper.onDialogFinished(
                    requestCode,
                    resultCode,
                    alarmActivity,
                    presenter as LocationRequestPresenter,
                )
            }
        }
    }

    /**
     * Acts only when an activity is attached and the dialog was the turn-on kind. The presenter is
     * told whether the settings dialog should follow.
     */
    private fun handleLocationDialogPositiveButtonClicked(turnOn: Boolean) {
        alarmActivity?.let {
            if (turnOn) {
                presenter.enableGeoServicesDialogConfirmClicked(LocationRequestFragmentHelper.shouldShowSettingsDialog(it))
            }
        }
    }

    private fun handleLocationDialogNegativeButtonClicked(turnOn: Boolean) {
        if (turnOn) {
            presenter.enableGeoServicesDialogCancelClicked()
        }
    }

    /**
     * Both progress views are always shown or hidden together.
     */
    private fun showProgressMapLoading(isLoading: Boolean) {
        placesFragmentBinding?.progressMapLoading?.isVisible = isLoading
        placesFragmentBinding?.progressMapLoaded?.isVisible = isLoading
    }

    /**
     * The mock text is set only when the info is shown in mock mode. In mock mode the adapter's
     * mock buttons are the inverse of the info: showing the info hides them. Without showMockText
     * the adapter is left untouched.
     */
    override fun showLocationServicesDisabledInfo(
        show: Boolean,
        showMockText: Boolean,
    ) {
        placesFragmentBinding?.let {
            it.servicesDisabledInfoLayout.isVisible = show
            if (showMockText) {
                if (show) {
                    it.servicesDisabledInfoText?.setText(R.string.enable_location_services_info_for_mocking)
                }
                placesAdapter.updateMockButtonVisibility(!show)
            }
        }
    }

    override fun showProgressBar(show: Boolean) {
        placesFragmentBinding?.let {
            // The progress bar and the disabled group are mutually exclusive.
            it.progressBar.isVisible = show
            it.geoServicesDisabledGroup.isVisible = !show
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map view is destroyed with the view. Dropping the binding releases the destroyed
        // view tree. Clearing map forces a fresh getMapAsync on the next view.
        placesMapView?.onDestroy()
        placesMapView = null
        placesFragmentBinding = null
        map = null
    }

    override fun initOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // Item id 1 is the add button and id 2, below, the mock settings button. Both call into
        // the presenter when clicked.
        addButton =
            initializeMenuGlyphButton(
                menu,
                1,
                R.string.add_place,
                R.string.menu_places,
                GlyphConstants.ADD,
            ) { _ ->
                presenter?.onAddFenceClick()
            }
        addButton?.isVisible = true
        presenter?.let {
            // The settings item exists only in mock mode and reports its clicks to the presenter,
            // cast to MockGpsLocationPresenter.
            if (presenter.isMockLocationEnabled) {
                initializeMenuGlyphButton(
                    menu,
                    2,
                    R.string.menu_mock_settings,
                    R.string.menu_mock_settings,
                    GlyphConstants.MENU_SETTINGS,
                ) {
                    (presenter as? MockGpsLocationPresenter)?.onSettingsClick()
                }.isVisible = true
            }
        }
    }

    override fun addPlace(
        latitude: Double,
        longitude: Double,
    ) {
        startNewFragment(AddEditFenceFragment.newInstance(latitude, longitude), true)
    }

    /**
     * Caches the map, builds the drawing helper that updateUi needs, and asks the presenter to
     * center once the map has fully loaded. presenter.onMapReady follows, so the helper already
     * exists when the presenter reacts.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        fencesDrawingHelper = FencesDrawingHelper(viewContext, googleMap)
        map?.setOnMapLoadedCallback {
            presenter.onMapReadyForCentering()
        }
        presenter.onMapReady()
    }

    /**
     * Builds the presenter with the application, a metric and system access manager and a request
     * processor.
     */
    override fun createPresenter(): PlacesPresenterImpl =
        PlacesPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
        )

    override fun showEnableGeoServicesDialog(notificationTypesList: MutableList<GeoServicesFeature>) {
        context?.let {
            showFragmentDialog(
                buildLocationServicesConfirmationDialog(
                    it,
                    notificationTypesList,
                ),
            )
        }
    }

    override fun showLocationPermissionRequestDialog() {
        // The result returns to onRequestPermissionsResult under PERMISSION_ACCESS_FINE_LOCATION.
        requestPermissions(PERMISSION_ACCESS_FINE_LOCATION, LocationRequestFragmentHelper.getRequiredPermissions())
    }

    override fun showPreciseLocationRationaleDialog() {
        showFragmentDialog(LocationRequestFragmentHelper.getPreciseLocationRationaleDialog(this))
    }

    /**
     * Fine location results pass the grant arrays on. Background results pass only the context and
     * presenter, leaving the helper to check the permission state itself.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            PERMISSION_ACCESS_FINE_LOCATION -> {
                LocationRequestFragmentHelper.onRequestLocationPermissionResult(
                    context,
                    permissions,
                    grantResults,
                    presenter as LocationRequestPresenter,
                )
            }
            PERMISSION_BACKGROUND -> {
                LocationRequestFragmentHelper.onRequestBackgroundLocationPermissionResult(
                    context,
                    presenter as LocationRequestPresenter,
                )
            }
        }
    }

    override fun showWrongPermissionsDialog() {
        context?.let {
            showFragmentDialog(LocationRequestFragmentHelper.getWrongPermissionDialog(this, it, true))
        }
    }

    override fun showWrongPermissionsOpenSettingsDialog() {
        context?.let {
            showFragmentDialog(LocationRequestFragmentHelper.getWrongPermissionDialog(this, it, false))
        }
    }

    override fun goToAndroidSettings() {
        context?.let {
            startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(it))
        }
    }

    override fun goToLocationPermissionSettings() {
        // The result returns under PERMISSION_BACKGROUND.
        requestPermission(PERMISSION_BACKGROUND, LocationRequestFragmentHelper.getBackgroundLocationPermission())
    }

    /**
     * The presenter consumes back presses first. The default handling runs only when it returns
     * false.
     */
    override fun handleBackButton(): Boolean = presenter.onBackButtonPressed() || super.handleBackButton()

    override fun hasTitle(): Boolean = true

    override fun showHistory(): Boolean = false

    override fun getTitleResource(): Int = R.string.menu_places

    /**
     * The adapter and map are redrawn from the same item list. The info window listener is set
     * again on each call. In mock mode a leftover mock marker is removed because the fences were
     * redrawn.
     */
    override fun updateUi(
        isCommercial: Boolean,
        items: ArrayList<GeoFenceItem>,
        shouldShowMockButton: Boolean,
    ) {
        placesAdapter.setElements(isCommercial, items, shouldShowMockButton)
        fencesDrawingHelper.drawFences(items, isCommercial)
        map?.setOnInfoWindowClickListener {
            presenter.onMarkerInfoWindowClick(it)
        }
        if (presenter.isMockLocationEnabled) {
            mockMarker?.remove()
        }
    }

    override fun centerCameraForAllMarkers(items: List<Pair<LatLng, Double>>) {
        // GeoUtils reduces the centers and radii to one middle point and a covering radius. The
        // radius is truncated, so 1234.9 m becomes 1234.
        val (middlePoint, radius) = GeoUtils.getMiddlePointAndRadius(items)
        zoomOnMarker(middlePoint, radius.toInt())
    }

    /**
     * Pads the map on the side the drawer covers, so the zoom target centers in the visible part.
     * Landscape with right-to-left layout pads the right, landscape otherwise pads the left, and
     * portrait pads the bottom. For example, a 600 px tall drawer in portrait gives padding (0, 0,
     * 0, 600). A drawer not yet measured, or a missing binding, gives 0.
     */
    override fun zoomOnMarker(
        location: LatLng,
        radius: Int,
    ) {
        val isLandscape = isLandscapeMode()

        val paddingTop: Int
        val paddingBottom: Int
        val paddingLeft: Int
        val paddingRight: Int

        if (isLandscape && isRtl()) {
            paddingRight = placesFragmentBinding?.viewBackgroundRounded?.measuredWidth ?: 0
            paddingTop = 0
            paddingLeft = 0
            paddingBottom = 0
        } else if (isLandscape) {
            paddingLeft = placesFragmentBinding?.viewBackgroundRounded?.measuredWidth ?: 0
            paddingTop = 0
            paddingRight = 0
            paddingBottom = 0
        } else {
            paddingBottom = placesFragmentBinding?.viewBackgroundRounded?.measuredHeight ?: 0
            paddingTop = 0
            paddingLeft = 0
            paddingRight = 0
        }

        // The idle listener replaces any earlier one and hides the map loading indicator when the
        // animation ends. The zoom level comes from the latitude and the radius.
        map?.let {
            it.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            it.setOnCameraIdleListener {
                showProgressMapLoading(false)
            }
            it.animateCamera(
                CameraUpdateFactory.newLatLngZoom(location, GeoUtils.getZoomLevel(location.latitude, radius)),
            )
        }
    }

    /**
     * Reads the current resource configuration, so it reflects rotation at the time of the call.
     */
    private fun isLandscapeMode(): Boolean = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE

    private fun isRtl(): Boolean = getResources().getConfiguration().layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * Shows the disabled group instead of the drawer and hides the add button, since there is
     * nothing to add to.
     */
    override fun setupEmptyLayout() {
        placesFragmentBinding?.let {
            it.geoServicesDisabledGroup.visibility = View.VISIBLE
            it.layoutGeoServicesEnabled.visibility = View.GONE
        }
        addButton?.isVisible = false
    }

    /**
     * Rebinds the drawer with the restored state, hides the mock panel and disabled info, and
     * shows the add button again.
     */
    override fun setupListLayout() {
        placesFragmentBinding?.let {
            it.groupMockLocation?.root?.isGone = true
            it.geoServicesDisabledGroup.visibility = View.GONE
            it.layoutGeoServicesEnabled.setBinding(it, placesDrawerState)
            it.layoutGeoServicesEnabled.visibility = View.VISIBLE
            it.placesList.visibility = View.VISIBLE
            it.servicesDisabledInfoLayout.visibility = View.GONE
        }
        addButton?.isVisible = true
    }

    override fun showGeoServicesScreen() {
        startNewFragment(LocationFragmentMvp.newInstance(), true)
    }

    override fun showConfirmHomeFenceFlow(
        showCommercialFlow: Boolean,
        id: Long,
        lat: Double,
        lon: Double,
        name: String,
    ) {
        startNewFragment(
            ConfirmHomeFenceFragment.newInstance(
                showCommercialFlow,
                id,
                lat,
                lon,
                name,
            ),
            true,
        )
    }

    override fun showStartTrackingSuccessToast() {
        showToastFromBackground(R.string.location_start_tracking_successful)
    }

    override fun startLocationService() {
        alarmApplication.startLocationServiceAndEnableGeofence()
    }

    override fun saveGeoFencePassword(password: String) {
        // The password is stored through the shared geo services adapter. getGeoFencePassword
        // below reads it back.
        GeoServicesManager.getGeoServicesAdapter().setGeoFencePassword(password)
    }

    override fun getGeoFencePassword(): String? {
        return GeoServicesManager.getGeoServicesAdapter().getGeoFencePassword()
    }

    /**
     * Animates back from place details to the list. The show flag controls only the disabled info
     * layout. The drawer is then rebound and the presenter asked to recenter. The info text
     * depends on showMockText even when the info is hidden.
     */
    override fun showPlacesList(
        show: Boolean,
        showMockText: Boolean,
    ) {
        placesFragmentBinding?.let {
            val set = ConstraintSet()
            // The transition must begin before the constraint set is applied, so the visibility
            // changes animate.
            TransitionManager.beginDelayedTransition(it.layoutGeoServicesEnabled)
            set.clone(it.layoutGeoServicesEnabled)
            set.setVisibility(it.placesList.id, View.VISIBLE)
            set.setVisibility(it.placeOptions.root.id, View.GONE)
            it.groupMockLocation?.root?.let { group ->
                set.setVisibility(group.id, View.GONE)
            }
            set.setVisibility(it.servicesDisabledInfoLayout.id, if (!show) View.GONE else View.VISIBLE)
            set.applyTo(it.layoutGeoServicesEnabled)
            it.layoutGeoServicesEnabled.setBinding(it, placesDrawerState)
            presenter.onMapReadyForCentering()
            it.servicesDisabledInfoText?.setText(
                if (showMockText) {
                    R.string.enable_location_services_info_for_mocking
                } else {
                    R.string.enable_location_services_info
                },
            )
        }
    }

    override fun editFence(geoFenceItem: GeoFenceItem) {
        startNewFragment(
            AddEditFenceFragment.newInstance(geoFenceItem),
            true,
        )
    }

    /**
     * With expand set, landscape zooms at once. Portrait zooms only after the drawer reaches
     * halfway, because the padding in zoomOnMarker reads the drawer's measured height. The list is
     * then swapped for the place details panel, and the drawer is locked.
     */
    override fun viewPlace(
        isCommercial: Boolean,
        geoFenceItem: GeoFenceItem,
        color: ColorFilter,
        expand: Boolean,
    ) {
        placesFragmentBinding?.let {
            if (expand) {
                if (isLandscapeMode()) {
                    zoomOnMarker(
                        LatLng(
                            geoFenceItem.centerLatitude,
                            geoFenceItem.centerLongitude,
                        ),
                        geoFenceItem.insideRadiusMeters,
                    )
                } else {
                    it.layoutGeoServicesEnabled.setHalfwayExpanded {
                        zoomOnMarker(
                            LatLng(
                                geoFenceItem.centerLatitude,
                                geoFenceItem.centerLongitude,
                            ),
                            geoFenceItem.insideRadiusMeters,
                        )
                    }
                }
            }

            val set = ConstraintSet()
            TransitionManager.beginDelayedTransition(it.layoutGeoServicesEnabled)
            set.clone(it.layoutGeoServicesEnabled)
            set.setVisibility(it.placesList.id, View.GONE)
            set.setVisibility(it.placeOptions.root.id, View.VISIBLE)
            set.setVisibility(it.servicesDisabledInfoLayout.id, View.GONE)
            set.applyTo(it.layoutGeoServicesEnabled)
            it.layoutGeoServicesEnabled.setExpandable(false)
            it.placeOptions.apply {
                // The home icon depends on the account type: a commercial home fence, a
                // residential home fence, and any other fence each get their own drawable.
                placeIcon.setImageResource(
                    when {
                        geoFenceItem.isHome && isCommercial -> {
                            R.drawable.icn_scenes_commercial_open
                        }
                        geoFenceItem.isHome -> {
                            R.drawable.icn_thermostat_home
                        }
                        else -> {
                            R.drawable.icn_location
                        }
                    },
                )
                placeIcon.colorFilter = color
                placeName.text = geoFenceItem.fenceName
                placeRadius.text = GeoUtils.convertAndGetRadiusText(geoFenceItem.insideRadiusMeters, isMetric, context)
                btnEditPlace.setOnClickListener {
                    presenter.onEditPlaceClick(geoFenceItem)
                }
                btnCancel.setOnClickListener {
                    presenter.onPlaceDetailCancelClick()
                }
            }
        }
    }

    /**
     * Row clicks carry the row's color filter, which comes back to viewPlace for the detail icon.
     */
    override fun onGeoFenceClick(
        geoFenceItem: GeoFenceItem,
        colorFilter: ColorFilter,
    ) {
        presenter.onGeoFenceClick(geoFenceItem, colorFilter)
    }

    override fun requestIgnoreBatteryOptimization() {
        // The result arrives in the requestBatteryOptimization callback.
        requestBatteryOptimization.launch(createIgnoreBatteryOptimizationIntent(viewContext))
    }

    override fun isBatteryOptimizationOn(): Boolean {
        return AndroidServiceManager(viewContext).isBatteryOptimizationOnForApp()
    }

    /**
     * Uses GEO_SERVICES_OFF_REQUEST_CODE so the answer reaches the first branch of
     * onDialogFinished. EXTRA_TURN_ON is the key that branch reads from the extra args.
     */
    private fun buildLocationServicesConfirmationDialog(
        context: Context,
        notificationTypesList: MutableList<GeoServicesFeature>,
    ): AlarmDialogFragmentNew {
        val dialogInfo =
            GeoServicesDialogInfo(
                this,
                GEO_SERVICES_OFF_REQUEST_CODE,
                context,
            )
        return DialogFactory.buildGeoServicesLocationRequestDialogFragment(
            dialogInfo,
            true,
            EXTRA_TURN_ON,
            notificationTypesList,
        )
    }

    // region -----------------MOCK LOCATION
    override fun onMockFenceCrossingClick(geoFenceItem: GeoFenceItem) {
        // Positive (exit) and negative (entrance) come back under
        // REQUEST_CODE_MOCK_FENCE_CROSSING_DIALOG, with the fence id in the extra args under
        // GEO_FENCE.
        showFragmentDialog(
            AlarmDialogFragmentNew
                .Builder(this, REQUEST_CODE_MOCK_FENCE_CROSSING_DIALOG)
                .title(R.string.fence_crossing_direction)
                .positiveButton(R.string.mock_exit)
                .negativeButton(R.string.mock_entrance)
                .extraArgs(
                    Bundle().apply {
                        putLong(GEO_FENCE, geoFenceItem.fenceId)
                    },
                ).cancelable(true)
                .build(),
        )
    }

    /**
     * Passes the current settings under the same keys the result listener in onCreate reads back.
     */
    override fun showMockSettingsScreen(showAllFences: Boolean) {
        val fragment = MockGpsSettingsFragment()
        fragment.arguments =
            Bundle().apply {
                putBoolean("showAllFences", showAllFences)
                putInt("mockDelaySeconds", mockingHandler.getMockDelayInSeconds())
            }
        startNewFragment(fragment, true)
    }

    override fun onNextMockUpdate() {
        presenter.onNextMockUpdate()
    }

    /**
     * Replaces the mock marker and jumps the camera without animation to zoom 15 on the new point.
     */
    override fun plotAndMove(
        latitude: Double,
        longitude: Double,
    ) {
        val latLng = LatLng(latitude, longitude)
        mockMarker?.remove()
        mockMarker =
            map?.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .visible(true)
                    .icon(
                        DrawableUtils.fromResourceToBitmap(
                            viewContext,
                            getColor(R.color.blue),
                            getColor(R.color.white),
                            R.drawable.icn_location,
                            R.drawable.icn_location_outline,
                        ),
                    ),
            )
        map?.moveCamera(
            CameraUpdateFactory
                .newLatLngZoom(latLng, 15f),
        )
    }

    override fun onMockFailed() {
        presenter.mockFailed()
    }

    override fun setMockLocation(mockLocation: MockLocation) {
        mockingHandler.setMockLocation(mockLocation)
    }

    override fun setMockLocationEnabled(enabled: Boolean) {
        mockingHandler.setMockMode(enabled)
    }

    /**
     * Invalidates the menu so it is rebuilt for the running mock, then starts the helper. The list
     * and settings link are hidden, the drawer is locked, and the mock panel shows a progress
     * label and a stop button wired to the presenter.
     */
    override fun startMockLocation(
        latitude: Double,
        longitude: Double,
        isExit: Boolean,
    ) {
        alarmActivity.invalidateOptionsMenu()
        mockingHandler.startMockLocation(latitude, longitude)
        placesFragmentBinding?.let {
            it.rvPlaces.isGone = true
            it.servicesDisabledInfoLayout.isGone = true
            it.layoutGeoServicesEnabled.setExpandable(false)
            it.manageMyLocationSettings.isGone = true
            it.groupMockLocation?.let { mockLayout ->
                mockLayout.root.isVisible = true
                mockLayout.btnGoToSettings.isVisible = true
                mockLayout.btnRetry.isGone = true
                mockLayout.labelInfo.isVisible = true
                mockLayout.labelInfo.setText(if (isExit) R.string.mocking_exit_in_progress else R.string.mocking_entrance_in_progress)
                mockLayout.btnBackToList.isGone = true
                mockLayout.btnGoToSettings.setText(R.string.stop_mocking)
                mockLayout.btnGoToSettings.setOnClickListener {
                    presenter.onStopMockLocation()
                }
            }
        }
    }

    /**
     * Stops the helper, then shows a summary built from the outcome, direction, start and stop
     * times and stop reason. Retry and back-to-list are offered. The mock marker is removed and
     * the map recentered on the fences.
     */
    override fun stopMockLocation(
        fenceCrossed: Boolean,
        manuallyStopped: Boolean,
        crossingDirection: Int,
    ) {
        clearNonUi()
        placesFragmentBinding?.let {
            it.rvPlaces.isGone = true
            it.groupMockLocation?.let { mockLayout ->
                mockLayout.root.isVisible = true
                mockLayout.labelInfo.isVisible = true
                mockLayout.labelInfo.text =
                    getString(
                        R.string.summary_fence_crossed,
                        if (fenceCrossed) {
                            getString(R.string.location_crossed_fence_radius)
                        } else {
                            getString(R.string.fence_not_crossed)
                        },
                        if (crossingDirection == 0) {
                            getString(R.string.leaving_area)
                        } else {
                            getString(R.string.entering_area)
                        },
                        timeFormat.format(mockingHandler.startTime),
                        timeFormat.format(mockingHandler.stopTime),
                        if (manuallyStopped) {
                            getString(R.string.manually_stopped)
                        } else {
                            getString(R.string.stopped_automatically)
                        },
                    )
                mockLayout.btnGoToSettings.isGone = true
                mockLayout.btnRetry.isVisible = true
                mockLayout.btnBackToList.isVisible = true
            }
        }
        mockMarker?.remove()
        presenter.onMapReadyForCentering()
    }

    /**
     * Rebuilds the menu and stops the mock helper without touching any view.
     */
    override fun clearNonUi() {
        alarmActivity.invalidateOptionsMenu()
        mockingHandler.stopMockLocation()
    }

    /**
     * Shows the failure panel with retry, back-to-list and a settings button.
     */
    override fun updateUiMockFailed() {
        placesFragmentBinding?.servicesDisabledInfoLayout?.isGone = true
        placesFragmentBinding?.placesList?.isGone = true
        placesFragmentBinding?.groupMockLocation?.let {
            it.root.isVisible = true
            it.btnRetry.isVisible = true
            it.btnBackToList.isVisible = true
            it.btnGoToSettings.isVisible = true
            it.btnGoToSettings.setText(R.string.go_to_developer_settings)
            it.labelInfo.isVisible = true
            it.labelInfo.setText(R.string.mock_failed)
            it.btnGoToSettings.setOnClickListener {
                // Counts as enabled whenever the lookup returns anything other than the -1
                // default, and opens developer options in that case and general settings
                // otherwise.
                val developerSettingsEnabled =
                    Settings.Secure.getInt(
                        viewContext.contentResolver,
                        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                        -1,
                    ) !=
                        -1
                // open developer settings or settings if dev not enabled
                startActivity(
                    if (developerSettingsEnabled) {
                        Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
                    } else {
                        Intent(Settings.ACTION_SETTINGS)
                    },
                )
            }
        }
    }

    /**
     * Mock mode with no fences: the drawer is shown but locked, and the mock panel holds only the
     * no-fences label, with all three buttons hidden.
     */
    override fun setupMockEmptyLayout() {
        placesFragmentBinding?.let {
            it.geoServicesDisabledGroup.isGone = true
            it.layoutGeoServicesEnabled.setBinding(it, placesDrawerState)
            it.layoutGeoServicesEnabled.setExpandable(false)
            it.layoutGeoServicesEnabled.isVisible = true
            it.placesList.isGone = true
            it.servicesDisabledInfoLayout.isGone = true
            it.groupMockLocation?.let { group ->
                group.root.isVisible = true
                group.labelInfo.isVisible = true
                group.labelInfo.setText(R.string.no_fences)
                group.btnRetry.isGone = true
                group.btnBackToList.isGone = true
                group.btnGoToSettings.isGone = true
            }
            it.rvPlaces.isGone = true
            it.manageMyLocationSettings.isGone = true
        }
    }

    /**
     * Exposes the shared GeoServicesManager singleton through the view interface.
     */
    override val geoServicesManager: IGeoServicesManager
        get() = GeoServicesManager

    /**
     * Fills the summary's first slot with the fence-crossed message. The stop reason is always
     * automatic.
     */
    override fun onFenceCrossedRequestSentToBackend(crossingDirection: Int) {
        placesFragmentBinding?.groupMockLocation?.labelInfo?.text =
            getString(
                R.string.summary_fence_crossed,
                getString(R.string.fence_crossed_request_made_response_received),
                if (crossingDirection == 0) {
                    getString(R.string.leaving_area)
                } else {
                    getString(R.string.entering_area)
                },
                timeFormat.format(mockingHandler.startTime),
                timeFormat.format(mockingHandler.stopTime),
                getString(R.string.stopped_automatically),
            )
    }

    /**
     * Same summary layout, but reports that a crossing was detected with no activity.
     */
    override fun onFenceDetectedButNoActivity(crossingDirection: Int) {
        placesFragmentBinding?.groupMockLocation?.labelInfo?.text =
            getString(
                R.string.summary_fence_crossed,
                getString(R.string.crossing_detected_no_activity),
                if (crossingDirection == 0) {
                    getString(R.string.leaving_area)
                } else {
                    getString(R.string.entering_area)
                },
                timeFormat.format(mockingHandler.startTime),
                timeFormat.format(mockingHandler.stopTime),
                getString(R.string.stopped_automatically),
            )
    }

    /**
     * Uses a shorter message with only the direction.
     */
    override fun onFenceDetectedAndSentToBackend(crossingDirection: Int) {
        placesFragmentBinding?.groupMockLocation?.labelInfo?.text =
            getString(
                R.string.fence_crossed_request_made,
                if (crossingDirection == 0) {
                    getString(R.string.leaving_area)
                } else {
                    getString(R.string.entering_area)
                },
            )
    }

    // endregion
    companion object {
        /**
         * Bundle key for the drawer state, written in onSaveInstanceState and read in
         * onCreateView.
         */
        const val PLACES_LIST_DRAWER_STATE = "PLACES_LIST_DRAWER_STATE"

        /**
         * The request codes here must stay distinct, since onDialogFinished and
         * onRequestPermissionsResult route only by their values.
         */
        const val REQUEST_CODE_MOCK_FENCE_CROSSING_DIALOG = 1995

        private const val GEO_SERVICES_OFF_REQUEST_CODE = 1005

        private const val PERMISSION_ACCESS_FINE_LOCATION = 1006

        private const val PERMISSION_BACKGROUND = 1010

        /**
         * Key under which the dialogs return their extra arguments bundle.
         */
        private const val EXTRA_ARGS = "extra_args"

        private const val EXTRA_TURN_ON = "EXTRA_TURN_ON"

        private const val GEO_FENCE = "GEO_FENCE"
    }
}

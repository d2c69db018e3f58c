/*
 * Drives a screen for adding or editing a circular place over a Google map. A fixed circle view
 * sits on top of the map, and the camera moves underneath it, so the camera target becomes the
 * fence centre. The presenter holds the fence data and calls back into the view methods here to
 * set the name, radius text, camera and circle size. This class forwards user input to the
 * presenter: address search, radius buttons and text, name, current location, save, cancel and
 * delete. Map setup waits for the first layout pass. Location comes from the last known fix or
 * from a fresh request that a posted timeout stops.
 */
package com.lorvirio.alarmmobile.android.feature.places.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.FragmentAddEditPlaceBinding
import com.lorvirio.alarmmobile.android.feature.geoservices.permission.GeoServicesPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoServicesDialogInfo
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoUtils
import com.lorvirio.alarmmobile.android.feature.places.client.AddEditFenceClient
import com.lorvirio.alarmmobile.android.feature.places.model.AddPlacesErrorDialogModel
import com.lorvirio.alarmmobile.android.feature.places.presenter.AddEditFencePresenter
import com.lorvirio.alarmmobile.android.feature.places.presenter.AddEditFencePresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.android.view.AlarmMapView
import com.lorvirio.alarmmobile.android.view.BorderedOvalDrawable
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionDelegate
import com.lorvirio.alarmmobile.core.util.androidpermission.hasAndroidPermission
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * Fragment to show add/edit place's screen with a map as background.
 */
internal class AddEditFenceFragment : AlarmMvpFragment<AddEditFenceClient, AddEditFenceView, AddEditFencePresenter>(),
    AddEditFenceView, OnMapReadyCallback, LocationListener {

    /**
     * Map view taken from the binding so the fragment lifecycle callbacks can be forwarded to it;
     * onDestroyView clears it.
     */
    private var placeMapView: AlarmMapView? = null
    /**
     * Set in onMapReady and cleared in onDestroyView. Until then every camera call goes through
     * map?. and does nothing.
     */
    private var map: GoogleMap? = null

    /**
     * When false, the next moveCameraUpdateFence keeps lastZoomLevel instead of the zoom it is
     * given, then sets this back to true. It starts false only after a state restore, because
     * onSaveInstanceState always writes false and a fresh start defaults to true.
     */
    private var changeTheZoomLevel = false
    /**
     * 0F means no zoom has been worked out yet. showCurrentLocation, onLocationChanged,
     * updateUiForEdit and updateUiForAdd derive a zoom from latitude and radius only while this is
     * still 0F, so a restored or user-chosen zoom is kept. Every circle size computation also
     * reads it.
     */
    private var lastZoomLevel = 0F

    /**
     * Built once in onViewCreated and reused by locationPermissionGranted to pick a provider
     * again.
     */
    private lateinit var criteria: Criteria
    private lateinit var locationManager: LocationManager

    /**
     * Name of the best enabled provider, or null when getBestProvider finds none. When it is null,
     * getLastKnownLocation returns null and no location request is made.
     */
    private var provider: String? = null

    /**
     * Last centre this screen has seen, written from the current location, a geocoded address,
     * location updates and camera idle events.
     */
    private var position: LatLng? = null
    /**
     * Stops this listener's location updates. It is posted when a fresh request is made and
     * removed in onLocationChanged, so a request that never delivers a fix stops after the posted
     * delay.
     */
    private lateinit var locateTimeoutRunnable: Runnable

    /**
     * True only when the Play Services result from onCreateView is valid; otherwise initMap
     * returns at once and no map is set up.
     */
    private var mapInitSuccessfully = false
    /**
     * Becomes true once the first location or fence is on screen. showCurrentLocation uses it to
     * hide the progress overlay and call presenter.onNewLocation only on the first fix; later
     * fixes just animate the camera.
     */
    private var screenLoaded = false

    /**
     * Receives the result of the fine location request from requestLocationPermission. On denial
     * the current location button is disabled until any dialog result reaches onDialogFinished,
     * which enables it again.
     */
    private val permissionDelegate = AndroidPermissionDelegate(this) { granted: Boolean ->
        if (granted) {
            presenter.locationPermissionGranted()
        } else {
            fragmentAddEditPlacesViewBinding?.currentLocation?.isEnabled = false
            presenter.locationPermissionDenied()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so every view access goes through a
     * safe call.
     */
    private var fragmentAddEditPlacesViewBinding: FragmentAddEditPlaceBinding? = null

    /**
     * Result of MapsInitializer.initialize, read in onViewCreated to decide whether the map is set
     * up at all.
     */
    private var connectionResult = 0

    companion object {
        /**
         * Argument keys written by the newInstance methods and read back in createPresenter.
         */
        private const val FENCE_ID = "FENCE_ID"
        private const val FENCE_NAME = "FENCE_NAME"
        private const val FENCE_LATITUDE = "FENCE_LATITUDE"
        private const val FENCE_LONGITUDE = "FENCE_LONGITUDE"
        private const val FENCE_RADIUS = "FENCE_RADIUS"
        private const val FENCE_IS_HOME = "FENCE_IS_HOME"

        /**
         * Saved-state keys used to keep the zoom across recreation.
         */
        private const val LAST_ZOOM_LEVEL = "LAST_ZOOM_LEVEL"
        private const val KEEP_ZOOM_LEVEL = "KEEP_ZOOM_LEVEL"

        /**
         * Request codes that onDialogFinished uses to tell dialogs apart; only the delete code and
         * 2021 are acted on there.
         */
        private const val DELETE_PLACE_DIALOG_REQUEST_CODE = 24
        private const val ERROR_ON_SAVE_DIALOG_REQUEST_CODE = 23
        private const val RADIUS_ERROR_DIALOG_REQUEST_CODE = 26

        /**
         * Add mode: only a start coordinate is stored, so createPresenter fills the defaults of id
         * -1, an empty name and radius 0.
         */
        fun newInstance(latitude: Double, longitude: Double): AddEditFenceFragment {
            val fragment = AddEditFenceFragment()
            with(Bundle()) {
                putDouble(FENCE_LATITUDE, latitude)
                putDouble(FENCE_LONGITUDE, longitude)
                fragment.arguments = this
            }
            return fragment
        }

        /**
         * Edit mode: copies the fence fields into the arguments so a recreated fragment can
         * rebuild the same presenter.
         */
        fun newInstance(geoFenceItem: GeoFenceItem): AddEditFenceFragment {
            val fragment = AddEditFenceFragment()
            with(Bundle()) {
                putLong(FENCE_ID, geoFenceItem.fenceId)
                putString(FENCE_NAME, geoFenceItem.fenceName)
                putDouble(FENCE_LATITUDE, geoFenceItem.centerLatitude)
                putDouble(FENCE_LONGITUDE, geoFenceItem.centerLongitude)
                putInt(FENCE_RADIUS, geoFenceItem.insideRadiusMeters)
                putBoolean(FENCE_IS_HOME, geoFenceItem.isHome)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentAddEditPlacesViewBinding = FragmentAddEditPlaceBinding.inflate(inflater, container, false)
        // Runs before onViewCreated so the result is ready when mapInitSuccessfully is computed
        // there.
        connectionResult = MapsInitializer.initialize(viewContext)
        return fragmentAddEditPlacesViewBinding?.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationManager = alarmActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The runnable captures the fragment as the LocationListener, so it removes exactly the
        // updates requested in removeLocationUpdatesAndRequestNewLocation.
        locateTimeoutRunnable = Runnable { locationManager.removeUpdates(this) }
        criteria = Criteria().apply {
            // Fine accuracy is asked for only when BaseVersionUtils.isVersionAtLeast12() is true;
            // otherwise coarse.
            accuracy = if (BaseVersionUtils.isVersionAtLeast12()) Criteria.ACCURACY_FINE else Criteria.ACCURACY_COARSE
            powerRequirement = Criteria.POWER_LOW
        }
        // Passing true limits the choice to enabled providers; the result may be null.
        provider = locationManager.getBestProvider(criteria, true)

        // Without saved state the zoom is 0F (not computed) and changeTheZoomLevel is true. After
        // a restore, the saved zoom is used with false, so the first moveCameraUpdateFence keeps
        // the restored zoom.
        lastZoomLevel = savedInstanceState?.getFloat(LAST_ZOOM_LEVEL, 0F) ?: 0F
        changeTheZoomLevel = savedInstanceState?.getBoolean(KEEP_ZOOM_LEVEL, true) ?: true

        fragmentAddEditPlacesViewBinding?.apply {
            // Show the progress until the location is loaded on the map
            progressBarContainer.visibility = View.VISIBLE

            // Remove focus when tapping outside of any of the editable fields
            containerInfo.setOnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus) hideKeyboard()
            }

            // Search by address
            addressSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (query == null) return false
                    // The presenter gets the raw query; returning false leaves SearchView's own
                    // submit handling in place.
                    presenter.onAddressQuerySubmit(query)
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    return false
                }
            })

            // Map
            placeMapView = mapView.apply {
                // MapView must receive onCreate with the saved state before the onStart and
                // onResume calls forwarded below.
                onCreate(savedInstanceState)
                mapInitSuccessfully = BaseVersionUtils.isPlayServicesResultValid(connectionResult)

                if (mapInitSuccessfully) {
                    // Defers initMap until the first layout pass. The listener removes itself, so
                    // initMap runs once per created view.
                    viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            initMap()
                        }
                    })
                }
            }

            // Radius editing
            decreaseRadiusButton.setOnClickListener { presenter.decreaseRadiusButtonClicked() }

            increaseRadiusButton.setOnClickListener { presenter.increaseRadiusButtonClicked() }

            radiusText.setOnTouchListener { _: View?, motionEvent: MotionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // Only ACTION_DOWN notifies the presenter, so one touch gesture gives one
                    // call.
                    presenter.onFenceRadiusTextTouch()
                }
                // Return false so that the EditText still handles the touch events
                false
            }

            radiusText.setOnEditorActionListener { _, actionId: Int, _ ->
                val handled = actionId == EditorInfo.IME_ACTION_DONE
                if (handled) {
                    presenter.radiusEntered(radiusText.text.toString())
                }
                handled
            }

            radiusText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    presenter.radiusEntered(radiusText.text.toString())
                }
            }

            radiusText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    s?.let {
                        // Non-digit characters of the value part; more than one drops the typed character
                        val radiusValueStr = s.split(" ")[0].filter { char -> !Character.isDigit(char) }

                        if (radiusValueStr.length > 1) {
                            // setText runs this watcher again with the shortened text. The cursor
                            // then goes before the first space, which is the end of the value, or
                            // to the end when there is no space.
                            radiusText.setText(s.replaceRange(start, start + 1, ""))
                            val cursorIndex = radiusText.text.indexOfFirst { char ->
                                char == ' '
                            }
                            radiusText.setSelection(if (cursorIndex >= 0) cursorIndex else radiusText.text.length)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every change, including the setText calls above and in updateRadiusText,
                    // sends the whole text to presenter.setRadius.
                    presenter.setRadius(s.toString())
                }
            })

            fenceNameBet.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    presenter?.placeNameChanged(s.toString())
                }
            })

            // Current location
            currentLocation.setOnClickListener { presenter.currentLocationClicked(hasLocationPermissionGranted()) }
        }
    }

    /**
     * Creates a new MultiSystemAccessManager on each call; every radius conversion and radius text
     * depends on it.
     */
    override fun isMetric() = MultiSystemAccessManager().customerUsesMetricSystem()

    /**
     * The radius goes through convertToRadiusMeters before sizing, and the circle uses the current
     * lastZoomLevel. If that is still 0F, the circle is sized for zoom 0.
     */
    override fun updateRadiusTextAndFenceSize(latitude: Double, radius: Double) {
        updateGeoFenceSize(GeoUtils.calculateCircleRadius(
            latitude,
            GeoUtils.convertToRadiusMeters(isMetric(), radius),
            lastZoomLevel
        ))
        updateRadiusText(radius)
    }

    /**
     * The name text is always set; only its text input layout is enabled or disabled.
     */
    fun setNameAndEnable(fenceName: String, enable: Boolean) {
        fragmentAddEditPlacesViewBinding?.fenceNameBet?.setText(fenceName)
        fragmentAddEditPlacesViewBinding?.fenceNameTil?.isEnabled = enable
    }

    override fun showErrorMessage(nameError: Boolean, addressError: Boolean, latLongError: Boolean, radius: Double, maxRadius: Double) {
        // Nothing is shown when the fragment has no context.
        context?.let { context ->
            showFragmentDialog(
                DialogFactory.buildAddPlaceErrorsDialog(
                    AddPlacesErrorDialogModel(
                        GeoServicesDialogInfo(this, ERROR_ON_SAVE_DIALOG_REQUEST_CODE, context),
                        presenter.isForEdit(),
                        nameError,
                        addressError,
                        latLongError,
                        radius,
                        maxRadius
                    )
                )
            )
        }
    }

    override fun showErrorMessage(errorMessage: String?) {
        showFragmentDialog(
            DialogFactory.buildAddPlaceErrorsDialog(
                this,
                ERROR_ON_SAVE_DIALOG_REQUEST_CODE,
                presenter.isForEdit(),
                errorMessage ?: getString(R.string.generic_unexpected_error)
            )
        )
    }

    override fun showDeleteConfirmationDialog() {
        showFragmentDialog(DialogFactory.buildDeletePlaceConfirmationDialog(this, DELETE_PLACE_DIALOG_REQUEST_CODE))
    }

    /**
     * Request code 25 has no branch in onDialogFinished, so closing this dialog only enables the
     * current location button again.
     */
    override fun showGeoCodeError() {
        showFragmentDialog(
            AlarmDialogFragmentNew.Builder(this, 25)
                .message(R.string.could_not_find_address)
                .positiveButton(R.string.okay)
                .cancelable(false)
                .build()
        )
    }

    /**
     * The zoom is recomputed from the new radius so the camera frames it. The camera jumps without
     * animation, then the circle is resized for that zoom.
     */
    override fun radiusManuallyUpdated(latitude: Double, longitude: Double, newRadiusMeters: Double) {
        hideKeyboard()

        lastZoomLevel = GeoUtils.getZoomLevel(latitude, newRadiusMeters)
        map?.apply {
            moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), lastZoomLevel))
            updateGeoFenceSize(GeoUtils.calculateCircleRadius(latitude, newRadiusMeters, lastZoomLevel))
        }
    }

    override fun clearRadiusText() {
        fragmentAddEditPlacesViewBinding?.radiusText?.setText("")
    }

    override fun enableRadiusButton(reduceRadius: Boolean, increaseRadius: Boolean) {
        fragmentAddEditPlacesViewBinding?.decreaseRadiusButton?.isEnabled = reduceRadius
        fragmentAddEditPlacesViewBinding?.increaseRadiusButton?.isEnabled = increaseRadius
    }

    override fun goBackToPlaces(addedPlaceName: String?) {
        hideKeyboard()
        // If a fence has been added, return its name as the fragment result
        if (!presenter.isForEdit() && addedPlaceName != null) {
            setFragmentResults(
                Bundle().apply {
                    putString("ADDED_FENCE_NAME", addedPlaceName)
                }
            )
        }
        finishFragment()
    }

    override fun usesAndroidPermissionDelegate() = true

    override fun showGoToSettingsDialog() {
        // The explanation text depends on BaseVersionUtils.isVersionAtLeast12(); the older text
        // has the app name formatted into it.
        val explanationText = if (BaseVersionUtils.isVersionAtLeast12()) {
            getString(R.string.precise_location_dialog_required_permissions_explanation_12_and_higher)
        } else {
            getString(R.string.location_permission_needed).format(getString(R.string.app_name))
        }
        showFragmentDialog(
            AlarmDialogFragmentNew.Builder(this, 2021)
                .title(R.string.location_dialog_location_access_required_title)
                .message(explanationText)
                .positiveButton(R.string.permission_go_to_settings)
                .negativeButton(R.string.cancel)
                .cancelable(false)
                .build()
        )
    }

    override fun showHistory() = false

    /**
     * Only the positive result, 1, acts. Whatever dialog finishes, the current location button is
     * enabled again afterwards.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, extras: Intent?) {
        // A result code of 1 means the positive button was clicked
        when (requestCode) {
            DELETE_PLACE_DIALOG_REQUEST_CODE -> if (resultCode == 1) {
                presenter.deletePlaceConfirmed()
            }

            2021 -> if (resultCode == 1) {
                presenter.wrongPermissionsDialogGoToSettingsClicked()
            }
        }
        fragmentAddEditPlacesViewBinding?.currentLocation?.isEnabled = true
    }

    override fun goToSettingsClicked() {
        startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(alarmActivity))
    }

    override fun locationPermissionGranted() {
        // The provider is chosen again with the same criteria before the location is read.
        provider = locationManager.getBestProvider(criteria, true)
        showCurrentLocation()
    }

    override fun requestLocationPermission() {
        permissionDelegate.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun hasLocationPermissionGranted(): Boolean {
        return hasAndroidPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Only moves the camera and records position; the circle size and presenter coordinates are
     * not changed here. If camera listeners are attached, the idle event after this move passes
     * the new target to the presenter.
     */
    override fun showGeoCodeOnMap(addressLatitude: Double, addressLongitude: Double, radius: Double) {
        val addressLatLng = LatLng(addressLatitude, addressLongitude)
        position = addressLatLng

        // The zoom is derived from the converted radius, so the whole fence fits the view around
        // the found address.
        val newRadius = GeoUtils.convertToRadiusMeters(isMetric(), radius)

        map?.apply {
            moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    addressLatLng,
                    GeoUtils.getZoomLevel(addressLatitude, newRadius)
                )
            )
        }
    }

    /**
     * When getLastKnownLocation returns null, nothing here runs and the result arrives later
     * through onLocationChanged.
     */
    override fun showCurrentLocation() {
        val locationLatLng = getLastKnownLocation()
        locationLatLng?.apply {
            presenter?.setCoordinates(latitude, longitude)
            // The zoom is derived only when none exists yet; presenter.getRadiusMeters gives the
            // radius it is sized for.
            if (lastZoomLevel == 0F) lastZoomLevel = GeoUtils.getZoomLevel(latitude, presenter.getRadiusMeters())
            if (!screenLoaded) {
                screenLoaded = true
                hideProgress()
                presenter.onNewLocation()
            } else {
                map?.animateCamera(CameraUpdateFactory.newLatLngZoom(this, lastZoomLevel))
            }
        }
        // Assigned even when no fix was found, so position can become null here.
        position = locationLatLng
    }

    override fun hideProgress() {
        fragmentAddEditPlacesViewBinding?.progressBarContainer?.visibility = View.GONE
    }

    override fun updateUiForEdit(
        fenceName: String,
        coordinates: LatLng,
        radiusMeters: Double,
        canEditName: Boolean,
        canBeDeleted: Boolean
    ) {
        // The radius text and circle are drawn before lastZoomLevel may be set below. On a first
        // load the circle is therefore first sized for zoom 0, then resized after the camera move.
        updateRadiusTextAndFenceSize(coordinates.latitude, radiusMeters)

        setNameAndEnable(fenceName, canEditName)

        showDeleteButton(canBeDeleted)

        val newRadius = GeoUtils.convertToRadiusMeters(isMetric(), radiusMeters)

        if (lastZoomLevel == 0F) lastZoomLevel = GeoUtils.getZoomLevel(
            coordinates.latitude,
            newRadius
        )

        map?.apply {
            moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(coordinates.latitude, coordinates.longitude), lastZoomLevel))
            updateGeoFenceSize(
                GeoUtils.calculateCircleRadius(
                    coordinates.latitude,
                    newRadius,
                    lastZoomLevel
                )
            )
        }

        // From here on, a pan sends coordinates to the presenter when the camera stops, and a zoom
        // change resizes the circle.
        setCameraListeners()

        // Marks the screen loaded without touching the progress overlay; hiding it is left to
        // other callers of hideProgress.
        screenLoaded = true
    }

    override fun updateUiForAdd(latitude: Double, radius: Double, defaultFenceName: String) {
        updateRadiusTextAndFenceSize(latitude, radius)

        setNameAndEnable(fenceName = defaultFenceName, enable = true)

        showDeleteButton(visible = false)

        val newRadius = GeoUtils.convertToRadiusMeters(isMetric(), radius)

        if (lastZoomLevel == 0F) lastZoomLevel = GeoUtils.getZoomLevel(latitude, newRadius)

        // Sets the circle colour in add mode too, in case the map is not ready yet.
        context?.let { context ->
            fragmentAddEditPlacesViewBinding?.fenceCircle?.background =
                BorderedOvalDrawable(ContextCompat.getColor(context, R.color.user_engagement_geo_fence_color))
        }

        // Camera listeners are not attached in add mode directly; moveCameraUpdateFence attaches
        // them on the next camera idle.
        setupFirstLocation()
    }

    /**
     * Does nothing unless both coordinates are present.
     */
    override fun moveCameraUpdateFence(latitude: Double?, longitude: Double?, zoomLevel: Float, radius: Double) {
        if (latitude == null || longitude == null) return

        // The move listener is detached so this programmatic move does not overwrite
        // lastZoomLevel. The idle listener then calls setCameraListeners once, which puts back
        // both normal listeners.
        map?.setOnCameraMoveListener(null)
        map?.setOnCameraIdleListener { setCameraListeners() }

        // After a restore the first call keeps the saved zoom and ignores zoomLevel; every later
        // call uses the given zoom.
        val newZoomLevel = if (!changeTheZoomLevel) {
            changeTheZoomLevel = true
            lastZoomLevel
        } else {
            zoomLevel
        }
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), newZoomLevel))

        context?.let {
            val diameter = GeoUtils.calculateCircleRadius(latitude, radius, newZoomLevel)
            // For example, a computed size of 100 on a screen with density 2.5 gives 100 × 1.6 ×
            // 2.5 = 400 pixels for both width and height.
            val dpRadius = (diameter * 1.6 * it.resources.displayMetrics.density).toInt()
            fragmentAddEditPlacesViewBinding?.fenceCircle?.apply {
                // Only the layoutParams fields are changed, which does not request a layout by
                // itself. Passing through GONE and back to VISIBLE makes the view lay out again at
                // the new size.
                visibility = View.GONE
                layoutParams.width = dpRadius
                layoutParams.height = dpRadius
                visibility = View.VISIBLE
            }
        }

        if (!screenLoaded) {
            screenLoaded = true
            hideProgress()
        }
    }

    fun updateRadiusText(radiusValue: Double) {
        fragmentAddEditPlacesViewBinding?.apply {
            radiusText.setText(GeoUtils.getRadiusText(radiusValue, isMetric(), context))
            // The cursor is moved to just before the unit only while the field has focus, so
            // typing continues in the number.
            if (radiusText.isFocused) {
                val cursorIndex = radiusText.text.indexOfFirst { char ->
                    char == ' '
                }
                radiusText.setSelection(cursorIndex)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        placeMapView?.onStart()
    }

    override fun createPresenter(): AddEditFencePresenter {
        // With arguments, the fence is rebuilt from them and missing keys fall back to the
        // defaults given. Without arguments, the single-argument presenter is used.
        return arguments?.let {
            val isHomeFence = it.getBoolean(FENCE_IS_HOME, false)
            val fenceItem = GeoFenceItem().apply {
                fenceId = it.getLong(FENCE_ID, -1L)
                fenceName = it.getString(FENCE_NAME, "")
                centerLatitude = it.getDouble(FENCE_LATITUDE, 0.0)
                centerLongitude = it.getDouble(FENCE_LONGITUDE, 0.0)
                insideRadiusMeters = it.getInt(FENCE_RADIUS, 0)
            }
            AddEditFencePresenterImpl(alarmApplication, fenceItem, isHomeFence)
        } ?: AddEditFencePresenterImpl(alarmApplication)
    }

    override fun getTitleResource(): Int {
        // Edit mode chooses the title, so the presenter must exist before the title is asked for.
        return if (presenter.isForEdit()) R.string.edit_place else R.string.add_place
    }

    override fun hasTitle() = true

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Add Menu 'Save'
        if (hasSufficientPermissions(GeoServicesPermissionsChecker())) {
            val menuItem = addStringMenuItem(menu, Menu.FIRST, R.string.save)
            menuItem.actionView?.setOnClickListener {
                presenter?.onSaveClick(fragmentAddEditPlacesViewBinding?.radiusText?.text.toString())
            }
        }
    }

    override fun onDrawerStateChanged(newState: Int) {
        super.onDrawerStateChanged(newState)
        // Starting to drag the drawer hides the keyboard and drops focus. Dropping focus also
        // commits a pending radius through the focus listener.
        if (newState == DrawerLayout.STATE_DRAGGING) {
            hideKeyboard()
            activity?.currentFocus?.clearFocus()
        }
    }

    override fun showToolBarCancelButtonWithTitle() {
        showToolBarCancelButtonWithTitle(true)
        // The cancel button follows the locale's layout direction and routes to the presenter
        // instead of closing directly.
        toolBarCancelButton.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        toolBarCancelButton.setOnClickListener {
            presenter.onCancelClick()
        }
    }

    override fun onResume() {
        super.onResume()
        placeMapView?.onResume()
        // The permission state is passed on each resume, which covers returning from the settings
        // screen.
        presenter.onResume(hasLocationPermissionGranted())
    }

    override fun onPause() {
        super.onPause()
        placeMapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        placeMapView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        placeMapView?.onDestroy()
    }

    fun showDeleteButton(visible: Boolean) {
        fragmentAddEditPlacesViewBinding?.deletePlace?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            fragmentAddEditPlacesViewBinding?.deletePlace?.setOnClickListener {
                presenter?.onDeleteClick()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map view is destroyed together with the fragment view. The binding, map view and map
        // references are cleared, so no view is held after this.
        placeMapView?.onDestroy()
        placeMapView = null
        fragmentAddEditPlacesViewBinding = null
        map = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            // The zoom is always saved with KEEP_ZOOM_LEVEL false, so the restored screen keeps
            // this zoom for its first camera move. The map view's state goes into the same bundle.
            putFloat(LAST_ZOOM_LEVEL, lastZoomLevel)
            putBoolean(KEEP_ZOOM_LEVEL, false)
        }
        super.onSaveInstanceState(outState)
        placeMapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        placeMapView?.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        val paddingDipValue = 12
        // 12 dp of padding goes at the bottom in portrait and on the left in landscape; any other
        // orientation gets none.
        val padding = ScreenUtils.dpToPixels(paddingDipValue.toFloat())

        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> map?.setPadding(
                0,
                0,
                0,
                padding
            )

            Configuration.ORIENTATION_LANDSCAPE -> map?.setPadding(
                padding,
                0,
                0,
                0
            )

            else -> map?.setPadding(0, 0, 0, 0)
        }

        // A map tap or the start of a camera move hides the keyboard and clears focus, which also
        // commits a pending radius edit.
        map?.setOnMapClickListener {
            hideKeyboard()
            fragmentAddEditPlacesViewBinding?.root?.focusedChild?.clearFocus()
        }

        map?.setOnCameraMoveStartedListener {
            hideKeyboard()
            fragmentAddEditPlacesViewBinding?.root?.focusedChild?.clearFocus()
        }

        // disable rotation gestures on map
        map?.uiSettings?.isRotateGesturesEnabled = false
        // disable map toolbar (shows up a toolbar on the bottom right when a marker has been clicked)
        map?.uiSettings?.isMapToolbarEnabled = false

        // The built-in my-location button is turned off; the layout's own current location button
        // is used instead.
        map?.uiSettings?.isMyLocationButtonEnabled = false

        context?.let { context ->
            fragmentAddEditPlacesViewBinding?.fenceCircle?.background =
                BorderedOvalDrawable(ContextCompat.getColor(context, R.color.user_engagement_geo_fence_color))
        }

        // Called last, after the map is stored and configured, so camera calls the presenter makes
        // in response have a map to act on.
        presenter.onMapReady()
    }

    private fun setupFirstLocation() {
        // Without permission, the presenter is told about a new location so it can go on with the
        // coordinates it already holds.
        if (hasLocationPermissionGranted()) {
            showCurrentLocation()
        } else {
            presenter?.onNewLocation()
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation(): LatLng? {
        var result: LatLng? = null

        provider?.let { providerName ->
            val location = locationManager.getLastKnownLocation(providerName)
            location?.let { current ->
                result = LatLng(current.latitude, current.longitude)
            } ?: run {
                removeLocationUpdatesAndRequestNewLocation(provider)
                alarmApplication.postDelayed(locateTimeoutRunnable, 30000L)
            }
        }

        return result
    }

    private fun animateCameraLatLngTo(locationLatLng: LatLng) {
        map?.animateCamera(CameraUpdateFactory.newLatLng(locationLatLng))
    }

    private fun removeLocationUpdatesAndRequestNewLocation(provider: String?) {
        // Earlier updates for this listener are removed first, so at most one request from this
        // screen is active.
        provider?.let {
            locationManager.removeUpdates(this)

            LocationRequestFragmentHelper.requestLocation(
                activity,
                locationManager,
                it,
                this
            ) { location: Location? ->
                location?.let {
                    onLocationChanged(it)
                }
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        // The fix cancels the pending timeout before it is applied.
        alarmApplication.removeCallbacks(locateTimeoutRunnable)
        val locationLatLng = LatLng(location.latitude, location.longitude)
        presenter?.apply {
            setCoordinates(location.latitude, location.longitude)
        }

        // The camera is animated to the new centre without changing zoom; lastZoomLevel is only
        // set for later circle sizing.
        if (lastZoomLevel == 0F) lastZoomLevel = GeoUtils.getZoomLevel(location.latitude, presenter.getRadiusMeters())

        animateCameraLatLngTo(locationLatLng)

        position = locationLatLng

        presenter.onNewLocation()
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // ignore
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    private fun setCameraListeners() {
        // The idle listener sends the final camera target to the presenter. The move listener
        // resizes the circle only when the zoom actually changed, so a pure pan skips the resize.
        map?.apply {
            setOnCameraIdleListener {
                cameraPositionChanged(cameraPosition)
            }

            setOnCameraMoveListener {
                if (cameraPosition.zoom == lastZoomLevel) return@setOnCameraMoveListener
                lastZoomLevel = cameraPosition.zoom
                updateGeoFenceSize(
                    GeoUtils.calculateCircleRadius(
                        cameraPosition.target.latitude,
                        presenter.getRadiusMeters(),
                        lastZoomLevel
                    )
                )
            }
        }
    }

    /**
     * Update the current position with the new latitude and longitude values when the camera stops moving.
     * @param cameraPosition Current position of the camera.
     */
    private fun cameraPositionChanged(cameraPosition: CameraPosition) {
        // The target under the fixed circle becomes both position and the presenter's fence
        // centre.
        position = cameraPosition.target

        val latitude = cameraPosition.target.latitude
        val longitude = cameraPosition.target.longitude

        presenter.setCoordinates(latitude, longitude)
    }

    private fun updateGeoFenceSize(radius: Int) {
        context?.let {
            // For example, a radius of 50 with density 3 gives 50 × 1.6 × 3 = 240 pixels for both
            // width and height. Nothing changes when there is no context.
            val dpRadius = (radius * 1.6 * it.resources.displayMetrics.density).toInt()
            fragmentAddEditPlacesViewBinding?.fenceCircle?.apply {
                visibility = View.GONE
                layoutParams.width = dpRadius
                layoutParams.height = dpRadius
                visibility = View.VISIBLE
            }
        }
    }

    override fun showRadiusError(min: Double, max: Double) {
        // The dialog shows the allowed range in the customer's unit system.
        context?.let { context ->
            showFragmentDialog(
                DialogFactory.buildRadiusOutOfRangeDialog(
                    GeoServicesDialogInfo(this, RADIUS_ERROR_DIALOG_REQUEST_CODE, context),
                    isMetric(),
                    min,
                    max
                )
            )
        }
    }

    private fun initMap() {
        if (!mapInitSuccessfully) return
        // A map that already exists is configured again through onMapReady directly; otherwise
        // getMapAsync delivers it to onMapReady later.
        map?.let {
            onMapReady(it)
        } ?: placeMapView?.getMapAsync(this)
    }
}

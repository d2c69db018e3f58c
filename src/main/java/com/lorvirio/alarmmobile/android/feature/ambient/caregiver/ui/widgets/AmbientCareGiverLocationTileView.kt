/*
 * Shows a caregiver tile with a location status and a small display-only Google map carrying fence
 * circles, a location marker and fence-crossing icons. The map is created lazily: initMap starts
 * getMapAsync, and onMapReady stores the map and notifies the tile callback. Until the map is
 * stored, the map update methods and the lifecycle forwards do nothing. The text methods switch
 * between a valid state and an error state by toggling view visibility. The map view appears only
 * after its loaded callback sets isMapLoaded and hides the loading progress bar.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverLocationTileViewBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientLocationStateEnum
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientTileCallback
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientLocationMapPosition
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientLocationTileDisplayTime
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientLocationTileUserInfo
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientLocationMarkerController
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.LocationMarkerUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientEventsUtil
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.LocationEvent
import com.lorvirio.alarmmobile.android.feature.places.ui.PlacesAdapter
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions

/**
 * Only a Context constructor exists, so the tile is built in code rather than inflated from XML
 * attributes.
 */
class AmbientCareGiverLocationTileView(context: Context) :
    ConstraintLayout(context),
    OnMapReadyCallback {

    private var viewBinding: AmbientCareGiverLocationTileViewBinding
    private var googleMap: GoogleMap? = null
    private var tileCallback: AmbientTileCallback? = null
    /**
     * Becomes true once the map has finished rendering; showValidState checks it so the map is
     * revealed only after it has loaded.
     */
    private var isMapLoaded = false
    /**
     * Holds the fences drawn last; a list equal to it skips the redraw, and clearMap resets it so
     * a new map is drawn again.
     */
    private var lastDrawnFences: List<GeoFenceItem> = listOf()
    /**
     * Holds the circles currently on the map, so a redraw can remove the old ones first.
     */
    private val fenceCircles = mutableListOf<Circle>()
    private val eventsUtil = AmbientEventsUtil()
    private val locationMarkerHelper = AmbientLocationMarkerController()
    /**
     * Holds the camera target set last; a default instance means none yet, and an equal position
     * skips the camera move.
     */
    private var lastCameraPosition: AmbientLocationMapPosition = AmbientLocationMapPosition()

    /**
     * Determines whether the Google map object is ready for use.
     */
    fun isMapReady() = googleMap != null

    init {
        val layoutInflater = LayoutInflater.from(context)
        viewBinding = AmbientCareGiverLocationTileViewBinding.inflate(layoutInflater, this, true)
        viewBinding.tileHeader.tileHeaderTitle.setText(R.string.ambient_location)
        // With the gestures turned off in onMapReady, this keeps the map display-only.
        viewBinding.dynamicMap.setClickable(false)
    }

    fun showFenceInfo(
        fenceStatus: String,
        fenceName: String,
        displayTime: AmbientLocationTileDisplayTime
    ) {
        viewBinding.locationStatus.text = fenceStatus
        viewBinding.locationName.text = fenceName
        // Clears any combined description set by showLastLocation or showPendingUpdate, so the
        // separate text views are read instead.
        viewBinding.tileContent.contentDescription = null
        viewBinding.locationTime.apply {
            text = displayTime.relativeTime
            contentDescription = displayTime.relativeTimeAccessibilityText
        }
        showValidState(
            View.VISIBLE,
            View.VISIBLE
        )
    }

    fun showLastLocation(
        accuracy: Double,
        displayTime: AmbientLocationTileDisplayTime
    ) {
        // The approximate check uses the same zoom and accuracy as updateLastLocation, so the
        // status text and the marker agree.
        val stateText =
            if (eventsUtil.useApproximateLocation(MAP_ZOOM_LEVEL_VALUE, accuracy)) {
                R.string.ambient_last_approximate_location
            } else {
                R.string.ambient_last_location
            }
        viewBinding.locationStatus.setText(stateText)
        viewBinding.locationTime.text = displayTime.relativeTime
        // Combines the status text and the spoken time into one description for the whole tile.
        viewBinding.tileContent.contentDescription = context.getString(
            R.string.ambient_tile_content_description,
            context.getString(stateText),
            displayTime.relativeTimeAccessibilityText
        )
        // The fence name is hidden and the time is shown.
        showValidState(
            View.GONE,
            View.VISIBLE
        )
    }

    fun showPendingUpdate() {
        val stateText = resources.getString(R.string.ambient_pending_update)
        viewBinding.locationStatus.text = stateText
        viewBinding.tileContent.contentDescription = stateText
        // Both defaults are GONE, so only the status text stays visible.
        showValidState()
    }

    /**
     * The header reacts to clicks only when enabled, and its arrow shows the same setting; the
     * whole tile reacts unless its click is disabled. The callback is also kept for the map-loaded
     * notice in onMapReady.
     */
    fun setTileCallback(
        callback: AmbientTileCallback,
        isHeaderEnabled: Boolean,
        isTileClickDisabled: Boolean
    ) {
        viewBinding.tileHeader.apply {
            if (isHeaderEnabled) {
                root.setOnClickListener {
                    callback.onLocationTileHeaderClicked()
                }
            } else {
                root.setOnClickListener(null)
                // setOnClickListener marks a view clickable even when given null, so clickable has
                // to be cleared explicitly here.
                root.isClickable = false
            }
            tileHeaderNavigationArrow.isVisible = isHeaderEnabled
        }
        viewBinding.root.apply {
            if (!isTileClickDisabled) {
                setOnClickListener {
                    callback.onLocationTileClicked()
                }
            } else {
                setOnClickListener(null)
            }
        }
        tileCallback = callback
    }

    /**
     * Dropping the callback also stops onMapReady from sending the map-loaded notice.
     */
    fun removeTileCallback() {
        viewBinding.tileHeader.root.setOnClickListener(null)
        viewBinding.root.setOnClickListener(null)
        tileCallback = null
    }

    /**
     * Does nothing while a map is held. MapView.onCreate must run before getMapAsync, and
     * onMapReady follows later.
     */
    fun initMap() {
        if (isMapReady()) return

        viewBinding.dynamicMapProgressBar.visibility = View.VISIBLE

        with(viewBinding.dynamicMap) {
            onCreate(null)
            getMapAsync(this@AmbientCareGiverLocationTileView)
        }
    }

    /**
     * Callback on map ready
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // The compass, the buttons, the toolbar and every gesture are turned off, so the map only
        // displays.
        googleMap.uiSettings.apply {
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
            setAllGesturesEnabled(false)
        }

        // In dark theme a night style is loaded from a raw JSON resource before the map is stored.
        if (Utils.isDarkThemeActive(resources)) {
            context?.let {
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        it,
                        R.raw.night_theme_google_map
                    )
                )
            }
        }

        // The map is stored before the notice below, so any update the host makes in response is
        // drawn rather than skipped.
        this.googleMap = googleMap

        // Fires once rendering finishes, which reveals the map and hides the loading views.
        googleMap.setOnMapLoadedCallback {
            this.isMapLoaded = true
            hideMapLoadingProgressBar()
        }

        tileCallback?.onLocationTileMapLoaded()
        // Any onStart and onResume forwarded before this point were ignored while the map was
        // null, so the MapView is started and resumed here.
        viewBinding.dynamicMap.apply {
            onStart()
            onResume()
        }
    }

    fun updateLastLocation(
        mapCenterPos: AmbientLocationMapPosition,
        accuracyValue: Double,
        userInfo: AmbientLocationTileUserInfo
    ) {
        // Without a map nothing is built or drawn.
        googleMap?.let {
            val locationMarkerUiModel = LocationMarkerUiModel().apply {
                setShowApproximateLocation(
                    eventsUtil.useApproximateLocation(
                        MAP_ZOOM_LEVEL_VALUE,
                        accuracyValue
                    )
                )
                setLocationEvent(
                    LocationEvent(
                        lat = mapCenterPos.lat,
                        lng = mapCenterPos.long,
                        radiusMeterValue = accuracyValue,
                        timeStamp = -1L
                    )
                )
                setProfilePhotoUrl(userInfo.profilePhotoUrl)
                setNickName(userInfo.nickname)
                setNickNameInitialModel(userInfo.nickNameInitialModel)
            }
            locationMarkerHelper.showLocation(context, it, locationMarkerUiModel, false, false)
        }
    }

    /**
     * Drawing fences on map widget
     * @param geoFences
     */
    fun updateFences(geoFences: List<GeoFenceItem>) {
        // Lists are compared by value, so sending the same fences again leaves the existing
        // circles in place.
        if (googleMap == null || lastDrawnFences == geoFences) {
            return
        }
        lastDrawnFences = geoFences

        googleMap?.let { googleMap ->
            fenceCircles.forEach { it.remove() }
            // The old circles were removed from the map above; clearing the list drops the stale
            // references.
            fenceCircles.clear()
            // Colors cycle by index modulo the palette size: with a four-entry palette, index 4
            // reuses the first color. The fill is the same color with the alpha from a resource.
            fenceCircles += geoFences.mapIndexed { index, geoFenceItem ->
                googleMap.addCircle(
                    CircleOptions()
                        .center(LatLng(geoFenceItem.centerLatitude, geoFenceItem.centerLongitude))
                        .radius(geoFenceItem.insideRadiusMeters.toDouble())
                        .strokeColor(context.getColor(PlacesAdapter.FENCE_COLOR_IDS[index % PlacesAdapter.FENCE_COLOR_IDS.size]))
                        .strokeWidth(resources.getDimension(R.dimen.ambient_location_fence_stroke_width))
                        .fillColor(
                            ColorUtils.setAlphaComponent(
                                context.getColor(
                                    PlacesAdapter.FENCE_COLOR_IDS[index % PlacesAdapter.FENCE_COLOR_IDS.size]
                                ),
                                resources.getInteger(R.integer.ambient_fence_color_transparency)
                            )
                        )
                )
            }
        }
    }

    /**
     * Draws a markerIcon on the map when the user crosses a fence
     */
    fun updateFenceIcon(
        locationState: AmbientLocationStateEnum,
        mapCenterPos: AmbientLocationMapPosition
    ) {

        val markerIcon: Int
        val circleColor: Int
        // FENCE_ENTERED gives the arrive icon in green; every other state gives the left icon in
        // yellow.
        if (locationState == AmbientLocationStateEnum.FENCE_ENTERED) {
            markerIcon = R.drawable.icn_wellness_arrive_location
            circleColor = R.color.ambient_circle_green_color
        } else {
            markerIcon = R.drawable.icn_wellness_left_location
            circleColor = R.color.ambient_circle_yellow_color
        }
        val size =
            context.resources.getDimensionPixelSize(R.dimen.ambient_fence_crossing_marker_size)
        // The marker is a square bitmap with a gray disc that fills it: for size 48 the radius is
        // 24, centered at (24, 24).
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        Paint().apply {
            color = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_0)
        }.also {
            val r = size / 2
            canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), it)
        }

        val halfSizeOfMarkerIcon = context.resources.getDimensionPixelSize(
            R.dimen.ambient_fence_crossing_marker_icon_half_size
        )
        // These bounds center the icon: for size 48 and half size 12 the icon spans 12 to 36 on
        // both axes.
        val blueHandPos = (size / 2) - halfSizeOfMarkerIcon
        val greenHandPos = (size / 2) + halfSizeOfMarkerIcon
        // If the drawable cannot be loaded, the marker is still added as a plain gray disc.
        ContextCompat.getDrawable(context, markerIcon)?.also {
            DrawableCompat.setTint(it, ContextCompat.getColor(context, circleColor))
        }?.also {
            it.setBounds(blueHandPos, blueHandPos, greenHandPos, greenHandPos)
            it.draw(canvas)
        }

        // Without a map the bitmap is built but never placed.
        googleMap?.let {
            locationMarkerHelper.addMarkerToMap(
                it,
                bitmap,
                LatLng(mapCenterPos.lat, mapCenterPos.long)
            )
        }
    }

    /**
     * Shows the map and hides both the progress bar and the overlay that covered it while it
     * loaded.
     */
    private fun hideMapLoadingProgressBar() {
        viewBinding.dynamicMap.visibility = View.VISIBLE
        viewBinding.dynamicMapProgressBar.visibility = View.GONE
        viewBinding.mapLoadingOverlay.visibility = View.GONE
    }

    /**
     * Moves the camera without animation to the fixed zoom, and skips the move when there is no
     * map or the position has not changed.
     */
    fun updateCameraPos(cameraCenterPos: AmbientLocationMapPosition) {
        if (googleMap == null || cameraCenterPos == lastCameraPosition) {
            return
        }
        lastCameraPosition = cameraCenterPos
        googleMap?.let {
            it.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(cameraCenterPos.lat, cameraCenterPos.long),
                    MAP_ZOOM_LEVEL_VALUE
                )
            )
        }
    }

    /**
     * The lifecycle forwards reach the MapView only while a map exists.
     */
    fun onResume() {
        if (googleMap != null) {
            viewBinding.dynamicMap.onResume()
        }
    }

    fun onStart() {
        if (googleMap != null) {
            viewBinding.dynamicMap.onStart()
        }
    }

    fun onPause() {
        if (googleMap != null) {
            viewBinding.dynamicMap.onPause()
        }
    }

    fun onStop() {
        if (googleMap != null) {
            viewBinding.dynamicMap.onStop()
        }
    }

    /**
     * Destroys the MapView and resets the cached fences, the camera position and the markers, so a
     * later initMap builds a new map and every update is drawn again.
     */
    fun clearMap() {
        if (isMapReady()) {
            viewBinding.dynamicMap.apply {
                // Child views are removed before onDestroy tears down the MapView.
                removeAllViews()
                onDestroy()
            }
            googleMap?.let {
                it.clear()
                googleMap = null
                fenceCircles.clear()
                lastDrawnFences = listOf()
                lastCameraPosition = AmbientLocationMapPosition()
            }
            locationMarkerHelper.clearMarkers()
        }
    }

    /**
     * Shows an error when location sharing is paused
     * @param errorMessage string value of the error message to show in this view
     */
    fun showPrivacyMode(errorMessage: String) {
        // Uses the location-off icon in place of the default no-data icon.
        showErrorState(
            errorMessage,
            R.drawable.icn_location_off
        )
    }

    /**
     * Shows an error state
     * @param errorMessage string value of the error message to show in this view
     * @param errorIcon Optional drawable resource Id to be shown as an error icon in this view
     */
    fun showErrorState(errorMessage: String, errorIcon: Int = R.drawable.icn_location_no_data) {
        // Hides the status texts and the map, and shows the message, the icon and the header
        // warning; the message also becomes the tile's accessibility description.
        viewBinding.apply {
            locationName.visibility = View.GONE
            locationStatus.visibility = View.GONE
            locationTime.visibility = View.GONE
            dynamicMap.visibility = View.GONE

            locationErrorMessage.text = errorMessage
            locationErrorMessage.visibility = View.VISIBLE

            noLocationIcon.setImageResource(errorIcon)
            noLocationIcon.visibility = View.VISIBLE

            tileHeader.tileHeaderWarningIcon.visibility = View.VISIBLE
            tileContent.contentDescription = errorMessage
        }
    }

    /**
     * Hides the error views and sets the visibility of the text rows. The map is only made visible
     * again through hideMapLoadingProgressBar.
     */
    private fun showValidState(
        fenceVisibility: Int = View.GONE,
        lastLocationVisibility: Int = View.GONE
    ) {
        viewBinding.apply {
            locationName.visibility = fenceVisibility
            locationStatus.visibility = View.VISIBLE
            locationTime.visibility = lastLocationVisibility

            locationErrorMessage.visibility = View.GONE
            noLocationIcon.visibility = View.GONE
            tileHeader.tileHeaderWarningIcon.visibility = View.GONE
        }
        // If the map has not loaded yet, the loaded callback reveals it later.
        if (isMapLoaded) {
            hideMapLoadingProgressBar()
        }
    }

    companion object {
        /**
         * The same zoom sets the camera and feeds the approximate-location check.
         */
        private const val MAP_ZOOM_LEVEL_VALUE = 10.5f
    }
}

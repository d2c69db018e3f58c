/*
 * Shows a caregiver the location history of a monitored person on a map and a day timeline chart,
 * as the view half of an MVP pair whose presenter decides what to show. onCreateView inflates the
 * binding, sets up the chart and banner, and asks the MapView for its map asynchronously; only
 * when that map arrives are googleMap and fencesDrawingHelper assigned and presenter.onMapReady
 * called, so methods using those lateinit fields throw if reached earlier. Input from the chart,
 * day switch, timeline arrows, map camera and privacy banner is forwarded to the presenter, which
 * calls back into the view methods here to draw markers, fences, overlays and accessibility
 * announcements. The fragment's lifecycle callbacks are passed on to the MapView by hand.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverLocationHistoryFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverFencesClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.OnLocationTimeFrameSelectedListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverLocationHistoryPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverLocationHistoryPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.AmbientInfoWindowAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientLocationHistoryScreenHelper
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientLocationHistoryTalkBackActions
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientLocationHistoryTalkBackActionsImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientLocationMarkerController
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientPrivacyModeBannerViewActions
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientPrivacyModeBannerViewActionsImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialSizeModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientLocationHistoryPresenterActionsModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.LocationMarkerUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverLocationHistoryView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientEventsUtil
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.LocationEvent
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.map.FencesDrawingHelper
import com.lorvirio.alarmmobile.commonui.R as CommonUiR
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions

/**
 * Implements OnLocationTimeFrameSelectedListener so that it can be handed to the chart setup in
 * onCreateView; time selections arriving through onTimeFrameSelected go straight to the presenter.
 */
class AmbientCareGiverLocationHistoryFragment : AlarmMvpFragment<AmbientCareGiverFencesClient, AmbientCareGiverLocationHistoryView, AmbientCareGiverLocationHistoryPresenter>(), AmbientCareGiverLocationHistoryView, OnLocationTimeFrameSelectedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a safe call and
     * does nothing while no view exists.
     */
    private var careGiverLocationHistoryBinding: AmbientCareGiverLocationHistoryFragmentBinding? = null
    /**
     * Assigned only inside the getMapAsync callback; reading it before the map is ready throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Built in onCreateView and exposed through the view interface for the presenter to use.
     */
    override lateinit var talkBackActions: AmbientLocationHistoryTalkBackActions
    private lateinit var privacyModeBannerView: AmbientPrivacyModeBannerViewActions
    /**
     * Nulled in onDestroyView so the later lifecycle forwards skip a map that has already been
     * destroyed.
     */
    private var mapView: MapView? = null
    private val ambientEventsUtil = AmbientEventsUtil()
    /**
     * Lives as long as the fragment, not the view, and keeps the marker state that showLocation,
     * hideMarkers and clearMarkers act on.
     */
    private val markerController = AmbientLocationMarkerController()
    /**
     * Created together with googleMap in the map callback, so addFences must not run before the
     * map is ready.
     */
    private lateinit var fencesDrawingHelper: FencesDrawingHelper

    override fun createPresenter(): AmbientCareGiverLocationHistoryPresenterImpl {
        return AmbientCareGiverLocationHistoryPresenterImpl(alarmApplication, MultiSystemAccessManager(),RequestProcessor(), AmbientInitialSizeModel(CommonUiR.dimen.text_size_extra_large), 14.0f)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root is not attached here because the fragment manager adds the returned view
        // itself.
        careGiverLocationHistoryBinding = AmbientCareGiverLocationHistoryFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        careGiverLocationHistoryBinding?.run {
            // Passes this fragment to the chart setup, so the chart can report time selections
            // back through onTimeFrameSelected.
            AmbientLocationHistoryScreenHelper.initLineChart(lineChart, this@AmbientCareGiverLocationHistoryFragment)
        }

        mapView = careGiverLocationHistoryBinding?.mapView
        // Keeps a named reference to the fragment because inside the map callback the lambda
        // parameter googleMap shadows the field of the same name.
        val careGiverLocationHistoryFragment = this@AmbientCareGiverLocationHistoryFragment
        // The MapView must get onCreate with the saved state before its map is requested.
        mapView?.let { mapView ->
            mapView.onCreate(savedInstanceState)
            // The callback runs later, possibly after the view is gone, which is why it reaches
            // the binding only through safe calls.
            mapView.getMapAsync { googleMap ->
                val uiSettings: UiSettings = googleMap.uiSettings
                // Compass, my-location button and map toolbar are hidden so that only this
                // screen's own controls appear.
                uiSettings.isCompassEnabled = false
                uiSettings.isMyLocationButtonEnabled = false
                uiSettings.isMapToolbarEnabled = false

                // Returning true consumes the marker click, so the map neither moves the camera to
                // the marker nor opens its info window by itself.
                googleMap.setOnMarkerClickListener {
                    return@setOnMarkerClickListener true
                }
                googleMap.setOnMapClickListener {
                    // A tap anywhere on the map asks the marker controller to show its
                    // precise-location info window.
                    markerController.showPreciseLocationInfoWindow()
                }
                // Each time the camera stops moving, its zoom and centre are handed to the
                // presenter.
                googleMap.setOnCameraIdleListener {
                    with(googleMap.cameraPosition) {
                        presenter.onCameraIdle(zoom, target)
                    }
                }
                // Info windows are drawn by the custom adapter, created with the application
                // context.
                googleMap.setInfoWindowAdapter(AmbientInfoWindowAdapter(alarmApplication.context))
                // Caps zooming in at 17.5 whatever the presenter requests.
                googleMap.setMaxZoomPreference(17.5f)

                // In dark theme the night map style is loaded from a raw resource, and only when
                // the MapView still has a context.
                if (Utils.isDarkThemeActive(mapView.resources)) {
                    val mapViewContext = mapView.context
                    mapViewContext?.let { context ->
                        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, com.lorvirio.alarmmobile.android.R.raw.night_theme_google_map))
                    }
                }
                // The loading overlay and bar stay visible until the map reports that it has
                // finished loading.
                googleMap.setOnMapLoadedCallback {
                    careGiverLocationHistoryBinding?.run {
                        mapLoadingOverlay.visibility = View.GONE
                        mapLoadingBar.visibility = View.GONE
                    }
                }
                // Both fields are set before onMapReady so that any view method the presenter
                // calls in response finds them initialised.
                careGiverLocationHistoryFragment.googleMap = googleMap
                careGiverLocationHistoryFragment.fencesDrawingHelper = FencesDrawingHelper(viewContext, googleMap)
                presenter.onMapReady()
            }
        }
        // The click lambda reads privacyModeBannerView when the click happens, after this
        // assignment, and sends the banner's current expanded state.
        privacyModeBannerView = AmbientPrivacyModeBannerViewActionsImpl(careGiverLocationHistoryBinding) {
            presenter.onPrivacyModeDropdownClicked(privacyModeBannerView.isBannerExpanded())
        }

        // The TalkBack helper gets the presenter's swipe-up, swipe-down and day-change handlers as
        // method references.
        talkBackActions = AmbientLocationHistoryTalkBackActionsImpl(
            alarmApplication,
            careGiverLocationHistoryBinding,
            AmbientLocationHistoryPresenterActionsModel(presenter::onSwipeUp, presenter::onSwipeDown, presenter::onDayChanged))
        return careGiverLocationHistoryBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // TalkBack state is read on every resume, so the presenter sees any change the user made
        // while the screen was paused.
        mapView?.onResume()
        presenter.onResume(alarmApplication.isTalkbackEnabled)
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed together with the view, and both references are dropped so neither
        // is used after this point.
        mapView?.onDestroy()
        mapView = null
        careGiverLocationHistoryBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only when mapView is still set, which is not the case once onDestroyView has
        // cleared it.
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map writes its own state into the same bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView?.onSaveInstanceState(outState)
    }

    override fun initView(nickName: String, showLocationTipsIcon: Boolean) {
        // The action bar title is formatted with the monitored person's nickname.
        alarmActivity.setActionBarText(getString(R.string.ambient_location_history_header, nickName))
        careGiverLocationHistoryBinding?.run {
            locationTipsIcon?.let {
                it.visibility = if (showLocationTipsIcon) View.VISIBLE else View.GONE

                // The click listener is removed when the icon is hidden, so a gone icon keeps no
                // handler.
                if (showLocationTipsIcon) {
                    it.setOnClickListener {
                        presenter.onLocationTipsIconClicked()
                    }
                } else {
                    it.setOnClickListener(null)
                }
            }
        }
    }

    override fun initDaysSwitch() {
        careGiverLocationHistoryBinding?.let {
            // Each change of the switch sends its new checked state to the presenter as the
            // selected day.
            it.daysSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.onDayChanged(isChecked)
            }
            it.timelineLeftArrow.setOnClickListener {
                presenter.onTimelineLeftArrowClicked()
            }
            it.timelineRightArrow.setOnClickListener {
                presenter.onTimelineRightArrowClicked()
            }
        }
    }

    override fun showLocation(locationMarkerUiModel: LocationMarkerUiModel, moveCamera: Boolean) {
        // The marker controller draws the marker and moves the camera only when moveCamera is
        // true.
        markerController.showLocation(viewContext, googleMap, locationMarkerUiModel, moveCamera)
        careGiverLocationHistoryBinding?.let {
            with(it) {
                with(approximateLocationLayout) {
                    // The approximate-location banner is shown only when the model asks for it;
                    // its text is set only in that case.
                    visibility = if(locationMarkerUiModel.showApproximateLocation) View.VISIBLE else View.GONE

                    if(locationMarkerUiModel.showApproximateLocation) {
                        // With no location event, -1L is passed to the formatter as the timestamp.
                        approximateLocationMessage.text = getString(
                            R.string.ambient_approximate_location_message,
                            locationMarkerUiModel.nickName,
                            ambientEventsUtil.getEventTimeFormatted(locationMarkerUiModel.locationEvent?.timeStamp ?: -1L, DateFormat.is24HourFormat(this@AmbientCareGiverLocationHistoryFragment.context)))
                    }
                }
            }
        }
    }

    /**
     * Refreshes the chart's start, middle and end time labels, the today or yesterday caption, and
     * the plotted events, all in the device's 12 or 24 hour format.
     */
    override fun updateLineChart(locationEvents: List<LocationEvent>, isSelectedDayToday: Boolean) {
        careGiverLocationHistoryBinding?.let {
            with(it) {
                AmbientLocationHistoryScreenHelper.updateTimeOfDayTimestamps(
                    startTime,
                    middleTime,
                    endTime,
                    locationEvents,
                    isSelectedDayToday,
                    DateFormat.is24HourFormat(context)
                )
                timelineDescription.setText(if (isSelectedDayToday) R.string.ambient_today_timeline else R.string.ambient_yesterday_timeline)
                AmbientLocationHistoryScreenHelper.updateLineChart(
                    alarmApplication.context,
                    it.lineChart,
                    locationEvents,
                    isSelectedDayToday
                )
            }
        }
    }

    override fun showSelectedMarker(locationMarkerUiModel: LocationMarkerUiModel) {
        val locationEvent = locationMarkerUiModel.locationEvent
        // A selected event recentres the map on its marker and highlights that event on the first
        // chart data set.
        if (locationEvent != null) {
            showLocation(locationMarkerUiModel, true)
            careGiverLocationHistoryBinding?.run {
                // The chart is highlighted on the event's x value, its time into the day.
                lineChart?.highlightValue(locationEvent.locationTs.toFloat(), 0)
            }
        } else {
            // With no event, markers are hidden, the chart highlight is cleared by passing data
            // set index -1, and the approximate-location banner is hidden.
            markerController.hideMarkers()
            careGiverLocationHistoryBinding?.run {
                lineChart?.highlightValue(0f, -1)
            }
            careGiverLocationHistoryBinding?.approximateLocationLayout?.visibility = View.GONE
        }
    }

    override fun addFences(
        fences: List<GeoFenceItem>,
        homeFenceId: Long
    ) {
        // Drawing attributes are rebuilt on every call, with the fence transparency read from an
        // integer resource and the home check bound to this homeFenceId.
        val fenceDrawingAttributes = FencesDrawingHelper.FenceDrawingAttributes(resources.getInteger(R.integer.ambient_fence_color_transparency)).apply {
            fenceIconSize = CommonUiR.dimen.glyph_size_small
            isHomeCheck = { it.fenceId == homeFenceId }
            showLabels = true
        }
        fencesDrawingHelper.attributes = fenceDrawingAttributes
        // The home fence comes first
        val sortedGeoFences = fences.sortedByDescending { it.fenceId == homeFenceId }

        fencesDrawingHelper.drawFences(sortedGeoFences, false)
    }

    override fun updateNoLocationInfoViewVisibility(show: Boolean) {
        careGiverLocationHistoryBinding?.let {
            // The map is cleared only when the no-location info is shown; hiding the info draws
            // nothing back.
            if (show) googleMap.clear()
            it.mapOverlay.visibility = if (show) View.VISIBLE else View.GONE
            it.noLocationInfoIcon.visibility = if (show) View.VISIBLE else View.GONE
            it.noLocationInfoTitle.visibility = if (show) View.VISIBLE else View.GONE
            it.noLocationInfoMessage.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun moveMapCameraToTarget(target: LatLng, zoom: Float) {
        // Builds a new LatLng from the target's coordinates and moves the camera without
        // animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(target.latitude, target.longitude), zoom))
    }

    override fun clearMap() {
        // Clearing the map removes every marker and fence, so the controller also drops its marker
        // references, which would otherwise point at removed markers.
        googleMap.clear()
        markerController.clearMarkers()
    }

    override fun onTimeFrameSelected(selectedTime: Float) {
        // The chart calls this with the selected x value, passed to the presenter unchanged.
        presenter.onTimeFrameSelected(selectedTime)
    }

    override fun updateOverlaysVisibility(isVisibilityEnabled: Boolean) {
        careGiverLocationHistoryBinding?.let {
            // The switch overlay and screen overlay are always shown or hidden together.
            it.switchOverlay.visibility = if (isVisibilityEnabled) View.VISIBLE else View.GONE
            it.screenOverlay.visibility = if (isVisibilityEnabled) View.VISIBLE else View.GONE
        }
    }

    override fun showLocationTipsDialog() {
        showFragmentDialog(AmbientLocationTipsDialog())
    }

    /**
     * Tells the base fragment to show a back arrow and no history entry for this screen.
     */
    override fun showBackArrow(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun readSelectedLocationInfo(locationEvent: LocationEvent) {
        careGiverLocationHistoryBinding?.run {
            // Announces the selected event's time through the chart view, formatted with that
            // view's 12 or 24 hour setting.
            lineChart?.announceForAccessibility(getString(R.string.ambient_accessibility_location_history_location_report,
                    ambientEventsUtil.getEventTimeFormatted(locationEvent.timeStamp, DateFormat.is24HourFormat(lineChart.context))))
        }
    }

    override fun readCurrentSwitchSelection() {
        careGiverLocationHistoryBinding?.let {
            // The spoken text depends on whether the day switch is checked.
            it.switchOverlay.announceForAccessibility(AmbientLocationHistoryScreenHelper.getSwitchAccessibilityText(alarmApplication.context, it.daysSwitch.isChecked))
        }
    }

    override fun setEnabledMapAndTimelineInteractions(enabled: Boolean) {
        careGiverLocationHistoryBinding?.run {
            // Locks or unlocks all map gestures and chart touches together.
            googleMap.uiSettings.setAllGesturesEnabled(enabled)
            lineChart.setTouchEnabled(enabled)
        }
    }

    /**
     * Gives the presenter access to the banner created in onCreateView; reading it before then
     * throws.
     */
    override val privacyModeBannerViewActions: AmbientPrivacyModeBannerViewActions
        get() = privacyModeBannerView


}

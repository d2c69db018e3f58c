/*
 * Shows the selected car's status below a small map. A feature flag picks either the old bottom
 * bar (battery, engine, fuel) or the V2 bar (arming state, fuel, engine), and only that bar is
 * shown and refreshed. updateUI runs when the view is created and when a car is selected, and it
 * draws nothing until the fragment is added and a car exists. Except in landscape on a phone, the
 * scroll container is shrunk to its first measured height minus the bottom and trouble bars.
 * onDestroyView drops every view reference and the cached height, so a recreated view measures
 * again.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CarStatusFragmentBinding
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.IssuesInterpreter
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarTroubleConditionsView
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.GetCarsListRequest
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.core.util.androidpermission.hasAndroidPermission
import com.google.android.gms.maps.GoogleMap

/**
 * Fragment for displaying car status such as battery, engine etc.
 */
class CarStatusFragment : CarLocationFragment() {

    /**
     * Set on each onCreateView. When true, both the global layout callback and updateUI skip
     * resizeContainers, so the scroll view keeps the height from the layout file.
     */
    internal var nonTabletLandscapeMode = false

    private var carTroubleConditionsView: CarTroubleConditionsView? = null
    private var viewBinding: CarStatusFragmentBinding? = null

    private var scrollView: SwipeRefreshLayout? = null

    private var scrollViewContent: ConstraintLayout? = null

    /**
     * Zero means not yet measured. The first resizeContainers call caches the unshrunk height, so
     * later calls subtract the bars from the original height and not from an already reduced one.
     */
    private var fullScrollViewHeight = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        nonTabletLandscapeMode =
            (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !alarmApplication.isTablet)

        viewBinding = CarStatusFragmentBinding.inflate(inflater, container, false)

        viewBinding?.let {
            scrollView = it.carStatusScrollView
            scrollViewContent = it.viewContent
        }

        return viewBinding?.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exactly one of the two bars is visible. The same flag chooses which bar updateUI fills
        // and whose height resizeContainers subtracts, so the three checks must stay in step.
        viewBinding?.barContainer?.root?.visibility = if (Utils.isNewCarsUiEnabled()) View.GONE else View.VISIBLE
        viewBinding?.barContainerV2?.root?.visibility = if (Utils.isNewCarsUiEnabled()) View.VISIBLE else View.GONE

        scrollViewContent?.let { scrollViewContent ->
            val fragment = this
            // Tapping a trouble condition in the bar passes the conditions to startNewFragment.
            carTroubleConditionsView =
                CarTroubleConditionsView(
                    this.alarmActivity,
                    viewBinding?.barTroubleContainer,
                    true
                ) { conditions ->
                    fragment.startNewFragment(conditions, true)

                }

            // Map buttons click listener
            val mapBtnListener = View.OnClickListener {
                fragment.showFullScreenMap()
            }

            viewBinding?.let {
                with(it) {
                    mapButton.setOnClickListener(mapBtnListener)
                    fullscreenMapButton.setOnClickListener(mapBtnListener)
                }

            }
            // The callback removes itself, so it runs only on the first layout pass, when the
            // scroll view and bottom bar have real sizes. Before that pass both heights would read
            // as zero.
            scrollViewContent.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Remove after initial setup
                        scrollViewContent.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // Resize layouts to fit bottom bars
                        if (!fragment.nonTabletLandscapeMode) {
                            fragment.resizeContainers()
                        }
                    }
                })
        }
        // Fills the bars right away if a car is already selected. The resize then also happens
        // before layout, which is one reason the global layout pass resizes again.
        this.updateUI()
    }

    /**
     * Show map in fullscreen mode
     */
    private fun showFullScreenMap() {
        (listener as? CarStatusListenerInterface)?.showFullScreenMap(this.selectedCarItem)
    }

    /**
     * updateUI returns without drawing while the fragment is not added, so a car set earlier is
     * drawn by the call in onViewCreated.
     */
    override fun setSelectedCar(carItem: CarItem) {
        super.setSelectedCar(carItem)

        this.updateUI()
    }

    override fun updateUI() {
        super.updateUI()

        // Make sure we're added
        if (isAdded) {
            // With no selected car, nothing is refreshed and the pull-to-refresh indicator is left
            // as it is.
            this.selectedCarItem?.let { car ->
                /**
                 * Refresh the vehicle bars: the second bar when the new cars UI is enabled, otherwise the old bar
                 */

                if(Utils.isNewCarsUiEnabled()){
                    this.refreshCarStatus(car)
                    this.refreshCarFuel(car)
                    this.refreshEngineStatusV2(car)
                } else {
                    // Refresh old states of Engine, Battery, Fuel
                    this.refreshBatteryStatus(car)
                    this.refreshEngineStatus(car)
                    this.refreshFuelLevel(car)
                }
                // Refresh trouble container
                this.carTroubleConditionsView?.refreshTroubleConditions(IssuesInterpreter(car))

                // Resize layout to fit bottom bars
                if (!this.nonTabletLandscapeMode) {
                    this.resizeContainers()
                }

                // Clears the spinner shown by the swipe gesture once a car has been drawn.
                this.scrollView?.isRefreshing = false
            }
        }
    }

    /**
     * The listener must also implement CarBaseListenerInterface, or this cast throws.
     * showFullScreenMap and checkLocationPermission cast back with as?, so a listener of another
     * type gets no calls from them.
     */
    fun setListener(listener: CarStatusListenerInterface) {
        this.listener = listener as CarBaseListenerInterface
    }

    override fun checkLocationPermission() {

        // If fine location is granted, the user's marker is added. Otherwise the listener is asked
        // to request the permission, and nothing happens if the listener is not a
        // CarStatusListenerInterface.
        if (hasAndroidPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            this.addUserLocationMarker()
        } else {
            (listener as? CarStatusListenerInterface)?.requestLocationPermission()
        }

    }

    /**
     * The buttons need the content view, so they are skipped when the view has been destroyed.
     */
    override fun initMapAndButtons(view: View) {
        initMap()

        // Make sure and init buttons also
        this.scrollViewContent?.let { this.initButtons(it) }
    }

    private fun refreshBatteryStatus(selectedCarItem: CarItem) {
        viewBinding?.barContainer?.carBatteryValue?.let {
            // Show the battery view
            it.visibility = View.VISIBLE
            // init battery values
            it.setCarBatteryValue(selectedCarItem.hasLowBattery())
            // Show text
            it.showBatteryStatusText(true)
        }
    }

    private fun refreshEngineStatus(selectedCarItem: CarItem) {
        viewBinding?.barContainer?.carEngineStatus?.let {
            // Show the engine view
            it.visibility = View.VISIBLE
            it.setEngineState(selectedCarItem.isEngineOn, selectedCarItem.getEngineStatusDate())
        }
    }

    private fun refreshFuelLevel(selectedCarItem: CarItem) {

        viewBinding?.barContainer?.carFuel?.let { carFuel ->
            if (selectedCarItem.getSupportsFuelLevel()) {
                carFuel.visibility = View.VISIBLE
                // If the level is fractional, toInt drops the fraction, so for example 42.9 is
                // shown as 42.
                val fuel = selectedCarItem.getFuelLevel().toInt()
                carFuel.setFuelLevel(fuel)
                carFuel.showFuelText(true)
            } else {
                carFuel.visibility = View.GONE
            }
        }
    }

    private fun refreshCarStatus(selectedCarItem: CarItem){
        viewBinding?.barContainerV2?.carStatus?.let {
            // Unlike refreshFuelLevel, the V2 views always receive their values, even when they
            // are hidden because the car lacks support.
            if (selectedCarItem.supportsArmingState()) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }

            val armingState = selectedCarItem.armingState

            it.setCarArmingState(armingState)
        }
    }

    private fun refreshCarFuel(selectedCarItem: CarItem) {
        viewBinding?.barContainerV2?.carArmDisarmedFuel?.let {
            if (selectedCarItem.getSupportsFuelLevel()) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
            it.setFuelLevel(selectedCarItem.getFuelLevel().toInt())
        }
    }

    private fun refreshEngineStatusV2(selectedCarItem: CarItem) {
        viewBinding?.barContainerV2?.carEngineStatus?.let {
            it.visibility = View.VISIBLE
            val isEngineOn = selectedCarItem.isEngineOn
            val engineStatusDate = selectedCarItem.engineStatusDate

            it.setEngineState(isEngineOn, engineStatusDate)
        }
    }

    /**
     * Resize the content views to fit in the current page size without scrolling
     */
    internal fun resizeContainers() {
        // The new height is the full measured height, taken before any resize, minus the bottom
        // bar and the trouble bar. For
        // example, 1200 px - 200 px bar - 100 px trouble bar = 900 px. Returns early when the view
        // is not created.
        val sv = scrollView ?: return
        // Example: a first measure of 1200 px is cached, then a 200 px bottom bar and a visible
        // 100 px trouble bar leave 900 px. Later calls start again from 1200 px.
        if (fullScrollViewHeight == 0) {
            fullScrollViewHeight = sv.measuredHeight
        }
        val scrollViewHeight = fullScrollViewHeight
        var troubleBarHeight = 0
        // The trouble bar's height comes from a fixed dimension, not from measuring the bar, and
        // it counts only while the bar is visible.
        this.viewBinding?.barTroubleContainer?.let {
            if (it.visibility == View.VISIBLE) {
                troubleBarHeight =
                    sv.resources
                        .getDimensionPixelSize(R.dimen.car_trouble_conditions_bar_height)
            }
        }

        // The height used is the bar's laid-out height, which is zero if the bar has not been laid
        // out yet.
        val bottomBar =
            if (Utils.isNewCarsUiEnabled()) viewBinding?.barContainerV2?.root else viewBinding?.barContainer?.root
        bottomBar?.let {
            // Set the layout height
            sv.layoutParams.height = scrollViewHeight - it.height - troubleBarHeight
            // Changing layoutParams in place does not trigger a layout pass on its own, so one is
            // requested here.
            sv.requestLayout()
        }
    }

    override fun canRefresh(): Boolean {
        return true
    }

    override fun doRefresh() {
        // Refresh directly from the view
        val cr = GetCarsListRequest(this.selectedCustomerId, true)
        // The extra travels with the request listener and marks this request as started by the
        // user, not by polling.
        val userRequestedExtra = Bundle()
        userRequestedExtra.putBoolean("userRequested", true)
        cr.listener = BaseModelRequestListener(cr, alarmApplication, userRequestedExtra)
        // Each pull-to-refresh creates a new processor and queues one request for the selected
        // customer's car list.
        val rp = RequestProcessor()
        rp.queueRequest(cr)
    }

    override fun getRefreshableView(): SwipeRefreshLayout? {
        return scrollView
    }

    override fun addMenuItems(menu: Menu) {
        // No menu items
    }

    /**
     * Returning false opts this fragment out of property-driven updates, so it is redrawn through
     * setSelectedCar and updateUI.
     */
    override fun shouldUpdateForProperties(): Boolean {
        return false
    }

    override fun showUberPollingTimedOutErrorIfNeeded() {
        // Disabled on status view
    }

    override fun showHistory(): Boolean {
        return true
    }

    override fun showUserLocation(): Boolean {
        return false
    }

    override fun hasTitle(): Boolean {
        // A title is shown only when the action bar spinner is absent, and it uses the selected
        // car's title.
        return !this.hasFragmentActionBarSpinner()
    }

    override fun getTitleString(): String? {
        return this.selectedCarTitle
    }

    /**
     * The map acts as a static preview, and the map buttons open the full-screen map instead.
     */
    override fun setMapAttributes(googleMap: GoogleMap) {
        // Disable all map gestures
        googleMap.uiSettings.setAllGesturesEnabled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        scrollView = null
        scrollViewContent = null
        carTroubleConditionsView = null
        // Resetting the cache makes the next created view measure its own height and not reuse one
        // from an earlier layout or orientation.
        fullScrollViewHeight = 0
    }
}

/*
 * Shows the user's cars in two tabs, a status page and a trips page, with an action-bar spinner
 * for switching car once more than one car is loaded. onStart draws from the cached car list when
 * there is one and may queue a fresh GetCarsListRequest. The response comes back through
 * doHandleUpdate or doUberPollingSucceeded into handleGetCarsListResponse, which rebuilds the UI
 * and may queue a trips request and start location polling. The selected index lives in
 * SessionInfoPreferencesAdapter.carSelected and is pushed to both child fragments by
 * updateSelectedCar. The child fragments are held in fields that the pager adapter re-points when
 * it instantiates pages, and they are saved and restored through the child fragment manager.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.database.SessionInfoPreferencesAdapter
import com.lorvirio.alarmmobile.android.databinding.CarsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.GetAllTripsRequest
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.GetCarsListRequest
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.GetCarsListResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionDelegate
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.google.android.material.tabs.TabLayout

/**
 * The status tab calls back into this fragment (location permission, full-screen map) after
 * createFragments registers it with setListener(this).
 */
class CarsFragment : AlarmFragment(R.layout.cars_fragment), CarStatusListenerInterface {
    private val binding by viewBinding(CarsFragmentBinding::bind)

    /**
     * Replaced by the instance the pager actually attaches in instantiateItem, so after recreation
     * these point at the fragments the child fragment manager holds.
     */
    private var carHistoryFragment: CarHistoryFragment? = null
    private var carStatusFragment: CarStatusFragment? = null

    private lateinit var sessionInfoPreferencesAdapter: SessionInfoPreferencesAdapter
    private var selectedCarItem: CarItem? = null
    /**
     * Starts empty and is replaced wholesale by each GetCarsListResponse; currentCarPosition is an
     * index into it.
     */
    private var carList: List<CarItem> = ArrayList()
    /**
     * Rebuilt from carList in updateUI in the same order, so a spinner position is also a carList
     * index.
     */
    private lateinit var carNames: ArrayList<String>

    private var slidingTabs: TabLayout? = null
    private var carPager: ViewPager? = null
    private var noCarsPlaceholder: TextView? = null
    /**
     * Kept in step with sessionInfoPreferencesAdapter.carSelected when the user picks a car; falls
     * back to 0 when the stored index is out of range.
     */
    private var currentCarPosition = 0
    private var carPagerContainer: FrameLayout? = null
    /**
     * onSaveInstanceState always saves this as false, so a recreated fragment skips the automatic
     * refresh and the car-group settings launch in onStart.
     */
    private var firstTime = true // tracks whether the fragment is shown for the first time
    /**
     * Forwards a granted location permission to the status tab; a denial does nothing here.
     */
    private val permissionDelegate = AndroidPermissionDelegate(this) { hasPermission ->
        if (hasPermission) { carStatusFragment?.locationPermissionGranted() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionInfoPreferencesAdapter = SessionInfoPreferencesAdapter(activity)
        if (savedInstanceState != null) {
            firstTime = savedInstanceState.getBoolean(FIRST_TIME)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        /*
        Launches Settings fragment
         */
        initializeMenuGlyphButton(
            menu, 1, R.string.cars_settings, R.string.cars_settings, GlyphConstants.COG,
            MenuGlyphButtonOnClickListener()
        )
    }

    override fun onStart() {
        super.onStart()

        // With a cached list the UI is drawn at once and trips are requested for the stored
        // position; with no cache the child progress bars stay on until the network response
        // arrives.
        val carsListResponse = getCachedResponse(GetCarsListResponse::class.java)
        if (carsListResponse != null) {
            carList = carsListResponse.carsList
            updateUI()
            getAllTripsForCarItem()
        } else {
            showProgressBar(true)
        }

        // Re-fetches only on first display, only when isPolling is false, and only when
        // shouldRefreshCachedResponse allows it.
        if (!isPolling && shouldRefreshCachedResponse(GetCarsListResponse::class.java) && firstTime) {
            doRefresh()
        }

        // Same key as EXTRA_CAR_GROUP_ID. The id is taken out of the arguments and firstTime is
        // cleared, so the settings screen opens for that group at most once even if onStart runs
        // again.
        val carGroupId = BundleUtils.getAndRemoveString(arguments, "EXTRA_CAR_GROUP_ID")
        if (!carGroupId.isNullOrEmpty() && firstTime) {
            firstTime = false
            launchSettingsFragment(carGroupId)
        }
    }

    override fun doRefresh() {
        fetchCarList()
    }

    private fun fetchCarList() {
        // Only the status tab's progress bar is shown here; doHandleUpdate turns the same one off.
        showChildFragmentProgressbar(carStatusFragment, true)
        val request = GetCarsListRequest(selectedCustomerId)

        // Pass a bundle in to remember if the cache was empty before
        val cacheEmpty = getCachedResponse(GetCarsListResponse::class.java) == null
        val fetchCarListExtras = Bundle()
        fetchCarListExtras.putBoolean("CacheWasEmpty", cacheEmpty)

        request.listener = BaseModelRequestListener(request, alarmApplication, fetchCarListExtras)
        RequestProcessor().queueRequest(request)
    }

    private fun showChildFragmentProgressbar(fragment: BaseCarFragment?, show: Boolean) {
        // Does nothing for a child that is null or not visible, so it can be called before the
        // pager has attached the tabs.
        if (fragment?.isVisible == true) {
            fragment.showProgressBar(show)
        }
    }

    private fun showProgressBar(show: Boolean) {
        showChildFragmentProgressbar(carHistoryFragment, show)
        showChildFragmentProgressbar(carStatusFragment, show)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before CarPagerAdapter is built, because the adapter's init block copies
        // carStatusFragment and carHistoryFragment into its list.
        createFragments(savedInstanceState)

        carPager = binding.carPager
        carPagerContainer = binding.carPagerContainer
        val carAdapter = CarPagerAdapter(alarmActivity, childFragmentManager)
        carPager?.adapter = carAdapter

        noCarsPlaceholder = binding.noCarsPlaceholder
        slidingTabs = binding.slidingTabLayout
        // Deferred to the view's message queue. Once set up, the tab titles come from
        // CarPagerAdapter.getPageTitle.
        slidingTabs?.post { slidingTabs?.setupWithViewPager(carPager) }
    }

    private fun createFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The as? casts leave a field null when its key was never written (onSaveInstanceState
            // writes one only for an added fragment), and a new instance is then created below.
            carStatusFragment = childFragmentManager.getFragment(savedInstanceState, CAR_STATUS_FRAGMENT_ID) as? CarStatusFragment
            carHistoryFragment = childFragmentManager.getFragment(savedInstanceState, CAR_HISTORY_FRAGMENT_ID) as? CarHistoryFragment
        }

        if (carStatusFragment == null) {
            carStatusFragment = CarStatusFragment()
        }

        if (carHistoryFragment == null) {
            carHistoryFragment = CarHistoryFragment()
        }
        carStatusFragment?.setListener(this)
    }

    private inner class MenuGlyphButtonOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            launchSettingsFragment()
        }
    }

    /**
     * Example: opened with a group id while carList holds one car, or is still empty because there
     * was no cache, the default "1:0" is kept; with two or more cars the given id is preselected.
     * The menu button passes no id.
     */
    private fun launchSettingsFragment(groupId: String? = null) {
        var groupIdPreselect = "1:0"
        if (groupId != null && carList.size >= 2) { // only allow specific group screen if we have multiple cars
            groupIdPreselect = groupId
        }
        val callingFromFeatureScreen = arguments?.getBoolean(EXTRA_COMING_FROM_FEATURE_SCREEN) ?: false
        val showBackArrowInActionBar = arguments?.getBoolean(EXTRA_SHOW_BACK_ARROW) ?: false
        val fragment = SettingsFrameworkFragment.newInstance(
            groupIdPreselect,
            "",
            SettingsListRequestTypeEnum.GET_CAR_SETTINGS_V2,
            true,
            false,
            resources.getString(R.string.car_settings_save_success),
            resources.getString(R.string.car_settings_save_fail),
            showBackArrowInActionBar,
            callingFromFeatureScreen,
            false,
            -1L,
            null
        )
        startNewFragment(fragment, true)
    }

    /**
     * Example: carSelected is 3 but only 2 cars arrive, so position 0 is shown and selected; the
     * stored preference is not rewritten here.
     */
    private fun updateUI() {
        // Load car spinner
        carNames = ArrayList()
        for (carItem in carList) {
            carNames.add(carItem.name)
        }
        val hasCars = carList.isNotEmpty()
        if (hasCars) {
            currentCarPosition = if (sessionInfoPreferencesAdapter.carSelected < carNames.size) {
                sessionInfoPreferencesAdapter.carSelected
            } else {
                0
            }
            loadSpinner(carNames, currentCarPosition)
            updateSelectedCar(carList[currentCarPosition])
        }

        // Runs after carList and carNames are updated, because the title and spinner overrides
        // below are computed from carList.
        alarmActivity.updateForFragmentProperties(this)

        noCarsPlaceholder?.visibility = if (hasCars) View.GONE else View.VISIBLE
        carPagerContainer?.visibility = if (hasCars) View.VISIBLE else View.GONE
        slidingTabs?.visibility = if (hasCars) View.VISIBLE else View.GONE
    }

    private fun loadSpinner(carNames: List<String>, position: Int) {
        alarmActivity.updateSpinner(carNames, position)
    }

    /**
     * Title and spinner are exclusive: one car shows a title, two or more show the spinner.
     */
    override fun hasTitle(): Boolean {
        return !hasFragmentActionBarSpinner()
    }

    override fun getTitleString(): String {
        return if (carList.isNotEmpty()) {
            // Reached with a single car in practice, since a spinner replaces the title for more,
            // so first() is the only car.
            carList.first().name
        } else {
            resources.getString(R.string.cars_title)
        }
    }

    override fun getTitleResource(): Int {
        return R.string.menu_cars
    }

    override fun hasFragmentActionBarSpinner(): Boolean {
        return carList.size > 1
    }


    /**
     * A repeat of the current position is dropped here, and updateSelectedSpinnerItem checks
     * again.
     */
    override fun onItemSelected(position: Int, fromUser: Boolean, isFromSwipeSpinner: Boolean) {
        if(currentCarPosition != position) {
            // Prevents already selected car from making request twice
            updateSelectedSpinnerItem(position)
        }
    }

    fun getListForSwipeSpinner(): List<String> {
        return carNames
    }

    /**
     * Same clamp as updateUI: an out-of-range stored index yields 0.
     */
    fun getSelectedItemInListForSwipeSpinner(): Int {
        return if (sessionInfoPreferencesAdapter.carSelected < carNames.size) {
            sessionInfoPreferencesAdapter.carSelected
        } else {
            0
        }
    }

    /**
     * Example: three cars and position 5 gives position 0. The preference is written first, then
     * both tabs get the car, then trips are fetched for carList[currentCarPosition].
     */
    private fun updateSelectedSpinnerItem(position: Int) {
        if (currentCarPosition != position) {
            // reset the position to 0 if it is outside the range of the list
            currentCarPosition = if (position >= carList.size) {
                0
            } else {
                position
            }
            sessionInfoPreferencesAdapter.carSelected = currentCarPosition
            updateSelectedCar(carList[currentCarPosition])
            getAllTripsForCarItem()
        }
    }

    /**
     * Only records the car and pushes it to both tabs; it requests no data itself.
     */
    private fun updateSelectedCar(selectedCar: CarItem) {
        selectedCarItem = selectedCar
        carStatusFragment?.setSelectedCar(selectedCar)
        carHistoryFragment?.setSelectedCar(selectedCar)
    }

    /**
     * Only added children are stored, since putFragment requires the fragment to belong to this
     * fragment manager.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        carStatusFragment?.let {
            if (it.isAdded) {
                childFragmentManager.putFragment(outState, CAR_STATUS_FRAGMENT_ID, it)
            }
        }
        carHistoryFragment?.let {
            if (it.isAdded) {
                childFragmentManager.putFragment(outState, CAR_HISTORY_FRAGMENT_ID, it)
            }
        }
        outState.putBoolean(FIRST_TIME, false)
    }

    /**
     * GetAllTripsRequest also passes isUpdateRelevant, but only the car list response is handled
     * here.
     */
    override fun <T: BaseResponse> doHandleUpdate(baseResponse: T, extras: Bundle) {
        when (baseResponse) {
            is GetCarsListResponse -> {
                showChildFragmentProgressbar(carStatusFragment, false)
                handleGetCarsListResponse(baseResponse, extras)
            }
        }
    }

    /**
     * updateUI has just set selectedCarItem to an element of this same list, so the == match
     * succeeds whenever the list is non-empty; trips are re-fetched only for a user refresh or a
     * first load.
     */
    private fun handleGetCarsListResponse(response: GetCarsListResponse, extras: Bundle) {
        carList = response.carsList
        updateUI()

        val requestedByUser = extras.getBoolean(REQUEST_BY_USER, false)
        val cacheWasEmptyBeforeRequest = extras.getBoolean("CacheWasEmpty", false)

        // Attempt to find the selected car and get the latest data
        for (carItem in response.carsList) {
            if (carItem == selectedCarItem) {
                updateSelectedCar(carItem)
                if (requestedByUser || cacheWasEmptyBeforeRequest) {
                    getAllTripsForCarItem()
                }
                if (carItem.needsStatusUpdate) {
                    startLocationPolling(carItem, requestedByUser)
                }
            }
        }
    }

    /**
     * requestedByUser is passed straight through to the polling manager.
     */
    private fun startLocationPolling(carItem: CarItem, requestedByUser: Boolean) {
        alarmApplication.uberPollingManager.startPollingLocateCar(carItem.deviceId, carItem.customerId, requestedByUser)
    }

    /**
     * Skipped when the list is empty or when the trips tab has not set shouldRefreshTripsList; it
     * uses currentCarPosition rather than selectedCarItem.
     */
    private fun getAllTripsForCarItem() {
        if(carList.isNotEmpty()) {
            if (carHistoryFragment?.shouldRefreshTripsList == true) {
                showChildFragmentProgressbar(carHistoryFragment, true)
                val request = GetAllTripsRequest(selectedCustomerId, carList[currentCarPosition].deviceId)
                request.listener = BaseModelRequestListener(request, alarmApplication)
                RequestProcessor().queueRequest(request)
            }
        }
    }

    /**
     * Tags are matched against the requests' canonical class names.
     */
    override fun isUpdateRelevant(requestTag: String): Boolean {
        return GetAllTripsRequest::class.java.canonicalName == requestTag
                || GetCarsListRequest::class.java.canonicalName == requestTag
    }

    /**
     * Polling results take the same path as direct responses, with the extras supplied by the
     * polling manager.
     */
    override fun <T: BaseResponse> doUberPollingSucceeded(response: T, extras: Bundle) {
        if (response is GetCarsListResponse) {
            handleGetCarsListResponse(response, extras)
        }
    }

    /**
     * The outcome comes back through permissionDelegate's callback.
     */
    override fun requestLocationPermission() {
        permissionDelegate.requestPermission("android.permission.ACCESS_FINE_LOCATION")
    }

    /**
     * The map gets the car passed in by the status tab, not necessarily selectedCarItem.
     */
    override fun showFullScreenMap(car: CarItem) {
        val fragment = CarLocationFragment()
        fragment.setSelectedCar(car)
        startNewFragment(fragment, true)
    }

    /**
     * Pages are fixed: position 0 is status, 1 is trips, matching the order the init block adds
     * them.
     */
    private inner class CarPagerAdapter (
        private val context: Context,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {

        private val fragmentList: ArrayList<BaseCarFragment> = ArrayList()

        init {
            carStatusFragment?.let { fragmentList.add(it) }
            carHistoryFragment?.let { fragmentList.add(it) }
        }

        override fun getItem(position: Int): Fragment = fragmentList[position]

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> context.resources.getString(R.string.car_status_tab)
                1 -> context.resources.getString(R.string.car_trips_tab)
                else -> null
            }
        }

        override fun getCount(): Int = 2

        /**
         * FragmentPagerAdapter may hand back a fragment it already holds instead of calling
         * getItem, so the outer fields are re-pointed to whatever is actually shown.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val createdFragment = super.instantiateItem(container, position) as BaseCarFragment
            when (position) {
                0 -> {
                    carStatusFragment = createdFragment as CarStatusFragment?
                }
                1 -> {
                    carHistoryFragment = createdFragment as CarHistoryFragment?
                }
                else -> {}
            }
            return createdFragment
        }
    }

    companion object {
        private const val CAR_STATUS_FRAGMENT_ID = "carStatusFragmentId"
        private const val CAR_HISTORY_FRAGMENT_ID = "carHistoryFragmentId"
        private const val FIRST_TIME = "FIRST_TIME"
        private const val EXTRA_CAR_GROUP_ID = "EXTRA_CAR_GROUP_ID"
        private const val EXTRA_SHOW_BACK_ARROW = "EXTRA_SHOW_BACK_ARROW"
        private const val EXTRA_COMING_FROM_FEATURE_SCREEN = "EXTRA_COMING_FROM_FEATURE_SCREEN"
        private const val REQUEST_BY_USER = "userRequested"

        fun newInstance(showBackArrowInActionBar: Boolean, comingFromFeatureScreen: Boolean): CarsFragment {
            val carsFragment = CarsFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_SHOW_BACK_ARROW, showBackArrowInActionBar)
            args.putBoolean(EXTRA_COMING_FROM_FEATURE_SCREEN, comingFromFeatureScreen)
            carsFragment.arguments = args
            return carsFragment
        }

        /**
         * Adds a car group id, which onStart reads once to open the settings screen for that
         * group.
         */
        fun newInstance(carGroupId: String?, showBackArrowInActionBar: Boolean, comingFromFeatureScreen: Boolean): CarsFragment {
            val carsFragment = CarsFragment()
            val args = Bundle()
            args.putString(EXTRA_CAR_GROUP_ID, carGroupId)
            args.putBoolean(EXTRA_SHOW_BACK_ARROW, showBackArrowInActionBar)
            args.putBoolean(EXTRA_COMING_FROM_FEATURE_SCREEN, comingFromFeatureScreen)
            carsFragment.arguments = args
            return carsFragment
        }
    }

    override fun hasActionBarShadow() = false

    fun checkForShowBackArrowInArgs() = true;

    override fun showHistory() = false

    override fun usesAndroidPermissionDelegate(): Boolean {
        return true
    }
}

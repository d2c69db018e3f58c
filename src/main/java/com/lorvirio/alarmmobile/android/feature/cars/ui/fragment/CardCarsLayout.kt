/*
 * Shows the customer's cars on a dashboard card as a swipeable pager with one page per car, under
 * a shared trouble-conditions header. Car data comes either from the cached GetCarsListResponse
 * read in shouldRefreshCard or from a live response passed to doHandleUpdate. Both paths store it
 * in lastResponse and end in updateUI, which refills carItems and rebuilds or refreshes the pager.
 * The chosen page index is saved through SessionInfoPreferencesAdapter, so the same car is
 * selected again after a refresh.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.database.SessionInfoPreferencesAdapter
import com.lorvirio.alarmmobile.android.databinding.CardCarsContentPageBinding
import com.lorvirio.alarmmobile.android.databinding.CardCarsLayoutBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.IssuesInterpreter
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarTroubleConditionsView
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.GetCarsListRequest
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.GetCarsListResponse
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

@SuppressLint("ViewConstructor")
class CardCarsLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: CarsDashboardCard
) : AlarmCardLayout<CarsDashboardCard>(mainActivity, alarmApplication, dashboardCard) {
    
    override val contentLayoutResource: Int = R.layout.card_cars_layout
    
    /**
     * Latest car list from either the cache or a live update; null until one arrives.
     */
    private var lastResponse: GetCarsListResponse? = null
    
    /**
     * Cleared and refilled by updateUI; each CarPagerAdapter is built from it, and pages read its
     * size.
     */
    private val carItems = ArrayList<CarItem>()
    
    /**
     * Built on first use, not during construction.
     */
    private val sessionInfoPreferencesAdapter: SessionInfoPreferencesAdapter by lazy {
        SessionInfoPreferencesAdapter(mainActivity)
    }
    
    private var carTroubleConditionsView: CarTroubleConditionsView? = null
    
    /**
     * Index of the shown car; updateUI keeps it inside carItems' bounds.
     */
    private var currentCarPosition: Int = 0
    
    /**
     * carItems is usually still empty here; updateUI fills the pager once data exists.
     */
    override fun init(content: View) {
        val binding = CardCarsLayoutBinding.bind(content)
        binding.cardCarsPager.adapter = CarPagerAdapter(carItems)
        viewPager2 = binding.cardCarsPager
        pageIconLayout = binding.cardCarsPageIndicatorLayout
        initTroubleConditions(binding)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        
        // On reattach, redraws from the held response only if it has at least one car, before any
        // new request.
        if (lastResponse?.carsList?.isNotEmpty() == true) {
            updateUI()
        }
        
        // Hands the debug flag result and the expected response class to the base class helper.
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(21),
            GetCarsListResponse::class.java
        )
    }
    
    override fun makeIncrementalCardRequest() {
        // Asks for the cars of the currently selected customer.
        val request = GetCarsListRequest(alarmApplication.selectedCustomerId)
        request.listener = BaseModelRequestListener(request, alarmApplication)
        queueRequest(request)
    }
    
    private fun initTroubleConditions(binding: CardCarsLayoutBinding) {
        // The callback opens whatever fragment the trouble view supplies.
        carTroubleConditionsView = CarTroubleConditionsView(
            mainActivity,
            binding.cardHeaderTroubleContainer,
            false
        ) { fragment ->
            startNewFragment(fragment, true)
        }
    }
    
    override fun onViewPagerPageChanged(position: Int) {
        super.onViewPagerPageChanged(position)
        currentCarPosition = position
        // Saves the index so updateUI can restore it on a later refresh.
        sessionInfoPreferencesAdapter.carSelected = currentCarPosition
    }
    
    /**
     * Returns true on the first cached response or when it differs (by equals) from the last one.
     * With no cached response it returns false and keeps lastResponse. lastResponse is overwritten
     * whenever a cached one exists, even if equal.
     */
    override fun shouldRefreshCard(): Boolean {
        val oldResponse = getCachedResponse(GetCarsListResponse::class.java)
        var listChanged = false
        if (oldResponse != null) {
            if (lastResponse == null) {
                listChanged = true
            } else if (lastResponse != oldResponse) {
                listChanged = true
            }
            lastResponse = oldResponse
        }
        return listChanged
    }
    
    override fun doRefreshCard() {
        // Does nothing while the card's fragment is inactive.
        if (isActiveFragment) {
            mainActivity.runOnUiThread {
                updateUI()
            }
        }
    }
    
    private fun updateUI() {
        // For example, going from 2 cars to 3 gives true and a new adapter, while an unchanged
        // count reuses the pages. A null response also gives true, but carItems then stays empty,
        // so nothing is drawn.
        val reInitialize = lastResponse?.carsList?.size != carItems.size
        carItems.clear()
        lastResponse?.let { carItems.addAll(it.carsList) }
        // An out-of-range saved index falls back to 0; for example, a saved 2 with two cars shows
        // car 0.
        currentCarPosition = if (sessionInfoPreferencesAdapter.carSelected < carItems.size) sessionInfoPreferencesAdapter.carSelected else 0
        
        // With no cars, neither the pager nor the trouble header is touched.
        if (carItems.isNotEmpty()) {
            if (reInitialize) {
                initViewPager2(CarPagerAdapter(carItems))
            } else {
                (viewPager2?.adapter as? CarPagerAdapter)?.refreshPages(carItems)
            }
            
            viewPager2?.setCurrentItem(currentCarPosition, false)
            // Issues are worked out across all cars, not just the one shown.
            carTroubleConditionsView?.refreshTroubleConditions(IssuesInterpreter(carItems))
        }
    }
    
    override fun isUpdateRelevant(requestClass: String): Boolean {
        // Matches the request by canonical class name.
        return requestClass == GetCarsListRequest::class.java.canonicalName
    }
    
    override fun <T : BaseResponse?> doHandleUpdate(response: T, contentExtras: Bundle?) {
        if (response is GetCarsListResponse) {
            handleGetCarsListResponse(response)
        }
    }
    
    private fun handleGetCarsListResponse(response: GetCarsListResponse) {
        lastResponse = response
        updateUI()
    }
    
    override fun usesCardOverlay(): Boolean {
        return false
    }
    
    private inner class CarPagerAdapter(items: List<CarItem>) : BaseCardAdapter<CarPagerPage, CarItem>(items) {
        override fun createPageForItem(context: Context, item: CarItem): CarPagerPage {
            return CarPagerPage(item)
        }
    }
    
    private inner class CarPagerPage(private var carItem: CarItem) : CardPagerPage<CarItem> {
        /**
         * Inflated with viewPager2 as the parent for layout params but not attached; attaching is
         * left to the adapter.
         */
        private val page = CardCarsContentPageBinding.inflate(LayoutInflater.from(context), viewPager2, false)

        init {
            refresh()
        }
        
        override fun getPage(): View {
            return page.root
        }

        private fun initCarName() {
            page.carName.text = carItem.name
            // The name is hidden when there is at most one car.
            page.carName.visibility = if (carItems.size <= 1) View.GONE else View.VISIBLE
        }

        private fun initLocationView() {
            val carLocationStatus = page.carDetailContainer.carLocationStatus.root
            carLocationStatus.visibility = View.VISIBLE
            // Every page's location tap opens the card's own fragmentToLaunch.
            carLocationStatus.setOnClickListener { startNewFragment(dashboardCard.fragmentToLaunch, true) }
        }

        private fun initEngineStatus() {
            val carEngineStatus = page.carDetailContainer.carEngineStatus
            carEngineStatus.visibility = View.VISIBLE
            carEngineStatus.setEngineState(carItem.isEngineOn, carItem.engineStatusDate)
        }

        private fun initFuelLevel() {
            val carFuelView = page.carDetailContainer.carFuel
            carFuelView.visibility = if (carItem.supportsFuelLevel) View.VISIBLE else View.GONE
            carFuelView.showFuelText(carItem.supportsFuelLevel)
            // fuelLevel is truncated by toInt and is set even when the view is hidden.
            carFuelView.setFuelLevel(carItem.fuelLevel.toInt())
        }
        
        override fun refresh() {
            initCarName()
            initLocationView()
            initEngineStatus()
            initFuelLevel()
        }
        /**
         * Swaps in the new car and reruns every init step so a reused page shows it.
         */
        override fun refresh(item: CarItem) {
            carItem = item
            refresh()
        }
    }
}

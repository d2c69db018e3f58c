/*
 * Shows the customer's cars as swipeable pager pages, one per car, above a trouble-conditions
 * header built from all cars. A cars list response arrives either through doHandleUpdate or from
 * the cache checked in shouldRefreshCard. Either way it is kept in lastResponse, and updateUi
 * copies its cars into carItems, which the adapter and every page read. The selected page index is
 * saved in session preferences so the same car is shown again after a redraw. A successful
 * arming-override response patches the matching car's arming state inside lastResponse and then
 * redraws.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.database.SessionInfoPreferencesAdapter
import com.lorvirio.alarmmobile.android.databinding.CardCarsContentPageV2Binding
import com.lorvirio.alarmmobile.android.databinding.CardCarsLayoutBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.cars.actionsheet.CarArmingOverrideActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.cars.actionsheet.CarArmingOverrideActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.IssuesInterpreter
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarTroubleConditionsView
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.GetCarsListRequest
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.SetCarArmingOverrideRequest
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarArmingStateEnum
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.GetCarsListResponse
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.SetCarArmingOverrideResponse
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@SuppressLint("ViewConstructor")
class CardCarsLayoutV2(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: CarsDashboardCard,
) : AlarmCardLayout<CarsDashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    override val contentLayoutResource: Int = R.layout.card_cars_layout

    /**
     * Cleared and refilled in place by updateUi; this same list object is handed to every
     * CarPagerAdapter, and pages read its size to decide whether to show car names.
     */
    private val carItems = ArrayList<CarItem>()

    private val sessionInfoPreferencesAdapter: SessionInfoPreferencesAdapter by lazy {
        SessionInfoPreferencesAdapter(mainActivity)
    }

    /**
     * Most recent cars list; shouldRefreshCard compares against it, and handleCarArmingResponse
     * edits cars inside it directly.
     */
    private var lastResponse: GetCarsListResponse? = null
    private var carTroubleConditionsView: CarTroubleConditionsView? = null
    private var currentCarPosition = 0

    override fun init(content: View) {
        val binding = CardCarsLayoutBinding.bind(content)

        viewPager2 = binding.cardCarsPager.apply {
            adapter = CarPagerAdapter(carItems)
        }

        pageIconLayout = binding.cardCarsPageIndicatorLayout

        initTroubleConditions(binding)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redraws from the held response on reattach only when it has cars; an empty or missing
        // list leaves the pager as it was.
        if (lastResponse?.carsList?.isNotEmpty() == true) {
            updateUi()
        }
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(21),
            GetCarsListResponse::class.java
        )
    }

    override fun makeIncrementalCardRequest() {
        GetCarsListRequest(alarmApplication.selectedCustomerId).let { request ->
            request.listener = BaseModelRequestListener(request, alarmApplication)
            queueRequest(request)
        }
    }

    private fun initTroubleConditions(binding: CardCarsLayoutBinding) {
        carTroubleConditionsView = CarTroubleConditionsView(
            mainActivity,
            binding.cardHeaderTroubleContainer,
            false
        ) { newFragment ->
            startNewFragment(newFragment, true)
        }
    }

    override fun onViewPagerPageChanged(pagePosition: Int) {
        super.onViewPagerPageChanged(pagePosition)
        currentCarPosition = pagePosition
        sessionInfoPreferencesAdapter.carSelected = currentCarPosition
    }

    /**
     * Returns true only when a cached response exists and no response was held or it differs from
     * the held one. It also stores the cached value, even null, so a second call with an unchanged
     * cache returns false. Example: cache R, held null gives true; the next call with R held gives
     * false.
     */
    override fun shouldRefreshCard(): Boolean {
        val response = getCachedResponse(GetCarsListResponse::class.java)
        val shouldRefresh = response?.let {
            lastResponse == null || response != lastResponse
        } ?: false
        lastResponse = response
        return shouldRefresh
    }

    override fun doRefreshCard() {
        if (isActiveFragment) {
            // The launched coroutine belongs to a new main-dispatcher scope rather than the
            // runBlocking scope, so runBlocking does not wait for updateUi to finish.
            runBlocking {
                CoroutineScope(Dispatchers.Main).launch {
                    updateUi()
                }
            }
        }
    }

    fun updateUi() {
        // Computed before carItems is cleared: a change in car count, for example 2 to 3, or no
        // held list, rebuilds the pager with a new adapter, while an equal count refreshes the
        // existing pages in place.
        val didFullRefresh =
            (lastResponse?.carsList?.size == carItems.size).not()
        carItems.clear()
        lastResponse?.carsList?.let {
            carItems.addAll(it)
        }
        // A saved index past the end falls back to the first car; with two cars (indices 0 and 1),
        // a saved 2 becomes 0.
        currentCarPosition = if (sessionInfoPreferencesAdapter.carSelected < carItems.size) {
            sessionInfoPreferencesAdapter.carSelected
        } else {
            0
        }
        // With no cars nothing on screen is touched, so the pager keeps whatever pages it last
        // showed.
        if (carItems.isNotEmpty()) {
            if (didFullRefresh) {
                initViewPager2(CarPagerAdapter(carItems))
            } else {
                (viewPager2?.adapter as? CarPagerAdapter)?.refreshPages(carItems)
            }
            // Set after the adapter is replaced or refreshed, so the restored index applies to the
            // current pages; false skips the scroll animation.
            viewPager2?.setCurrentItem(currentCarPosition, false)
            carTroubleConditionsView?.refreshTroubleConditions(
                IssuesInterpreter(
                    carItems
                )
            )
        }
    }


    override fun isUpdateRelevant(requestClass: String): Boolean {
        // Matches by canonical class name, so only cars list and arming-override requests reach
        // doHandleUpdate.
        return requestClass == GetCarsListRequest::class.java.canonicalName || requestClass == SetCarArmingOverrideRequest::class.java.canonicalName
    }

    override fun <T : BaseResponse?> doHandleUpdate(response: T, bundle: Bundle?) {
        when (response) {
            is GetCarsListResponse -> handleGetCarsListResponse(response)
            is SetCarArmingOverrideResponse -> handleCarArmingResponse(response)
        }
    }

    private fun handleGetCarsListResponse(response: GetCarsListResponse) {
        lastResponse = response
        updateUi()
    }

    /**
     * Ignores failed responses, a null or zero device id, and ids not present in the held list; in
     * those cases no redraw happens. A matched car gets its state converted through the int form,
     * and a null enum sets the state to null. Since the car count is unchanged, updateUi refreshes
     * pages in place.
     */
    private fun handleCarArmingResponse(response: SetCarArmingOverrideResponse) {
        if (response.isSuccess) {
            response.deviceId?.let { deviceId ->
                if (0 == deviceId) return
                lastResponse?.carsList?.find { it.id == deviceId }?.let { car ->
                    car.armingState =
                        response.carArmingStateEnum?.toInt()?.let { CarArmingStateEnum.fromInt(it) }
                } ?: return
                updateUi()
            }
        }
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    /**
     * Holds one inflated page binding for a single car; construction fills it at once, and
     * refresh(item) swaps in a new car and rebinds the same views.
     */
    private inner class CarPagerPage(private var carItem: CarItem) : CardPagerPage<CarItem> {
        private val page: CardCarsContentPageV2Binding =
            CardCarsContentPageV2Binding.inflate(
                LayoutInflater.from(context),
                viewPager2,
                false
            )

        init {
            refresh()
        }

        override fun getPage(): View {
            return page.root
        }

        private fun initCarName() {
            page.carCardName.text = carItem.name
            // The name only appears when there is more than one car to tell apart.
            page.carCardName.isVisible = carItems.size > 1
        }

        private fun initCarStatus() {
            page.carDetailContainer.carStatus.isVisible =
                carItem.supportsArmingState()
            page.carDetailContainer.carStatus.setCarArmingState(carItem.armingState)
            // The action sheet receives the full car list and the pager's current index rather
            // than this page's car, so it acts on whichever page is showing when tapped.
            page.carDetailContainer.carStatus.setOnClickListener {
                lastResponse?.let { response ->
                    viewPager2?.let { viewPager ->
                        showFragmentDialog(
                            CarArmingOverrideActionSheetFactory(
                                alarmApplication,
                                listenerTag,
                                10010
                            ).getActionSheetDialog(
                                CarArmingOverrideActionSheetPresenter(
                                    alarmApplication,
                                    multiSystemAccessManager,
                                    requestProcessor,
                                    response.carsList,
                                    viewPager.currentItem
                                )
                            )
                        )
                    }
                }
            }
        }

        private fun initEngineAndLocation() {
            page.carDetailContainer.carEngineLocationValue.let {
                it.isVisible = true
                it.setEngineStatus(carItem.isEngineOn())
                it.setOnClickListener {
                    // Assumes the card is a CarsDashboardCard; the launched fragment comes from
                    // that card.
                    startNewFragment((dashboardCard as CarsDashboardCard).fragmentToLaunch, true)
                }
            }
        }

        private fun initCarFuel() {
            page.carDetailContainer.carArmDisarmedFuel.let {
                it.isVisible = carItem.supportsFuelLevel
                // The fuel level is truncated to an int before display, and it is set even when
                // the view is hidden.
                it.setFuelLevel(carItem.getFuelLevel().toInt())
            }
        }

        override fun refresh() {
            initCarName()
            initCarStatus()
            initCarFuel()
            initEngineAndLocation()
        }

        override fun refresh(item: CarItem) {
            carItem = item
            refresh()
        }
    }

    /**
     * Builds one CarPagerPage per car; the base adapter decides when pages are created and
     * refreshed.
     */
    private inner class CarPagerAdapter(items: List<CarItem>) :
        BaseCardAdapter<CarPagerPage, CarItem>(items) {
        override fun createPageForItem(context: Context, item: CarItem): CarPagerPage {
            return CarPagerPage(item)
        }
    }

    companion object
}

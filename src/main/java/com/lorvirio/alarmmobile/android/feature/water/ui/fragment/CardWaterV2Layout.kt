/*
 * Dashboard card for water meter valves that serves as the view for CardWaterV2PresenterImpl,
 * which decides what it shows. The card has two display modes: a ViewPager2 of valve pages or a
 * RecyclerView device list, and showing one hides the other. A tabbed footer sits below them.
 * Refresh, polling and cache-empty events are forwarded to the presenter, which also listens to
 * the pager pages and the valve overlay. The selected footer tab is stored in footerController
 * under this class, so it is read back on each access. Action sheets report their chosen page back
 * through onDialogFinished.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.CardWaterV2FragmentBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.adddevice.businessobject.AddDeviceCategoryEnum
import com.lorvirio.alarmmobile.android.feature.adddevice.businessobject.AddDeviceResourceEnum
import com.lorvirio.alarmmobile.android.feature.water.actionsheet.WaterActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.water.actionsheet.WaterActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterDeviceListAdapterItem
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterDeviceListDiffCallback
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterV2DeviceRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.feature.water.client.WaterV2Client
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable
import com.lorvirio.alarmmobile.android.feature.water.presenter.CardWaterV2Presenter
import com.lorvirio.alarmmobile.android.feature.water.presenter.CardWaterV2PresenterImpl
import com.lorvirio.alarmmobile.android.feature.water.ui.view.CardWaterV2OverlayAdapter
import com.lorvirio.alarmmobile.android.feature.water.ui.view.CardWaterV2View
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterMeterValvePagerAdapter
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterV2CardFooter
import com.lorvirio.alarmmobile.android.feature.water.util.WaterViewUtils
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.GetWaterListResponse
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.view.CardFooterLayout
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

@SuppressLint("ViewConstructor")
class CardWaterV2Layout(mainActivity: MainActivity,
                        alarmApplication: AlarmApplication,
                        multiSystemAccessManager: IMultiSystemAccessManager,
                        dashboardCard: WaterV2DashboardCard)
    : AlarmMvpCardLayout<WaterV2Client, CardWaterV2View, CardWaterV2Presenter, WaterV2DashboardCard>(mainActivity, alarmApplication, dashboardCard, multiSystemAccessManager), CardWaterV2View {

    private lateinit var viewBinding: CardWaterV2FragmentBinding

    private lateinit var waterDeviceRecyclerViewAdapter: WaterV2DeviceRecyclerViewAdapter

    /**
     * Nullable because it is only created in init, after the context check, and later calls reach
     * it through safe access.
     */
    private var cardFooterLayout: CardFooterLayout? = null

    private lateinit var waterV2CardFooter: WaterV2CardFooter

    override val contentLayoutResource: Int = R.layout.card_water_v2_fragment

    /**
     * This must complete before any show or footer method runs, because viewBinding, the list
     * adapter and waterV2CardFooter are lateinit and are assigned only here. If context is null,
     * it returns early and they stay unset.
     */
    override fun init(content: View) {
        val context = context ?: return

        viewBinding = CardWaterV2FragmentBinding.bind(content)
        // The base-class fields viewPager2 and pageIconLayout are pointed at this card's pager and
        // indicator, which showPagerView, showActionSheet and onDialogFinished later use.
        viewPager2 = viewBinding.cardWaterV2Pager
        pageIconLayout = viewBinding.cardWaterV2PageIndicatorLayout

        WaterViewUtils.applyDefaultDeviceListConfiguration(viewBinding.cardWaterV2RecyclerView)

        waterDeviceRecyclerViewAdapter = WaterV2DeviceRecyclerViewAdapter()
        viewBinding.cardWaterV2RecyclerView.adapter = waterDeviceRecyclerViewAdapter

        // The footer is built with its tab preselected from footerController and then appended to
        // cardContainer. If cardContainer is null, the footer is still created but never attached.
        cardFooterLayout = CardFooterLayout(context, false).also { footerLayout ->
            val footerHeaderLayout = footerLayout.footerHeaderLayout
            val footerContentLayout = footerLayout.footerContentLayout
            waterV2CardFooter = WaterV2CardFooter(footerHeaderLayout, footerContentLayout)

            footerLayout.setUpWithFooter(waterV2CardFooter, footerController.getSelectedTabbedFooterTab(CardWaterV2Layout::class.java))
            footerLayout.setFooterTabClickListener(object : CardFooterLayout.FooterTabClickListener {
                override fun getSelectedTab(): Int = selectedFooterTabIndex
                override fun onTabClick(tab: Int) {
                    // Tapping the tab that is already selected clears the stored selection, and
                    // tapping any other tab stores it. For example, with tab 1 selected, tapping 1
                    // removes the entry and tapping 2 stores 2.
                    if (selectedTab == tab) {
                        footerController.removeSelectedTabbedFooterTab(CardWaterV2Layout::class.java)
                    } else {
                        footerController.setSelectedTabbedFooterTab(CardWaterV2Layout::class.java, tab)
                    }
                }
            })

            cardContainer?.addView(footerLayout)
        }
    }

    /**
     * Read from footerController on every access, so the tab listener reports the stored selection
     * rather than a value captured during init.
     */
    private val selectedFooterTabIndex: Int
        get() = footerController.getSelectedTabbedFooterTab(CardWaterV2Layout::class.java)

    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    /**
     * Both conditions must hold; supportsPolling is always true for this card, so the result
     * follows the presenter.
     */
    fun isPolling(): Boolean {
        return supportsPolling() && presenter.isPolling()
    }

    /**
     * The base refresh runs first, and only then is the presenter told that a refresh happened.
     */
    override fun doRefreshCard() {
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // When attached, the card may request data incrementally for GetWaterListResponse, gated
        // by the incremental dashboard debug preference. The request itself goes through
        // makeIncrementalCardRequest.
        makeIncrementalCardRequestIfNeeded(DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(32), GetWaterListResponse::class.java)
    }

    /**
     * The incremental request is delegated to the presenter, which treats it as an empty cache.
     */
    override fun makeIncrementalCardRequest() {
        presenter.onCacheEmpty()
    }

    override fun createPresenter(): CardWaterV2Presenter {
        return CardWaterV2PresenterImpl(alarmApplication)
    }

    /**
     * A null list leaves the current display unchanged. The pager adapter is created once, with
     * the presenter passed as both of its listeners. Later calls hand the new list to refreshPages
     * instead of replacing the adapter.
     */
    override fun showPagerView(list: List<WaterMeterValvePresentable>?) {
        list ?: return
        viewPager2?.visibility = View.VISIBLE
        viewBinding.cardWaterV2RecyclerView.visibility = View.GONE
        val existingAdapter = viewPager2?.adapter as? WaterMeterValvePagerAdapter
        if (existingAdapter == null) {
            initViewPager2(WaterMeterValvePagerAdapter(list, presenter, presenter))
        }else {
            existingAdapter.refreshPages(list)
        }
    }

    override fun showListView(items: List<WaterDeviceListAdapterItem>) {
        viewBinding.cardWaterV2RecyclerView.visibility = View.VISIBLE
        viewPager2?.visibility = View.GONE

        // The diff is computed against the adapter's old items before they are replaced. Reversing
        // these steps would diff the new list against itself and dispatch no changes.
        val diffResult = DiffUtil.calculateDiff(WaterDeviceListDiffCallback(waterDeviceRecyclerViewAdapter.items, items))
        waterDeviceRecyclerViewAdapter.items = items
        diffResult.dispatchUpdatesTo(waterDeviceRecyclerViewAdapter)
    }

    /**
     * waterV2CardFooter is lateinit, so this depends on init having run. cardFooterLayout is
     * nullable and is skipped if absent.
     */
    override fun showFooter(items: List<WaterDeviceListAdapterItem>) {
        cardFooterLayout?.showFooter()
        waterV2CardFooter.showItems(items)
    }

    override fun hideFooter() {
        cardFooterLayout?.hideFooter()
    }

    override fun setFooterWaterStatusGlyphColor(@ColorInt color: Int) {
        waterV2CardFooter.setFooterHeaderGlyph(color)
    }

    override fun showFooterWaterStatusCount(waterMeterValveCount: Int) {
        waterV2CardFooter.showFooterHeaderCount(waterMeterValveCount)
    }

    override fun hideFooterWaterStatusCount() {
        waterV2CardFooter.hideFooterHeaderCount()
    }

    override fun usesCardOverlay(): Boolean {
        return true
    }

    override fun showOverlay(waterMeterValveName: String, valveState: Int, valveId: Int) {
        // Returns silently if the card has no overlay container or no context. Each call builds a
        // new overlay adapter, sets the presenter as its listener and fills it through update
        // before the overlay is shown.
        val localCardOverlay = cardOverlay ?: return
        val context = context ?: return
        val resource = ItemResourceUtils.getWaterMeterValveResources(context)
        CardWaterV2OverlayAdapter(localCardOverlay, context, waterMeterValveName, valveState, valveId, resource).also {
            it.setListener(presenter)
            it.update()
        }
        showOverlay()
    }

    override fun showActionSheet(items: List<WaterMeterValveItem>) {
        val factory = WaterActionSheetFactory(alarmApplication, listenerTag, ACTION_SHEET_RC)
        // This local presenter shadows the card's presenter and belongs only to the dialog. The
        // sheet opens on the pager's current page, or on page 0 when there is no pager.
        val presenter = WaterActionSheetPresenter(alarmApplication, MultiSystemAccessManager(), RequestProcessor(), items, viewPager2?.currentItem ?: 0)
        showFragmentDialog(factory.getActionSheetDialog(presenter))
    }

    override fun speakCommand(command: Int, name: String) {
        // Speaks only when accessibility is enabled. The command is passed to speakOpenClose
        // together with both the open and the close messages, each naming the valve.
        if (isAccessibilityEnabled) {
            speakOpenClose(command, getString(R.string.water_valve_open_command_sent_for, name), getString(R.string.water_valve_close_command_sent_for, name))
        }
    }

    /**
     * Answers the view interface's query with the base card's shouldShowActionSheet.
     */
    override fun shouldShowActionSheets() = super.shouldShowActionSheet()

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent) {
        super.onDialogFinished(requestCode, resultCode, data)

        // Only the action-sheet result is handled here. If the dialog returned
        // EXTRA_ACTION_SHEET_CURRENT_PAGE, the pager moves to that page so the card matches the
        // sheet. Without that extra, the page stays where it was.
        when (requestCode) {
            ACTION_SHEET_RC -> {
                if (data.hasExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE")) {
                    viewPager2?.currentItem = data.getIntExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE", 0)
                }
            }
        }
    }

    override fun supportsPolling(): Boolean {
        return true
    }

    override fun launchCalibrationWebview(valveId: Int) {
        // Opens the add-device web flow with the water valve meter category and its resource,
        // passed as one comma-separated string.
        val page = EmberWebViewFragment.newInstance(WebViewItemEnum.ADD_DEVICE_START, listOf(AddDeviceCategoryEnum.WATER_VALVE_METER.value, AddDeviceResourceEnum.WATER_DRAGON.value).joinToString(","), R.string.empty_string, "", R.string.empty_string, false, false, true)
        startNewFragment(page, true)
    }

    companion object{

        /**
         * Request code that tags the action sheet dialog, so onDialogFinished can recognise its
         * result.
         */
        private const val ACTION_SHEET_RC = 10006

    }

}

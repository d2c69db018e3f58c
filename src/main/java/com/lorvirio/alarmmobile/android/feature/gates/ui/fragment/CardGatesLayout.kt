/*
 * Shows a gates card on the dashboard, with one swipeable page per gate, a header issue icon, a
 * per-gate overlay and an action sheet. A cached gates list response is checked in
 * shouldRefreshCard, where it is kept as lastResponse, and doRefreshCard turns it into
 * GatePresentable objects that feed the pager adapter. Clicks on a page and overlay actions go to
 * the presenter, which can call back into showPagerView, showOverlay or showGatesActionSheet. The
 * action sheet opens on the current pager index, and onDialogFinished moves the pager to the page
 * the sheet ended on. The value 10004 links the sheet to that result.
 */
package com.lorvirio.alarmmobile.android.feature.gates.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.databinding.CardGatesFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.CardHeaderIssueBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GatePresentable
import com.lorvirio.alarmmobile.android.feature.gates.actionsheet.GatesActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.gates.actionsheet.GatesActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.lorvirio.alarmmobile.android.feature.gates.client.GatesClient
import com.lorvirio.alarmmobile.android.feature.gates.permission.GatesWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.gates.presenter.CardGatesPresenter
import com.lorvirio.alarmmobile.android.feature.gates.presenter.CardGatesPresenterImpl
import com.lorvirio.alarmmobile.android.feature.gates.ui.view.CardGateOverlayAdapter
import com.lorvirio.alarmmobile.android.feature.gates.ui.view.CardGatesView
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.listener.CardClickListener
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

@SuppressLint("ViewConstructor")
class CardGatesLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication, dashboardCard: GatesDashboardCard
) :
    AlarmMvpCardLayout<GatesClient, CardGatesView, CardGatesPresenter, GatesDashboardCard>(
        mainActivity,
        alarmApplication,
        dashboardCard
    ),
    CardGatesView {

    /**
     * Kept between refreshes and cleared and refilled in place by doRefreshCard.
     * setHeaderIconAttributes reads it to decide whether to show the issue icon.
     */
    private val gatesPresentables: ArrayList<GatePresentable> by lazy { arrayListOf() }
    /**
     * Latest cached response that shouldRefreshCard has seen, compared with equals. doRefreshCard
     * builds pages only from this value, so it does nothing until a response has been cached.
     */
    private var lastResponse: GetGatesListResponse? = null

    override val contentLayoutResource
        get() = R.layout.card_gates_fragment
    override fun getPollingIds(): Set<Int> = uberPollingManager.pollingGateIds

    override fun supportsPolling() = true

    override fun usesCardOverlay() = true

    /**
     * Takes the pager and its page indicator from the inflated content view so the base class can
     * drive them.
     */
    override fun init(content: View) {
        content.let { view ->
            val binding = CardGatesFragmentBinding.bind(view)
            viewPager2 = binding.cardGatePager
            pageIconLayout = binding.cardGatePageIndicatorLayout
        }
    }

    /**
     * The issue image is a stub that is only inflated once a gate reports a malfunction, so its
     * accessibility label is set in the inflate listener and not here.
     */
    override fun initHeader() {
        baseCardHeaderBinding?.stubImportHeaderImage?.setOnInflateListener { _, view ->
            val issueBinding = CardHeaderIssueBinding.bind(view)
            issueBinding.cardHeaderIssue.contentDescription =
                getString(R.string.accessibility_gates_dashboard_card_issue_icon)
        }
    }

    /**
     * With no cached response it returns false and leaves lastResponse as it is. Otherwise the new
     * response is always stored, and the result is true only for the first response or one not
     * equal to the stored one. For example, two equal responses in a row give true and then false.
     */
    override fun shouldRefreshCard(): Boolean {
        val shouldRefresh = getCachedResponse(GetGatesListResponse::class.java)
            ?.let { newResponse ->
                when {
                    lastResponse == null -> {
                        lastResponse = newResponse
                        true
                    }
                    lastResponse != newResponse -> {
                        lastResponse = newResponse
                        true
                    }
                    else -> {
                        lastResponse = newResponse
                        false
                    }
                }
            }
            ?: false

        return shouldRefresh
    }

    /**
     * If no response has been cached, only the base refresh and the presenter notice run, and the
     * pages and header stay as they were.
     */
    override fun doRefreshCard() {
        super.doRefreshCard()
        presenter.doRefreshCalled()

        lastResponse?.let {
            val hasSufficientPermissions =
                hasSufficientPermissions(GatesWritePermissionChecker())
            val presentableParams = PresentableParams(
                hasSufficientPermissions,
                ItemResourceUtils.getGateResources(context)
            )

            // Presentables are built with the write-permission result, so permission changes show
            // up on the next refresh.
            gatesPresentables.clear()
            gatesPresentables.addAll(
                PresentableFactoryUtils.getGatePresentableListCreator(
                    alarmApplication,
                    hasSufficientPermissions
                )
                    .createPresentableList(it.gatesList, presentableParams)
            )

            // With an empty list the pager is left untouched, so an existing adapter keeps its old
            // pages. The header icon is still updated below.
            if (gatesPresentables.isNotEmpty()) {
                (viewPager2?.adapter as? GatePagerAdapter)?.refreshPages(gatesPresentables)
                    ?: initViewPager2(GatePagerAdapter(gatesPresentables))
            }

            setHeaderIconAttributes()
        }
    }

    /**
     * Making the stub visible inflates it the first time, which fires the listener set in
     * initHeader. Without any malfunctioning gate the stub or its inflated view is hidden.
     */
    protected fun setHeaderIconAttributes() {
        if (gatesPresentables.any { it.isInMalfunction }) {
            baseCardHeaderBinding?.apply {
                stubImportHeaderImage.apply {
                    layoutResource = R.layout.card_header_issue
                    visibility = View.VISIBLE
                }
            }
        } else {
            baseCardHeaderBinding?.stubImportHeaderImage?.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 35 is the gates card type
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(35),
            GetGatesListResponse::class.java
        )
    }

    /**
     * Requests the gates list for the customer currently selected in the application.
     */
    override fun makeIncrementalCardRequest() {
        presenter.doGatesCardListRequest(alarmApplication.selectedCustomerId)
    }

    /**
     * The offscreen limit is set to the number of gates so that every page stays built while
     * swiping. An existing adapter is refreshed in place, and otherwise a new one is attached.
     */
    override fun showPagerView(presentables: List<GatePresentable>) {
        viewPager2?.apply {
            visibility = View.VISIBLE
            offscreenPageLimit = presentables.size

            val adapter = this.adapter as? GatePagerAdapter
            adapter?.refreshPages(presentables)
                ?: initViewPager2(GatePagerAdapter(presentables))
        }
    }

    override fun showGatesActionSheet(gateItems: List<GateItem>) {
        // Same value is checked as requestCode in onDialogFinished to recognise this sheet's
        // result.
        val panelTag = 10004
        val actionSheetFactory: ActionSheetFactory<GatesClient> =
            GatesActionSheetFactory(alarmApplication, listenerTag, panelTag)
        // The current pager index, or 0 with no pager, lets the sheet open on the gate the user is
        // looking at.
        val actionSheetPresenter =
            GatesActionSheetPresenter(
                alarmApplication,
                MultiSystemAccessManager(),
                requestProcessor,
                gateItems,
                this@CardGatesLayout.viewPager2?.currentItem ?: 0
            )
        showFragmentDialog(actionSheetFactory.getActionSheetDialog(actionSheetPresenter))
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent) {
        super.onDialogFinished(requestCode, resultCode, intent)

        // Restore the pager to the page last shown in the gates action sheet
        if (requestCode == 10004 && intent.hasExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE")) {
            viewPager2?.currentItem =
                intent.getIntExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE", 0)
        }
    }

    override fun showOverlay(gate: GatePresentable) {
        // Returns without showing anything when the card has no overlay view or is detached from a
        // context.
        val overlayView = cardOverlay ?: return
        val currentContext = context ?: return

        val gateOverlayAdapter = CardGateOverlayAdapter(
            overlayView, currentContext, gate.deviceDescription, gate.deviceStatus,
            gate.id, gate.supportsRemoteClose
        )
        // Overlay actions go to the presenter, the same listener that handles card clicks.
        gateOverlayAdapter.setListener(presenter)
        gateOverlayAdapter.update()
        showOverlay()
    }

    override fun createPresenter(): CardGatesPresenterImpl {
        return CardGatesPresenterImpl(alarmApplication)
    }

    /**
     * Wraps one gate in a card-style device view. The state adapter keeps the view and the
     * presentable in step.
     */
    inner class GatePagerPage(gate: GatePresentable) :
        CardPagerPage<GatePresentable>, CardClickListener<Int> {
        private val view: SimpleDeviceView =
            SimpleDeviceView(this@CardGatesLayout.context, SimpleDeviceView.ViewStyle.CARD)
        private var gateStateAdapter: DevicePresentableStateAdapter<SimpleDeviceView, GatePresentable, Int> =
            DevicePresentableStateAdapter(view, gate)

        init {
            // Click handling is attached only when the state adapter reports the gate as enabled,
            // so disabled gates never reach cardClicked.
            if (gateStateAdapter.isEnabled) {
                gateStateAdapter.setCardClickListener(this)
            }
        }

        override fun getPage(): SimpleDeviceView = view

        override fun refresh() {
            gateStateAdapter.updateView()
        }

        /**
         * Swaps in the new presentable and redraws, reusing the same view instead of building a
         * new page.
         */
        override fun refresh(presentable: GatePresentable) {
            gateStateAdapter.setItemAndUpdate(presentable)
        }

        /**
         * The clicked value is ignored. The adapter's device id identifies the gate, and
         * shouldShowActionSheet tells the presenter whether to open the sheet.
         */
        override fun cardClicked(value: Int) {
            presenter.cardClicked(
                gateStateAdapter.deviceId,
                shouldShowActionSheet(),
                listenerTag
            )
        }
    }

    /**
     * BaseCardAdapter calls createPageForItem for each presentable to build a GatePagerPage.
     */
    private inner class GatePagerAdapter(items: List<GatePresentable>) :
        BaseCardAdapter<GatePagerPage, GatePresentable>(items) {
        override fun createPageForItem(context: Context, item: GatePresentable): GatePagerPage {
            return GatePagerPage(item)
        }
    }
}

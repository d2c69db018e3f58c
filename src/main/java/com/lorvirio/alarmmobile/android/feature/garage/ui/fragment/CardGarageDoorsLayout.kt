/*
 * Shows the customer's garage doors as a swipeable dashboard card, with one SimpleDeviceView page
 * per door in a ViewPager2. Door data reaches lastResponse from the cached response
 * (shouldRefreshCard) or from a polled update (doHandleUpdate). doRefreshCard then turns that
 * response into GaragePresentables, rebuilds or refreshes the pager, and updates the header's
 * issue icon. Tapping a page either opens the garage action sheet for the current page or shows an
 * overlay that queues an open/close command for that single door. When the action sheet closes,
 * onDialogFinished moves the pager to the page index it returns.
 */
package com.lorvirio.alarmmobile.android.feature.garage.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.databinding.CardGarageDoorsLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.CardHeaderIssueBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GaragePresentable
import com.lorvirio.alarmmobile.android.feature.garage.actionsheet.GarageActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.garage.actionsheet.GarageActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.garage.client.GarageClient
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.garage.ui.view.CardGarageDoorOverlayAdapter
import com.lorvirio.alarmmobile.android.feature.garage.webservice.listener.OpenCloseGarageDoorsRequestListener
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.GarageDoorsListRequest
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.OpenCloseGarageDoorsRequest
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.listener.CardClickListener
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Lint's ViewConstructor check is suppressed because this layout is only built through this
 * three-argument constructor, not the standard View constructors used for XML inflation.
 */
@SuppressLint("ViewConstructor")
class CardGarageDoorsLayout(mainActivity: MainActivity,
                            alarmApplication: AlarmApplication,
                            dashboardCard: GarageDoorsDashboardCard)
    : AlarmCardLayout<GarageDoorsDashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    companion object {
        // Device status that marks a garage door as having an issue.
        private const val GARAGE_DOOR_STATUS_ISSUE = 13
        /**
         * Marks dialog results from the garage action sheet, so that onDialogFinished reads the
         * page extra only from that dialog.
         */
        private const val ACTION_SHEET_REQUEST_CODE = 10002
        /**
         * Key of the int extra that holds the pager index to restore after the action sheet
         * closes.
         */
        private const val EXTRA_ACTION_SHEET_CURRENT_PAGE = "EXTRA_ACTION_SHEET_CURRENT_PAGE"
        /**
         * Action value that analytics logs as "Close"; every other action value is logged as
         * "Open".
         */
        private const val GARAGE_DOOR_ACTION_CLOSE = 2
    }

    /**
     * Null until the first list response arrives; doRefreshCard does nothing while it is null.
     */
    private var lastResponse: GetGarageDoorsListResponse? = null
    /**
     * The same list instance is handed to GarageDoorPagerAdapter, so refreshes clear and refill it
     * in place rather than replacing it.
     */
    private val garageDoorItems: ArrayList<GaragePresentable> by lazy { ArrayList<GaragePresentable>() }

    override val contentLayoutResource get() = R.layout.card_garage_doors_layout

    /**
     * doRefreshCard and cardClicked read viewPager2 through safe calls, so they skip pager work
     * until this binding has run.
     */
    override fun init(content: View) {
        val binding = CardGarageDoorsLayoutBinding.bind(content)
        viewPager2 = binding.cardGarageDoorsPager
        pageIconLayout = binding.cardGarageDoorsPageIndicatorLayout
    }

    override fun initHeader() {
        super.initHeader()
        // The listener runs when setHeaderIconAttributes first makes the stub visible, which
        // inflates it, and it labels the inflated issue icon for TalkBack.
        baseCardHeaderBinding?.stubImportHeaderImage?.setOnInflateListener { _, inflated ->
            val binding = CardHeaderIssueBinding.bind(inflated)
            binding.cardHeaderIssue.contentDescription = getString(R.string.accessibility_garage_dashboard_card_issue_icon)
        }
    }

    /**
     * An empty list has no door with the issue status, so the stub is hidden. layoutResource is
     * set before visibility because a ViewStub inflates its layout on its first change to VISIBLE.
     */
    protected fun setHeaderIconAttributes() {
        val hasIssue = garageDoorItems.any { it.deviceStatus == GARAGE_DOOR_STATUS_ISSUE }
        if (hasIssue) {
            baseCardHeaderBinding?.stubImportHeaderImage?.apply {
                layoutResource = R.layout.card_header_issue
                visibility = View.VISIBLE
            }
        } else {
            baseCardHeaderBinding?.stubImportHeaderImage?.visibility = View.GONE
        }
    }

    override fun setHeaderTalkBackActionDescription(view: View?) {
        view?.setTalkBackActionDescription(
            getString(cardTitleResource),
            getString(R.string.accessibility_open_garage_door_options))
    }

    /**
     * Moves TalkBack focus onto the newly selected door page.
     */
    override fun onViewPagerSelected(viewPagerPage: View) {
        viewPagerPage.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    /**
     * The comparison uses the response's equals. Cached null returns false and keeps the old
     * value. A first non-null response returns true. A later response equal to the stored one
     * returns false, and it still replaces the stored reference.
     */
    override fun shouldRefreshCard(): Boolean {
        // If we have new data, store it and report whether it differs from the data we already had.
        val lastResponse = getCachedResponse(GetGarageDoorsListResponse::class.java)

        val lastResponseChanged: Boolean
        if (lastResponse != null) {
            if (this.lastResponse == null) {
                // We had no previous data and now have new data.
                this.lastResponse = lastResponse
                lastResponseChanged = true
            } else {
                // Check if our new data is different than our previous data.
                lastResponseChanged = this.lastResponse != lastResponse
                this.lastResponse = lastResponse
            }
        } else {
            // We had no new data.
            lastResponseChanged = false
        }
        return lastResponseChanged
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Flag index 8 matches cardTypeEnum of GarageDoorsDashboardCard.
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(8),
            GetGarageDoorsListResponse::class.java)
    }

    /**
     * The request is for the currently selected customer. isUpdateRelevant lists this request's
     * class, so updates it produces count for this card.
     */
    override fun makeIncrementalCardRequest() {
        val request = GarageDoorsListRequest(alarmApplication.selectedCustomerId)
        request.listener = BaseModelRequestListener(request, alarmApplication)
        queueRequest(request)
    }

    override fun doRefreshCard() {
        // Ensure we have loaded already.
        if (lastResponse == null) return

        // The write-permission check decides both the presentable parameters and which list
        // creator is used.
        val presentableParams = PresentableParams(
            hasSufficientPermissions(GarageDoorsWritePermissionChecker()),
            ItemResourceUtils.getGarageResources(context))

        val presentableCreator = PresentableFactoryUtils.getGaragePresentableListCreator(alarmApplication, hasSufficientPermissions(GarageDoorsWritePermissionChecker()))
        val garagePresentables = presentableCreator.createPresentableList(lastResponse!!.garageDoorsList, presentableParams)

        // Change is judged only by count. For example, two doors replaced by two others keep the
        // current adapter, and refreshPages updates its pages. Going from two doors to three
        // builds a new adapter. An empty list clears the items but leaves the pager as it was.
        val hasContentChanged = garagePresentables.size != garageDoorItems.size
        garageDoorItems.clear()
        garageDoorItems.addAll(garagePresentables)

        if (garageDoorItems.isNotEmpty()) {
            if (hasContentChanged) {
                initViewPager2(GarageDoorPagerAdapter(garageDoorItems))
            } else {
                (viewPager2?.adapter as? GarageDoorPagerAdapter)?.refreshPages(garageDoorItems)
            }
        }

        // Runs even when the list is empty, so the issue icon is hidden once no doors remain.
        setHeaderIconAttributes()
    }

    override fun isUpdateRelevant(requestClass: String): Boolean {
        // Both list fetches and open/close commands are treated as relevant to this card.
        return GarageDoorsListRequest::class.java.canonicalName == requestClass || OpenCloseGarageDoorsRequest::class.java.canonicalName == requestClass
    }

    override fun doHandlePollingStarted(bundle: Bundle?) {
        // Redraws from the stored response without fetching anything.
        doRefreshCard()
    }

    override fun <T : BaseResponse?> doHandleUpdate(response: T, args: Bundle?) {
        // Other response types are ignored. A list response is stored and drawn directly, without
        // the comparison in shouldRefreshCard.
        if (response is GetGarageDoorsListResponse) {
            lastResponse = response
            doRefreshCard()
        }
    }

    override fun getPollingIds(): MutableSet<Int> {
        return uberPollingManager.pollingGarageDoorIds
    }

    /**
     * The pager index is restored only for the action sheet's request code when the extra is
     * present, so the default of 0 is never used.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, responseIntent: Intent) {
        super.onDialogFinished(requestCode, resultCode, responseIntent)
        if (requestCode == ACTION_SHEET_REQUEST_CODE && responseIntent.hasExtra(EXTRA_ACTION_SHEET_CURRENT_PAGE)) {
            viewPager2?.currentItem = responseIntent.getIntExtra(EXTRA_ACTION_SHEET_CURRENT_PAGE, 0)
        }
    }

    override fun supportsPolling() = true

    override fun usesCardOverlay() = true

    /**
     * One page per door. It draws the door, handles taps on it, and receives clicks from the
     * overlay that the tap opens.
     */
    private inner class GarageDoorPagerPage(garageDoorItem: GaragePresentable) : CardPagerPage<GaragePresentable>, CardClickListener<Int>, CardGarageDoorOverlayAdapter.GarageDoorOverlayClickListener {

        override fun getPage(): View = simpleDeviceView

        /**
         * Must stay declared before garageDoorStateAdapter, whose initializer uses it; property
         * initializers run in declaration order.
         */
        private val simpleDeviceView = SimpleDeviceView(context, SimpleDeviceView.ViewStyle.CARD)
        /**
         * Taps are wired only when the adapter reports the door as enabled, so a disabled door
         * page ignores clicks. updateView draws the initial state.
         */
        private val garageDoorStateAdapter = DevicePresentableStateAdapter<SimpleDeviceView, GaragePresentable, Int>(simpleDeviceView, garageDoorItem).apply {
            if (isEnabled) {
                cardClickListener = this@GarageDoorPagerPage
            }
            updateView()
        }

        override fun refresh() {
            garageDoorStateAdapter.updateView()
        }

        /**
         * Called when the pager is refreshed without a rebuild, swapping in the door's new
         * presentable.
         */
        override fun refresh(item: GaragePresentable) {
            garageDoorStateAdapter.setItemAndUpdate(item)
        }

        override fun cardClicked(garageDoorIndex: Int) {
            // If you should show the action sheet...
            if (shouldShowActionSheet()) {
                // Show the action sheet.
                val actionSheetFactory: ActionSheetFactory<GarageClient> = GarageActionSheetFactory(alarmApplication, listenerTag, ACTION_SHEET_REQUEST_CODE)
                // If no response is stored or the pager is missing, the tap does nothing.
                val garageDoorList = lastResponse?.garageDoorsList ?: return

                val currentPage = viewPager2?.currentItem ?: return

                // The presenter receives the whole door list and the pager's current index, not
                // only this door.
                val actionSheetPresenter = GarageActionSheetPresenter(
                    alarmApplication,
                    MultiSystemAccessManager(),
                    requestProcessor,
                    garageDoorList,
                    currentPage)
                val actionSheetFragment = actionSheetFactory.getActionSheetDialog(actionSheetPresenter)
                showFragmentDialog(actionSheetFragment)
            } else {
                // ...otherwise show the overlay directly.
                CardGarageDoorOverlayAdapter(cardOverlay, context, garageDoorStateAdapter.deviceName, garageDoorStateAdapter.deviceStatus, garageDoorStateAdapter.deviceId).apply {
                    garageDoorOverlayClickListener = this@GarageDoorPagerPage
                    update()
                }
                showOverlay()
            }
        }

        override fun onOverlayTitleClick() {
            hideOverlay()
        }

        /**
         * Sends a command for just this door, announces it through speakOpenClose, and then closes
         * the overlay.
         */
        override fun onOverlayGarageDoorButtonClick(garageDoorId: Int, action: Int, garageDoorName: CharSequence) {
            ADCAnalyticsUtilsActions.feature("Garage Doors", "Dashboard", if (action == GARAGE_DOOR_ACTION_CLOSE) "Close" else "Open")
            // A single-element list shared by the request and its listener.
            val garageDoorList = ArrayList<Int>().apply { add(garageDoorId) }
            val request = OpenCloseGarageDoorsRequest(selectedCustomerId, garageDoorList, action, true)
            request.listener = OpenCloseGarageDoorsRequestListener(request, alarmApplication, garageDoorList, action, "Dashboard")
            queueRequest(request)

            speakOpenClose(
                action,
                getString(R.string.garage_doors_open_command_sent_for, garageDoorName),
                getString(R.string.garage_doors_close_command_sent_for, garageDoorName))

            showProgressIndicator(false)
            hideOverlay()
        }
    }

    /**
     * Builds one GarageDoorPagerPage per presentable in the list it is given.
     */
    private inner class GarageDoorPagerAdapter(items: List<GaragePresentable>) : BaseCardAdapter<GarageDoorPagerPage, GaragePresentable>(items) {
        override fun createPageForItem(context: Context, item: GaragePresentable): GarageDoorPagerPage {
            return GarageDoorPagerPage(item)
        }
    }
}

/*
 * Shows the access-control readers as a card pager, one page per reader, built from the cached
 * readers list response. The base card calls shouldRefreshCard and doRefreshCard to turn each new
 * response into ReaderPresentable items. Pages are rebuilt when the reader count changes and
 * refreshed in place otherwise. Polling updates and the incremental list request feed the same
 * refresh path. Tapping a page checks permissions, then opens either an action sheet, which
 * reports its final page back through onDialogFinished, or an overlay whose buttons queue
 * buzz-open or open/close requests.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardDeviceContainerFragmentBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.accesscontrol.actionsheet.AccessControlActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.accesscontrol.actionsheet.AccessControlActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.accesscontrol.adapters.CardReaderOverlayAdapter
import com.lorvirio.alarmmobile.android.feature.accesscontrol.client.ReaderClient
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlDoorsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlDoorsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.util.AccessControlUtils
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.listener.BuzzOpenRequestListener
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.listener.OpenCloseReaderRequestListener
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.BuzzOpenReaderRequest
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.ReadersListRequest
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ReaderPresentable
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.listener.CardClickListener
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.PresentableListCreator
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.android.util.factory.ReaderPresentableFactory
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.OpenCloseReaderRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Access Control Card Layout class.
 * This class handles the creation of card access control layout view.
 */
@SuppressLint("ViewConstructor")
class CardAccessControlLayout(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        dashboardCard: AccessControlDashboardCard
) : AlarmCardLayout<AccessControlDashboardCard>(mainActivity, alarmApplication, dashboardCard) {
    override val contentLayoutResource: Int = R.layout.card_device_container_fragment
    /**
     * Last readers list response seen by shouldRefreshCard or doHandleUpdate; it is the baseline
     * for change detection and supplies the reader list handed to the action sheet.
     */
    private var lastResponse: GetReadersListResponse? = null
    private var viewBinding: CardDeviceContainerFragmentBinding? = null

    // ReaderPresentable objects
    private lateinit var readerItems: ArrayList<ReaderPresentable>

    /**
     * Must run before any refresh, since readerItems is lateinit and doRefreshCard clears it; it
     * also points pageIconLayout and viewPager2 at the bound indicator and pager views.
     */
    override fun init(content: View) {
        readerItems = ArrayList()
        viewBinding = CardDeviceContainerFragmentBinding.bind(content).apply {
            pageIconLayout = deviceItemIndicatorLayout
            viewPager2 = deviceItemPager
            deviceItemPager?.contentDescription = getString(R.string.menu_access_control)
        }
    }

    /**
     * Reports a refresh only when the cached response differs by equals from the one last seen,
     * and records the cached one either way. With no cached response it returns false; the first
     * response returns true; a later response equal to lastResponse returns false.
     */
    override fun shouldRefreshCard(): Boolean {
        val response = getCachedResponse(GetReadersListResponse::class.java)
        return when {
            response == null -> false
            lastResponse == null -> {
                lastResponse = response
                true
            }
            else -> {
                val refresh = lastResponse != response
                lastResponse = response
                refresh
            }
        }
    }

    override fun doRefreshCard() {
        val response: GetReadersListResponse? = getCachedResponse(GetReadersListResponse::class.java)
        val hasSufficientPermissions: Boolean = hasSufficientPermissions(AccessControlWritePermissionChecker())

        // Get the new readerItems
        val readerCreator: PresentableListCreator<ReaderItem, ReaderPresentable, ReaderPresentableFactory> =
                PresentableFactoryUtils.getReaderPresentableListCreator(alarmApplication, hasSufficientPermissions)
        // Write permission is checked once per refresh and given to the factory, so a permission
        // change shows only on the next refresh; a null response passes null readerItems to the
        // creator.
        val newReaderItems: MutableList<ReaderPresentable> = readerCreator.createPresentableList(response?.readerItems)
        // Only the item count decides whether pages are rebuilt: going from 3 readers to 4 builds
        // a new adapter, while 3 readers with changed states keep the adapter and refresh each
        // page.
        val shouldCreatePages = newReaderItems.size != readerItems.size

        // update the model
        readerItems.clear()
        readerItems.addAll(newReaderItems)

        // update the view
        if (readerItems.isNotEmpty()) {
            // Reached only with at least one reader; an empty list leaves the pager as it was.
            if (shouldCreatePages) {
                initViewPager2(ReaderPagerAdapter(readerItems))
            } else {
                // Existing pages are refreshed only if the current adapter is a
                // ReaderPagerAdapter; any other adapter is left alone.
                viewPager2?.adapter?.let { (it as? ReaderPagerAdapter)?.refreshPages(readerItems) }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Passes a debug flag lookup and the response class to the base card, which decides
        // whether makeIncrementalCardRequest runs.
        makeIncrementalCardRequestIfNeeded(
                DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(23),
                GetReadersListResponse::class.java
        )
    }

    /**
     * Queues a readers list request for the selected customer with the generic model listener.
     */
    override fun makeIncrementalCardRequest() {
        val request = ReadersListRequest(alarmApplication.selectedCustomerId)
        request.listener = BaseModelRequestListener(request, alarmApplication)
        queueRequest(request)
    }

    override fun onDialogFinished(requestCode: Int, returnCode: Int, data: Intent) {
        super.onDialogFinished(requestCode, returnCode, data)

        // 10003 is the request code the action sheet is opened with
        if (requestCode == 10003 && data.hasExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE")) {
            // Moves the pager to the page the action sheet ended on; getIntExtra falls back to
            // page 0 if the extra cannot be read as an int.
            viewPager2?.setCurrentItem(data.getIntExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE", 0))
        }
    }

    /**
     * Queues a buzz-open for one reader, logs the analytics event and announces the command
     * through speak, with the reader's name formatted into the message.
     */
    private fun sendBuzzOpen(deviceId: Int, deviceName: CharSequence) {
        val request = BuzzOpenReaderRequest(selectedCustomerId, deviceId)
        request.listener = BuzzOpenRequestListener(request, alarmApplication, deviceId, "Dashboard")
        queueRequest(request)
        ADCAnalyticsUtilsActions.feature("Access Control", "Dashboard", "Buzz Open")

        val buzzMsg = String.format(getString(R.string.reader_buzz_open_command_sent), deviceName)
        speak(buzzMsg)
    }

    /**
     * Wraps the single reader id in a list because the open/close request and its listener take a
     * list of ids; command is passed through unchanged and also picks the analytics label.
     */
    private fun sendOpenClose(deviceId: Int, deviceName: CharSequence, command: Int) {
        val readerIds = ArrayList<Int>()
        readerIds.add(deviceId)
        val request = OpenCloseReaderRequest(selectedCustomerId, readerIds, command, true)
        request.listener = OpenCloseReaderRequestListener(request, alarmApplication, readerIds, command, "Dashboard")
        queueRequest(request)
        ADCAnalyticsUtilsActions.feature(
                "Access Control",
                "Dashboard",
                if (command == 2) "AC Lock" else "AC Unlock"
        )

        // Both messages are built so speakOpenClose can choose between them using the command.
        val unlockMsg = String.format(getString(R.string.reader_unlock_command_sent), deviceName)
        val lockMsg = String.format(getString(R.string.reader_lock_command_sent), deviceName)
        speakOpenClose(command, unlockMsg, lockMsg)
    }

    override fun getPollingIds(): Set<Int> {
        return AccessControlUtils.getPollingIds(uberPollingManager)
    }

    /**
     * Redraws from whatever response is cached when polling starts.
     */
    override fun doHandlePollingStarted(bundle: Bundle?) {
        doRefreshCard()
    }

    /**
     * Only readers list responses are used; each replaces lastResponse before the refresh, so a
     * later shouldRefreshCard compares against it.
     */
    override fun <T : BaseResponse?> doHandleUpdate(response: T, bundle: Bundle?) {
        if (response is GetReadersListResponse) {
            lastResponse = response
            doRefreshCard()
        }
    }

    /**
     * Matches by canonical class name, so updates from the list, open/close and buzz-open requests
     * all count as relevant to this card.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        return ReadersListRequest::class.java.canonicalName == requestClass
                || OpenCloseReaderRequest::class.java.canonicalName == requestClass
                || BuzzOpenReaderRequest::class.java.canonicalName == requestClass
    }

    override fun supportsPolling(): Boolean {
        return true
    }

    /**
     * Reader pages without an action sheet show their buttons in cardOverlay, so the card needs
     * the overlay.
     */
    override fun usesCardOverlay(): Boolean {
        return true
    }

    /**
     * Builds one ReaderPagerPage per reader item.
     */
    private inner class ReaderPagerAdapter(readerItems: ArrayList<ReaderPresentable>) : BaseCardAdapter<ReaderPagerPage, ReaderPresentable>(readerItems) {
        override fun createPageForItem(context: Context, item: ReaderPresentable): ReaderPagerPage {
            return ReaderPagerPage(item)
        }
    }

    /**
     * One pager page for a reader: a card-style SimpleDeviceView driven by a
     * DevicePresentableStateAdapter, with the page itself handling both card clicks and overlay
     * button clicks.
     */
    private inner class ReaderPagerPage(readerItem: ReaderPresentable) : CardPagerPage<ReaderPresentable>, CardClickListener<Any>, CardReaderOverlayAdapter.ReaderOverlayClickListener {
        private val view: SimpleDeviceView = SimpleDeviceView(context, SimpleDeviceView.ViewStyle.CARD)
        private val readerStateAdapter: DevicePresentableStateAdapter<SimpleDeviceView, ReaderPresentable, Int>

        init {
            readerStateAdapter = DevicePresentableStateAdapter(view, readerItem)
            // Clicks are wired only for enabled items, so a disabled reader's card ignores taps.
            if (readerStateAdapter.isEnabled) {
                @Suppress("UNCHECKED_CAST")
                readerStateAdapter.cardClickListener = this as CardClickListener<Int>
            }
            readerStateAdapter.updateView()
        }

        override fun getPage(): View {
            return view
        }

        override fun refresh() {
            readerStateAdapter.updateView()
        }

        /**
         * Swaps in the new presentable for this page and redraws its view.
         */
        override fun refresh(readerItem: ReaderPresentable) {
            readerStateAdapter.setItemAndUpdate(readerItem)
        }

        /**
         * Accepts any Number state value and converts it to Int before the permission and action
         * checks.
         */
        override fun cardClicked(stateValue: Any) {
            cardClicked((stateValue as Number).toInt())
        }

        // Each clickable state needs write access plus door write or door read access
        private fun hasPermissionsToClickCard(stateValue: Int): Boolean {
            // Any state value not listed returns false, so the click is ignored.
            return when (stateValue) {
                0, 3 -> hasSufficientPermissions(AccessControlWritePermissionChecker()) && hasSufficientPermissions(AccessControlDoorsWritePermissionChecker())
                2, 3523 -> hasSufficientPermissions(AccessControlWritePermissionChecker()) && hasSufficientPermissions(AccessControlDoorsReadPermissionChecker())
                1000001 -> hasSufficientPermissions(AccessControlWritePermissionChecker()) && hasSufficientPermissions(AccessControlDoorsReadPermissionChecker())
                else -> false
            }
        }

        /**
         * Does nothing unless the clicked state passes the permission check. The action sheet gets
         * the full reader list from lastResponse and the current page index, or 0 with no pager,
         * and is opened with the request code onDialogFinished checks so the page can be restored.
         */
        fun cardClicked(stateValue: Int) {
            if (!hasPermissionsToClickCard(stateValue)) {
                return
            }
            if (shouldShowActionSheet()) {
                val actionSheetFactory: ActionSheetFactory<ReaderClient> = AccessControlActionSheetFactory(alarmApplication, listenerTag, 10003)
                showFragmentDialog(actionSheetFactory.getActionSheetDialog(
                        AccessControlActionSheetPresenter(alarmApplication, MultiSystemAccessManager(), requestProcessor, lastResponse!!.readerItems, viewPager2?.currentItem
                        ?: 0)))
            } else {
                // Otherwise the overlay is filled from this page's name, status and device id, and
                // this page listens for its button clicks.
                val adapter = CardReaderOverlayAdapter(cardOverlay, context, readerStateAdapter.deviceName, readerStateAdapter.deviceStatus as Int,
                        readerStateAdapter.deviceId)
                adapter.setReaderOverlayClickListener(this)
                adapter.update()
                showOverlay()
            }
        }

        override fun onOverlayTitleClick() {
            hideOverlay()
        }

        // For CardReaderOverlayAdapter.ReaderOverlayClickListener
        override fun onReaderOverlayButtonClick(deviceId: Int, buttonStateId: Int, deviceName: CharSequence, isBuzz: Boolean) {
            if (isBuzz) {
                sendBuzzOpen(deviceId, deviceName)
            } else {
                sendOpenClose(deviceId, deviceName, buttonStateId)
            }
            showProgressIndicator(false)
            hideOverlay()
        }
    }

    companion object {

    }
}

/*
 * Shows a dashboard card that pages through the account's locks, one page per lock, built from the
 * latest locks-list response. Attaching to the window may queue a locks-list request;
 * shouldRefreshCard stores a newer cached response in lastResponse, and doRefreshCard turns
 * lastResponse into presentables, fills the pager and toggles the header issue badge. Polling
 * updates for the locks-list or lock/unlock requests replace lastResponse and re-render. Tapping a
 * page opens either a lock action sheet, whose result restores the page, or an overlay whose
 * button queues a lock or unlock request for that one lock.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.databinding.CardHeaderIssueBinding
import com.lorvirio.alarmmobile.android.databinding.CardLocksFragmentBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.LockPresentable
import com.lorvirio.alarmmobile.android.feature.locks.actionsheet.LockActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.locks.actionsheet.LockActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.locks.client.LockClient
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.locks.webservice.listener.LockUnlockLocksRequestListener
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LockUnlockLocksRequest
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.listener.CardClickListener
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.android.view.CardLockOverlayAdapter
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CardLocksLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: LocksDashboardCard
) : AlarmCardLayout<LocksDashboardCard>(
    mainActivity, alarmApplication, dashboardCard
) {
    /**
     * The response the card last rendered from; shouldRefreshCard, doRefreshCard and
     * doHandleUpdate read and write it, and cardClicked passes its locks list to the action sheet.
     */
    private var lastResponse: GetLocksListResponse? = null
    /**
     * One list instance is kept for the card's life and refilled in place on every refresh, so the
     * pager adapter and the badge check always see the same object.
     */
    private val lockPresentables: ArrayList<LockPresentable> by lazy {
        ArrayList()
    }

    @get:LayoutRes
    override val contentLayoutResource: Int
        get() = R.layout.card_locks_fragment

    override fun init(content: View) {
        val binding = CardLocksFragmentBinding.bind(content)
        viewPager2 = binding.cardLocksPager
        pageIconLayout = binding.cardLocksPageIndicatorLayout
        // Clearing lastResponse makes the next shouldRefreshCard treat any cached response as new
        // and return true.
        lastResponse = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Hands the base class a debug-flag check and the response class; the base method decides
        // whether makeIncrementalCardRequest runs.
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(7),
            GetLocksListResponse::class.java
        )
    }

    override fun makeIncrementalCardRequest() {
        // The listener wraps the request itself, and the request is queued only after its listener
        // is set.
        LocksListRequest(alarmApplication.selectedCustomerId).apply {
            listener = BaseModelRequestListener(this, alarmApplication)
        }.also(::queueRequest)
    }

    override fun setHeaderTalkBackActionDescription(header: View?) {
        // A null header is ignored.
        header?.let { it.setTalkBackActionDescription(getString(cardTitleResource), getString(R.string.accessibility_open_lock_options)) }
    }

    override fun onViewPagerSelected(viewPagerPage: View) {
        // Moves TalkBack focus onto the newly selected lock page.
        viewPagerPage.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    /**
     * With no cached response this returns false. With no lastResponse it stores the cached one
     * and returns true. Otherwise it compares the cached response to the old one by equality and
     * stores the cached one either way: an equal response A gives false, a different response B
     * gives true.
     */
    override fun shouldRefreshCard() =
        getCachedResponse(GetLocksListResponse::class.java)?.let { newResponse ->
            lastResponse?.let {
                newResponse != it.also { lastResponse = newResponse }
            } ?: run {
                lastResponse = newResponse
                true
            }
        } ?: false

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent) {
        super.onDialogFinished(requestCode, resultCode, data)

        // If we've received a result from this action sheet, scroll to the page that was shown
        // when the action sheet was launched.
        if (requestCode == REQUEST_CODE_LOCK_ACTION_SHEET && data.hasExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE")) {
            viewPager2?.run {
                currentItem = data.getIntExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE", 0)
            }
        }
    }

    override fun doRefreshCard() {
        // Does nothing until a response has been stored.
        lastResponse?.let {
            // The write-permission result picks both the presentable creator and the params, so
            // locks may render differently for users who cannot operate them.
            val hasSufficientPermissions = hasSufficientPermissions(LocksInAppWritePermissionsChecker())

            val params = PresentableParams(
                hasSufficientPermissions,
                ItemResourceUtils.getLockResources(context)
            )

            val creator = PresentableFactoryUtils.getLockPresentableListCreator(alarmApplication, hasSufficientPermissions)
            val presentableList = creator.createPresentableList(it.locksList, params)

            lockPresentables.apply {
                clear()
                addAll(presentableList)
            }

            // With no locks, the pager keeps its current adapter and pages; only the header badge
            // is recomputed below.
            if (!lockPresentables.isNullOrEmpty()) {
                // The first refresh builds a LockPagerAdapter and sets up the pager; later
                // refreshes reuse it and only refresh its pages.
                when (val adapter = viewPager2?.adapter) {
                    is LockPagerAdapter -> {
                        adapter.refreshPages(lockPresentables)
                    }
                    else -> {
                        val pagerAdapter = LockPagerAdapter(lockPresentables)
                        initViewPager2(pagerAdapter)
                    }
                }
            }

            setHeaderIconAttributes()
        }
    }

    override fun initHeader() {
        super.initHeader()
        // The listener must be set before setHeaderIconAttributes first makes the stub visible,
        // because a ViewStub inflates at that moment and fires this listener once.
        baseCardHeaderBinding?.stubImportHeaderImage?.apply {
            setOnInflateListener { _, inflated ->
                CardHeaderIssueBinding.bind(inflated).cardHeaderIssue.apply {
                    contentDescription = getString(R.string.accessibility_locks_dashboard_card_issue_icon)
                }
            }
        }
    }

    protected fun setHeaderIconAttributes() {
        // Status 13 marks a lock with an issue
        val showBadge = lockPresentables.any { it.deviceStatus == 13 }
        // Setting the layout and then VISIBLE inflates card_header_issue on first use; GONE hides
        // the badge when no lock has the issue status.
        if (showBadge) {
            val stubImportHeaderImage = baseCardHeaderBinding?.stubImportHeaderImage
            stubImportHeaderImage?.apply {
                layoutResource = R.layout.card_header_issue
                visibility = View.VISIBLE
            }
        } else {
            baseCardHeaderBinding?.stubImportHeaderImage?.visibility = View.GONE
        }
    }

    override fun isUpdateRelevant(className: String): Boolean {
        // Only these two request classes, matched by canonical name, count as relevant updates.
        return className == LocksListRequest::class.java.canonicalName ||
               className == LockUnlockLocksRequest::class.java.canonicalName
    }

    override fun doHandlePollingStarted(extras: Bundle?) {
        // Re-renders from the stored response without making a new request.
        doRefreshCard()
    }

    override fun <T : BaseResponse?> doHandleUpdate(response: T, extras: Bundle?) {
        // Only locks-list responses are stored; a relevant update of any other response type
        // changes nothing here.
        if (response is GetLocksListResponse) {
            lastResponse = response
            doRefreshCard()
        }
    }

    override fun getPollingIds(): Set<Int> {
        return uberPollingManager.pollingLockIds
    }

    override fun supportsPolling(): Boolean {
        return true
    }

    override fun usesCardOverlay(): Boolean {
        return true
    }

    private inner class LockPagerAdapter constructor(
        items: List<LockPresentable>
    ) : BaseCardAdapter<LockPagerPage, LockPresentable>(items) {
        /**
         * Each presentable gets its own LockPagerPage.
         */
        override fun createPageForItem(context: Context, item: LockPresentable): LockPagerPage {
            return LockPagerPage(item)
        }
    }

    /**
     * Each page wraps a SimpleDeviceView driven by a LockPresentableStateAdapter, and handles both
     * the page click and the overlay's buttons for its lock.
     */
    inner class LockPagerPage(
        presentable: LockPresentable
    ) : CardPagerPage<LockPresentable>, CardClickListener<Int?>, CardLockOverlayAdapter.LockOverlayClickListener {
        private val simpleDeviceView: SimpleDeviceView
        private val lockStateAdapter: LockPresentableStateAdapter
        override fun getPage(): View {
            return simpleDeviceView
        }

        override fun refresh() {
            lockStateAdapter.updateView()
        }

        override fun refresh(presentable: LockPresentable?) {
            lockStateAdapter.setItemAndUpdate(presentable)
        }

        override fun cardClicked(identifier: Int?) {
            // The action sheet needs both a stored response and the pager; if either is null the
            // click is silently dropped. The current pager index lets the sheet open on the same
            // lock, and the request code lets onDialogFinished recognize the result.
            if (shouldShowActionSheet()) {
                val lockList = lastResponse ?: return

                val currentPage = viewPager2 ?: return

                val actionSheetFactory: ActionSheetFactory<LockClient> =
                    LockActionSheetFactory(
                        alarmApplication,
                        listenerTag,
                        REQUEST_CODE_LOCK_ACTION_SHEET
                    )

                showFragmentDialog(
                    actionSheetFactory.getActionSheetDialog(
                        LockActionSheetPresenter(
                            alarmApplication,
                    MultiSystemAccessManager(),
                            requestProcessor,
                            lockList.locksList,
                            currentPage.currentItem,
                            false
                        )
                    )
                )
            } else {
                // When no action sheet is wanted, the click shows this lock's overlay instead.
                showOverlayOnClick()
            }
        }

        /**
         * Built anew on each read, so its constructor arguments are read from lockStateAdapter's
         * current state.
         */
        private val lockOverlayAdapter: CardLockOverlayAdapter
            get() = CardLockOverlayAdapter(cardOverlay,
                    context,
                    lockStateAdapter.deviceName,
                    lockStateAdapter.deviceStatus as Int,
                    lockStateAdapter.getDeviceId(),
                    lockStateAdapter.isDeviceInMalfunction,
                    lockStateAdapter.canBeUnlatched())

        private fun showOverlayOnClick() {
            // Reads the property once, so the listener and update act on the same freshly built
            // adapter.
            val overlayAdapter = lockOverlayAdapter
            overlayAdapter.setLockOverlayClickListener(this)
            overlayAdapter.update()
            showOverlay()
        }

        override fun onOverlayTitleClick() {
            hideOverlay()
        }

        override fun onOverlayLockButtonClick(lockId : Int, lockLatchCommand: Int, lockName: CharSequence) {
            // Command 2 is the lock command
            val analyticSubLabel: String = if (lockLatchCommand == 2) "Lock" else "Unlock"
            ADCAnalyticsUtilsActions.feature("Locks", "Dashboard", analyticSubLabel)
            // The request and its listener share one single-element id list holding just this
            // lock.
            val requestIds: ArrayList<Int> = ArrayList()
            requestIds.add(lockId)
            val lockRequest: LockUnlockLocksRequest =
                LockUnlockLocksRequest(selectedCustomerId, requestIds, lockLatchCommand, true)
            lockRequest.listener = (
                LockUnlockLocksRequestListener(
                    lockRequest,
                    alarmApplication,
                    requestIds,
                    lockLatchCommand,
                    "Dashboard"
                )
            )
            queueRequest(lockRequest)
            // The unlock message is passed before the lock message, and lockLatchCommand decides
            // which one is spoken.
            speakOpenClose(lockLatchCommand,
                getString(R.string.locks_unlock_command_sent_for, lockName) ,
                getString(R.string.locks_lock_command_sent_for, lockName))
            showProgressIndicator(false)
            // The overlay closes right after the request is queued, without waiting for its
            // result.
            hideOverlay()
        }


        init {
            simpleDeviceView = SimpleDeviceView(context, SimpleDeviceView.ViewStyle.CARD)
            lockStateAdapter = LockPresentableStateAdapter(simpleDeviceView, presentable)
            // Disabled locks get no click listener, so tapping their page does nothing.
            if (lockStateAdapter.isEnabled) {
                lockStateAdapter.setCardClickListener(this)
            }
            // Draws the initial state right away, so the page is complete before the pager shows
            // it.
            lockStateAdapter.updateView()
        }
    }

    /**
     * Keeps its own reference to the constructor's presentable so canBeUnlatched can ask it
     * whether the lock can be unlatched.
     */
    internal class LockPresentableStateAdapter(
        deviceView: SimpleDeviceView,
        item: LockPresentable
    ) : DevicePresentableStateAdapter<SimpleDeviceView, LockPresentable, Int>(deviceView, item) {

        private val item: LockPresentable

        fun canBeUnlatched(): Boolean {
            return item.canBeUnlatched()
        }

        init {
            // Set only here, so canBeUnlatched reads the constructor's presentable no matter what
            // item is later passed to setItemAndUpdate.
            this.item = item
        }
    }

    companion object {
        /**
         * Passed to the action-sheet factory and matched in onDialogFinished to pick out that
         * sheet's result.
         */
        const val REQUEST_CODE_LOCK_ACTION_SHEET = 10005
    }
}

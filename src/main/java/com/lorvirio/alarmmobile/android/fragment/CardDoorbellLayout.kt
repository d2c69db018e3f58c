/*
 * Shows a dashboard card for doorbell cameras as a horizontally snapping pager of camera pages,
 * kept in step with a camera-picker spinner. When attached it may queue a camera-list request; the
 * response arrives through doHandleUpdate or is picked up from the cache by shouldRefreshCard, is
 * kept in lastResponse, and doRefreshCard turns it into presentable items with optional
 * state-of-charge icons. Swipes and spinner selections both end in setCameraItem, which shares the
 * chosen camera with the dashboard card and feeds the streaming, settings, trouble-item and
 * recovery actions. init must run before any refresh, because the binding, spinner adapter, lazy
 * spinner, page adapter and pager indicator are lateinit fields it assigns.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.DoorbellStreamActivity
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.DoorbellCardLayoutBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardActivityLauncher
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.SvrToSdCardMigrationPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.VideoModalActivity
import com.lorvirio.alarmmobile.android.feature.video.businessobject.CameraListItemPresentable
import com.lorvirio.alarmmobile.android.feature.video.common.view.LazyVideoSpinner
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.video.live.util.CameraSelectionOriginatedFrom
import com.lorvirio.alarmmobile.android.feature.video.live.view.CameraSpinnerAdapter
import com.lorvirio.alarmmobile.android.feature.video.view.LinePagerDecoration
import com.lorvirio.alarmmobile.android.feature.video.view.PagingColorSelector
import com.lorvirio.alarmmobile.android.feature.video.view.VideoFeedPagingSelector
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.permission.LiveVideoWritePermissionChecker
import com.lorvirio.alarmmobile.android.permission.StateOfChargePermissionChecker
import com.lorvirio.alarmmobile.android.permission.VideoMenuItemConfig
import com.lorvirio.alarmmobile.android.permission.VideoSettingsRedesignPermissionChecker
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellRecoveryHelper
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.OnPageSnappedListener
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.GetDoorbellCameraListRequest
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo
import com.lorvirio.alarmmobile.android.webservice.response.GetCurrentStatusNewResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.util.removeTalkBackActionDescription
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Card view that acts as its own doorbell listener and recovery-helper listener, so adapters,
 * dialogs and the recovery helper call back into it with this.
 */
@SuppressLint("ViewConstructor")
class CardDoorbellLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: DoorbellDashboardCard
) : AlarmCardLayout<DoorbellDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard,
), DoorbellListener, DoorbellRecoveryHelper.DoorbellCameraRecoveryHelperListener {

    /**
     * init receives the view built from this layout and binds it as DoorbellCardLayoutBinding.
     */
    override val contentLayoutResource = R.layout.doorbell_card_layout

    /**
     * Camera currently selected; null before the first refresh or when the stored position falls
     * outside cameraItems.
     */
    private var cameraItem: CameraListItem? = null

    private val doorbellRecoveryHelper = DoorbellRecoveryHelper()
    /**
     * Index of the last page the user snapped to; starting at 0 makes the first refresh select the
     * first camera. It is not reset when a new list arrives, so a shorter list can leave it out of
     * range.
     */
    private var cameraLastPosition = 0

    /**
     * Replaced wholesale on each doRefreshCard, and the source for position lookups and spinner
     * labels.
     */
    private var cameraItems: ArrayList<CameraListItem> = arrayListOf()
    /**
     * Resolved once at construction; if the active content fragment is not a
     * DashboardActivityLauncher this stays null and no stream activity is launched.
     */
    private val startActivityResultLauncher = mainActivity.activeContentFragment as? DashboardActivityLauncher

    // START views

    private val recyclerViewPager
        get() = binding.recyclerViewPager

    /**
     * Spinner inside the general video overlay, the same overlay that initDoorbellSpinner uses as
     * the LazyVideoSpinner.
     */
    private val doorbellSpinner
        get() = binding.generalVideoOverlay.spinner

    // END views

    private lateinit var binding: DoorbellCardLayoutBinding
    private lateinit var doorbellSpinnerAdapter: CameraSpinnerAdapter
    private lateinit var spinnerOnItemSelectedListener: AdapterView.OnItemSelectedListener
    private lateinit var lazyVideoSpinner: LazyVideoSpinner
    private lateinit var swipeDoorbellPageAdapter: DoorbellViewItemAdapter
    /**
     * Nullable rather than lateinit so onDestroy can skip cleanup when init never ran.
     */
    private var pageSnappedListener: OnPageSnappedListener? = null
    private lateinit var pagerIndicator: RecyclerView.ItemDecoration
    /**
     * Most recent camera-list response; compared with the cache in shouldRefreshCard and handed to
     * the recovery helper on click.
     */
    private var lastResponse: GetDoorbellCameraListResponse? = null

    /**
     * Built before the binding exists; it only touches recyclerViewPager inside the callback, by
     * which time init has bound the views.
     */
    init {
        spinnerOnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Starts at -1 so the first selection of any index, including 0, is handled.
            private var lastPos = -1

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // A repeated index is ignored, so the pager is not scrolled and the camera not
                // reset to the same value again.
                if (position == lastPos) return

                recyclerViewPager.scrollToPosition(position)

                lastPos = position

                // findCameraByPosition yields null for an index outside cameraItems, which clears
                // the selection.
                setCameraItem(findCameraByPosition(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // START AlarmCardLayout

    override fun init(content: View) {
        // Binding must come first because every view getter reads it; the indicator and spinner
        // must exist before updateCameraItemList uses them.
        binding = DoorbellCardLayoutBinding.bind(content)
        initRecyclerViewPager()
        initPagerIndicator()
        initDoorbellSpinner()
        initCameraRecoveryWarning()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Hands a debug flag result and the expected response class to the base class, which
        // decides whether to queue makeIncrementalCardRequest.
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences
                .isEnabled(18),
            GetDoorbellCameraListResponse::class.java
        )
    }

    override fun makeIncrementalCardRequest() {
        // Requests the camera list for the currently selected customer, with a listener tied to
        // the application.
        val request = GetDoorbellCameraListRequest(
            alarmApplication.selectedCustomerId
        )
        request.listener = BaseModelRequestListener(request, alarmApplication)
        queueRequest(request)
    }

    override fun isUpdateRelevant(requestClass: String): Boolean {
        // Only responses to the camera-list request, matched by canonical class name, reach
        // doHandleUpdate.
        return requestClass == GetDoorbellCameraListRequest::class.java.canonicalName
    }

    override fun <T : BaseResponse?> doHandleUpdate(response: T, bundle: Bundle?) {
        // Other response types are ignored; a matching one is stored and rendered directly without
        // going through shouldRefreshCard.
        if (response is GetDoorbellCameraListResponse) {
            lastResponse = response
            doRefreshCard()
        }
    }

    // END AlarmCardLayout

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent) {
        // 303 is the request code given to TroubleItemActionSheetFactory in
        // showTroubleItemActionSheet, and a missing extra counts as false, so only that sheet's
        // go-to-settings result opens settings.
        if (requestCode == 303 &&
            data.getBooleanExtra("GO_TO_SETTINGS_CLICKED", false)
        ) {
            // With no selected camera nothing is opened.
            cameraItem?.let { cameraItem ->
                val doorbellSettingsFragment: AlarmFragment

                // The redesign permission picks the web-view settings screen keyed by device id;
                // otherwise the native settings fragment gets the camera's identifiers and
                // capabilities.
                if (hasSufficientPermissions(VideoSettingsRedesignPermissionChecker())) {
                    doorbellSettingsFragment = EmberWebViewFragment.newInstance(
                        WebViewItemEnum.EMBER_VIDEO_CONFIGURATION_SETTINGS,
                        cameraItem.deviceId.toString(),
                        R.string.video_settings_device_overview_settings_video_title,
                        "",
                        cardTitleResource,
                        true,
                        false,
                        true
                    )
                } else {
                    doorbellSettingsFragment = DoorbellSettingsFragment.getInstance(
                        DoorbellSettingsConfig(
                            cameraItem.unitId,
                            cameraItem.deviceId,
                            cameraItem.macAddress,
                            cameraItem.isNestCamera,
                            cameraItem.cameraDescription,
                            cameraItem.supportsSignalStrength
                        )
                    )
                }

                // Goes through this class's startNewFragment, which may attach the fragment to the
                // doorbell nav tab instead.
                startNewFragment(doorbellSettingsFragment, true)
            }
        }
    }

    /**
     * Returns true only when the cache holds a response different from the stored one. Example:
     * cache A with lastResponse null gives true and stores A; a second call with A gives false;
     * cache B then gives true. An empty cache gives false and keeps lastResponse.
     */
    override fun shouldRefreshCard(): Boolean {
        var newResponse = false

        // Always keep the latest cached response.
        val doorbellCameraListResponse = getCachedResponse(GetDoorbellCameraListResponse::class.java)

        if (doorbellCameraListResponse == null) {
            newResponse = false
        } else if (lastResponse == null) {
            newResponse = true
            lastResponse = doorbellCameraListResponse
        } else {
            // Comparison uses equals, so an equal but separately built response does not trigger a
            // refresh.
            newResponse = lastResponse != doorbellCameraListResponse
            lastResponse = doorbellCameraListResponse
        }
        return newResponse
    }

    override fun doRefreshCard() {
        // Nothing to render until a response has been stored.
        val response = lastResponse ?: return

        cameraItems = response.doorbellCameraList
        val doorbellRecoveryInfo: DoorbellRecoveryInfo? = response.doorbellRecoveryInfo

        // An empty list leaves the pages, spinner and recovery button as they were, although
        // cameraItems is already replaced by the empty list.
        if (cameraItems.isNotEmpty()) {
            updateCameraItemList(
                cameraItems,
                doorbellRecoveryInfo
            )
        }
    }

    // START DoorbellListener

    override fun hasStreamingPermission(): Boolean {
        // Each check builds a fresh permission checker and defers to the base class's
        // hasSufficientPermissions.
        return hasSufficientPermissions(LiveVideoWritePermissionChecker())
    }

    override fun hasRecordedVideoPermissions(): Boolean {
        return hasSufficientPermissions(SvrToSdCardMigrationPermissionChecker())
    }

    override fun hasStateOfChargePermission(): Boolean {
        return hasSufficientPermissions(StateOfChargePermissionChecker())
    }

    override fun startDoorbellStreamActivity() {
        // Without live-video permission the user sees a dialog and no stream starts.
        if (!hasStreamingPermission()) {
            mainActivity.showGenericFragmentDialog(R.string.streaming_insufficient_permissions)
            return
        }

        cameraItem?.let { cameraItem ->
            startActivityResultLauncher?.startDoorbellStreamActivity(
                DoorbellStreamActivity.getDoorbellStreamIntent(
                    mainActivity,
                    cameraItem.deviceId,
                    "Dashboard"
                )
            )
        } ?: BaseLogger.e("Camera item is null")
    }

    /**
     * Opens the recorded-video modal for the given device, passing the id as a string extra; no
     * permission check happens here.
     */
    override fun startRecordedVideoActivity(deviceId: Int) {
        val intent = Intent(mainActivity, VideoModalActivity::class.java)
            .putExtra("SELECTED_CAMERA_IDENTIFIER", deviceId.toString())
        mainActivity.startActivity(intent)
    }

    override fun showTroubleItemActionSheet() {
        // Reads both caches directly rather than lastResponse, so the sheet reflects whatever is
        // cached now.
        val response =
            getCachedResponse(GetDoorbellCameraListResponse::class.java)?.doorbellCameraList
                ?: emptyList()
        val currentState =
            getCachedResponse(GetCurrentStatusNewResponse::class.java)?.troubleItems ?: emptyList()

        // The state-of-charge logic needs both the camera list and the trouble items.
        if (response.isEmpty() || currentState.isEmpty()) return

        val socOverlayLogic = StateOfChargeOverlayLogic(
            currentState,
            response
        )

        // No selected camera, or no action-sheet item for its device, means no sheet is shown.
        val item = cameraItem?.deviceId?.let { socOverlayLogic.getTroubleItemActionSheetItem(it) } ?: return

        // listenerTag and code 303 route the sheet's result back to onDialogFinished.
        showFragmentDialog(
            TroubleItemActionSheetFactory(alarmApplication, listenerTag, 303)
                .getActionSheetDialog(
                    TroubleItemActionSheetPresenter(
                        alarmApplication,
                        MultiSystemAccessManager(),
                        RequestProcessor(),
                        item
                    )
                )
        )
    }

    // END DoorbellListener

    private fun getCameraDescriptionList(): List<String> {
        // Null descriptions become empty strings so the label list stays index-aligned with
        // cameraItems.
        return cameraItems.map { it.cameraDescription.orEmpty() }
    }

    private fun initRecyclerViewPager() {
        recyclerViewPager.run {
            // A horizontal linear layout plus PagerSnapHelper makes the list settle one camera
            // page at a time.
            layoutManager =
                LinearLayoutManager(
                    this@CardDoorbellLayout.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            PagerSnapHelper().attachToRecyclerView(this)

            swipeDoorbellPageAdapter = DoorbellViewItemAdapter(
                this@CardDoorbellLayout,
                R.layout.doorbell_item,
                dashboardCard.preDashboardOptimization
            )

            adapter = swipeDoorbellPageAdapter

            // With no item animator, list updates from submitList apply without change animations.
            itemAnimator = null
            removeTalkBackActionDescription()
        }

        initPageSnappedListener()
    }

    private fun initPageSnappedListener() {
        val pageSnappedListener = object : OnPageSnappedListener(alarmApplication) {
            override fun onPageSnapped(snappedView: View, position: Int) {
                // A snap arriving after the view has lost its context is ignored.
                context ?: return
                scrollStateChanged(snappedView)
            }

            override fun onPageSwipeStarted() {
            }

            override fun onPageSwipeEnded() {
            }
        }
        recyclerViewPager.addOnScrollListener(pageSnappedListener)
        // Kept so onDestroy can remove the listener and clear its debouncer.
        this.pageSnappedListener = pageSnappedListener
    }

    private fun scrollStateChanged(snappedView: View?) {
        // Nothing to select while the list is empty.
        if (cameraItems.isEmpty()) return

        // Don't continue if we're already on that page
        if (!isNewPosition(cameraLastPosition)) return

        val linearLayoutManager = recyclerViewPager.layoutManager as? LinearLayoutManager
        if (linearLayoutManager != null) {
            // Example: stored 0, page 1 now fully visible, so isNewPosition passed and the stored
            // index becomes 1.
            cameraLastPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()

            ADCAnalyticsUtilsActions.trackSwipeVideoDoorbell("Dashboard")

            setCameraItem(findCameraByPosition(cameraLastPosition))
            // Keeps the spinner in step with the swipe, tagged as swipe-originated.
            lazyVideoSpinner.setPosition(cameraLastPosition, CameraSelectionOriginatedFrom.SWIPE)

            // Moves accessibility focus to the newly snapped page.
            snappedView?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }
    }

    private fun isNewPosition(newPosition: Int): Boolean {
        val linearLayoutManager = recyclerViewPager.layoutManager as? LinearLayoutManager
        if (linearLayoutManager != null) {
            val currentPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            // Both indices must be real positions and differ; stored 2 with the current position
            // NO_POSITION mid-scroll gives false.
            return (newPosition != RecyclerView.NO_POSITION
                && currentPosition != RecyclerView.NO_POSITION
                && newPosition != currentPosition)
        }
        // Without a LinearLayoutManager no position can be read, so no change is reported.
        return false
    }

    private fun updateCameraItemList(
        cameraList: List<CameraListItem>,
        doorbellRecoveryInfo: DoorbellRecoveryInfo?
    ) {
        // Reselects the camera at the remembered index; if the new list is shorter the selection
        // becomes null.
        setCameraItem(findCameraByPosition(cameraLastPosition))

        setCameraItemsSelector(cameraList)
        lazyVideoSpinner.setPosition(cameraLastPosition, CameraSelectionOriginatedFrom.SWIPE)

        // Re-adding on every refresh is made duplicate-free inside addPagerIndicator.
        addPagerIndicator()

        val doorbellState =
            getCachedResponse(GetCurrentStatusNewResponse::class.java)?.troubleItems ?: emptyList()

        // State-of-charge icons need both cameras and trouble items; otherwise every item gets no
        // icon.
        val socLogic = if (cameraList.isNotEmpty() && doorbellState.isNotEmpty()) {
            StateOfChargeOverlayLogic(
                doorbellState,
                cameraItems
            )
        } else null

        // Map internal CameraListItem to CameraListItemPresentable for
        // adapter
        val items: List<CameraListItemPresentable> = cameraItems.map { cameraListItem ->

            val iconRes: Int
            val iconColorRes: Int

            if (socLogic != null) {
                val cameraId: Int = cameraListItem.deviceId
                iconRes = socLogic.getSocIcon(cameraId)

                // -1 marks no icon, and the colour is only looked up when an icon exists, so both
                // are -1 together.
                iconColorRes = if (iconRes != -1) {
                    socLogic.getSocIconColor(cameraId)
                } else {
                    -1
                }
            } else {
                iconRes = -1
                iconColorRes = -1
            }

            CameraListItemPresentable(
                cameraListItem,
                iconRes,
                iconColorRes
            )
        }

        // Pages are rebuilt from the mapped items, then the recovery button follows the response's
        // recovery info.
        swipeDoorbellPageAdapter.submitList(items)
        // The button is shown only when recovery info exists and reports that it should be shown.
        showCameraRecoveryButton(doorbellRecoveryInfo?.showRecoveryInfo() == true, doorbellRecoveryInfo)
    }

    private fun setCameraItemsSelector(cameraList: List<CameraListItem>) {
        doorbellSpinnerAdapter.run {
            // A single camera disables the picker, since there is nothing else to choose.
            isEnabled = cameraList.size != 1
            isMultiLine = false
        }
        lazyVideoSpinner.update(doorbellSpinnerAdapter.getSpinnerItemsWithoutIcons(getCameraDescriptionList()), cameraList.size != 1)
    }

    private fun initCameraRecoveryWarning() {
        binding.cameraRecoveryButton.setOnClickListener {
            // Passes this as the helper's listener, together with the latest response and selected
            // camera.
            doorbellRecoveryHelper.cameraRecoveryWarningClicked(
                this,
                lastResponse,
                cameraItem
            )
        }
    }

    private fun showCameraRecoveryButton(
        shouldShowRecoveryButton: Boolean,
        doorbellRecoveryInfo: DoorbellRecoveryInfo?
    ) {
        if (shouldShowRecoveryButton) {
            binding.cameraRecoveryButton.visibility = View.VISIBLE
            // Text is replaced only when a summary is present; otherwise the previous text stays.
            doorbellRecoveryInfo?.messageSummary?.let { summary ->
                binding.cameraRecoveryText.text = summary
            }
        } else {
            binding.cameraRecoveryButton.visibility = View.GONE
        }
    }

    /**
     * Invoked by the recovery helper to show the first recovery dialog for the given info.
     */
    override fun showCameraRecoveryDialog(doorbellRecoveryInfo: DoorbellRecoveryInfo) {
        showFragmentDialog(
            DialogFactory.buildInitialCameraRecoveryDialog(
                this,
                doorbellRecoveryInfo
            )
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removes the scroll listener and clears its debouncer before the base teardown.
        pageSnappedListener?.let {
            recyclerViewPager.removeOnScrollListener(it)
            it.clearDebouncer()
        }

        super.onDestroy(owner)
    }

    private fun addPagerIndicator() {
        // Remove if added to avoid duplicates
        recyclerViewPager.removeItemDecoration(pagerIndicator)
        recyclerViewPager.addItemDecoration(pagerIndicator)
    }

    private fun initPagerIndicator() {
        // Pager indicator colors
        context?.let { context ->
            val colorSelector: PagingColorSelector = VideoFeedPagingSelector(context)
            // Indicator colours come from the video feed paging selector for this context.
            pagerIndicator = LinePagerDecoration(
                colorSelector.activeColor,
                colorSelector.inactiveColor
            )
        }
    }

    private fun initDoorbellSpinner() {
        doorbellSpinner.run {
            // Adapter is tinted with the brand accent colour and tied to this spinner.
            doorbellSpinnerAdapter = CameraSpinnerAdapter(
                alarmApplication.brandingManager.getAccentColor(context),
                R.color.video_dashboard_spinner_color,
                this,
                false
            )
            // The overlay binding doubles as the LazyVideoSpinner that receives the adapter and
            // positions.
            lazyVideoSpinner = binding.generalVideoOverlay
            lazyVideoSpinner.setCameraSpinnerAdapter(doorbellSpinnerAdapter)
            // Attaches the listener built in the init block, which scrolls the pager to the chosen
            // index.
            onItemSelectedListener = spinnerOnItemSelectedListener
            context?.let { setBackgroundColor(ContextCompat.getColor(it, R.color.video_camera_spinner_background)) }
        }
    }

    private fun findCameraByPosition(position: Int): CameraListItem? {
        // Example: with two cameras, index 1 returns the second one and index 2 logs a warning and
        // returns null.
        if (position >= 0 && position < cameraItems.size) {
            return cameraItems[position]
        } else {
            BaseLogger.w(
                "Doorbell camera at position: $position is null " +
                    "Doorbell camera list size: ${cameraItems.size}"
            )
            return null
        }
    }

    private fun setCameraItem(cameraItem: CameraListItem?) {
        this.cameraItem = cameraItem
        // Keeps the dashboard card's selected camera in step with this layout.
        dashboardCard.setCameraItem(cameraItem)
    }

    override fun startNewFragment(fragment: AlarmFragment, addToBackStack: Boolean) {
        val videoMenuItemConfig = VideoMenuItemConfig(MultiSystemAccessManager())

        // With bottom navigation active and the video tab replaced by a doorbell tab, the fragment
        // is attached to that tab and addToBackStack is not used.
        if (Utils.isBottomNavActive() &&
            videoMenuItemConfig.shouldOverrideVideoTabWithDoorbellTab
        ) {
            backStackController.attachFragmentToBackstack(fragment, R.id.nav_video_doorbell)
            return
        }

        super.startNewFragment(fragment, addToBackStack)
    }

    fun trackFlurrySession(): Boolean = true

    override fun usesCardOverlay(): Boolean = false

    companion object
}

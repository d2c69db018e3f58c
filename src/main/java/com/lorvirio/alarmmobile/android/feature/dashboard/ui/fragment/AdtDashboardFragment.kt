package com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.businesshour.presentable.BusinessHourPresentable
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarm
import com.lorvirio.alarmmobile.android.feature.dashboard.client.DashboardClient
import com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables.ActionablePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.common.ui.BaseDashboardDrawerAdapter
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.AdtDashboardPresenter
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.AdtDashboardPresenterImpl
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.CardDialogHelper
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.DashboardCardAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmStatusPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BusinessActivityAnalyticsPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ImageStatusPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ThermostatPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.AdtDashboardLayoutParams
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.AdtDashboardView
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.dashboard.util.DashboardCardCacheImpl
import com.lorvirio.alarmmobile.android.feature.dashboard.util.DashboardCardList
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.AddTileBehavior
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.SecurityShortcutDetails
import com.lorvirio.alarmmobile.android.feature.silencetroublebeeps.webservice.AcknowledgeTroubleBeepRequest
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Executable
import com.lorvirio.alarmmobile.android.view.holder.UpdatableViewHolder
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The dashboard: the partitions and their arming state at the top, the alarm, active sensor and
 * trouble rows under them, the video and severe weather sections, and the drawer of device tiles
 * at the bottom; the drawer holds a tile for each device feature in the dashboard response. [AdtDashboardPresenterImpl] fills it from the dashboard response; pulling down
 * asks for the dashboard again. Under the status rows, the list of cards: each card of the
 * dashboard whose data the last reply brought, that the user may see and has not hidden, in the
 * order of the system's card settings.
 */
class AdtDashboardFragment :
    DashboardFragment(R.layout.adt_dashboard_fragment),
    AdtDashboardView, DashboardCardDelegateHelper {

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var loading: View
    private lateinit var videoContainer: View
    private lateinit var swaContainer: View
    private lateinit var armingContainer: View
    private lateinit var partitionPager: ViewPager2
    private lateinit var statusLayout: View
    private lateinit var alarmStatusText: TextView
    private lateinit var activeSensorsRow: View
    private lateinit var activeSensorsText: TextView
    private lateinit var troubleConditionsRow: View
    private lateinit var troubleConditionsText: TextView
    private lateinit var drawer: View
    private lateinit var drawerHandle: View
    private lateinit var drawerList: RecyclerView
    private lateinit var cardList: RecyclerView
    private var refreshCardsOnNextDashboard = false

    /** Every card the dashboard knows, built once per screen; the list shows those with data. */
    private val dashboardCards: List<DashboardCard> by lazy {
        DashboardCardList.getDashboardCards(alarmApplication, DebugFeatureFlags.incrementalDashboardPreferences)
    }

    private var cardAdapter: CompositeAdapter? = null

    private lateinit var drawerBehavior: BottomSheetBehavior<View>
    /** Set once the presenter has sized the drawer ([setLayoutParams]). */
    private var drawerSized = false

    /**
     * The drawer's tiles. An object rather than a nested class: the adapter's base (Java) names
     * this fragment's nested row type in its bound, which a class nested here can't satisfy.
     */
    private val drawerAdapter = object : BaseDashboardDrawerAdapter<DrawerItemViewHolder<*>>() {

        fun getSpan(position: Int) = mItems[position].span

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerItemViewHolder<*> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adt_dashboard_tile_view, parent, false)
            return when (viewType) {
                TILE_TYPE_THERMOSTAT -> ThermostatDevicePresentableViewHolder(view)
                TILE_TYPE_BAA -> BusinessActivityAnalyticsPresentableViewHolder(view)
                TILE_TYPE_WEATHER, TILE_TYPE_EDIT, TILE_TYPE_BUSINESS_HOUR -> TileViewHolder(view)
                else -> DevicePresentableViewHolder<DevicePresentable<*>>(view)
            }
        }

        override fun onBindViewHolder(holder: DrawerItemViewHolder<*>, position: Int) {
            super.onBindViewHolder(holder, position)
        }
    }

    private val partitionAdapter = PartitionAdapter()

    override fun createPresenter(): AdtDashboardPresenter {
        val args = arguments
        return AdtDashboardPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            args?.getBoolean(ARG_DASHBOARD_REQUEST_WAS_MADE) ?: false,
            args?.getInt(ARG_LAUNCH_ACTION, -1) ?: -1
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        swipeRefresh = ViewCompat.requireViewById(view, R.id.dashboard_swipe_refresh)
        loading = ViewCompat.requireViewById(view, R.id.dashboard_loading)
        videoContainer = ViewCompat.requireViewById(view, R.id.video_container)
        swaContainer = ViewCompat.requireViewById(view, R.id.swa_container)
        armingContainer = ViewCompat.requireViewById(view, R.id.arming_container)
        partitionPager = ViewCompat.requireViewById(view, R.id.partition_view_pager)
        statusLayout = ViewCompat.requireViewById(view, R.id.security_sensors_troubles_layout)
        alarmStatusText = ViewCompat.requireViewById(view, R.id.alarm_status_text)
        activeSensorsRow = ViewCompat.requireViewById(view, R.id.active_sensors_row)
        activeSensorsText = ViewCompat.requireViewById(view, R.id.active_sensors_text)
        troubleConditionsRow = ViewCompat.requireViewById(view, R.id.trouble_conditions_row)
        troubleConditionsText = ViewCompat.requireViewById(view, R.id.trouble_conditions_text)
        drawer = ViewCompat.requireViewById(view, R.id.dashboard_drawer)
        drawerHandle = ViewCompat.requireViewById(view, R.id.dashboard_drawer_handle)
        drawerList = ViewCompat.requireViewById(view, R.id.dashboard_drawer_list)
        cardList = ViewCompat.requireViewById(view, R.id.dashboard_card_list)

        swipeRefresh.setOnRefreshListener { doRefresh() }

        partitionPager.adapter = partitionAdapter
        partitionPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                presenter?.onPartitionChanged(position)
            }
        })

        alarmStatusText.setOnClickListener { presenter?.onAlarmStatusClicked() }
        activeSensorsRow.setOnClickListener { presenter?.onActiveSensorsClicked() }
        troubleConditionsRow.setOnClickListener { presenter?.onTroubleConditionsClicked() }

        // Wide tiles take a whole row, the others two to a row.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = drawerAdapter.getSpan(position).coerceIn(1, 2)
        }
        drawerList.layoutManager = layoutManager
        drawerList.adapter = drawerAdapter

        cardList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        cardList.isNestedScrollingEnabled = false
        // A new view gets an adapter of its own: the last one went with the view left behind.
        cardAdapter = null

        drawerBehavior = BottomSheetBehavior.from(drawer)
        drawerHandle.setOnClickListener { presenter?.onDrawerHandleClicked(drawerBehavior.state) }

        // Each section reports its height once laid out; the presenter renders when all are in.
        view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> presenter?.onRootLayout(v.height); keepStatusAboveDrawer() }
        armingContainer.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> presenter?.onPartitionLayout(v.height) }
        statusLayout.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> presenter?.onStatusLayout(v.height); keepStatusAboveDrawer() }
        videoContainer.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> presenter?.onVideoLayout(v.height) }
        swaContainer.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> presenter?.onSWALayout(v.height) }
        drawerList.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> reportDrawerLayout() }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Until the presenter sizes the drawer (it waits for the video and alert sections, which stay
     * empty while their cards are in the card list), the drawer peeks as a bottom sheet does on its
     * own, leaving a 16:9 area above it, but never over the status rows: the alarm mode header
     * above the dashboard leaves them less room.
     */
    private fun keepStatusAboveDrawer() {
        val root = view ?: return
        if (drawerSized || root.height == 0) return
        drawerBehavior.peekHeight = minOf(root.height - root.width * 9 / 16, root.height - statusLayout.bottom)
            .coerceAtLeast(drawerHandle.height)
    }

    private fun reportDrawerLayout() {
        val rowHeight = drawerList.getChildAt(0)?.height ?: 0
        val weatherRow = (0 until drawerAdapter.itemCount)
            .firstOrNull { drawerAdapter.getItemViewType(it) == TILE_TYPE_WEATHER }
            ?.let { drawerList.findViewHolderForAdapterPosition(it)?.itemView?.height } ?: 0
        presenter?.onDrawerLayout(drawerList.height, rowHeight, weatherRow, drawerHandle.height,
            drawerList.paddingTop + drawerList.paddingBottom)
    }

    override fun canRefresh() = true

    override fun getRefreshableView(): SwipeRefreshLayout? = if (::swipeRefresh.isInitialized) swipeRefresh else null

    override fun hasTitle() = true

    // The root screen: the toolbar shows the drawer's icon, not a back arrow.
    override fun showBackArrow() = false

    override fun getTitleResource() = R.string.dashboard_title

    override fun getViewMetricLocation() = "Dashboard"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Answers to the permissions the cards asked for: the delegate of the card that asked acts on
     * its request code.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        dashboardCards.forEach { it.delegate?.onNestedRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    /**
     * Results of the dialogs the dashboard opened: the error dialog, the active sensors dialog,
     * the scenes dialog, and the device dialogs of the tiles (by the tile's id).
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onDialogFinished(requestCode, resultCode, data)
        // A card's dialog shown through CardDialogHelper names its card: the card's delegate answers it.
        data?.getBundleExtra("extra_args")?.getString("TARGET_DASHBOARD_CARD")?.let { target ->
            dashboardCards.forEach { it.delegate?.onDialogFinished(requestCode, resultCode, data, target) }
        }
        val presenter = presenter ?: return
        when (requestCode) {
            REQUEST_ACTIVE_SENSORS -> presenter.onActiveSensorDialogFinished(resultCode)
            REQUEST_SCENES -> {
                presenter.onSceneDialogFinished(this)
                // Result 4 carries the scenes screen the dialog's header leads to.
                if (resultCode == 4) {
                    launchFragmentFromDialogResult(data)
                }
            }
            // Result 4 carries the screen the chosen trouble condition leads to.
            REQUEST_ISSUES -> if (resultCode == 4) {
                launchFragmentFromDialogResult(data)
            }
            // Result 4 is a tile dialog's header, which leads to the tile's screen; its Close only closes it.
            else -> if (resultCode == 4) {
                val args = data?.getBundleExtra("extra_args")
                val tileId = args?.getInt("EXTRA_DEVICE_ID", -1) ?: -1
                if (tileId != -1) {
                    presenter.onDialogFinished(tileId)
                }
            }
        }
    }

    /**
     * Opens the screen a dialog's result names (its initializer and arguments in "extra_args").
     */
    private fun launchFragmentFromDialogResult(data: Intent?) {
        data?.getBundleExtra("extra_args")?.let { args ->
            @Suppress("DEPRECATION")
            val initializer = args.getSerializable("ARG_FRAGMENT_TO_LAUNCH") as? Executable
            (initializer?.exec(args.getBundle("ARG_FRAGMENT_BUNDLE")) as? AlarmFragment)?.let { startNewFragment(it, true) }
        }
    }

    // Loading and refreshing

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun setIsRefreshing(isRefreshing: Boolean) {
        swipeRefresh.isRefreshing = isRefreshing
    }

    override fun showErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.dashboard_error_message)
            .setCancelable(false)
            .setPositiveButton(R.string.dashboard_error_contact_support) { _, _ -> presenter?.onErrorDialogFinished(1) }
            .setNegativeButton(R.string.dashboard_error_log_out) { _, _ -> presenter?.onErrorDialogFinished(0) }
            .show()
    }

    override fun trackDashboardLoadSuccessful() {
        hideLoading()
        runLaunchShortcut()
    }

    /**
     * The app was opened from a launcher shortcut that arms or disarms a partition (its partition
     * is in the launch's extras): once the dashboard is in, the presenter runs it, once.
     */
    private fun runLaunchShortcut() {
        val intent = activity?.intent ?: return
        if (intent.hasExtra(SHORTCUT_PARTITION_EXTRA)) {
            val shortcutDetails = SecurityShortcutDetails(intent)
            intent.removeExtra(SHORTCUT_PARTITION_EXTRA)
            presenter?.onShortcutActions(shortcutDetails)
        }
    }

    override fun setExpectingLayouts(layoutParams: AdtDashboardLayoutParams) {
        // Sections the presenter waits for must be laid out to report their height.
        if (layoutParams.isExpectingVideoHeight) videoContainer.visibility = View.VISIBLE
        if (layoutParams.isExpectingSWAHeight) swaContainer.visibility = View.VISIBLE
        if (layoutParams.isExpectingListHeight) drawer.visibility = View.VISIBLE
        view?.requestLayout()
    }

    override fun setLayoutParams(layoutParams: AdtDashboardLayoutParams) {
        drawerSized = true
        // With no tiles, the drawer peeks with its cards alone.
        drawerBehavior.peekHeight = if (layoutParams.isExpectingListHeight) layoutParams.drawerPeekHeight
            else BottomSheetBehavior.PEEK_HEIGHT_AUTO
    }

    // Partitions and status rows

    override fun setPartitionAdapter(partitions: List<*>, selectedPosition: Int) {
        partitionPager.visibility = View.VISIBLE
        partitionAdapter.setPartitions(partitions.filterIsInstance<DevicePresentable<*>>())
        partitionPager.setCurrentItem(selectedPosition, false)
    }

    override fun hidePartitionViewPager() {
        partitionPager.visibility = View.GONE
    }

    override fun showActiveSensors(activeSensorsPresentable: ImageStatusPresentable) {
        activeSensorsText.text = resources.getQuantityString(
            R.plurals.dashboard_active_sensors, activeSensorsPresentable.numItems, activeSensorsPresentable.numItems)
        activeSensorsRow.findViewById<ImageView>(R.id.active_sensors_icon)?.setImageResource(activeSensorsPresentable.resId)
        activeSensorsRow.visibility = View.VISIBLE
    }

    override fun hideActiveSensors() {
        activeSensorsRow.visibility = View.GONE
    }

    override fun showTroubleConditions(troubleConditionsPresentable: ImageStatusPresentable) {
        troubleConditionsText.text = resources.getQuantityString(
            R.plurals.dashboard_trouble_conditions, troubleConditionsPresentable.numItems, troubleConditionsPresentable.numItems)
        troubleConditionsRow.findViewById<ImageView>(R.id.trouble_conditions_icon)?.setImageResource(troubleConditionsPresentable.resId)
        troubleConditionsRow.visibility = View.VISIBLE
    }

    override fun hideTroubleConditions() {
        troubleConditionsRow.visibility = View.GONE
    }

    /**
     * No device, scene or edit tile: the weather is the drawer's only tile (the presenter sizes the
     * drawer for its one row). The partitions and status rows keep what the presenter shows there.
     */
    override fun showWeatherOnlyView() {
        drawerList.visibility = View.VISIBLE
    }

    // Alarms (AlarmableView)

    override fun showAlarms(
        alarms: ArrayList<AlarmPresentable>,
        alarmStatusPresentable: AlarmStatusPresentable,
        hasArmedState: Boolean,
        cancelableAlarm: CancelableAlarm?
    ) {
        alarmStatusText.text = alarmStatusPresentable.status
        alarmStatusText.visibility = View.VISIBLE
        showAlarmModeHeader(true)
        // The cards shown only in an alarm (the alarm assessment) come and go with it, once the
        // application's alarm flag (set after this call) follows.
        cardList.post { showDashboardCards() }
    }

    override fun clearAlarms(hasArmedState: Boolean) {
        alarmStatusText.visibility = View.GONE
        showAlarmModeHeader(false)
        cardList.post { showDashboardCards() }
    }

    override fun showArmingOptions(show: Boolean) {
        partitionPager.isUserInputEnabled = show
    }

    override fun refreshBranding() {
        (activity as? MainActivity)?.brandWindow()
    }

    // Video and severe weather alerts: their cards live in their features' parts.

    override fun refreshVideo() {
        videoContainer.visibility = View.VISIBLE
    }

    override fun hideVideo() {
        videoContainer.visibility = View.GONE
    }

    override fun passGoogleSignInResultToVideoCard(requestCode: Int, resultCode: Int, data: Intent?) {
        childFragmentManager.findFragmentById(R.id.video_container)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun refreshSevereWeatherAlerts() {
        swaContainer.visibility = View.VISIBLE
    }

    override fun hideSevereWeatherAlerts() {
        swaContainer.visibility = View.GONE
    }

    // Drawer of tiles

    override fun setDrawerAdapter(tiles: List<TilePresentable>) {
        drawer.visibility = View.VISIBLE
        drawerList.visibility = View.VISIBLE
        drawerAdapter.setDrawerItems(tiles)
        showDashboardCards()
    }

    override fun hideDrawer() {
        // The drawer stays for the cards under its tiles.
        drawer.visibility = View.VISIBLE
        drawerList.visibility = View.GONE
        showDashboardCards()
    }

    // Cards

    /**
     * Shows the cards of the last dashboard reply: those the user's permissions allow, whose data
     * is in, and (for the cards the user arranges) that the card settings select, in their order.
     */
    private fun showDashboardCards() {
        val activity = activity as? MainActivity ?: return
        val settings = alarmApplication.getCachedResponse(GetDashboardCardSettingsResponse::class.java)
            ?.dashboardCardSettingsList.orEmpty()
        val multiSystemAccessManager = MultiSystemAccessManager()
        val order = settings.map { it.cardType }
        // Cards that look others up by type (the devices and no-cards cards) need them cached first.
        dashboardCards.filterIsInstance<ReorderableCard>().forEach { DashboardCardCacheImpl.addReorderableCard(it) }
        val shown = dashboardCards.filter { card ->
            multiSystemAccessManager.hasSufficientPermissions(card.permissionsChecker)
                    && card.shouldShowCard(alarmApplication)
                    && (card !is ReorderableCard || settings.firstOrNull { it.cardType == card.cardTypeEnum }?.isSelected != false)
        }.sortedBy { card -> if (card is ReorderableCard) order.indexOf(card.cardTypeEnum) else -1 }
        val adapter = cardAdapter ?: CompositeAdapter.Builder().apply {
            dashboardCards.forEach { card ->
                card.getDelegate(alarmApplication, this@AdtDashboardFragment)
                add(DashboardCardAdapterDelegate(alarmApplication, activity, viewLifecycleOwner, multiSystemAccessManager, card))
            }
        }.build().also {
            cardAdapter = it
            cardList.adapter = it
        }
        adapter.submitList(shown)
    }

    /**
     * A card of the list dropped itself: the list is filtered again once the current layout is done.
     */
    fun onCardRemoved() {
        cardList.post { showDashboardCards() }
    }

    /**
     * The dashboard also listens for the requests its cards' delegates handle, and for the issues
     * card's acknowledgement of the trouble beeps, after which it asks for the dashboard again (the
     * issues card's beeps row follows the dashboard's reply).
     */
    override fun isUpdateRelevant(className: String): Boolean =
        super.isUpdateRelevant(className) || className == ACK_TROUBLE_BEEPS_REQUEST ||
            (cardAdapter != null && dashboardCards.any { it.delegate?.isUpdateRelevant(className) == true })

    /**
     * A reply to a card's request goes to the delegates that handle that request (its class is in
     * the extras under "REQUEST_CLASS").
     */
    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        super.doHandleUpdate(response, extras)
        val requestClass = extras?.getString("REQUEST_CLASS") ?: return
        if (requestClass == ACK_TROUBLE_BEEPS_REQUEST) {
            doRefresh()
        } else if (requestClass == DashboardRequest::class.java.canonicalName && refreshCardsOnNextDashboard) {
            // The cards are laid out again, so each reads the new reply as it is attached.
            refreshCardsOnNextDashboard = false
            cardAdapter?.let { adapter -> cardList.swapAdapter(adapter, true) }
        }
        dashboardCards.mapNotNull { it.delegate }
            .filter { it.isUpdateRelevant(requestClass) }
            .forEach { it.doHandleUpdate(response, extras) }
    }

    override fun showFragmentDialog(dialog: DialogFragment, tag: String?) {
        CardDialogHelper().showFragmentDialog(this, dialog, tag)
    }

    override fun doRefresh() {
        // The cards on screen stay attached, so they are laid out again once the reply is in.
        refreshCardsOnNextDashboard = true
        dashboardCards.forEach { it.delegate?.onDashboardRefresh() }
        super.doRefresh()
    }

    override fun openDrawer() {
        drawerBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun closeDrawer() {
        drawerBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun isDrawerExpanded() = drawerBehavior.state == BottomSheetBehavior.STATE_EXPANDED

    override fun setRecyclerViewImportantForAccessibility(important: Boolean) {
        drawerList.importantForAccessibility =
            if (important) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    override fun notifyDeviceDataChanged() {
        drawerAdapter.notifyDataSetChanged()
        partitionAdapter.notifyDataSetChanged()
    }

    // Animations once the layout is known

    override fun slideDrawerUpFromBottom(yValues: FloatArray) {
        drawer.translationY = yValues[0] - yValues[1]
        drawer.animate().translationY(0f).start()
    }

    override fun slidePartitionsDownFromTop(translationY: Float) {
        armingContainer.translationY = -armingContainer.height.toFloat()
        armingContainer.animate().translationY(translationY - armingContainer.top).start()
    }

    override fun slideSWALeftFromRight() {
        swaContainer.translationX = swaContainer.width.toFloat()
        swaContainer.animate().translationX(0f).start()
    }

    override fun slideVideoLeftFromRight() {
        videoContainer.translationX = videoContainer.width.toFloat()
        videoContainer.animate().translationX(0f).start()
    }

    // Navigation from tiles and rows

    override fun showDialog(tile: TilePresentable) {
        tile.getDialogFragment(tile.tileId, listenerTag)?.let { showFragmentDialog(it) }
    }

    override fun goToFeatureScreen(tile: TilePresentable) {
        tile.featureScreenFragment?.let { startNewFragment(it, true) }
    }

    override fun showEditDashboard() {
        (activity as? MainActivity)?.openFeatureScreen(EDIT_DASHBOARD_SCREEN)
    }

    override fun showArmingDetails(partitionId: Int) {
        (activity as? MainActivity)?.openFeatureScreen(SECURITY_SCREEN, Bundle().apply { putInt("EXTRA_DEVICE_ID", partitionId) })
    }

    override fun showActiveSensorDialog() {
        // The security screen of the partition on show lists its sensors (it needs the partition).
        presenter?.onAlarmStatusClicked()
    }

    override fun showIssuesDialog() {
        val partitionNumber = (partitionPager.currentItem + 1).toString()
        showFragmentDialog(TroubleItemsDialogFragment.newInstance(listenerTag, REQUEST_ISSUES, partitionNumber))
    }

    override fun showThermostatEventTransparencyDetailsFragment(item: ThermostatEventTransparencyItem) {
        (activity as? MainActivity)?.openFeatureScreen(THERMOSTATS_SCREEN)
    }

    override fun showContactSupport() {
        (activity as? MainActivity)?.contactSupportMenuClicked()
    }

    override fun logOut() {
        (activity as? MainActivity)?.logoutMenuClicked()
    }

    override fun updateSelectedCustomer(customerId: Int) {
        (activity as? MainActivity)?.switchSystem(customerId, Bundle())
    }

    // Security shortcuts

    override fun showInvalidArmMessage() {
        showToastFromBackground(R.string.dashboard_invalid_arm_command)
    }

    override fun removeInvalidShortcutAndShowDialog(securityShortcutDetails: SecurityShortcutDetails) {
        showToastFromBackground(R.string.dashboard_invalid_shortcut)
    }

    override fun showDesiredStateToast(armingState: ArmingStateEnum) {
        showToastFromBackground(getString(R.string.dashboard_arming_command_sent, armingState.name))
    }

    /**
     * A row of the drawer. The row's view (or the view named by [getClickableViewId]) runs the
     * tile's click and long-click behaviours.
     */
    open class DrawerItemViewHolder<P>(itemView: View) : RecyclerView.ViewHolder(itemView), UpdatableViewHolder<P> {

        protected lateinit var clickableView: View

        init {
            @Suppress("LeakingThis")
            init(itemView)
        }

        /**
         * Looks up the row's views; subclasses add theirs after calling this.
         */
        open fun init(itemView: View) {
            val clickableViewId = getClickableViewId()
            clickableView = if (clickableViewId != 0) itemView.findViewById(clickableViewId) ?: itemView else itemView
        }

        @Suppress("UNCHECKED_CAST")
        override fun update(itemPresentable: P) {
            // A tile of the edit page shows the word of its add or remove glyph: the tile's action.
            itemView.findViewById<TextView>(R.id.adt_label_add_and_remove)?.setText(
                if ((itemPresentable as? ActionablePresentable)?.onActionBehavior is AddTileBehavior) R.string.accessibility_add
                else R.string.accessibility_remove
            )
            val tile = itemPresentable as? TilePresentable ?: return
            if (!shouldEnableClickHandlers()) {
                return
            }
            clickableView.setOnClickListener {
                (tile.onClickBehavior as? com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior<TilePresentable>)
                    ?.performBehavior(tile)
            }
            clickableView.setOnLongClickListener {
                val behavior = tile.onLongClickBehavior as? com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior<TilePresentable>
                behavior?.performBehavior(tile)
                behavior != null
            }
        }

        /**
         * Clears what a previous row left on a recycled holder.
         */
        fun setToInitialState() {
            clickableView.setOnClickListener(null)
            clickableView.setOnLongClickListener(null)
            itemView.alpha = 1f
        }

        open fun shouldEnableClickHandlers() = true

        open fun getClickableViewId() = 0
    }

    /**
     * A device tile: its glyph, its name and its state.
     */
    open class DevicePresentableViewHolder<P : DevicePresentable<*>>(view: View) : DrawerItemViewHolder<P>(view) {

        protected lateinit var icon: ImageView
        protected lateinit var description: TextView
        protected lateinit var status: TextView

        override fun init(itemView: View) {
            super.init(itemView)
            icon = ViewCompat.requireViewById(itemView, R.id.adt_tile_icon)
            description = ViewCompat.requireViewById(itemView, R.id.adt_tile_description)
            status = ViewCompat.requireViewById(itemView, R.id.adt_tile_status)
        }

        override fun update(itemPresentable: P) {
            super.update(itemPresentable)
            if (itemPresentable.iconHd != 0) {
                icon.setImageResource(itemPresentable.iconHd)
            }
            description.text = itemPresentable.deviceDescription
            status.text = itemPresentable.deviceStatusDescription
            itemView.contentDescription = itemPresentable.contentDescription
            itemView.alpha = if (itemPresentable.isEnabled) 1f else DISABLED_ALPHA
        }
    }

    /**
     * A thermostat tile, which adds its setpoints under the state.
     */
    open class ThermostatDevicePresentableViewHolder(itemView: View) :
        DevicePresentableViewHolder<DevicePresentable<*>>(itemView) {

        override fun update(itemPresentable: DevicePresentable<*>) {
            super.update(itemPresentable)
            if (itemPresentable is ThermostatPresentable) {
                val setpoints = listOfNotNull(itemPresentable.deviceSecondaryDescription, itemPresentable.deviceTertiaryDescription)
                if (setpoints.isNotEmpty()) {
                    status.text = listOf(itemPresentable.deviceStatusDescription, *setpoints.toTypedArray()).joinToString("  ")
                }
            }
        }

        open fun update(itemPresentable: ThermostatPresentable) {
            update(itemPresentable as DevicePresentable<*>)
        }
    }

    /**
     * A business activity analytics tile, showing the first card of its group.
     */
    open class BusinessActivityAnalyticsPresentableViewHolder(itemView: View) :
        DevicePresentableViewHolder<BusinessActivityAnalyticsPresentable>(itemView)

    /**
     * Tiles that are not devices: the weather, the edit button and the business hours.
     */
    private class TileViewHolder(itemView: View) : DrawerItemViewHolder<TilePresentable>(itemView) {

        private val description: TextView = ViewCompat.requireViewById(itemView, R.id.adt_tile_description)
        private val status: TextView = ViewCompat.requireViewById(itemView, R.id.adt_tile_status)

        override fun update(itemPresentable: TilePresentable) {
            super.update(itemPresentable)
            when (itemPresentable) {
                is BusinessHourPresentable -> {
                    description.text = itemPresentable.eventTitle
                    status.text = itemPresentable.eventTime
                }
                else -> {
                    description.setText(
                        if (itemPresentable.presentableType == TILE_TYPE_WEATHER) R.string.dashboard_weather_tile
                        else R.string.dashboard_edit_tile
                    )
                    status.text = ""
                }
            }
        }
    }

    /**
     * One page per partition: its name and arming state; tapping it opens the arming details.
     */
    internal inner class PartitionAdapter : RecyclerView.Adapter<PartitionViewHolder>() {

        private var partitions: List<DevicePresentable<*>> = emptyList()

        fun setPartitions(partitions: List<DevicePresentable<*>>) {
            this.partitions = partitions
            notifyDataSetChanged()
        }

        override fun getItemCount() = partitions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PartitionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adt_dashboard_partition_page, parent, false)
        )

        override fun onBindViewHolder(holder: PartitionViewHolder, position: Int) {
            val partition = partitions[position]
            holder.description.text = partition.deviceDescription
            holder.status.text = partition.deviceStatusDescription
            holder.itemView.setOnClickListener { presenter?.onArmingContainerClicked(partition) }
        }
    }

    internal class PartitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val description: TextView = ViewCompat.requireViewById(itemView, R.id.partition_description)
        val status: TextView = ViewCompat.requireViewById(itemView, R.id.partition_status)
    }

    companion object {
        private const val ARG_DASHBOARD_REQUEST_WAS_MADE = "DASHBOARD_REQUEST_WAS_MADE"
        private const val ARG_LAUNCH_ACTION = "ACTIVITY_TO_LAUNCH"

        private const val REQUEST_ACTIVE_SENSORS = 4101
        // The scene tile's dialog answers with request code 4 (DashboardScenePresentable).
        private const val REQUEST_SCENES = 4
        private const val REQUEST_ISSUES = 4103

        private const val TILE_TYPE_THERMOSTAT = 2
        private const val TILE_TYPE_WEATHER = 4
        private const val TILE_TYPE_EDIT = 5
        private const val TILE_TYPE_BUSINESS_HOUR = 8
        private const val TILE_TYPE_BAA = 9

        private const val DISABLED_ALPHA = 0.5f

        private const val SHORTCUT_PARTITION_EXTRA = "SHORTCUT_SECURITY_PARTITION_ID"

        private const val SECURITY_SCREEN = "com.lorvirio.alarmmobile.android.feature.security.fragment.AdtSecurityFragment"
        private val ACK_TROUBLE_BEEPS_REQUEST = AcknowledgeTroubleBeepRequest::class.java.canonicalName
        private const val THERMOSTATS_SCREEN = "com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.ThermostatsFragment"
        private const val EDIT_DASHBOARD_SCREEN = "com.lorvirio.alarmmobile.android.feature.editdashboard.ui.AdtEditDashboardFragment"

        /**
         * [requestMade] tells whether the dashboard came with the login; [launchAction] is the
         * screen to open once it shows (ACTIVITY_TO_LAUNCH, -1 for none).
         */
        @JvmStatic
        fun newInstance(requestMade: Boolean, launchAction: Int) = AdtDashboardFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_DASHBOARD_REQUEST_WAS_MADE, requestMade)
                putInt(ARG_LAUNCH_ACTION, launchAction)
            }
        }
    }
}

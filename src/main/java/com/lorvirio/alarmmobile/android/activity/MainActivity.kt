package com.lorvirio.alarmmobile.android.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.util.getSupportWebView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.MainActivityBinding
import com.lorvirio.alarmmobile.android.databinding.MenuFragmentBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.HistoryFragmentHost
import com.lorvirio.alarmmobile.android.feature.auth.applinks.CustomerSitePageEnum
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityHistoryFragment
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.EventHistoryFragmentInterface
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.MobileCredentialsActivity
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment.CredentialsFragment
import com.lorvirio.alarmmobile.android.feature.msa.businessobject.SwitchingSystemFrom
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewTransitioner
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.menu.view.FeatureMenuAdapterDelegate
import com.lorvirio.alarmmobile.commonui.view.listener.SpinnerSwipeViewOnEventListener
import com.lorvirio.alarmmobile.android.menu.view.FeatureMenuDelegate
import com.lorvirio.alarmmobile.android.menu.view.FeatureMenuItem
import com.lorvirio.alarmmobile.android.menu.view.FeatureMenuItemClickListener
import com.lorvirio.alarmmobile.android.menu.view.FeatureMenuItemView
import com.lorvirio.alarmmobile.android.menu.view.MenuDesign
import com.lorvirio.alarmmobile.android.menu.view.SystemGroupMenuDelegate
import com.lorvirio.alarmmobile.android.menu.view.SystemMenuAdapterDelegate
import com.lorvirio.alarmmobile.android.menu.view.SystemMenuDelegate
import com.lorvirio.alarmmobile.android.menu.view.SystemMenuView
import com.lorvirio.alarmmobile.android.feature.enterprise.presenter.SystemSelectionMenuViewModel
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.branding.businessobject.PoweredByFooterState
import com.lorvirio.alarmmobile.commonui.view.ActionBarItem
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupSwitcher
import com.lorvirio.alarmmobile.presentation.controller.MainActivityInterface
import com.lorvirio.alarmmobile.util.intent.createLoginIntent

/**
 * The screen after login: the toolbar, the navigation drawer that the feature menu builders fill,
 * and the content container that starts with the dashboard. Each drawer entry opens its feature
 * screen; logout ends the session and returns to the login screen.
 */
open class MainActivity : BaseAlarmFragmentActivity(), MainActivityInterface, FeatureMenuItemClickListener,
    HistoryFragmentHost, NativeViewTransitioner {

    private var binding: MainActivityBinding? = null

    /**
     * The bound main layout; set by [createBindingInstance] before anything reads it.
     */
    val mainActivityBinding: MainActivityBinding
        get() = checkNotNull(binding)

    private val msaManager = MultiSystemAccessManager()

    private var featureMenuDelegate: FeatureMenuDelegate? = null

    /** The list of the login's systems in the drawer; null for a login with one system. */
    private var systemMenuView: SystemMenuView? = null

    private var drawerToggle: ActionBarDrawerToggle? = null

    /**
     * A bundle a screen leaves behind for the card that opened it, read and cleared by that card.
     */
    var fragmentResults: Bundle? = null

    /**
     * What the alarm mode header does with an alarm mode response; set by the dashboard that
     * shows the header.
     */
    var alarmModeBehavior: Behavior<BaseResponse>? = null

    /**
     * Set by a card that wants every touch on the screen first (for example to end a press and
     * hold); null when none does.
     */
    private var touchEventObserver: ((MotionEvent) -> Unit)? = null

    /**
     * Open/closed footers and selected footer tabs of the dashboard cards, by card class.
     */
    private val footerOpenStates = HashMap<Class<*>, Boolean>()
    private val footerTabs = HashMap<Class<*>, Int>()

    /**
     * The device each card shows, by kind of device.
     */
    private val selectedDeviceIndexes = HashMap<Class<*>, Int>()

    /**
     * Present only when the login holds enterprise system groups.
     */
    val systemGroupSwitcher: SystemGroupSwitcher?
        get() = if (msaManager.supportsEnterpriseGroups()) this else null

    /**
     * Columns of the devices card grid.
     */
    val devicesSpanCount: Int
        get() = resources.getInteger(R.integer.devices_card_span_count)

    override fun getFragmentContainerId() = R.id.fragment_container

    fun setMainActivityBinding(mainActivityBinding: MainActivityBinding) {
        binding = mainActivityBinding
    }

    /**
     * Inflates the layout; subclasses with their own layout bind [MainActivityBinding] to it.
     */
    open fun createBindingInstance() {
        setMainActivityBinding(MainActivityBinding.inflate(layoutInflater))
    }

    open fun getBindingRootView(): View = mainActivityBinding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createBindingInstance()
        setContentView(getBindingRootView())

        val toolbar = mainActivityBinding.toolbarLayout.toolbar
        setSupportActionBar(toolbar)
        toolbar.viewTreeObserver.addOnGlobalLayoutListener(ToolbarGlobalLayoutListener(toolbar, this))

        setUpDrawer()
        setUpFeatureMenu()

        // The cancel (X) button leaves the flow that showed it.
        mainActivityBinding.toolbarLayout.cancelButton.setOnClickListener {
            toolBarCancelButtonClicked()
            onBackPressedDispatcher.onBackPressed()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    isDrawerOpen() -> closeDrawer()
                    // The activity history's panel at the end of the screen goes back from a page opened in it (its
                    // filters), else closes first.
                    mainActivityBinding.drawerLayout?.isDrawerOpen(GravityCompat.END) == true ->
                        if (historyFragment is ActivityHistoryFragment) toggleHistoryDrawer(true) else supportFragmentManager.popBackStack()
                    // The screen takes the back press first (it may close a panel or keep its choices).
                    activeContentFragment?.handleBackButton() == true -> Unit
                    supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
                    else -> finish()
                }
            }
        })

        // Recreation keeps the fragments the system restores.
        if (savedInstanceState == null) {
            showDashboard(intent)
        }
        brandWindow()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showDashboard(intent)
    }

    /**
     * Cards ask for their permissions through this activity (AlarmCardLayout.requestPermission):
     * the answer goes on to the screen that shows them.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activeContentFragment?.onNestedRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    /**
     * The dashboard is the root screen. The login tells whether the dashboard came with it
     * (DASHBOARD_REQUEST_WAS_MADE) and which screen to open next (ACTIVITY_TO_LAUNCH).
     */
    private fun showDashboard(intent: Intent?) {
        // A wizard the login opened above may have dropped that dashboard since (a care receiver's
        // onboarding does): then the dashboard asks for it again.
        val requestMade = intent?.getBooleanExtra(EXTRA_DASHBOARD_REQUEST_WAS_MADE, false) == true &&
            alarmApplication?.getCachedResponse(GetDashboardResponse::class.java) != null
        val launchAction = intent?.getIntExtra(EXTRA_ACTIVITY_TO_LAUNCH, -1) ?: -1
        // A screen with a drawer entry opens through that entry's action, above the dashboard; the
        // dashboard opens the rest itself (the issues, 20).
        val launchScreen = launchScreen(launchAction, intent)
        // A new dashboard (another system's after a switch) gets a presenter of its own, built from its
        // arguments: the cached one goes with the dashboard it replaces, which unregisters its client.
        attachFragment(AdtDashboardFragment.newInstance(requestMade, if (launchScreen == null) launchAction else -1)
            .apply { removePresenterFromCacheIfPresent() }, false, true)
        launchScreen?.invoke()
        // A file shared from another app (AppLinksActivity: launch action 73) opens a new home
        // document holding it, where the upload box of the home documents card would open one.
        val sharedFile = intent?.getStringExtra("EXTERNAL_FILE_URI")
        if (launchAction == 73 && sharedFile != null &&
            msaManager.hasSufficientPermissions(com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.permission.CardHomeDocumentPermissionCheck()) &&
            msaManager.hasSufficientPermissions(com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.permission.HomeDocumentWritePermissionsChecker())
        ) {
            attachFragment(
                com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkFragment.newInstance(
                    groupId = "",
                    settingRequestType = com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum.GET_DOCUMENT_SETTINGS,
                    shouldRequestDataFromBackend = true,
                    saveSuccessMessage = "",
                    saveFailureMessage = "",
                    addNewDocumentFlow = true,
                    uriFile = sharedFile
                ), true, true
            )
        }
    }

    /**
     * The action that opens the screen a launch action names (an app link's page, a push, a
     * launcher shortcut, a web page's bridge), or null when no drawer entry opens it.
     */
    private fun launchScreen(launchAction: Int, intent: Intent?): (() -> Unit)? = when (launchAction) {
        1 -> ::showHistory
        2 -> fun() = openFeature("com.lorvirio.alarmmobile.android.feature.security.fragment.AdtSecurityFragment")
        6 -> ::garageMenuClicked
        7 -> ::locksMenuClicked
        10 -> ::doorbellMenuClicked
        12 -> ::pushMenuClicked
        13, 43, 66 -> ::videoMenuClicked
        15 -> ::thermostatsMenuClicked
        19, 70 -> ::scenesMenuClicked
        // ReferAFriend and EmberReports share 21; the page's name tells them apart.
        21 -> if (CustomerSitePageEnum.getPageEnum(intent?.getStringExtra("EXTRA_APP_LINK_CUSTOMER_PAGE_ENUM")) == CustomerSitePageEnum.REFER_A_FRIEND)
            ::referAFriendMenuClicked else ::commercialReportMenuClicked
        23 -> ::commercialReportMenuClicked
        24 -> ::pronetMyAccountDealerPortalMenuClicked
        31 -> ::loginInformationWebMenuClicked
        32 -> ::usersManagementWebMenuClicked
        33 -> ::billingMenuClicked
        35, 45 -> ::addDeviceWebMenuClicked
        37, 60, 67, 68, 69 -> ::carsMenuClicked
        41 -> ::gateMenuClicked
        42 -> ::manageDevicesWebMenuClicked
        47 -> ::walletMenuClicked
        54 -> ::businessActivityAnalyticsClicked
        62 -> ::ambientClicked
        71 -> ::discoverMenuClicked
        else -> null
    }

    private fun setUpDrawer() {
        // Layouts without a drawer (the panel tablet's) keep the menu beside the content.
        val drawerLayout = mainActivityBinding.drawerLayout ?: return
        val toolbar = mainActivityBinding.toolbarLayout.toolbar
        // The toggle shows the toolbar's icon and description it finds here in place of its own
        // on inner screens: the back arrow.
        toolbar.setNavigationIcon(R.drawable.icn_toolbar_arrow_back)
        toolbar.setNavigationContentDescription(R.string.back_button)
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        drawerLayout.addDrawerListener(object : androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                (activeContentFragment as? AlarmFragment)?.onDrawerStateChanged(newState)
            }
        })
        // With the back arrow showing instead of the drawer icon, the toolbar's button is offered
        // to the screen (handleBackArrow), as the action bar's home item is, then goes back.
        toggle.setToolbarNavigationClickListener {
            if (activeContentFragment?.handleBackArrow() != true) onBackPressedDispatcher.onBackPressed()
        }
        toggle.syncState()
        drawerToggle = toggle

        if (isTabletLandscapeMode) {
            mainActivityBinding.fragmentMenu.layoutParams.width = getLandscapeTabletDrawerWidth()
        }
    }

    /**
     * Fills the drawer with the entries the customer's permissions allow, in the order of the
     * menu_items array.
     */
    private fun setUpFeatureMenu() {
        val menuBinding = MenuFragmentBinding.inflate(layoutInflater, mainActivityBinding.fragmentMenu, true)
        val delegate = FeatureMenuDelegate(
            false,
            msaManager.canShowSystemGroups(),
            MenuDesign(R.array.menu_items),
            PoweredByFooterState.DEFAULT
        )
        delegate.onCreateView(menuBinding.root)
        featureMenuDelegate = delegate
        // An enterprise login lists its groups (and the systems in none) above the entries; any
        // other login with more than one system lists them; a tap switches to one.
        if (msaManager.canShowSystemGroups()) {
            val groupMenu = SystemGroupMenuDelegate()
            groupMenu.onCreateView(menuBinding.root)
            groupMenu.createMenuView()
            groupMenu.initSystemMenuItemsAdapter(SystemsMenuAdapterDelegate(), resources.configuration.locales[0])
            systemMenuView = groupMenu
        } else if (msaManager.multipleSystemsAvailable()) {
            val systemMenu = SystemMenuDelegate()
            systemMenu.onCreateView(menuBinding.root)
            systemMenu.createMenuView()
            systemMenu.initSystemMenuItemsAdapter(SystemsMenuAdapterDelegate(), resources.configuration.locales[0])
            systemMenuView = systemMenu
        }
        refreshFeatureMenu()
    }

    /**
     * The systems of the login for the system menu: the selected one is marked, a tap switches to
     * the one tapped; an enterprise login's groups and units switch the same way.
     */
    private inner class SystemsMenuAdapterDelegate : SystemMenuAdapterDelegate {
        override fun getSystemMenuItemCount() = msaManager.getAvailableSystems().size

        override fun getSystemMenuItemText(position: Int) = msaManager.getAvailableSystemsUnitDescriptions()[position]

        override fun isSystemMenuItemSelected(position: Int) = position == msaManager.getSelectedCustomerPosition()

        override fun onSystemMenuItemClicked(position: Int) {
            closeDrawer()
            switchSystem(msaManager.getAvailableSystems()[position].customerId, Bundle())
        }

        override fun onSearch(systemMenuView: SystemMenuView, searchText: String?) {
            val text = searchText.orEmpty()
            systemMenuView.filteredViewModel(
                SystemSelectionMenuViewModel(
                    systemGroups = msaManager.getSystemGroups().filter { it.groupName.contains(text, ignoreCase = true) },
                    systemUnits = msaManager.getStandaloneUnits().filter { it.name.contains(text, ignoreCase = true) },
                    selectedSystemGroup = msaManager.getSelectedSystemGroup(),
                    searchText = text,
                    showSearchBar = true
                )
            )
        }

        override fun onGroupSummaryClicked(systemMenuView: SystemMenuView, groupId: Int) {
            closeDrawer()
            switchSystemGroup(groupId, Bundle())
        }

        override fun onOtherUnitClicked(systemMenuView: SystemMenuView, unitId: Int) {
            closeDrawer()
            switchSystem(unitId, Bundle())
        }

        override fun onUnitClicked(systemMenuView: SystemMenuView, unitId: Int, groupId: Int) {
            closeDrawer()
            switchSystem(unitId, Bundle())
        }
    }

    /**
     * Rebuilds the drawer entries, for instance after the permissions changed.
     */
    fun refreshFeatureMenu() {
        val delegate = featureMenuDelegate ?: return
        val brandingManager = alarmApplication?.brandingManager
        val primaryColor = brandingManager?.getBrandingColor(this) ?: getColor(R.color.menu_primary_color)
        // The rows resolve the title color as a color resource.
        val secondaryColor = R.color.menu_secondary_color
        val items = delegate.getFeatureMenuItems(msaManager.isSystemGroupSelected(), primaryColor, secondaryColor, this)
        delegate.initFeatureMenuItemsAdapter(MenuItemsAdapterDelegate(items))
        if (msaManager.canShowSystemGroups()) {
            systemMenuView?.updateViewModel(systemGroupsViewModel())
        } else {
            systemMenuView?.notifyDataSetChangedSystemMenu()
        }
    }

    /**
     * The enterprise login's groups and the systems in no group, with the selected group, or the
     * selected system when no group is.
     */
    private fun systemGroupsViewModel(): SystemSelectionMenuViewModel {
        val groups = msaManager.getSystemGroups()
        val standaloneUnits = msaManager.getStandaloneUnits()
        val selectedGroup = msaManager.getSelectedSystemGroup()
        val selectedId = alarmApplication?.selectedCustomerId
        val selectedUnit = if (selectedGroup != null) null else
            (standaloneUnits.firstOrNull { it.id == selectedId } ?: groups.firstNotNullOfOrNull { group -> selectedId?.let { group.findUnitWithId(it) } })
        return SystemSelectionMenuViewModel(
            systemGroups = groups,
            systemUnits = standaloneUnits,
            selectedSystemGroup = selectedGroup,
            selectedSystemUnit = selectedUnit,
            showSearchBar = true,
            showOtherLocations = standaloneUnits.isNotEmpty()
        )
    }

    /**
     * Fills the drawer rows from the built menu entries; a row's tap runs its entry's action.
     */
    private class MenuItemsAdapterDelegate(private val items: List<FeatureMenuItem>) : FeatureMenuAdapterDelegate {

        override fun getFeatureMenuItemCount() = items.size

        override fun getFeatureMenuItemViewType(position: Int) = items[position].viewType

        override fun onBindFeatureMenuItem(featureMenuItemView: FeatureMenuItemView, position: Int) {
            val item = items[position]
            featureMenuItemView.setText(item.title)
            featureMenuItemView.setTextColor(item.textColorResId)
            featureMenuItemView.setIcon(item.iconResId)
            featureMenuItemView.setOnClickListener(item.methodCall)
            featureMenuItemView.setClickable(item.methodCall != null)
        }
    }

    open fun getLandscapeTabletDrawerWidth(): Int =
        resources.getDimension(R.dimen.navigation_drawer_tablet_width).toInt()

    private fun isDrawerOpen() = mainActivityBinding.drawerLayout?.isDrawerOpen(GravityCompat.START) == true

    private fun closeDrawer() {
        mainActivityBinding.drawerLayout?.closeDrawer(GravityCompat.START)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (shouldCreateTroubleConditionsMenuItem()) {
            createTroubleConditionsMenuItem(menu)
        }
        // The activity history opens in the drawer at the end of the screen. It shows where the
        // current screen says so; the screens' own menu code runs after this and may still toggle it.
        menu.add(0, AlarmFragment.HISTORY_MENU_ITEM_ID, 2, R.string.activity_history_title)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menu.findItem(AlarmFragment.HISTORY_MENU_ITEM_ID).isVisible = getActiveContentFragment()?.showHistory() != false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == AlarmFragment.HISTORY_MENU_ITEM_ID) {
            showHistory()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The phone layout shows trouble conditions on the dashboard; layouts that show them in the
     * toolbar say so here.
     */
    open fun shouldCreateTroubleConditionsMenuItem(): Boolean = false

    open fun createTroubleConditionsMenuItem(menu: Menu) {
        menu.add(0, TROUBLE_CONDITIONS_MENU_ITEM_ID, 1, R.string.cars_trouble_conditions)
    }

    /**
     * The system chooser shows when the login holds more than one system.
     */
    open fun shouldShowMultiSystemAccessView(): Boolean = msaManager.multipleSystemsAvailable()

    open fun shouldUseToolbarBrandingImage(useToolbarBrandingImage: Boolean): Boolean = useToolbarBrandingImage

    /**
     * The drawer hides for screens that hide it, for single-layer screens and for a single
     * customer locked to its station.
     */
    open fun getVisibilityForDrawer(
        lockSameStation: Boolean, hasSingleCustomer: Boolean, featureHidesDrawer: Boolean,
        isSingleLayer: Boolean
    ): Int = if (featureHidesDrawer || isSingleLayer || (lockSameStation && hasSingleCustomer)) View.GONE else View.VISIBLE

    open fun updateToolbarTitle(title: String) {
        setActionBarText(title)
    }

    /**
     * For screens that run a flow of their own: the toolbar's title (none for null) and whether
     * it shows the back arrow.
     */
    fun setToolbarInfo(title: String?, showBackArrow: Boolean) {
        setActionBarText(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(showBackArrow)
    }

    override fun updateForFragmentProperties(alarmFragment: AlarmFragment) {
        super.updateForFragmentProperties(alarmFragment)
        if (!alarmFragment.hasFragmentActionBarSpinner()) mainActivityBinding.toolbarLayout.spinnerSwipeView.visibility = View.GONE
        // The drawer toggle shows on the top-level screens (the dashboard and the drawer's screens,
        // which replace the back stack); a screen pushed above them shows its back arrow, or no icon
        // where it asks for none.
        val showBackArrow = alarmFragment.showBackArrow()
        val showDrawerIcon = !showBackArrow && supportFragmentManager.backStackEntryCount <= 1
        drawerToggle?.isDrawerIndicatorEnabled = showDrawerIcon
        // Changing the action bar's display options drops the toolbar's icon; the toggle sets it again.
        drawerToggle?.syncState()
        // The toggle's own arrow again (the display options may have put the theme's in place of it,
        // after a screen with no icon), or no icon at all.
        if (showBackArrow) drawerToggle?.setHomeAsUpIndicator(null as android.graphics.drawable.Drawable?)
        else if (drawerToggle != null && !showDrawerIcon) mainActivityBinding.toolbarLayout.toolbar.navigationIcon = null
        mainActivityBinding.drawerLayout?.setDrawerLockMode(
            if (!showDrawerIcon || !alarmFragment.allowsSlidingMenu()) androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            else androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED
        )
        // A screen that showed the cancel button before it resumed keeps the toolbar it asked for.
        if (toolBarCancelButton?.visibility == View.VISIBLE) {
            showToolBarCancelButton(true, cancelButtonShowsTitle)
        }
    }

    override fun getToolBarCancelButton(): ActionBarItem? = mainActivityBinding.toolbarLayout.cancelButton

    /** Whether the screen's title stays beside the cancel button while it shows. */
    private var cancelButtonShowsTitle = false

    /**
     * While a flow shows the cancel (X) button, the drawer toggle and back arrow step aside for it.
     */
    override fun showToolBarCancelButton(isVisible: Boolean, showActionBarText: Boolean) {
        super.showToolBarCancelButton(isVisible, showActionBarText)
        cancelButtonShowsTitle = showActionBarText
        supportActionBar?.setDisplayHomeAsUpEnabled(!isVisible)
        supportActionBar?.setDisplayShowTitleEnabled(!isVisible || showActionBarText)
        drawerToggle?.syncState()
    }

    /** The back key goes on to the back callback, which offers it to the screen once. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        if (keyCode == KeyEvent.KEYCODE_BACK) { event.startTracking(); true } else super.onKeyDown(keyCode, event)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchEventObserver?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun setTouchEventObserver(observer: ((MotionEvent) -> Unit)?) {
        touchEventObserver = observer
    }

    /**
     * Asks for the dashboard again; the dashboard and cards update from the reply through the
     * model.
     */
    fun performDashboardRequest(requestType: Int) {
        val app = alarmApplication ?: return
        BaseLogger.d("Dashboard request ($requestType)")
        val request = DashboardRequest(app.selectedCustomerId, app.isInAlarm)
        request.listener = BaseModelRequestListener(request, app)
        RequestProcessor().queueRequest(request)
    }

    /**
     * Pops every screen above the dashboard.
     */
    fun clearAllBackStacks() {
        clearBackStack(true)
    }

    // NativeViewTransitioner: a web page's bridge moves the app to a native screen or system.

    override fun performTransition(systemId: Int, switchingSystemFrom: SwitchingSystemFrom) =
        PerformTransitionAction(switchingSystemFrom, this, systemId)()

    override fun removeAllFragments(invalidateCachedLayoutIndex: Boolean) = clearAllBackStacks()

    override fun pushFragment(fragment: AlarmFragment, shouldReplace: Boolean, shouldAnimate: Boolean) {
        if (shouldReplace) {
            attachFragment(fragment, false, true)
        } else if (shouldAnimate) {
            replaceFragment(fragment, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
        } else {
            replaceFragment(fragment)
        }
    }

    /**
     * Opens the history drawer from a card or history item; it shares the drawer with the menu.
     */
    override fun showHistory() {
        toggleHistoryDrawer(true)
    }

    // HistoryFragmentHost: the history lives in the drawer's history container.

    override val historyFragment: EventHistoryFragmentInterface?
        get() = supportFragmentManager.findFragmentById(R.id.fragment_history) as? EventHistoryFragmentInterface

    override val historyFragmentContainerId: Int
        get() = R.id.fragment_history

    fun showGenericFragmentDialog(messageResId: Int) {
        showToastFromBackground(messageResId)
    }

    /**
     * Opens a feature screen by its class name, above the dashboard, with [args] as its
     * arguments. A feature whose screen is not part of this build reports so instead.
     */
    open fun openFeatureScreen(fragmentClassName: String, args: Bundle? = null) {
        closeDrawer()
        val fragment: Fragment = try {
            supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentClassName)
        } catch (e: Fragment.InstantiationException) {
            BaseLogger.w("Feature screen not available: $fragmentClassName")
            showToastFromBackground(R.string.feature_not_available)
            return
        }
        args?.let { fragment.arguments = it }
        if (fragment is AlarmFragment) {
            attachFragment(fragment, true, true)
        } else {
            replaceFragment(fragment)
        }
    }

    private fun openFeature(fragmentClassName: String) = openFeatureScreen(fragmentClassName)

    /**
     * Opens one of the service's web pages (an entry of the drawer that the service serves as a page).
     */
    private fun openWebView(webViewItem: WebViewItemEnum, titleResId: Int) {
        closeDrawer()
        attachFragment(EmberWebViewFragment.newInstance(webViewItem, titleResId, false), true, true)
    }

    private fun featureNotAvailable() {
        closeDrawer()
        showToastFromBackground(R.string.feature_not_available)
    }

    // MainActivityInterface

    override fun switchSystem(customerId: Int, extras: Bundle) {
        val app = alarmApplication ?: return
        if (customerId == app.selectedCustomerId) {
            return
        }
        msaManager.selectCustomer(customerId)
        app.customerChanged = true
        app.clearCache()
        refreshFeatureMenu()
        // The bridge intent says what to open once the new system's dashboard is up.
        val next: Intent? = extras.getParcelable(KEY_SWITCHING_SYSTEM_INTENT)
        showDashboard(next)
    }

    override fun switchSystemGroup(systemGroupId: Int, extras: Bundle) {
        msaManager.getSystemGroups().firstOrNull { it.id == systemGroupId }?.let {
            msaManager.setSelectedSystemGroup(it)
        }
        refreshFeatureMenu()
        showDashboard(extras.getParcelable(KEY_SWITCHING_SYSTEM_INTENT))
        // A group has no dashboard of its own: its summary page shows, as its menu's Summary entry opens it.
        systemGroupSummaryMenuClicked()
    }

    override fun collapseSpinnerSwipeView() {
        mainActivityBinding.toolbarLayout.spinnerSwipeView.collapse()
    }

    /**
     * The toolbar's spinner lists the screen's items (its cars) with [position] chosen; a pick is
     * handed to the screen. It shows only while the screen has a spinner in place of its title.
     */
    override fun updateSpinner(items: List<String>, position: Int) {
        val fragment = activeContentFragment as? AlarmFragment ?: return
        val app = alarmApplication ?: return
        with(mainActivityBinding.toolbarLayout.spinnerSwipeView) {
            setListener(object : SpinnerSwipeViewOnEventListener {
                // The toolbar lays nothing over the screen while the list is open.
                override fun showOverlay() = Unit
                override fun hideOverlay() = Unit
                override fun isSpinnerDisabled() = false
                override fun onTap() = expand()
                override fun onItemSelected(position: Int, expand: Boolean, updateData: Boolean) {
                    if (updateData) fragment.onItemSelected(position, true, true)
                }
            })
            setElements(app, items.toMutableList(), position, true)
            visibility = if (fragment.hasFragmentActionBarSpinner()) View.VISIBLE else View.GONE
        }
    }

    override fun toggleHistoryDrawer(animate: Boolean) {
        val drawerLayout = mainActivityBinding.drawerLayout ?: return
        // The history pane comes in the first time it is opened.
        if (historyFragment == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_history, ActivityHistoryFragment.newInstance(false))
                .commitNow()
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END, animate)
        } else {
            drawerLayout.openDrawer(GravityCompat.END, animate)
        }
    }

    override fun brandWindow() {
        val brandingManager = alarmApplication?.brandingManager ?: return
        if (brandingManager.hasCustomBrandingColor(this)) {
            mainActivityBinding.toolbarLayout.toolbar.setBackgroundColor(brandingManager.getBrandingColor(this))
        }
    }

    override fun setFooterOpen(cardClass: Class<*>, isOpen: Boolean) {
        footerOpenStates[cardClass] = isOpen
    }

    override fun getFooterOpen(cardClass: Class<*>): Boolean = footerOpenStates[cardClass] ?: false

    override fun getSelectedTabbedFooterTab(cardClass: Class<*>): Int = footerTabs[cardClass] ?: -1

    override fun setSelectedTabbedFooterTab(cardClass: Class<*>, tab: Int) {
        footerTabs[cardClass] = tab
    }

    override fun removeSelectedTabbedFooterTab(cardClass: Class<*>) {
        footerTabs.remove(cardClass)
    }

    override val isTabletLandscapeMode: Boolean
        get() = alarmApplication?.isTablet == true &&
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun getSelectedIndex(deviceClass: Class<*>): Int = selectedDeviceIndexes[deviceClass] ?: 0

    override fun setSelectedIndex(deviceClass: Class<*>, index: Int) {
        selectedDeviceIndexes[deviceClass] = index
    }

    /**
     * This screen keeps a single back stack, so every navigation item's screens go on it, above
     * the dashboard.
     */
    override fun attachFragmentToBackstack(fragment: Fragment, navItemId: Int) {
        closeDrawer()
        if (fragment is AlarmFragment) {
            attachFragment(fragment, true, true)
        } else {
            replaceFragment(fragment)
        }
    }

    override fun launchLinkASystemWebView() = openWebView(WebViewItemEnum.MULTI_SYSTEM_ACCESS_SETUP, R.string.linked_systems_link_a_system)

    override fun launchManageLinkedSystemsWebView() = openWebView(WebViewItemEnum.MULTI_SYSTEM_ACCESS, R.string.linked_systems_manage_linked_systems)

    // FeatureMenuItemClickListener: each entry opens its feature screen.

    override fun homeMenuClicked() {
        closeDrawer()
        clearAllBackStacks()
    }

    override fun logoutMenuClicked() {
        closeDrawer()
        alarmApplication?.clearSession(true)
        startActivity(createLoginIntent(this))
        finish()
    }

    override fun ambientClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment.AmbientCareRecipientsFragment")
    override fun discoverMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.discover.view.DiscoverFragment")
    override fun digitalLockerMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.fragment.DigitalLockerFragment")
    override fun walletMenuClicked() {
        closeDrawer()
        startActivity(MobileCredentialsActivity.newIntent(this, CredentialsFragment.OpenedFrom.WALLET_MENU))
    }
    override fun pushMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.notifications.ui.view.ManageNotificationsFragment")
    override fun carsMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.cars.ui.fragment.CarsFragment")
    override fun wellnessMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment.WellnessFragment")
    override fun scenesMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.fragment.ActionSetsFragment")
    override fun securityMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.security.view.SecurityFragment")
    override fun automationMenuClicked() = openWebView(WebViewItemEnum.RULES, R.string.menu_automation)
    override fun chatbotMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.chatbot.ui.fragment.ChatbotChatFragment")
    override fun solarMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.solar.ui.SolarFragment")
    override fun lightsMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightsFragment")
    override fun locksMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.locks.ui.fragment.LocksFragmentV2")
    override fun switchesMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.switches.ui.fragment.SwitchesFragment")
    override fun shadesMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.shades.ui.fragment.ShadesFragment")
    override fun irrigationMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.fragment.IrrigationFragment")
    override fun energyMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.energy.ui.fragment.EnergyUsageFragment")
    override fun waterMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.water.ui.fragment.WaterV2Fragment")
    override fun thermostatsMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.ThermostatsFragment")
    override fun gateMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.gates.ui.fragment.GatesFragment")
    override fun garageMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.garage.ui.fragment.GarageDoorsFragmentV2")
    override fun doorbellMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.fragment.DoorbellTabsFragment")
    override fun centralStationMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.csintegration.ui.view.CsSystemTestModeFragment")
    override fun accessControlMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.accesscontrol.view.AccessControlFragmentV2")
    override fun peopleMenuClicked() = openWebView(WebViewItemEnum.EMBER_PEOPLE, R.string.menu_people)
    override fun videoMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.fragment.VideoFragmentMvp")
    override fun imagesMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment.ImageSensorFragmentMvp")
    override fun placesMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.places.ui.PlacesFragment")
    override fun audioMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.audio.ui.fragment.AudioPlaybackFragment")
    override fun wiFiClicked() = openWebView(WebViewItemEnum.EMBER_IQR_WIFI_DEVICES, R.string.menu_wifi)
    override fun ambientSettingsClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment.AmbientSettingsFragment")
    override fun linkASystemClicked() = launchLinkASystemWebView()
    override fun manageLinkedSystemsClicked() = launchManageLinkedSystemsWebView()
    override fun accountManagementMenuClicked() = openWebView(WebViewItemEnum.ACCOUNT_MANAGEMENT, R.string.menu_account_management)
    override fun myDealerPortalMenuClicked() = openWebView(WebViewItemEnum.MY_DEALER_PORTAL, R.string.my_dealer_title)
    override fun shopDealerPortalMenuClicked() = openWebView(WebViewItemEnum.SHOP_DEALER_PORTAL, R.string.menu_shop_dealer_portal)
    override fun accessDealerPortalMenuClicked() = openWebView(WebViewItemEnum.ADD_EQUIPMENT_DEALER_PORTAL, R.string.menu_access_dealer_portal)
    override fun movingPortalWebMenuClicked() = openWebView(WebViewItemEnum.MOVE_DEALER_PORTAL, R.string.menu_moving_portal_web)
    override fun accessControlWebMenuClicked() = openWebView(WebViewItemEnum.ACCESS_CONTROL_USERS, R.string.menu_access_control_web)
    override fun manageDevicesWebMenuClicked() = openWebView(WebViewItemEnum.MANAGE_DEVICES, R.string.menu_manage_devices_web)
    override fun loginInformationWebMenuClicked() = openWebView(WebViewItemEnum.LOGIN_INFORMATION, R.string.menu_login_information_web)
    override fun addDeviceWebMenuClicked() = openWebView(WebViewItemEnum.ADD_DEVICE, R.string.menu_add_device_web)
    override fun usersManagementWebMenuClicked() = openWebView(WebViewItemEnum.USERS_MANAGEMENT, R.string.menu_users_management_web)
    override fun homeDealerPortalMenuClicked() = openWebView(WebViewItemEnum.HOME_VIEW, R.string.menu_home_dealer_portal)
    override fun moveDealerPortalMenuClicked() = openWebView(WebViewItemEnum.MOVE_DEALER_PORTAL, R.string.menu_move_dealer_portal)
    override fun billingMenuClicked() = openFeatureScreen("com.lorvirio.alarmmobile.android.fragment.BillingSummaryFragment", Bundle())
    override fun pronetMyAccountDealerPortalMenuClicked() = openWebView(WebViewItemEnum.PRONET_MY_ACCOUNT, R.string.menu_pronet_my_account_dealer_portal)
    override fun routerLimitsDealerPortalMenuClicked() = openWebView(WebViewItemEnum.ROUTER_LIMITS, R.string.menu_router_limits_dealer_portal)
    override fun restrictedAccessClicked() = openWebView(WebViewItemEnum.RESTRICTED_ACCESS, R.string.menu_restricted_access)
    override fun manageLoginsClicked() = openWebView(WebViewItemEnum.MANAGE_LOGINS, R.string.menu_manage_logins)
    override fun dealerNewsMenuClicked() = openWebView(WebViewItemEnum.TWITTER_FEED, R.string.menu_twitter)
    override fun contactSupportMenuClicked() = openWebView(getSupportWebView(), R.string.menu_support)
    override fun reviewThisAppMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.fragment.SendFeedbackFragment")
    override fun featureSuggestionMenuClicked() = openWebView(WebViewItemEnum.UPSELL_OFFERS_DASHBOARD, R.string.menu_upsell)
    override fun commercialReportMenuClicked() = openWebView(WebViewItemEnum.REPORT, R.string.menu_commercial_reports)
    override fun referAFriendMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.fragment.ReferAFriendFragment")
    override fun ccReferAFriendMenuClicked() = openWebView(WebViewItemEnum.CC_REFER_A_FRIEND, R.string.menu_cc_refer_a_friend)
    override fun aboutMenuClicked() = featureNotAvailable()
    override fun remotesMenuClicked() = featureNotAvailable()
    override fun intercomClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.intercom.ui.fragment.IntercomFragment")
    override fun noiseMonitorsClicked() = openFeature("com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.list.NoiseMonitorListFragment")
    override fun settingsMenuClicked() = openFeature("com.lorvirio.alarmmobile.android.fragment.AppSettingsFragment")
    override fun systemGroupOverviewMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_LOCATIONS_OVERVIEW, R.string.system_group_menu_locations_overview)
    override fun systemGroupSummaryMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_SUMMARY, R.string.system_group_menu_summary)
    override fun systemGroupThermostatsMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_THERMOSTATS, R.string.system_group_menu_thermostats)
    override fun systemGroupTemperaturesMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_TEMPERATURES, R.string.system_group_menu_temperatures)
    override fun systemGroupPersonalSafetyMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_PERSONAL_SAFETY, R.string.system_group_menu_personal_safety)
    override fun systemGroupUserAccessMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_USER_ACCESS, R.string.system_group_menu_user_access)
    override fun systemGroupUsersMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_USERS, R.string.system_group_menu_users)
    override fun systemGroupDeviceAccessMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_DEVICE_ACCESS, R.string.system_group_menu_device_access)
    override fun systemGroupVideoMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_VIDEO, R.string.system_group_menu_video)
    override fun systemGroupRestrictedAccessMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_RESTRICTED_ACCESS, R.string.system_group_menu_restricted_access)
    override fun systemGroupOccupancyMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_OCCUPANCY, R.string.system_group_menu_occupancy)
    override fun systemGroupReportsMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_REPORTS, R.string.system_group_menu_reports)
    override fun systemGroupLoginInfoMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_LOGIN_INFORMATION, R.string.system_group_menu_login_information)
    override fun systemGroupContactSupportMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_CONTACT_SUPPORT, R.string.system_group_menu_support)
    override fun systemGroupIdentityProviderSetupMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_IDENTITY_PROVIDER_SETUP, R.string.system_group_menu_identity_provider_setup)
    override fun systemGroupFleetMenuClicked() = openWebView(WebViewItemEnum.SYSTEM_GROUP_FLEET, R.string.system_group_menu_fleet)
    override fun businessActivityAnalyticsClicked() =
        openFeature("com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.fragment.BusinessActivityAnalyticsFragment")

    companion object {
        const val EXTRA_DASHBOARD_REQUEST_WAS_MADE = "DASHBOARD_REQUEST_WAS_MADE"
        const val EXTRA_ACTIVITY_TO_LAUNCH = "ACTIVITY_TO_LAUNCH"
        private const val KEY_SWITCHING_SYSTEM_INTENT = "KEY_SWITCHING_SYSTEM_INTENT"
        private const val TROUBLE_CONDITIONS_MENU_ITEM_ID = 52
    }
}

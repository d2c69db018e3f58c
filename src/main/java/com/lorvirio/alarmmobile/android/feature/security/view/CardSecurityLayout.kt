/*
 * Shows the security dashboard card, with one pager page per alarm partition and a tabbed footer
 * for sensors and, when permitted, local panic buttons. Cached security-system and sensor-status
 * responses are stored by shouldRefreshCard and doHandleUpdate, and updateUi turns them into
 * PartitionPresentable items. It rebuilds the pager when the partition or sensor count changes and
 * otherwise refreshes the existing pages in place. Tapping a page opens either an action sheet or
 * an overlay, whose arming buttons queue an arming command or open the bypass-sensors screen. The
 * stored responses and the armingStateItems list are shared by the pages, the panic callback and
 * the smart-arming button, and they index armingStateItems by the pager's current item.
 */
package com.lorvirio.alarmmobile.android.feature.security.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.databinding.CardSecurityLayoutBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.PartitionPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.BackendImagesEnumPresentable
import com.lorvirio.alarmmobile.android.feature.security.actionsheet.SecurityActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.security.actionsheet.SecurityActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.security.adapter.BypassOptionsButtonViewClickLogic
import com.lorvirio.alarmmobile.android.feature.security.adapter.CardSecurityOverlayAdapter
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.bypasssensors.BypassSensorsFragment
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClient
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.security.smartarming.view.SmartArmingFragment
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingUtils
import com.lorvirio.alarmmobile.android.feature.security.util.SecurityUtils
import com.lorvirio.alarmmobile.android.feature.security.util.SensorsForBypassFragmentLogic
import com.lorvirio.alarmmobile.android.feature.security.webservice.listener.SendArmingCommandForPartitionsRequestListener
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SendArmingCommandForPartitionsRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.request.GetSensorStatusItemListRequest
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.response.GetSensorStatusItemListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.fragment.ContainerListener
import com.lorvirio.alarmmobile.android.fragment.PanicAlarmCountDownFragment
import com.lorvirio.alarmmobile.android.listener.CardClickListener
import com.lorvirio.alarmmobile.android.permission.LocalPanicReadPermissionChecker
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.LocalPanicHelper
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.android.view.CardFooter
import com.lorvirio.alarmmobile.android.view.CardFooterLayout
import com.lorvirio.alarmmobile.android.view.LocalPanicCardFooter
import com.lorvirio.alarmmobile.android.view.PartitionPresentableStateAdapter
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.webservice.response.PanicItem
import com.lorvirio.alarmmobile.android.webservice.response.PanicItemListResponse
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Built in code from the activity, application and card rather than inflated from XML, so the lint
 * warning about the missing standard View constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class CardSecurityLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: SecurityDashboardCard
) : AlarmCardLayout<SecurityDashboardCard>(mainActivity, alarmApplication, dashboardCard),
    SensorsSecurityCardFooter.BypassOptionsButtonFooterClickListener {
    companion object {}

    /**
     * Responses the card last rendered from. shouldRefreshCard compares against them, and updateUi
     * and the page click handlers read them. Both are null after init until a refresh or update
     * stores them.
     */
    private var lastSecuritySystemListResponse: GetSecuritySystemListResponse? = null
    private var lastSensorListResponse: GetSensorStatusItemListResponse? = null
    /**
     * Stays null when the panic read permission is missing, so each panic call through ?. is
     * skipped.
     */
    private var localPanicCardFooter: LocalPanicCardFooter? = null
    private var sensorsFooter: SensorsSecurityCardFooter? = null
    /**
     * Assigned in init and read by setupSmartArming, so updateUi must not reach setupSmartArming
     * before init has run.
     */
    private lateinit var smartArmingButton: ImageView
    /**
     * Only the size of this list is used, to detect whether the pager must be rebuilt.
     */
    private val sensorStatusItems: ArrayList<SensorStatusItem> = ArrayList()
    /**
     * Holds the same partitions, in the same order, as the pager pages, so viewPager2.currentItem
     * indexes it directly.
     */
    private val armingStateItems: ArrayList<PartitionPresentable> = ArrayList()

    /**
     * Lazy, so uberPollingManager is first touched on the first bypass-options click.
     */
    private val bypassOptionsClickLogic: BypassOptionsButtonViewClickLogic by lazy {
        BypassOptionsButtonViewClickLogic(uberPollingManager)
    }
    /**
     * Used until the container reports its width.
     */
    private var maxPanicButtonsPerRow = 4

    override val containerListener: ContainerListener = object : ContainerListener {
        override fun onContainerLayout(width: Int, height: Int) {
            // Integer division by the pixel size of 84 dp. For example, a 1080 px width with 84 dp
            // = 220.5 px gives 4.9, truncated to 4 buttons per row. A width under 84 dp gives 0.
            maxPanicButtonsPerRow = (width / ScreenUtils.dpToPixels(84)).toInt()
        }
    }

    override val contentLayoutResource: Int
        get() = R.layout.card_security_layout

    /**
     * Binds the pager views, resets all cached state and builds the footer tabs. The reset makes
     * the next refresh see a change and rebuild the pager.
     */
    override fun init(content: View) {
        val footerLayout = CardFooterLayout(context, false)
        val binding = CardSecurityLayoutBinding.bind(content)
        viewPager2 = binding.cardSecurityPager
        pageIconLayout = binding.cardSecurityPageIndicatorLayout
        smartArmingButton = binding.smartArmingIcon
        // With both lists emptied, the first updateUi finds a size difference as soon as any
        // partition exists, so it creates a new adapter.
        armingStateItems.clear()
        sensorStatusItems.clear()
        lastSecuritySystemListResponse = null
        lastSensorListResponse = null

        val footerList: ArrayList<CardFooter> = ArrayList()

        // The sensors footer is always added, and added first. This card handles its
        // bypass-options button through onBypassOptionsClick.
        sensorsFooter = SensorsSecurityCardFooter(context, footerLayout.footerHeaderLayout).apply {
            setTheOnBypassOptionsClickListener(this@CardSecurityLayout)
            footerList.add(this)
        }
        // The panic tab exists only with the local panic read permission, so the footer list holds
        // one or two tabs.
        if (hasSufficientPermissions(LocalPanicReadPermissionChecker())) {
            localPanicCardFooter =
                LocalPanicCardFooter(context, footerLayout.footerHeaderLayout).apply {
                    setPanicProgressBarAnimEndListener(object :
                        LocalPanicHelper.PanicProgressBarAnimEndListener {
                        override fun onPanicProgressBarAnimFinished(lastTouchedPanicItem: PanicItem) {
                            // Opens the panic countdown for the partition on the current page. The
                            // fourth argument tells the fragment whether more than one partition
                            // is shown.
                            viewPager2?.let {
                                val presentable = armingStateItems[it.currentItem]
                                val fragment = PanicAlarmCountDownFragment.newInstance(
                                    lastTouchedPanicItem,
                                    presentable.id,
                                    presentable.deviceDescription,
                                    armingStateItems.size > 1,
                                    false
                                )
                                startNewFragment(fragment, true)
                            }
                        }
                    })
                    footerList.add(this)
                    // Makes TalkBack read the sensors footer content before the panic tab header.
                    sensorsFooter?.content?.setAccessibilityTraversalBefore(R.id.panic_tab_header)
                }
        }
        // The tab shown as selected is restored from footerController under this class's key, so
        // the choice survives a rebuild of the card.
        footerLayout.setUpWithFooters(
            footerList,
            footerController.getSelectedTabbedFooterTab(CardSecurityLayout::class.java)
        )
        footerLayout.setFooterTabClickListener(object : CardFooterLayout.FooterTabClickListener {
            override fun getSelectedTab(): Int = footerController.getSelectedTabbedFooterTab(
                CardSecurityLayout::class.java
            )

            override fun onTabClick(tabNum: Int) {
                // Tapping the tab that is already selected clears the stored selection. Tapping
                // any other tab stores it as the new selection.
                if (getSelectedTab() == tabNum) {
                    footerController.removeSelectedTabbedFooterTab(CardSecurityLayout::class.java)
                } else {
                    footerController.setSelectedTabbedFooterTab(
                        CardSecurityLayout::class.java,
                        tabNum
                    )
                }
            }
        })

        // The footer is appended to the card container below the pager content. Nothing is added
        // when cardContainer is null.
        cardContainer?.addView(footerLayout)
    }

    /**
     * Moves the pager to the page the user was on in the action sheet when it closes.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent) {
        super.onDialogFinished(requestCode, resultCode, data)
        // 10001 is the request code the security action sheet is shown with
        if (requestCode == 10001) {
            // The page is changed only when the extra is present, so the default of 0 never moves
            // the pager by itself.
            if (data.hasExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE")) {
                viewPager2?.currentItem = data.getIntExtra(
                    "EXTRA_ACTION_SHEET_CURRENT_PAGE",
                    0
                )
            }
        }
    }

    /**
     * TalkBack reads the card title together with an action hint for opening the system options.
     */
    override fun setHeaderTalkBackActionDescription(view: View?) {
        view?.let {
            it.setTalkBackActionDescription(
                getString(cardTitleResource),
                getString(R.string.accessibility_open_system_options)
            )
        }
    }

    /**
     * Moves accessibility focus onto the newly selected page so TalkBack reads it.
     */
    override fun onViewPagerSelected(viewPagerPage: View) {
        viewPagerPage.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    /**
     * Returns false until both responses are cached. After that it returns true when either
     * response differs by equals from the stored one, or none was stored. It stores both responses
     * either way. For example, two calls with the same cached pair return true and then false.
     */
    override fun shouldRefreshCard(): Boolean {
        val newResponse = getCachedResponse(GetSecuritySystemListResponse::class.java)
        if (newResponse == null) {
            return false
        }
        val newSensorResponse = getCachedResponse(GetSensorStatusItemListResponse::class.java)
        if (newSensorResponse == null) {
            return false
        }
        val updated = lastSecuritySystemListResponse == null || lastSensorListResponse == null ||
            lastSecuritySystemListResponse != newResponse || lastSensorListResponse != newSensorResponse
        lastSecuritySystemListResponse = newResponse
        lastSensorListResponse = newSensorResponse
        return updated
    }


    /**
     * View updates run on the UI thread. The panic footer gets the current panic list, the per-row
     * limit, the selected system's description and the standalone-panic flag, which is false when
     * no dashboard response is cached.
     */
    override fun doRefreshCard() {
        mainActivity.runOnUiThread {
            updateUi()
            localPanicCardFooter?.updateUi(
                getCachedResponse(PanicItemListResponse::class.java),
                maxPanicButtonsPerRow,
                multiSystemAccessManager.getSelectedCustomerUnitDescription(),
                alarmApplication.getCachedResponse(GetDashboardResponse::class.java)?.useStandalonePanic
                    ?: false
            )
        }
    }

    override fun supportsPolling(): Boolean {
        return true
    }

    /**
     * Only these three request classes, matched by canonical name, cause doHandleUpdate to be
     * called for this card.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        return (SecuritySystemListRequest::class.java.canonicalName == requestClass
            || SendArmingCommandForPartitionsRequest::class.java.canonicalName == requestClass
            || GetSensorStatusItemListRequest::class.java.canonicalName == requestClass)
    }

    /**
     * Only the two list responses are stored and rendered. Any other response type is ignored
     * here.
     */
    override fun <T : BaseResponse?> doHandleUpdate(response: T, bundle: Bundle?) {
        if (response is GetSecuritySystemListResponse || response is GetSensorStatusItemListResponse) {
            // The new list replaces the one updateUi reads.
            if (response is GetSecuritySystemListResponse) lastSecuritySystemListResponse = response
            if (response is GetSensorStatusItemListResponse) lastSensorListResponse = response
            updateUi()
        }
    }

    /**
     * Re-renders from the stored responses as soon as polling starts.
     */
    override fun doHandlePollingStarted(bundle: Bundle?) {
        updateUi()
    }

    /**
     * Does nothing unless both responses are stored and this card is the active fragment.
     * Otherwise it rebuilds the presentables, reloads the sensor footer, updates or recreates the
     * pager and sets up smart arming for the current page.
     */
    fun updateUi() {
        lastSecuritySystemListResponse?.let {
            lastSensorListResponse?.let {
                if (isActiveFragment) {
                    val armWritePermission = hasSufficientPermissions(
                        ArmingWritePermissionChecker()
                    )

                    // Positional parameters. The arming resources chosen depend on whether the
                    // panel uses an EBS communicator.
                    val presentableParams = PresentableParams(
                        armWritePermission, null, null, null,
                        ItemResourceUtils.getArmingResources(
                            context, SecurityUtils.isPanelEbsCommunicator(
                                lastSecuritySystemListResponse!!
                            )
                        ),
                        false, null, false
                    )

                    // The list creator is chosen by the write permission and the number of
                    // partitions, and it receives the same parameters for each item.
                    val newArmingStateItems = PresentableFactoryUtils.getPartitionPresentableListCreator(
                        alarmApplication, armWritePermission,
                        lastSecuritySystemListResponse!!.armingStateItems.size
                    ).createPresentableList(
                        lastSecuritySystemListResponse!!.armingStateItems,
                        presentableParams
                    )

                    val newSensorList = lastSensorListResponse!!.sensors

                    // The sensor footer gets the open/closed and SAM-enabled sensors (argument
                    // true) together with the raw partition list, and it is reloaded on every
                    // update.
                    sensorsFooter?.setupFooter(
                        ArrayList(
                            lastSensorListResponse!!.getOpenClosedAndSAMEnabledSensors(true)
                        ),
                        lastSecuritySystemListResponse!!.armingStateItems
                    )

                    // Only the sizes are compared, and this must happen before the lists are
                    // cleared below. For example, going from 2 partitions to 3 creates a new
                    // adapter. Staying at 2 partitions with a new arming state only refreshes the
                    // existing pages.
                    val listsChanged = newArmingStateItems.size != armingStateItems.size
                        || newSensorList.size != sensorStatusItems.size

                    armingStateItems.clear()
                    armingStateItems.addAll(newArmingStateItems)

                    sensorStatusItems.clear()
                    sensorStatusItems.addAll(newSensorList)

                    // With no partitions, the previous adapter and smart-arming button are left as
                    // they were.
                    if (armingStateItems.isNotEmpty()) {
                        // A new adapter rebuilds every page and resets the pager. refreshPages
                        // hands the new presentables to the existing pages and keeps the current
                        // position.
                        if (listsChanged) {
                            val adapter: BaseCardAdapter<SecurityPagerPage,
                                PartitionPresentable> = SecurityPagerAdapter(armingStateItems)
                            initViewPager2(adapter)
                        } else {
                            (viewPager2?.adapter as? SecurityPagerAdapter)?.refreshPages(
                                armingStateItems
                            )
                        }

                        // The smart-arming button follows whichever page is current when this
                        // update runs.
                        viewPager2?.let {
                            setupSmartArming(armingStateItems[it.currentItem])
                        }
                    }
                }
            }
        }
    }

    /**
     * Polling is keyed by the partition ids kept in the shared polling manager.
     */
    override fun getPollingIds(): Set<Int> = uberPollingManager.pollingPartitionIds

    override fun usesCardOverlay(): Boolean {
        return true
    }

    /**
     * One pager page per partition. It shows a SimpleDeviceView driven by a
     * PartitionPresentableStateAdapter, and it handles both the page tap and the clicks in the
     * arming overlay.
     */
    private inner class SecurityPagerPage(private val partitionPresentable: PartitionPresentable) :
        CardPagerPage<PartitionPresentable>, CardClickListener<Int>,
        CardSecurityOverlayAdapter.SecurityOverlayClickListener {
        private val simpleDeviceView =
            SimpleDeviceView(context, SimpleDeviceView.ViewStyle.CARD)
        private val securityStateAdapter: PartitionPresentableStateAdapter
        /**
         * Read once from the presentable given at construction. refresh(item) does not update
         * these two values.
         */
        private val hideForceBypass = partitionPresentable.item.isHideForceBypass
        private val alternateForceBypassText = partitionPresentable.item.alternateForceBypassText


        override fun getPage(): View = simpleDeviceView

        override fun refresh() {
            securityStateAdapter.updateView()
        }

        /**
         * Replaces the presentable in the state adapter and redraws the page with it.
         */
        override fun refresh(item: PartitionPresentable) {
            securityStateAdapter.setItemAndUpdate(item)
        }

        /**
         * Either opens the action sheet or fills and shows the arming overlay. In the action-sheet
         * path, a missing stored response, a null list or a missing pager makes the method return
         * silently.
         */
        override fun cardClicked(position: Int) {
            if (shouldShowActionSheet()) {
                lastSecuritySystemListResponse?.let {
                    val sensorStatusItems = it.armingStateItems ?: return
                    lastSensorListResponse?.let {
                        val sensors = it.sensors ?: return
                        val currentItem = viewPager2?.currentItem ?: return

                        // Request code 10001 is the one onDialogFinished checks to restore the
                        // page chosen in the sheet.
                        val securityActionSheetFactory: ActionSheetFactory<ArmingClient> =
                            SecurityActionSheetFactory(
                                alarmApplication,
                                listenerTag,
                                10001
                            )

                        // The presenter gets new MultiSystemAccessManager and RequestProcessor
                        // instances, the stored partition and sensor lists, and the index of the
                        // current page.
                        val presenter = SecurityActionSheetPresenter(
                            alarmApplication,
                            MultiSystemAccessManager(),
                            RequestProcessor(),
                            sensorStatusItems,
                            sensors,
                            currentItem
                        )

                        showFragmentDialog(securityActionSheetFactory.getActionSheetDialog(presenter))
                    }
                }
            } else {
                // The clicked position is converted to an ArmingStateEnum for the overlay. This
                // page is registered as the overlay's click listener before the overlay is filled
                // and shown.
                val overlayAdapter = CardSecurityOverlayAdapter(
                    cardOverlay, context,
                    securityStateAdapter, ArmingStateEnum.fromInt(position),
                    hideForceBypass, alternateForceBypassText
                )
                overlayAdapter.setSecurityOverlayClickListener(this)
                overlayAdapter.update()
                showOverlay()
            }
        }

        override fun onOverlayTitleClick() {
            hideOverlay()
        }

        /**
         * The id received becomes the only entry of the id list sent with the arming command.
         */
        override fun onOverlayArmingStateButtonClick(
            randomOrMain: Int, desiredArmingState: ArmingStateEnum,
            armingOptionEnums: Set<ArmingOptionEnum>
        ) {
            val customerIds = arrayListOf(randomOrMain)
            // When selective bypass is among the chosen options, no command is sent here. The
            // bypass screen opens instead and gets the options as their int values.
            if (armingOptionEnums.contains(ArmingOptionEnum.SELECTIVELY_BYPASS_SENSORS)) {
                val optionValues = ArrayList<Int>()
                for (optionEnum in armingOptionEnums) {
                    optionValues.add(optionEnum.value)
                }
                val options = optionValues.toIntArray()

                // The bypass screen gets the partition from the current page rather than the
                // presentable this page was built with.
                val currentPage = viewPager2?.currentItem
                currentPage?.let {
                    val armingItems = arrayListOf<ArmingStateItem>(armingStateItems[it].item)
                    if (armingItems != null) {
                        val sensorStatusresponse =
                            getCachedResponse(GetSensorStatusItemListResponse::class.java)
                        // Without a cached sensor response, the method returns and the overlay
                        // stays open.
                        if (sensorStatusresponse == null) return

                        val bypassFrag = BypassSensorsFragment.newInstance(
                            false,
                            desiredArmingState,
                            SensorsForBypassFragmentLogic.getSensorsForBypassSensorsFragment(
                                sensorStatusresponse.sensors,
                                false
                            ),
                            armingItems,
                            options
                        )
                        startNewFragment(bypassFrag, true)
                    }
                }
            } else {
                // The derived state is used for the response listener, analytics and speech. The
                // request itself gets the desired state and the full option set.
                val justArmingState =
                    ArmingUtils.getDesiredStateForStateAndOptions(desiredArmingState, armingOptionEnums)

                val armingRequest = SendArmingCommandForPartitionsRequest(
                    selectedCustomerId, customerIds,
                    desiredArmingState, armingOptionEnums
                )

                armingRequest.listener = SendArmingCommandForPartitionsRequestListener(
                    armingRequest, alarmApplication,
                    customerIds,
                    justArmingState,
                    "Dashboard"
                )
                // The command is queued, a progress indicator is shown and the overlay is closed
                // before the analytics and speech calls.
                queueRequest(armingRequest)
                showProgressIndicator(false)

                hideOverlay()

                ArmingUtils.flurrySendArmingCommand(
                    justArmingState, armingOptionEnums,
                    "Dashboard"
                )
                speakArmingCommand(
                    justArmingState,
                    partitionPresentable.isPanelEbsCommunicator
                )
            }
        }

        /**
         * Runs after the property initializers above. Taps are listened for only when the
         * partition's state adapter is enabled, so a disabled partition ignores them.
         */
        init {
            securityStateAdapter =
                PartitionPresentableStateAdapter(simpleDeviceView, partitionPresentable)
            if (securityStateAdapter.isEnabled) {
                securityStateAdapter.setCardClickListener(this)
            }
            securityStateAdapter.updateView()
        }
    }

    /**
     * Builds one SecurityPagerPage for each presentable the base adapter is given.
     */
    private inner class SecurityPagerAdapter(items: List<PartitionPresentable>) :
        BaseCardAdapter<SecurityPagerPage, PartitionPresentable>(items) {
        override fun createPageForItem(context: Context, item: PartitionPresentable): SecurityPagerPage {
            return SecurityPagerPage(item)
        }
    }

    /**
     * Speaks only while accessibility is enabled. Arm Away uses a shorter message for panel
     * communicators, Stay and Night share one message, and any other state says nothing.
     */
    private fun speakArmingCommand(ase: ArmingStateEnum, isPanelCommunicator: Boolean) {
        if (isAccessibilityEnabled) {
            when (ase) {
                ArmingStateEnum.ARM_AWAY -> if (isPanelCommunicator) {
                    speak(getString(R.string.arming_arm_command_sent))
                } else {
                    speak(getString(R.string.arming_arm_away_command_sent))
                }

                ArmingStateEnum.ARM_STAY, ArmingStateEnum.ARM_NIGHT -> speak(
                    getString(
                        R.string.arming_arm_stay_command_sent
                    )
                )

                ArmingStateEnum.DISARM -> speak(getString(R.string.arming_disarm_command_sent))
                else -> {
                }
            }
        }
    }

    /**
     * Interface callback called when the user clicks the Bypass Options
     * Button on the footer.
     */
    override fun onBypassOptionsClick() {
        // Reads the responses cached for the selected customer. If either is missing, nothing
        // happens.
        val response = getCachedResponse(
            GetSecuritySystemListResponse::class.java
        )
        // These are the cached responses, not the ones stored in lastSecuritySystemListResponse
        // and lastSensorListResponse, so they can be newer than what the card shows.
        if (response == null) return

        val sensorStatusresponse = getCachedResponse(
            GetSensorStatusItemListResponse::class.java
        )
        if (sensorStatusresponse == null) return

        // Whether bypassing is possible is decided from the current sensors and partitions. When
        // it is not, a toast is shown and no screen opens.
        if (bypassOptionsClickLogic.canStartBypassFragment(
                sensorStatusresponse.sensors,
                response.armingStateItems
            )
        ) {

            // Unlike the overlay path, this opens the bypass screen with no arming state or
            // options, the sensor filter flag set to true and every partition in the response.
            val bypassFrag = BypassSensorsFragment.newInstance(
                true,
                SensorsForBypassFragmentLogic.getSensorsForBypassSensorsFragment(
                    sensorStatusresponse.sensors,
                    true
                ),
                response.armingStateItems
            )

            startNewFragment(bypassFrag, true)
        } else {
            mainActivity.showToastFromBackground(R.string.you_cannot_bypass_at_this_time_text)
        }
    }

    /**
     * Shows the button only when the partition has a smart-arming model and either the model asks
     * for it or the smart-arming UI switch is on. Otherwise the button is hidden.
     */
    private fun setupSmartArming(presentable: PartitionPresentable) {
        val smartArmingButtonInner = smartArmingButton

        val smartArming = presentable.item.smartArmingStateModel

        if (smartArming != null && (smartArming.shouldShowSmartArming || Utils.isSmartArmingUIEnabled())) {

            // The icon comes from the backend image enum named in the model.
            val drawable = BackendImagesEnumPresentable.Companion.image(smartArming.editIcon)
            smartArmingButtonInner.setImageDrawable(getDrawable(drawable))
            smartArmingButtonInner.visibility = View.VISIBLE

            // The click listener is replaced on each call, so the fragment always opens with the
            // title of the partition last set up.
            smartArmingButtonInner.setOnClickListener {
                val frag = SmartArmingFragment.newInstance(smartArming.title)
                startNewFragment(frag, true)
            }

            setButtonFade(smartArmingButtonInner)

            // Each branch assigns this value exactly once, together with the tint color: the ON
            // string and color when the feature is enabled, otherwise the OFF ones.
            val startAdviceId: Int

            // update button colors
            if (presentable.item.smartArmingStateModel.isFeatureEnabled) {
                startAdviceId = R.string.smart_arming_status_on
                val color =
                    ContextCompat.getColor(smartArmingButtonInner.context, R.color.schedule_on)
                setGlyphTintColor(smartArmingButtonInner, color)
            } else {
                startAdviceId = R.string.smart_arming_status_off
                val color =
                    ContextCompat.getColor(smartArmingButtonInner.context, R.color.schedule_off)
                setGlyphTintColor(smartArmingButtonInner, color)
            }

            // TalkBack reads the on/off status string for the button.
            smartArmingButtonInner.contentDescription = getString(startAdviceId)
        } else {
            smartArmingButtonInner.visibility = View.GONE
        }
    }
}

/*
 * Shows the customer's thermostats as swipeable pages in a ViewPager2 and lists remote temperature
 * sensors in a tabbed footer under them. Thermostat list responses arrive either directly through
 * doHandleUpdate or as a cached response that shouldRefreshCard compares and doRefreshCard
 * replays. Both paths go through handleGetThermostatsListResponse, which builds presentables,
 * rebuilds or refreshes the pager adapter, and updates the footer. Each page has its own presenter
 * keyed by device id, and pages are torn down when the adapter is replaced or the card is
 * destroyed. The setpoint opt-out dialog result returns through onDialogFinished and reaches the
 * current page as a RecyclerView payload.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardThermostatsLayoutBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.common.view.ViewPagerCardViewHolder
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ThermostatPresentable
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.webservice.listener.TemperatureSensorsRequestListener
import com.lorvirio.alarmmobile.android.feature.thermostat.adapter.ThermostatStateAdapter
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyCommand
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatClient
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.RtsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatPresenter
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatPresenterImpl
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatDeviceView
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatView
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatsCardFooter
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatUtils
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.listener.ThermostatsListRequestListener
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatModeRequest
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.fragment.WebViewSetupWizardFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmMVPCardContent
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.android.view.CardFooterLayout
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import org.apache.commons.lang3.tuple.ImmutablePair

/**
 * Lint's ViewConstructor check is silenced because the class has only this three-argument
 * constructor, so it can be created in code but not inflated from layout XML.
 */
@SuppressLint("ViewConstructor")
class CardThermostatsLayout(mainActivity: MainActivity,
                            alarmApplication: AlarmApplication,
                            dashboardCard: ThermostatsDashboardCard) :
    AlarmCardLayout<ThermostatsDashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    /**
     * Holds the current presentable list and is replaced wholesale by updateThermostats. Its
     * previous size decides whether the adapter is rebuilt. The adapter is constructed with this
     * same list object.
     */
    private val thermostatItems = ArrayList<ThermostatPresentable>()
    /**
     * The footer fields are assigned only in init. updateRemoteTempSensors reads both of them, so
     * a response must not be handled before init has run.
     */
    private lateinit var thermostatsCardFooter: ThermostatsCardFooter
    private lateinit var cardFooterLayout: CardFooterLayout
    /**
     * Stays null until the first non-empty thermostat list arrives, and is replaced whenever the
     * item count changes.
     */
    private var pagerAdapter: ThermostatPagerAdapter? = null
    /**
     * Holds the last cached response seen by shouldRefreshCard, which doRefreshCard then replays.
     */
    private var lastResponse: GetThermostatsListResponse? = null
    /**
     * Remembers the previous sensor list, so sensor polling starts only when that list first
     * appears or changes.
     */
    private var lastRemoteSensorList: List<RemoteTemperatureSensorItem>? = null

    companion object {

    }

    override val contentLayoutResource get() = R.layout.card_thermostats_layout

    /**
     * Reacts only to the opt-out dialog's request code. The command extra is checked for presence
     * only. The result code itself is what gets forwarded to the current page.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent) {
        // 10020: request code of the setpoint opt-out confirmation dialog
        if (requestCode == 10020) {
            val args = intent.getBundleExtra("extra_args") ?: return
            // On Android 13 and later the class-typed getParcelable overload is used. Older
            // versions need the deprecated untyped call.
            val command = if (BaseVersionUtils.isVersionAtLeast13()) {
                args.getParcelable(
                    "EXTRA_EVENT_TRANSPARENCY_COMMAND",
                    Parcelable::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("EXTRA_EVENT_TRANSPARENCY_COMMAND")
            }
            // If the command is missing, the result is dropped silently. If no adapter exists yet
            // because no thermostats have been shown, the safe call does nothing.
            if (command != null) {
                pagerAdapter?.forwardDialogFinishedResult(resultCode)
            }
        }
    }

    /**
     * Binds the layout, hands the pager and page indicator to the base class fields, and wires up
     * the sensor footer. The footer is then added to the card container.
     */
    override fun init(view: View) {
        cardFooterLayout = CardFooterLayout(context, false)
        val cardBinding = CardThermostatsLayoutBinding.bind(view)

        viewPager2 = cardBinding.cardThermostatsPager
        pageIconLayout = cardBinding.cardThermostatsPageIndicatorLayout

        thermostatsCardFooter = ThermostatsCardFooter(context, cardFooterLayout.footerHeaderLayout)
        // Tapping the footer header queues a fresh thermostat list request for the selected
        // customer, handled by the generic model listener.
        thermostatsCardFooter.setCardFooterListener {
            val thermostatsRequest =
                ThermostatsListRequest(selectedCustomerId, false,false)
            thermostatsRequest.listener = BaseModelRequestListener(thermostatsRequest, alarmApplication)
            queueRequest(thermostatsRequest)
        }
        thermostatsCardFooter.setFooterHeaderContentDescription(
            getString(R.string.card_thermostat_temp_sensor_footer_closed)
        )

        // The open tab is read from footerController, keyed by this class, so the footer's open or
        // closed state is restored when the card is rebuilt.
        cardFooterLayout.setUpWithFooter(thermostatsCardFooter, footerController.getSelectedTabbedFooterTab(
            CardThermostatsLayout::class.java))
        cardFooterLayout.setFooterTabClickListener(object :
            CardFooterLayout.FooterTabClickListener {
            override fun getSelectedTab(): Int {
                return footerController.getSelectedTabbedFooterTab(CardThermostatsLayout::class.java)
            }

            // Tapping the tab that is already selected closes it by removing the stored selection.
            // Any other tab is stored as selected. The accessibility description switches between
            // the closed and opened strings to match.
            override fun onTabClick(tabId: Int) {
                if (selectedTab == tabId) {
                    footerController.removeSelectedTabbedFooterTab(CardThermostatsLayout::class.java)
                    thermostatsCardFooter.setFooterHeaderContentDescription(
                        getString(R.string.card_thermostat_temp_sensor_footer_closed)
                    )
                } else {
                    footerController.setSelectedTabbedFooterTab(CardThermostatsLayout::class.java, tabId)
                    thermostatsCardFooter.setFooterHeaderContentDescription(
                        getString(R.string.card_thermostat_temp_sensor_footer_opened)
                    )
                }
            }
        })

        cardContainer?.addView(cardFooterLayout)
        // Resetting this makes the next shouldRefreshCard return true for any cached response, so
        // a newly initialised view is always filled.
        lastResponse = null
    }

    /**
     * The page index is saved in the session so that updateThermostats can scroll back to it after
     * the adapter is rebuilt.
     */
    override fun onViewPagerPageChanged(pagerIndex: Int) {
        super.onViewPagerPageChanged(pagerIndex)
        alarmApplication.sessionInfoAdapter.selectedThermostat = pagerIndex
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The incremental request is made only when the debug feature flag is enabled and the base
        // class decides it is needed for this response type.
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(4),
            GetThermostatsListResponse::class.java
        )
    }

    /**
     * Differs from the footer refresh in its third request argument and in using the thermostat
     * list listener tagged with the dashboard location.
     */
    override fun makeIncrementalCardRequest() {
        val thermostatsRequest =
            ThermostatsListRequest(alarmApplication.selectedCustomerId, false,true)
        thermostatsRequest.listener = ThermostatsListRequestListener(thermostatsRequest, alarmApplication, "Dashboard", true)
        queueRequest(thermostatsRequest)
    }


    /**
     * Pages are torn down before the base class handles destroy, so every page presenter is
     * detached and destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        pagerAdapter?.tearDownAllPages()
        super.onDestroy(owner)
    }

    /**
     * Returns false, leaving lastResponse untouched, when nothing is cached. Otherwise it stores
     * the cached response and returns true if it differs by equals from the previous one. Example:
     * cached A with lastResponse null gives true; A again gives false; then B gives true.
     */
    override fun shouldRefreshCard(): Boolean {
        return getCachedResponse(GetThermostatsListResponse::class.java)?.let { cachedResponse ->
            if (lastResponse == null) {
                lastResponse = cachedResponse
                true
            } else {
                val shouldRefresh = lastResponse != cachedResponse
                lastResponse = cachedResponse
                shouldRefresh
            }
        } ?: false
    }

    /**
     * Replays the response that shouldRefreshCard just stored. A null value means nothing to draw.
     */
    override fun doRefreshCard() {
        lastResponse?.apply {
            handleGetThermostatsListResponse(this)
        }
    }

    /**
     * When the count changes, for example from 3 to 4, the old pages are torn down and a new
     * adapter is installed. When the count is unchanged, for example 3 to 3, the existing adapter
     * refreshes its pages in place. An empty list leaves the adapter untouched.
     */
    private fun updateThermostats(thermostatItems: ArrayList<ThermostatPresentable>) {
        val itemsSizeChanged = thermostatItems.size != this.thermostatItems.size
        this.thermostatItems.clear()
        this.thermostatItems.addAll(thermostatItems)

        if (this.thermostatItems.isNotEmpty()) {
            if (itemsSizeChanged) {
                pagerAdapter?.tearDownAllPages()
                ThermostatPagerAdapter(this.thermostatItems).apply {
                    initViewPager2(this)
                    pagerAdapter = this
                }
            } else {
                (viewPager2?.adapter as? ThermostatPagerAdapter)?.refreshPages(
                    this.thermostatItems
                )
            }
        }

        // Runs even when the list is empty, restoring the session's selected thermostat without
        // animation.
        viewPager2?.setCurrentItem(
            alarmApplication.sessionInfoAdapter.selectedThermostat,
            false
        )
    }

    /**
     * The footer is touched only while the fragment is active. It is hidden when there are no
     * sensors or the read permission check fails.
     */
    private fun updateRemoteTempSensors(thermostatItems: ArrayList<ThermostatItem>,
                                        remoteTempSensors: ArrayList<RemoteTemperatureSensorItem>?) {

        if(isActiveFragment) {
            if (remoteTempSensors.isNullOrEmpty() ||
                    !hasSufficientPermissions(RtsReadPermissionChecker())) {
                cardFooterLayout.hideFooter()
            } else {
                thermostatsCardFooter.updateUi(thermostatItems, remoteTempSensors)
            }
        }
    }

    /**
     * Only thermostat list and set-mode requests trigger updates of this card. Names are compared
     * by canonical class name.
     */
    override fun isUpdateRelevant(requestClassName: String): Boolean {
        return requestClassName == ThermostatsListRequest::class.java.canonicalName ||
                requestClassName == SetThermostatModeRequest::class.java.canonicalName
    }

    /**
     * The polled device ids come from the shared polling manager.
     */
    override fun getPollingIds(): Set<Int> {
        return uberPollingManager.getPollingThermostatIds()
    }

    /**
     * Responses of any other type are ignored.
     */
    override fun <T : BaseResponse?> doHandleUpdate(response: T, bundle: Bundle?) {
        if (response is GetThermostatsListResponse) {
            handleGetThermostatsListResponse(response)
        }
    }

    private fun handleGetThermostatsListResponse(response: GetThermostatsListResponse) {
        // Whether the user passes the thermostat write permission check is given to the
        // presentable creator along with the raw list.
        val presentables = PresentableFactoryUtils.getThermostatPresentableListCreator(
            alarmApplication,
            hasSufficientPermissions(
                    ThermostatsWritePermissionChecker()
            )
        ).createPresentableList(
            response.thermostatsList
        )

        updateThermostats(presentables)

        updateRemoteTempSensors(response.thermostatsList, response.remoteTemperatureSensorsList)

        // This step runs only with the debug flag enabled. A null sensor list returns early, so no
        // polling starts.
        if (DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(4)) {
            //check for changes and see if this was an update_command's response
            response.remoteTemperatureSensorsList ?: return
            // A repeated, equal sensor list does not restart polling. Only the first list or a
            // changed one does.
            if(lastRemoteSensorList == null || response.remoteTemperatureSensorsList != lastRemoteSensorList) {
                lastRemoteSensorList = response.remoteTemperatureSensorsList
                startTempSensorsPollingIfUpdateCommandWasSent(
                    lastRemoteSensorList!!
                )
            }
        }
    }

    /**
     * if the update_command was sent for one or more of the sensors, they should start their polling.
     */
    private fun startTempSensorsPollingIfUpdateCommandWasSent(remoteTemperatureSensorsList: List<RemoteTemperatureSensorItem>){
        //build a list of the deviceIds for items with updateCommandWasSent == true
        val sensorIdsToUpdate = remoteTemperatureSensorsList.filter { it.updateCommandWasSent }
            .map { it.deviceId }.toCollection(ArrayList())

        // Example: sensors 5, 6 and 7 with update flags true, false and true give ids [5, 7]. An
        // all-false list queues nothing.
        if(sensorIdsToUpdate.isNotEmpty()){
            //queue up a thermostats list request that polls the remote temp sensors
            val tempSensorsRequest = ThermostatsListRequest(alarmApplication.selectedCustomerId,false, false)
            // The sensor listener receives the ids to poll and the card's multi-system access
            // manager.
            tempSensorsRequest.listener =
                TemperatureSensorsRequestListener(
                    tempSensorsRequest,
                    alarmApplication,
                    sensorIdsToUpdate,
                    multiSystemAccessManager
                )
            queueRequest(tempSensorsRequest)
        }
    }

    override fun usesCardOverlay(): Boolean = false

    override fun supportsPolling() = true

    /**
     * The adapter needs each page to accept forwarded opt-out results and to release its
     * presenter.
     */
    private interface ThermostatPagerPage : CardPagerPage<ThermostatPresentable>{
        fun onOptOutConfirmButtonPressed()
        fun onOptOutCancelButtonPressed()
        fun tearDown()
    }

    /**
     * Page instances are created per item through createPageForItem and kept in the base class's
     * pages map.
     */
    private inner class ThermostatPagerAdapter(thermostatItems: List<ThermostatPresentable>
    ) : BaseCardAdapter<ThermostatPagerPage, ThermostatPresentable>(thermostatItems) {

        override fun createPageForItem(
            context: Context,
            item: ThermostatPresentable
        ): ThermostatPagerPage {
            return ThermostatContentPagerPage(alarmApplication, mainActivity, item)
        }

        /**
         * Tears down every page held in the map, not just the visible one.
         */
        fun tearDownAllPages() {
            pages.values.forEach { it.tearDown() }
        }

        /**
         * The result code travels as a payload to the current item only. If viewPager2 is null,
         * the result is lost.
         */
        fun forwardDialogFinishedResult(resultCode: Int) {
            viewPager2?.also {
                notifyItemChanged(it.currentItem, resultCode)
            }
        }

        /**
         * All binding happens in the payload overload below. This overload is left empty.
         */
        override fun onBindViewHolder(holder: ViewPagerCardViewHolder, position: Int) {}

        override fun onBindViewHolder(
            holder: ViewPagerCardViewHolder,
            position: Int,
            payloads: MutableList<Any?>
        ) {
            // Only Int payloads are treated as dialog results, and other payloads are skipped. An
            // ordinary bind has no payloads and just binds the page. A result of 1 confirms; any
            // other value, such as 0, cancels.
            val contentPagerPage = getPageForItem(holder.itemView.context, position)
            payloads.filterIsInstance<Int>()
                .also { results ->
                    results.forEach {
                        // a result of 1 confirms the opt-out
                        if (it == 1) {
                            contentPagerPage.onOptOutConfirmButtonPressed()
                        } else {
                            contentPagerPage.onOptOutCancelButtonPressed()
                        }
                    }
                }
            // The holder binds the page after any results are delivered.
            holder.onBindViewHolder(contentPagerPage, position)
        }
    }

    /**
     * Each page is one thermostat's MVP content. It acts as the thermostat view and also listens
     * for state changes from ThermostatStateAdapter.
     */
    private inner class ThermostatContentPagerPage(
        alarmApplication: AlarmApplication,
        fragmentActivity: BaseAlarmFragmentActivity,
        thermostat: ThermostatPresentable
    ) :
        AlarmMVPCardContent<ThermostatClient, ThermostatView, ThermostatPresenter>(
            alarmApplication,
            fragmentActivity
        ),
        ThermostatPagerPage,
        ThermostatView,
        ThermostatStateAdapter.ThermostatStateChangeListener {

        private val deviceId: Int
        private val thermostatStateAdapter: ThermostatStateAdapter

        /**
         * The device view is created with this page as its listener, and the state adapter drives
         * it. setup runs with that view before presenter.onStart.
         */
        init {
            deviceId = thermostat.id

            val thermoView = ThermostatDeviceView(this@CardThermostatsLayout.context, this)

            thermostatStateAdapter =
                ThermostatStateAdapter(
                    thermoView,
                    thermostat,
                    mAlarmApplication,
                    MultiSystemAccessManager()
                )

            setup(thermoView.context, thermoView)
            presenter.onStart()
        }

        /**
         * Detaches and destroys the presenter manager if one exists. Without this, presenters of
         * discarded pages would stay attached.
         */
        override fun tearDown() {
            mPresenterManager?.apply {
                detachFromView()
                destroy()
            }
        }

        override fun createPresenter(): ThermostatPresenter {
            return ThermostatPresenterImpl(
                mAlarmApplication, deviceId, getViewMetricLocation()
            )
        }

        /**
         * Appending the device id gives each thermostat page its own presenter key, for example
         * the base key followed by 12.
         */
        override fun getPresenterKey(): String {
            return super.getPresenterKey() + deviceId
        }

        override fun getPage(): View = mView

        override fun getViewContext(): Context = this@CardThermostatsLayout.context

        override fun dismiss() {
            //no-op
        }

        override fun refresh(thermostatItem: ThermostatPresentable) {
            //no-op
        }

        override fun showThermostatView() {
            //no-op
        }

        override fun getViewMetricLocation(): String {
            return "Dashboard"
        }

        override fun <V : BaseRequest<*>> onNoConnection(request: V) {
            //no-op
        }

        /**
         * Hides the card's progress indicator, then lets the presenter handle the fired command
         * with its state.
         */
        override fun onTempCommandFired(commandAndState: ImmutablePair<SetThermostatModeRequest, ThermostatStateItem>) {
            this@CardThermostatsLayout.showProgressIndicator(false)
            presenter.onTempCommandFired(commandAndState)
        }

        override fun onTargetTempButtonClicked(speech: String) {
            this@CardThermostatsLayout.speak(speech)
        }

        /**
         * The wizard fragment receives this thermostat's id in its arguments.
         */
        override fun setupButtonPressed() {
            ADCAnalyticsUtilsActions.feature(
                "Thermostats",
                "Dashboard",
                "Launch Dreamstat Setup Wizard"
            )
            val wizardFragment = WebViewSetupWizardFragment().apply {
                arguments = Bundle().apply {
                    putInt("THERMOSTAT_ID", deviceId)
                }
            }
            startNewFragment(wizardFragment,true, true)
        }

        override fun refresh() {
            //no-op
        }

        override fun glyphIconPressed() {
            ADCAnalyticsUtilsActions.feature(
                "Thermostats",
                "Dashboard",
                "Tapped On Icons"
            )
            startNewFragment(ThermostatsFragment(), true, true)
        }

        /**
         * Presenter updates reach the screen only through the state adapter.
         */
        override fun updateThermostatView(thermostatItem: ThermostatPresentable) {
            thermostatStateAdapter.setThermostat(thermostatItem)
        }

        override fun onEventTransparencyDetailsClicked(details: ThermostatEventTransparencyItem) {
            (presenter as ThermostatPresenter).onEventTransparencyBannerClicked(details)
        }

        override fun onEventTransparencyOptOutCommandClicked(command: ThermostatEventTransparencyCommand) {
            (presenter as ThermostatPresenter).onEventTransparencyOptOutCommandClicked(command)
        }

        /**
         * Reached from the adapter's payload handling after the opt-out dialog closes.
         */
        override fun onOptOutConfirmButtonPressed() {
            (presenter as ThermostatPresenter).onOptOutConfirmButtonPressed()
        }

        override fun onOptOutCancelButtonPressed() {
            (presenter as ThermostatPresenter).onOptOutCancelButtonPressed()
        }

        override fun onOptOutCommandConfirmed(command: ThermostatEventTransparencyCommand?) {
            thermostatStateAdapter.optOutCommandConfirmed(command)
        }

        override fun launchEventTransparencyDetailsFragment(details: ThermostatEventTransparencyItem) {
            startNewFragment(
                ThermostatEventTransparencyDetailsFragment.newInstance(details),
                true,
                true
            )
        }

        /**
         * The dialog is built with this card and the opt-out request code, so its result returns
         * through onDialogFinished and then the adapter payload to the current page.
         */
        override fun showSetpointOptOutConfirmationView(command: ThermostatEventTransparencyCommand?) {
            this@CardThermostatsLayout.showFragmentDialog(
                ThermostatUtils.buildThermostatOptOutEventTransparencySetpointDialog(
                    this@CardThermostatsLayout,
                    10020,
                    command
                )
            )
        }
    }
}

/*
 * Drives one dashboard card for irrigation controllers, choosing between a connect-account button,
 * a provisioning progress layout and the details of one selected controller. Cached
 * GetIrrigationDetailsResponse data goes through shouldRefreshCard into lastResponse, and
 * doRefreshCard then picks the layout; with controllers present, the selected one is drawn by
 * updateCardContent. That method sets both the zone area and the controller property row, each
 * based on whether the polling manager is polling for that controller. Zone drawing records
 * currentStatus, which the shared click listener reads later to decide whether a tap starts
 * watering, asks to stop watering or opens the card's fragment. Polling-start, update and timeout
 * callbacks all redraw through these same paths.
 */
package com.lorvirio.alarmmobile.android.feature.irrigation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.adapter.IrrigationControllerListAdapter
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.CardIrrigationLayoutBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.fragment.IrrigationDashboardCard
import com.lorvirio.alarmmobile.android.fragment.IrrigationRunZonesFragment
import com.lorvirio.alarmmobile.android.fragment.WebViewBasicFragment
import com.lorvirio.alarmmobile.android.permission.IrrigationRunZonesPermissionsChecker
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.IrrigationUtils
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.listener.InitializeAllIrrigationControllersRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.GetIrrigationDetailsRequest
import com.lorvirio.alarmmobile.android.webservice.request.InitializeAllIrrigationControllersRequest
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetIrrigationDetailsResponse
import com.lorvirio.alarmmobile.android.webservice.response.IrrigationControllerItem
import com.lorvirio.alarmmobile.android.webservice.response.IrrigationZoneItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import java.util.ArrayList

/**
 * Card view showing Irrigation information.
 * Shows the zone and controller state of the selected irrigation controller,
 * or a button to connect the irrigation account when there are no controllers.
 */
@SuppressLint("ViewConstructor")
class CardIrrigationLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: IrrigationDashboardCard
) : AlarmCardLayout<IrrigationDashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    /**
     * Layout inflated by the base card; init receives its root view and binds it.
     */
    override val contentLayoutResource: Int = R.layout.card_irrigation_layout

    /**
     * Set in init; every view access in this class goes through it, so no drawing method may run
     * before init.
     */
    private lateinit var cardIrrigationLayoutBinding: CardIrrigationLayoutBinding

    /**
     * Last details response taken from the cache; shouldRefreshCard compares new cache entries
     * against it, and doRefreshCard draws nothing while it is null.
     */
    private var lastResponse: GetIrrigationDetailsResponse? = null
    /**
     * Copied from the dashboard response; decides which action the connect-account button performs
     * in showButton.
     */
    private var hasIrrigationAccessToken = false
    /**
     * One of the ZONE_STATE_* values, written by the zone-drawing methods and read by the card
     * click listener; 0 until a zone state is drawn.
     */
    private var currentStatus = 0
    /**
     * Replaced by the controller list of each drawn response, so the spinner listener and polling
     * callbacks redraw from the latest list, not from the list given to the adapter in init.
     */
    private var irrigationControllerItems: ArrayList<IrrigationControllerItem>? = null
    /**
     * Always kept within the bounds of the drawn list by coerceIn, so updateCardContent can index
     * with it directly.
     */
    private var selectedControllerIndex = 0
    /**
     * Controller currently drawn; read by the click listener, the offline check, the polling-start
     * handler and getZoneFromCurrentController.
     */
    private var controllerItem: IrrigationControllerItem? = null

    /**
     * Built once in init and only shown in the spinner when there are two or more controllers.
     */
    private lateinit var irrigationControllerListAdapter: IrrigationControllerListAdapter
    /**
     * Progress-wheel animator for the watering zone; cancelled before each redraw and on detach so
     * an old animation cannot finish into the wrong controller's view.
     */
    private var animator: ObjectAnimator? = null

    /**
     * Asked fresh on each read, so doRefreshCard reflects whether controller initialization is
     * being polled at that moment.
     */
    private val isPollingForInitializingControllers: Boolean
        get() = uberPollingManager.getIsInitializingIrrigationControllers()

    /**
     * @return Whether the **current** irrigation controller is offline.
     */
    private val isControllerOffline: Boolean
        // 13 is the offline controller status
        get() = controllerItem !== null && controllerItem?.controllerStatus == 13

    /**
     * Runs before any refresh: binding, adapter and a null lastResponse must exist before the base
     * card calls shouldRefreshCard or doRefreshCard.
     */
    override fun init(content: View) {
        cardIrrigationLayoutBinding = CardIrrigationLayoutBinding.bind(content)

        // Setup the adapter.
        irrigationControllerItems = ArrayList()
        irrigationControllerListAdapter = IrrigationControllerListAdapter(
            context,
            R.layout.irrigation_controller_list_item,
            irrigationControllerItems,
            alarmApplication.brandingManager.getToolbarTextColor(context)
        )

        // Clearing it makes the next shouldRefreshCard treat any cached details as new and return
        // true.
        lastResponse = null

        setClickListeners()
    }

    /**
     * Set the click listeners for the components of the Card.
     * These all benefit from having the same click listener.
     */
    private fun setClickListeners() {
        // A single listener instance is shared, so a tap on the details text, the start ring or
        // the progress wheel behaves the same way.
        val onClickListener = createCardClickListener()

        cardIrrigationLayoutBinding.cardIrrigationZoneDetailsLayout.setOnClickListener(onClickListener)
        cardIrrigationLayoutBinding.cardIrrigationStartWateringRing.root.setOnClickListener(onClickListener)
        cardIrrigationLayoutBinding.cardIrrigationWateringProgressWheel.root.setOnClickListener(onClickListener)
    }

    /**
     * @return A ClickListener for the elements of the card content.
     * The Click Listener will either open the IrrigationRunZonesFragment, show the stop watering
     * confirmation or open the card's fragment, depending on the state of the currently selected controller.
     */
    private fun createCardClickListener(): OnClickListener {
        // Decides at tap time from controllerItem and currentStatus, so it follows whatever the
        // last redraw showed.
        return object : OnClickListener {

            override fun onClick(v: View) {
                // With no controller drawn yet, taps do nothing.
                val controller = controllerItem ?: return
                val clickedFragment = (this@CardIrrigationLayout.dashboardCard as IrrigationDashboardCard).fragmentToLaunch
                val zones = controller.zones
                // A controller without zones cannot start or stop watering, so the card's own
                // fragment opens instead.
                if (zones == null || zones.isEmpty()) {
                    startNewFragment(clickedFragment, true)
                    return
                }
                // Only ZONE_STATE_NOT_WATERING and ZONE_STATE_CURRENTLY_WATERING lead to actions
                // here; polling states, the finished state or missing permissions all fall back to
                // the card's fragment.
                val hasSufficientPermissions = hasSufficientPermissions(IrrigationRunZonesPermissionsChecker())
                if (hasSufficientPermissions && currentStatus == ZONE_STATE_NOT_WATERING) {
                    handleNotWatering(controller)
                } else if (hasSufficientPermissions && currentStatus == ZONE_STATE_CURRENTLY_WATERING) {
                    handleCurrentlyWatering(controller)
                } else {
                    startNewFragment(clickedFragment, true)
                }
            }
        }
    }

    /**
     * Handles launching the IrrigationRunZonesFragment if we are not watering.
     */
    private fun handleNotWatering(controllerItem: IrrigationControllerItem) {
        // Set the zone to start
        val zoneIdsToStart = ArrayList<Int>()
        // Reads the zone through the controllerItem field, which is the same object the click
        // listener passed in.
        val selectedZone = getZoneFromCurrentController(controllerItem.zoneToShow)

        // First make sure the zone exists
        if (selectedZone == null) { // If it doesn't, then default to all zones or the first zone
            // Example: zones with ids 4, 7 and 9 and a zoneToShow of 12 that is not among them
            // give [4, 7, 9] when several zones may start together, otherwise [4].
            if (controllerItem.isSupportsStartMultipleZones) {
                zoneIdsToStart.addAll(controllerItem.zones.map { it.zoneId })
            } else {
                // The click listener has already returned for null or empty zone lists, so index 0
                // exists here.
                zoneIdsToStart.add(controllerItem.zones.get(0).zoneId)
            }
        } else {
            zoneIdsToStart.add(selectedZone.zoneId)
        }

        // The chosen zone ids are handed to the run-zones screen, which opens instead of watering
        // starting straight from the card.
        val fragment = IrrigationRunZonesFragment.newInstance(controllerItem, zoneIdsToStart, true)
        startNewFragment(fragment, true)
    }

    /**
     * Handles launching the confirmation fragment to stop watering.
     */
    private fun handleCurrentlyWatering(controllerItem: IrrigationControllerItem) {
        // Builds the stop confirmation for this controller's id; listenerTag routes the dialog
        // result back to this card.
        val alarmDialogFragmentNew = IrrigationUtils.createStopWateringConfirmationDialog(
            listenerTag,
            10014,
            controllerItem.id
        )
        showFragmentDialog(alarmDialogFragmentNew)
    }

    /**
     * Returns true when anything drawn depends on has changed; it also stores the new values, so a
     * second call with the same cache returns false.
     */
    override fun shouldRefreshCard(): Boolean {
        // If we do not yet have an irrigation response, we cannot show any information on this card.
        val dashboardResponse = getCachedResponse<GetDashboardResponse>(GetDashboardResponse::class.java)
        // Without cached details it returns false at once and leaves hasIrrigationAccessToken as
        // it was, even if the dashboard flag changed.
        val detailsResponse = getCachedResponse<GetIrrigationDetailsResponse>(GetIrrigationDetailsResponse::class.java)
            ?: return false

        var shouldUpdate = false

        // We still need the dashboard response to get flags about the irrigation account.
        if (dashboardResponse != null) {
            // A flip of the access-token flag alone is enough to redraw, because it changes which
            // action the connect button performs.
            if (hasIrrigationAccessToken != dashboardResponse.isHasIrrigationAccessToken) {
                hasIrrigationAccessToken = dashboardResponse.isHasIrrigationAccessToken
                shouldUpdate = true
            }
        }

        // Example: the first call stores the cached response and returns true; a later call that
        // finds an equal response returns false unless the token flag changed.
        if (lastResponse == null) {
            lastResponse = detailsResponse
            shouldUpdate = true
        } else if (lastResponse != detailsResponse) { // New response
            lastResponse = detailsResponse
            shouldUpdate = true
        }
        return shouldUpdate
    }

    /**
     * Updates the controller adapter and the card's display with the GetIrrigationDetailsResponse.
     */
    override fun doRefreshCard() {
        // This indicates the first request is not yet complete or the request failed.
        if (lastResponse == null) {
            return
        }
        // Safe to dereference because of the null check just above.
        val irrigationControllers = lastResponse!!.irrigationControllerList
        // Stored before the empty check, so callbacks later see the same list that decided the
        // layout.
        irrigationControllerItems = irrigationControllers
        // No controllers means either provisioning is being polled, which shows the progress
        // layout, or the user still has to connect, which shows the button.
        if (irrigationControllers.isNullOrEmpty()) {
            if (isPollingForInitializingControllers) {
                showPollingUi()
            } else {
                showButton()
            }
            return
        }
        showIrrigationDetails(irrigationControllers)
    }

    /**
     * Exactly one of the three top-level layouts is visible after this, as in showButton and
     * showIrrigationDetails.
     */
    private fun showPollingUi() {
        cardIrrigationLayoutBinding.irrigationDetailsLayout.visibility = View.GONE
        cardIrrigationLayoutBinding.irrigationConnectAccountButton.visibility = View.GONE
        cardIrrigationLayoutBinding.irrigationProvisioningPollingLayout.visibility = View.VISIBLE
    }

    /**
     * Controller have not finished being created yet.
     * Depending on the household, we will either:
     * Show a button for initializing them,
     * Or a button to go through the web viewer flow.
     *
     * In both cases, this button is hidden once polling has begun.
     */
    private fun showButton() {
        // Hides the other two top-level layouts so only the connect button shows.
        cardIrrigationLayoutBinding.irrigationProvisioningPollingLayout.visibility = View.GONE
        cardIrrigationLayoutBinding.irrigationDetailsLayout.visibility = View.GONE
        cardIrrigationLayoutBinding.irrigationConnectAccountButton.visibility = View.VISIBLE

        // Each call replaces the button's listener, so its action always matches the latest token
        // flag.
        if (hasIrrigationAccessToken) {
            // We will still need to wait for the web service to actually create the controllers
            cardIrrigationLayoutBinding.irrigationConnectAccountButton.setOnClickListener {
                // Asks the service to create the controllers; polling for their creation reports
                // back through doHandlePollingStarted, which redraws into the polling layout.
                val request = InitializeAllIrrigationControllersRequest(selectedCustomerId, true)
                request.listener =
                    InitializeAllIrrigationControllersRequestListener(
                        request,
                        alarmApplication,
                        "Dashboard"
                    )
                queueRequest(request)
            }
        } else {
            cardIrrigationLayoutBinding.irrigationConnectAccountButton.setOnClickListener {
                // Without an access token the user goes through the provisioning web page, tagged
                // with this card so the result can be tied back to it.
                val fragment = WebViewBasicFragment.newInstance(
                    WebViewItemEnum.IRRIGATION_PROVISIONING,
                    R.string.menu_irrigation,
                    true,
                    dashboardCard.tag
                )
                startNewFragment(fragment, true)
            }
        }
    }

    /**
     * Shows the irrigation details on this card.
     */
    private fun showIrrigationDetails(controllers: ArrayList<IrrigationControllerItem>) {
        // Callers guarantee a non-empty list, so coerceIn below always has a valid range.
        cardIrrigationLayoutBinding.irrigationProvisioningPollingLayout.visibility = View.GONE
        cardIrrigationLayoutBinding.irrigationConnectAccountButton.visibility = View.GONE
        cardIrrigationLayoutBinding.irrigationDetailsLayout.visibility = View.VISIBLE

        // Example: a stored index of 5 with 3 controllers becomes 2; a negative stored index
        // becomes 0.
        selectedControllerIndex = deviceSelector.getSelectedIndex(IrrigationControllerItem::class.java)
            .coerceIn(0, controllers.size - 1)
        // Show spinner if the user has more than one sprinkler controller
        if (controllers.size == 1) {
            // With one controller the index is already 0 after coerceIn, so the content is drawn
            // without a spinner.
            cardIrrigationLayoutBinding.dynamicSpinner.visibility = View.GONE
            // Clear adapter, the spinner is not shown for a single controller.
            irrigationControllerListAdapter.clear()
            updateCardContent(controllers)
        } else showDynamicSpinner(controllers)
    }

    /**
     * Shows the controller spinner, refills its adapter and draws the selected controller.
     */
    private fun showDynamicSpinner(controllerItems: ArrayList<IrrigationControllerItem>) {
        cardIrrigationLayoutBinding.dynamicSpinner.apply {
            visibility = View.VISIBLE

            // The adapter, first selection and listener are set only once; later calls skip this
            // block and only refill the adapter.
            if (adapter == null) {
                adapter = irrigationControllerListAdapter
                setSelection(selectedControllerIndex)
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View,
                        position: Int,
                        id: Long
                    ) {
                        // Records the choice both locally and in deviceSelector, so
                        // showIrrigationDetails restores it on the next refresh.
                        selectedControllerIndex = position
                        deviceSelector.setSelectedIndex(IrrigationControllerItem::class.java, position)

                        // Redraws from the latest response list rather than from the list given to
                        // this method.
                        irrigationControllerItems?.let { updateCardContent(it) }
                    }

                    // Leaves the card showing the previous controller.
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        return
                    }
                }
            }
        }

        irrigationControllerListAdapter.apply {
            // Clear before adding to prevent duplicate entries.
            clear()
            // Adapter contents are replaced with the current list on every call.
            addAll(controllerItems)
            notifyDataSetChanged()
        }

        // Drawn after the adapter is refilled so the card content matches the spinner's selection.
        updateCardContent(controllerItems)
    }

    /**
     * Update the controller items with the selected controller.
     */
    private fun updateCardContent(irrigationControllers: ArrayList<IrrigationControllerItem>) {
        // Force this to cancel to prevent showing progress from the wrong controller.
        animator?.cancel()

        // Show all controller properties
        cardIrrigationLayoutBinding.cardIrrigationOfflineLayout.visibility = View.GONE
        // Visibility is reset first because a previous offline state may have hidden these
        // layouts; updateToOfflineState may hide them again at the end.
        cardIrrigationLayoutBinding.cardIrrigationZoneDetailsLayout.visibility = View.VISIBLE
        cardIrrigationLayoutBinding.cardIrrigationControllerPropertyInfo.visibility = View.VISIBLE

        // Update card content
        controllerItem = irrigationControllers[selectedControllerIndex]
        // Early return leaves currentStatus and the zone views as they were before this call.
        if (controllerItem == null) {
            return
        }
        val currentControllerItem = controllerItem!!

        // Start polling wins over stop polling, and only a controller with neither shows its real
        // watering state.
        when {
            IrrigationUtils.isPollingForTurnOnZones(currentControllerItem.id) -> handlePollingForTurnOnZones(currentControllerItem)
            IrrigationUtils.isPollingForStopWatering(currentControllerItem.id) -> handlePollingForStopWatering(currentControllerItem)
            else -> handleNotPolling(currentControllerItem)
        }

        // The property row is drawn independently of the zone state.
        updateControllerProperty(currentControllerItem)

        // If the selected Controller is offline, update its card content
        if (isControllerOffline) {
            // Runs last so the offline layout overrides everything drawn above for an offline
            // controller.
            updateToOfflineState()
        }
    }

    /**
     * Handles updating the card if the controller is polling for turn on zones.
     */
    private fun handlePollingForTurnOnZones(controllerItem: IrrigationControllerItem) {
        // Taps in this state open the card's fragment, because the click listener acts only on the
        // watering and not-watering states.
        currentStatus = ZONE_STATE_POLLING_START_WATERING
        // Uses the first zone id being polled for this controller, not zoneToShow.
        val zoneId = IrrigationUtils.zonesPollingForController(controllerItem.id)[0] as Int
        val zone = getZoneFromCurrentController(zoneId)

        // Shows the zone name while starting; a zone missing from the controller falls back to the
        // start ring and logs a warning.
        zone?.apply {
            val zoneName = this.zoneName
            updateZoneInfoWhilePolling(controllerItem, zoneName, true)
        } ?: run {
            updateZoneInfoWhenNoZoneToShow()
            val selectedControllerId = controllerItem.id
            BaseLogger.w("Zone($zoneId) expected to start is not found in the controller: $selectedControllerId")
        }
    }

    /**
     * Handles updating the card if the controller is polling to stop watering.
     */
    private fun handlePollingForStopWatering(controllerItem: IrrigationControllerItem) {
        // Like the start case, this state makes a tap open the card's fragment.
        currentStatus = ZONE_STATE_POLLING_STOP_WATERING

        // Stopping is shown for zoneToShow, unlike the start case, which uses the polled zone id.
        getZoneFromCurrentController(controllerItem.zoneToShow)?.apply {
            val zoneName = zoneName
            updateZoneInfoWhilePolling(controllerItem, zoneName, false)
        } ?: run {
            updateZoneInfoWhenNoZoneToShow()
            BaseLogger.w("Zone(${controllerItem.zoneToShow}) expected to stop is not found in the controller: ${controllerItem.id}")
        }
    }

    /**
     * Handles updating the card if the controller is not polling.
     */
    private fun handleNotPolling(controllerItem: IrrigationControllerItem) {
        // Shows either the current watering or the last watering of zoneToShow; with an unknown
        // zone it shows the press-to-start text.
        val zone = getZoneFromCurrentController(controllerItem.zoneToShow)
        zone?.apply {
            updateZoneInfoWhenNotPolling(this, controllerItem)
        } ?: run {
            updateZoneInfoWhenNoZoneToShow()
            BaseLogger.d("Invalid zone to show with id: ${controllerItem.zoneToShow}")
        }
    }

    /**
     * Middle text only, with the start ring, so a tap in the not-watering state leads to
     * handleNotWatering.
     */
    private fun updateZoneInfoWhenNoZoneToShow() {
        with(cardIrrigationLayoutBinding) {
            cardIrrigationWateringProgressWheel.root.visibility = View.GONE
            cardIrrigationStartWateringRing.root.visibility = View.VISIBLE
            cardIrrigationZoneDetailsText1.visibility = View.GONE
            cardIrrigationZoneDetailsText2.visibility = View.VISIBLE
            cardIrrigationZoneDetailsText3.visibility = View.GONE
            cardIrrigationZoneDetailsText2.text = getString(R.string.irrigation_press_to_start)
        }
    }

    /**
     * Reads the controllerItem field rather than a parameter, so the field must already point at
     * the wanted controller.
     */
    private fun getZoneFromCurrentController(zoneId: Int): IrrigationZoneItem? {
        return IrrigationUtils.getZoneFromController(controllerItem, zoneId)
    }

    /**
     * All three text lines are shown again because the polling and finished states hide the third.
     */
    private fun updateZoneInfoWhenNotPolling(selectedZone: IrrigationZoneItem, controllerItem: IrrigationControllerItem) {
        with(cardIrrigationLayoutBinding) {
            cardIrrigationZoneDetailsText1.visibility = View.VISIBLE
            cardIrrigationZoneDetailsText2.visibility = View.VISIBLE
            cardIrrigationZoneDetailsText3.visibility = View.VISIBLE
            cardIrrigationWateringProgressWheel.root.isEnabled = true
        }

        // Stops animations registered under this controller's id, the key
        // updateZoneInfoWhilePolling uses for its pulse.
        stopAnimation(controllerItem.id)

        if (selectedZone.isCurrentlyWatering) {
            showCurrentlyWatering(selectedZone)
        } else {
            showNotWatering(selectedZone)
        }
    }

    /**
     * Sets the watering state so a tap asks to stop watering, and starts the progress wheel for
     * the zone.
     */
    private fun showCurrentlyWatering(selectedZone: IrrigationZoneItem) {
        currentStatus = ZONE_STATE_CURRENTLY_WATERING

        cardIrrigationLayoutBinding.cardIrrigationStartWateringRing.root.visibility = View.GONE
        cardIrrigationLayoutBinding.cardIrrigationWateringProgressWheel.irrigationProgressBar.visibility = View.VISIBLE
        IrrigationUtils.fadeInToVisibleAnimation(cardIrrigationLayoutBinding.cardIrrigationWateringProgressWheel.root)

        // Without a parsed begin time no animator is built and the start-time text is not written.
        val waterBeginTime = selectedZone.waterBeginTimeUtcParsed
        if (waterBeginTime != null) {
            // Progress comes from the begin time and the last watering duration.
            animator = IrrigationUtils.buildProgressWheelAnimator(
                cardIrrigationLayoutBinding.cardIrrigationWateringProgressWheel.irrigationProgressBar,
                waterBeginTime,
                selectedZone.lastWateringDuration
            )

            animator?.run {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Do nothing
                    }

                    // When the wheel completes, the card shows the finished state for this zone
                    // without waiting for a new response.
                    override fun onAnimationEnd(animation: Animator) {
                        updateToFinishedWateringState(selectedZone.zoneName)
                    }

                    // Cancelling does not move to the finished state, so cancels in
                    // updateCardContent and onDetachedFromWindow leave the text alone.
                    override fun onAnimationCancel(animation: Animator) {
                        // Do nothing
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // Do nothing
                    }
                })
                start()
            }

            // Formats the begin time in hours with the activity's context into the started-at
            // string.
            val startTimeText = String.format(
                getString(R.string.irrigation_started_at),
                AlarmDateUtils.getHoursTimeFormatted(mainActivity, waterBeginTime.time)
            )
            cardIrrigationLayoutBinding.cardIrrigationZoneDetailsText3.text = startTimeText
        }

        cardIrrigationLayoutBinding.cardIrrigationZoneDetailsText1.text = getString(R.string.irrigation_watering_now)
        cardIrrigationLayoutBinding.cardIrrigationZoneDetailsText2.text = selectedZone.zoneName
    }

    /**
     * Sets the not-watering state so a tap opens the run-zones screen, and shows the last watering
     * of the zone.
     */
    private fun showNotWatering(selectedZone: IrrigationZoneItem) {
        currentStatus = ZONE_STATE_NOT_WATERING

        cardIrrigationLayoutBinding.apply {
            cardIrrigationWateringProgressWheel.root.visibility = View.GONE
            cardIrrigationStartWateringRing.root.visibility = View.VISIBLE
            cardIrrigationZoneDetailsText1.text = getString(R.string.irrigation_last_watered)
            cardIrrigationZoneDetailsText2.text = StringUtils.capitalize(selectedZone.zoneName)
        }

        // The third line is only rewritten when the zone has a parsed end time.
        selectedZone.waterEndTimeUtcParsed?.let {
            cardIrrigationLayoutBinding.cardIrrigationZoneDetailsText3.text =
                IrrigationUtils.getLastWateredText(mainActivity, it, false)
        }
    }

    private fun updateZoneInfoWhilePolling(selectedControllerItem: IrrigationControllerItem, zoneName: String, isStartingWatering: Boolean) {
        cardIrrigationLayoutBinding.apply {
            cardIrrigationZoneDetailsText1.visibility = View.VISIBLE
            cardIrrigationZoneDetailsText2.visibility = View.VISIBLE
            cardIrrigationZoneDetailsText3.visibility = View.GONE

            // Starting shows the wheel without its progress bar; stopping returns to the start
            // ring.
            if (isStartingWatering) {
                IrrigationUtils.fadeInToVisibleAnimation(cardIrrigationWateringProgressWheel.root)
                cardIrrigationStartWateringRing.root.visibility = View.GONE
                cardIrrigationWateringProgressWheel.irrigationProgressBar.visibility = View.GONE
                cardIrrigationZoneDetailsText2.setText(R.string.irrigation_starting)
            } else {
                cardIrrigationWateringProgressWheel.root.visibility = View.GONE
                cardIrrigationStartWateringRing.root.visibility = View.VISIBLE
                cardIrrigationZoneDetailsText2.setText(R.string.irrigation_stopping)
            }

            cardIrrigationZoneDetailsText1.text = zoneName

            // The pulse is keyed by controller id so stopAnimation in updateZoneInfoWhenNotPolling
            // can end it once polling stops.
            ProgressPulseAnimation(cardIrrigationZoneDetailsLayout).also {
                registerAnimation(selectedControllerItem.id, it)
                it.start()
            }
        }
    }

    /**
     * Draws the property row from either standby, rain delay, seasonal adjustment or nothing, in
     * that order of preference.
     */
    private fun updateControllerProperty(controllerItem: IrrigationControllerItem) {
        // Sometimes we are switching between controllers while we are polling for the state,
        // so we should pick the default value from the polling value.
        val controllerState = if (IrrigationUtils.isPollingForStandby(controllerItem.id)) {
            // While standby is being polled, the desired state from the polling manager is used in
            // place of the value from the response.
            uberPollingManager.getDesiredIrrigationControllerState(controllerItem.id)
        } else {
            controllerItem.controllerStatus
        }
        // Check if device is in standby mode (status 30). If standby mode is in polling state, use the polling
        // state to update card, else get value from GET request and show state from GET request
        if (controllerState == 30) {
            if (IrrigationUtils.isPollingForStandby(controllerItem.id)) {
                updateControllerPropertyInfoWhenPolling(getString(R.string.irrigation_standby_mode))
            } else {
                updateControllerPropertyInfo(
                    GlyphConstants.POWER,
                    R.color.system_online_yellow,
                    getString(R.string.irrigation_standby_mode)
                )
            }
        } else {
            // Any other state falls through to the rain delay and seasonal checks.
            updateDefaultControllerProperty(controllerItem)
        }
    }

    /**
     * Update the controller property info.
     * First check if we need to use polling value for setting card info and then
     * check the rest of the cases.
     */
    private fun updateDefaultControllerProperty(controllerItem: IrrigationControllerItem) {
        // Set once a rain delay is drawn, so seasonal adjustment only shows when no rain delay is
        // drawn.
        var isSet = false
        if (controllerItem.isSupportsRainDelay) {
            val rainDelayEndTime = controllerItem.rainDelayEndTimeUtcParsed
            // While polling for a rain delay, show the desired duration from the polling value.
            if (IrrigationUtils.isPollingForRainDelay(controllerItem.id) &&
                uberPollingManager.getDesiredIrrigationRainDelayDuration(controllerItem.id) > 0
            ) {
                // Example: a desired duration of 172800 seconds becomes 2 days, and the expiry
                // text is based on a date 2 days in the future.
                val rainDelayText = IrrigationUtils.getRainDelayExpiryText(
                    context,
                    BaseDateUtils.getFutureDate(
                        // Duration is in seconds, converted to days
                        uberPollingManager.getDesiredIrrigationRainDelayDuration(controllerItem.id) / 86400
                    ),
                    controllerItem.isShowRainDelayDaysOnly
                )
                updateControllerPropertyInfoWhenPolling(rainDelayText)
                isSet = true
            } else if (rainDelayEndTime != null && hasRainDelay(controllerItem)) { // GET request
                val rainDelayText = IrrigationUtils.getRainDelayExpiryText(
                    context,
                    rainDelayEndTime,
                    controllerItem.isShowRainDelayDaysOnly
                )

                updateControllerPropertyInfo(GlyphConstants.RAIN_DELAY, R.color.active_blue, rainDelayText)
                isSet = true
            }
        }

        // Zero percent is excluded by hasSeasonalAdjustment, so only the positive and negative
        // strings are possible.
        if (!isSet && hasSeasonalAdjustment(controllerItem)) {
            // Example: 15 uses the positive string and -10 the negative one, each given the raw
            // percentage.
            val seasonalAdjustment = if (controllerItem.seasonalAdjustmentPercentage > 0) {
                getString(R.string.irrigation_positive_seasonal_adjust, controllerItem.seasonalAdjustmentPercentage)
            } else {
                getString(R.string.irrigation_negative_seasonal_adjust, controllerItem.seasonalAdjustmentPercentage)
            }

            updateControllerPropertyInfo(GlyphConstants.SEASONAL_ADJUST, R.color.active_blue, seasonalAdjustment)
        } else if (!isSet) {
            // If we have neither rain delay nor seasonal adjustment, we do not want to render
            // anything for controller property info
            cardIrrigationLayoutBinding.cardIrrigationControllerPropertyInfo.visibility = View.GONE
        }
    }

    /**
     * Check if we have rain delay assigned to the controller.
     */
    private fun hasRainDelay(controllerItem: IrrigationControllerItem): Boolean {
        // Example: while polling to clear a delay, the desired duration is 0, so this returns
        // false and the old delay from the response is hidden.
        return controllerItem.isRainDelayEnabled && (
                !IrrigationUtils.isPollingForRainDelay(controllerItem.id) || uberPollingManager.getDesiredIrrigationRainDelayDuration(
                    controllerItem.id
                ) != 0
                )
    }

    /**
     * Check if we have seasonal adjustment assigned to the controller.
     */
    private fun hasSeasonalAdjustment(controllerItem: IrrigationControllerItem): Boolean {
        // All three conditions must hold; an enabled adjustment of 0 percent is treated as none.
        return controllerItem.isSupportsSeasonalAdjustment && controllerItem.isSeasonalAdjustmentEnabled && controllerItem.seasonalAdjustmentPercentage != 0
    }

    /**
     * Settled state: icon shown, progress bar hidden, icon tinted with the given color resource.
     */
    private fun updateControllerPropertyInfo(iconId: Int, colorRes: Int, info: String) {
        cardIrrigationLayoutBinding.apply {
            cardIrrigationControllerPropertyInfo.visibility = View.VISIBLE
            cardIrrigationControllerPropertyIcon.visibility = View.VISIBLE
            cardIrrigationControllerPropertyProgressBar.visibility = View.GONE

            cardIrrigationControllerPropertyIcon.setImageResource(iconId)
            setGlyphTintColor(cardIrrigationControllerPropertyIcon, ContextCompat.getColor(context, colorRes))
            cardIrrigationControllerPropertyInfoText.text = info
        }
    }

    /**
     * Pending state: progress bar in place of the icon, text only.
     */
    private fun updateControllerPropertyInfoWhenPolling(info: String) {
        cardIrrigationLayoutBinding.apply {
            cardIrrigationControllerPropertyInfo.visibility = View.VISIBLE
            cardIrrigationControllerPropertyIcon.visibility = View.GONE
            cardIrrigationControllerPropertyProgressBar.visibility = View.VISIBLE
            cardIrrigationControllerPropertyInfoText.text = info
        }
    }

    /**
     * Called from the progress-wheel end listener; the finished state makes a later tap open the
     * card's fragment.
     */
    private fun updateToFinishedWateringState(zoneName: String) {
        currentStatus = ZONE_STATE_FINISHED_WATERING

        cardIrrigationLayoutBinding.apply {
            cardIrrigationZoneDetailsText1.visibility = View.VISIBLE
            cardIrrigationZoneDetailsText2.visibility = View.VISIBLE
            cardIrrigationZoneDetailsText3.visibility = View.GONE
            cardIrrigationZoneDetailsText1.setText(R.string.irrigation_finished_watering)
            cardIrrigationZoneDetailsText2.text = zoneName
        }
    }

    /**
     * Hides both the zone area and the property row, and gives the offline layout its own click
     * action that opens the card's fragment.
     */
    private fun updateToOfflineState() {
        with(cardIrrigationLayoutBinding) {
            cardIrrigationZoneDetailsLayout.visibility = View.GONE
            cardIrrigationControllerPropertyInfo.visibility = View.GONE
            cardIrrigationOfflineLayout.visibility = View.VISIBLE
            cardIrrigationOfflineLayout.setOnClickListener {
                startNewFragment(dashboardCard.fragmentToLaunch, true)
            }
        }
    }

    /**
     * Reacts to two kinds of polling start: controller initialization redraws the whole card, and
     * polling for the drawn controller redraws only its content.
     */
    public override fun doHandlePollingStarted(pollingStartedBundle: Bundle?) {
        val className = pollingStartedBundle?.getString("PROPERTY_REQUEST_CLASS")
        val completedId = pollingStartedBundle?.getInt("COMPLETED_ID")

        // Comparing canonical class names identifies the initialize request among all polling
        // starts.
        if (className != null && className == InitializeAllIrrigationControllersRequest::class.java.canonicalName) {
            // Initialize polling has just been started, refresh the card.
            doRefreshCard()
        } else if (completedId == controllerItem?.id) {
            // Polling started for the selected controller, update the card content
            irrigationControllerItems?.let { updateCardContent(it) }
        }
    }

    /**
     * Only updates for GetIrrigationDetailsRequest reach doHandleUpdate for this card.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        return GetIrrigationDetailsRequest::class.java.canonicalName == requestClass
    }

    /**
     * shouldRefreshCard is called for its side effect of storing the newly cached response in
     * lastResponse; its return value is ignored and the card always redraws.
     */
    public override fun <T : BaseResponse?> doHandleUpdate(response: T, requestUuidBundle: Bundle?) {
        if (response is GetIrrigationDetailsResponse) {
            shouldRefreshCard()
            doRefreshCard()
        }
    }

    /**
     * Redraws from lastResponse; the timed-out response itself is not stored here.
     */
    fun <T : BaseResponse?> doUberPollingTimedOut(timedOutResponse: T, timedOutBundle: Bundle?) {
        if (timedOutResponse is GetIrrigationDetailsResponse) {
            // Present the most up to date details from the response
            doRefreshCard()
        }
    }

    /**
     * Passes a debug feature flag and the details response class to the base class's incremental
     * request helper.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(19),
            GetIrrigationDetailsResponse::class.java
        )
    }

    /**
     * Asks for fresh irrigation details for the selected customer; isUpdateRelevant matches this
     * request's class name.
     */
    override fun makeIncrementalCardRequest() {
        val request = GetIrrigationDetailsRequest(alarmApplication.selectedCustomerId)
        request.listener = BaseModelRequestListener(request, alarmApplication)
        queueRequest(request)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel then set to null to kill any pending animations.
        animator?.cancel()
        // After this, the animator?.cancel in updateCardContent does nothing until
        // showCurrentlyWatering builds a new animator.
        animator = null
    }

    /**
     * Lets the base card deliver polling callbacks such as doHandlePollingStarted.
     */
    override fun supportsPolling(): Boolean {
        return true
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    /**
     * Values for currentStatus; the click listener reads only 0 and 2, and the others just block
     * the start and stop actions.
     */
    companion object {
        private const val ZONE_STATE_NOT_WATERING = 0
        private const val ZONE_STATE_POLLING_START_WATERING = 1
        private const val ZONE_STATE_CURRENTLY_WATERING = 2
        private const val ZONE_STATE_POLLING_STOP_WATERING = 3
        private const val ZONE_STATE_FINISHED_WATERING = 4
    }
}

/*
 * Shows a dashboard card with one swipeable page per drone and sends the user's taps on those
 * pages to the drone card presenter. The presenter drives the view back through the CardDroneView
 * methods: updateView builds or diff-updates the pager adapter, and the show methods open action
 * sheets for starting a flight, picking a point of interest or picking a mission. Each action
 * sheet is opened with its own request code, and onDialogFinished matches that code to a handler
 * that reads the device id and chosen item from the returned intent and passes them to the
 * presenter. The inner DronePagerAdapter holds the drone list and makes one DronePagerPage per
 * item, which draws image, mission, live-view, status and battery state from its current
 * DroneUiModel.
 */
package com.lorvirio.alarmmobile.android.feature.drone.card.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardDroneItemPagerPageBinding
import com.lorvirio.alarmmobile.android.databinding.CardDronesLayoutBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.controldrone.ControlDroneActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.controldrone.ControlDroneActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneMission
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneSelectMissionActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneSelectMissionActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DronePoi
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DroneSelectPoiActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DroneSelectPoiActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.drone.card.DroneDashboardCard
import com.lorvirio.alarmmobile.android.feature.drone.card.DroneDiffCallback
import com.lorvirio.alarmmobile.android.feature.drone.card.client.DroneCardClient
import com.lorvirio.alarmmobile.android.feature.drone.card.model.DroneLiveViewButtonStateUiModel
import com.lorvirio.alarmmobile.android.feature.drone.card.presenter.CardDronePresenter
import com.lorvirio.alarmmobile.android.feature.drone.card.presenter.CardDronePresenterImpl
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneUiModel
import com.lorvirio.alarmmobile.android.feature.drone.common.permission.ControlVideoDronePermissionChecker
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneStateRequest
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneStateResponse
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.InFlightInput
import com.lorvirio.alarmmobile.android.feature.drone.inflight.ui.DroneInFlightFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.bumptech.glide.Glide

/**
 * The view is built directly from an activity, the application and a card rather than from the
 * usual view constructors, so the lint check for those constructors is silenced.
 */
@SuppressLint("ViewConstructor")
class CardDronesLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: DroneDashboardCard
) : AlarmMvpCardLayout<DroneCardClient, CardDroneView, CardDronePresenter, DroneDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard
),
    CardDroneView {
    /**
     * The layout named here must contain the pager and page indicator, because init binds it with
     * CardDronesLayoutBinding.
     */
    override val contentLayoutResource: Int = R.layout.card_drones_layout

    /**
     * Stores the pager and indicator from the inflated content, so everything that reads
     * viewPager2 depends on this having run first.
     */
    override fun init(content: View) {
        val binding = CardDronesLayoutBinding.bind(content)
        viewPager2 = binding.cardDronePager
        pageIconLayout = binding.cardDronePageIndicator
    }

    /**
     * Calls super first, then asks for an incremental card request tied to GetDroneStateResponse,
     * gated on the debug flag check.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(49),
            GetDroneStateResponse::class.java
        )
    }

    override fun createPresenter(): CardDronePresenterImpl {
        return CardDronePresenterImpl(alarmApplication)
    }

    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    /**
     * The base refresh runs before the presenter is told a refresh happened.
     */
    override fun doRefreshCard() {
        super.doRefreshCard()

        presenter.doRefreshCalled()
    }

    /**
     * With a null view nothing is set; otherwise the header is read out as the card title.
     */
    override fun setHeaderTalkBackActionDescription(view: View?) {
        view?.contentDescription = getString(this.dashboardCard.cardTitleResource)
    }

    /**
     * Moves accessibility focus to the newly selected page so a screen reader announces that
     * drone.
     */
    override fun onViewPagerSelected(viewPagerPage: View) {
        viewPagerPage.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent) {
        super.onDialogFinished(requestCode, resultCode, intent)
        // Each code matches the one passed to a factory in the show methods below: 10008 comes
        // from the flight sheet, 10009 from the POI sheet, 10011 from the mission sheet. Other
        // codes are ignored.
        when (requestCode) {
            10008 -> handleControlDroneResult(resultCode, intent)
            10009 -> handleSelectPoiResult(resultCode, intent)
            10011 -> handleSelectMissionResult(resultCode, intent)
        }
    }

    private fun handleControlDroneResult(resultCode: Int, intent: Intent) {
        // The pager position is restored before the device id is checked, so the page is restored
        // even when no device comes back.
        if (intent.hasExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE")) {
            viewPager2?.currentItem = intent.getIntExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE", 0)
        }
        val deviceId = intent.getIntExtra("deviceId", -1)
        if (deviceId == -1) return

        // Only result codes 10 and 12 trigger presenter calls. Any other code, after a valid
        // device id, does nothing.
        when (resultCode) {
            10 -> presenter.onGoToPoiClicked(deviceId)

            12 -> presenter.onStartMissionClicked(deviceId)
        }
    }

    private fun handleSelectPoiResult(resultCode: Int, intent: Intent) {
        // Any result code other than 1 is dropped. The device id is read from the nested
        // EXTRA_ARGS bundle, while the chosen POI sits directly on the intent; a missing bundle,
        // id or item ends handling silently.
        if (resultCode != 1) return

        val bundle = intent.getBundleExtra("EXTRA_ARGS") ?: return

        val deviceId = bundle.getInt("deviceId", -1)
        if (deviceId == -1) return

        val selectedPoi = intent.getParcelableExtra<DronePoi>("selectedItem") ?: return
        presenter.onPoiSelected(deviceId, selectedPoi)
    }

    private fun handleSelectMissionResult(resultCode: Int, intent: Intent) {
        // Same flow as the POI handler, but the selected item is read as a DroneMission and passed
        // to onMissionSelected.
        if (resultCode != 1) return

        val bundle = intent.getBundleExtra("EXTRA_ARGS") ?: return

        val deviceId = bundle.getInt("deviceId", -1)
        if (deviceId == -1) return

        val selectedMission = intent.getParcelableExtra<DroneMission>("selectedItem") ?: return
        presenter.onMissionSelected(deviceId, selectedMission)
    }

    override fun isUpdateRelevant(requestClass: String): Boolean {
        // Compared by canonical class name, so only drone-state requests count as relevant to this
        // card.
        return GetDroneStateRequest::class.java.canonicalName == requestClass
    }

    override fun updateView(droneItems: List<DroneUiModel>) {
        viewPager2?.let {
            // The first update creates the adapter; later updates reuse it and apply only the
            // differences.
            when (val adapter = it.adapter) {
                is DronePagerAdapter -> adapter.updateItems(droneItems)

                else -> {
                    initViewPager2(DronePagerAdapter(droneItems))
                    // ViewPager2 rejects a limit of 0, so an empty list still gets 1. With 3
                    // drones the limit is 3, so every page stays built.
                    it.offscreenPageLimit = droneItems.size.coerceAtLeast(1)
                }
            }
        }
    }

    override fun showStartFlightActionSheet(
        drones: List<DroneUiModel>,
        initialPage: Int
    ) {
        // The sheet presenter gets the full drone list and the starting page, so the user can
        // swipe between drones inside the sheet.
        val presenter = ControlDroneActionSheetPresenter(
            alarmApplication,
            drones,
            initialPage,
            ControlVideoDronePermissionChecker()
        )
        showFragmentDialog(
            ControlDroneActionSheetFactory(
                alarmApplication,
                listenerTag,
                10008
            ).getActionSheetDialog(
                presenter
            )
        )
    }

    override fun showSelectPoiActionSheet(deviceId: Int, pois: List<DronePoi>) {
        val presenter = DroneSelectPoiActionSheetPresenter(
            alarmApplication,
            pois
        )
        // The device id is given to the factory because handleSelectPoiResult can only act when it
        // reads a deviceId back from the EXTRA_ARGS bundle.
        showFragmentDialog(
            DroneSelectPoiActionSheetFactory(
                alarmApplication,
                listenerTag,
                10009,
                deviceId
            ).getActionSheetDialog(presenter)
        )
    }

    override fun showSelectMissionActionSheet(deviceId: Int, missions: List<DroneMission>) {
        val presenter = DroneSelectMissionActionSheetPresenter(
            alarmApplication,
            missions
        )
        showFragmentDialog(
            DroneSelectMissionActionSheetFactory(
                alarmApplication,
                listenerTag,
                10011,
                deviceId
            ).getActionSheetDialog(presenter)
        )
    }

    override fun openInFlightPage(input: InFlightInput) {
        startNewFragment(DroneInFlightFragment.newInstance(input), true)
    }

    override fun usesCardOverlay() = false

    override fun supportsPolling(): Boolean = false

    companion object

    /**
     * The pager adapter, which provides subsequent page layouts for the view pager
     *
     */
    private inner class DronePagerAdapter(items: List<DroneUiModel>) :
        BaseCardAdapter<DronePagerPage, DroneUiModel>(items) {

        override fun createPageForItem(
            context: Context,
            item: DroneUiModel
        ): DronePagerPage {
            return DronePagerPage(item)
        }

        fun updateItems(newItems: List<DroneUiModel>) {
            // The diff must be computed before items is replaced, since DroneDiffCallback compares
            // the old list against the new one.
            val result = DiffUtil.calculateDiff(DroneDiffCallback(items, newItems))
            items = newItems
            // Cached pages are cleared before the diff dispatches its notify calls to this
            // adapter.
            pages.clear()
            result.dispatchUpdatesTo(this)
        }
    }

    /**
     * Bridge class that represents Android specific implementation for the pagination content.
     *
     */
    inner class DronePagerPage(private var droneItem: DroneUiModel) :
        CardPagerPage<DroneUiModel> {
        /**
         * Inflated against the pager so layout params fit it, but not attached, since attaching is
         * left to the adapter.
         */
        private val page = CardDroneItemPagerPageBinding.inflate(
            LayoutInflater.from(context),
            viewPager2,
            false
        )

        /**
         * The name is written only here, while the other fields are drawn in refresh().
         */
        init {
            page.cardDroneItemDroneName.text = droneItem.name
            // Each listener reads droneItem when clicked, so after refresh(item) swaps the model,
            // clicks report the new deviceId.
            page.cardDroneItemLastMissionButtonContainer.setOnClickListener { presenter.onLastMissionClicked(droneItem.deviceId) }
            page.cardDroneItemDroneLiveViewButtonContainer.setOnClickListener { presenter.onLiveViewClicked(droneItem.deviceId) }
            page.cardDroneItemDroneStatusVisualsContainer.setOnClickListener { presenter.onDroneImageClicked(droneItem.deviceId) }
        }

        override fun refresh() {
            // The mission icon tint and the status text color both come from iconColorRes, so the
            // icon and label always match.
            val lastMissionButtonState = droneItem.lastMissionButtonState
            // The placeholder shows until Glide finishes loading imageUrl.
            Glide.with(page.root.context)
                .load(droneItem.imageUrl)
                .placeholder(R.drawable.icn_drone_image_placeholder)
                .into(page.cardDroneItemDroneImage)
            page.cardDroneItemLastMissionIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    lastMissionButtonState.iconRes
                )
            )
            page.cardDroneItemLastMissionIcon.setTint(
                lastMissionButtonState.iconColorRes
            )
            page.cardDroneItemLastMissionStatus.setText(lastMissionButtonState.statusRes)
            page.cardDroneItemLastMissionStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    lastMissionButtonState.iconColorRes
                )
            )

            page.cardDroneItemDroneLiveViewIcon.setImageDrawable(ContextCompat.getDrawable(context, droneItem.liveViewButtonState.iconRes))
            // Inactive and Loading put margin_medium padding around the icon and tint it blue or
            // gray. Active sets zero padding and no tint.
            val padding = resources.getDimensionPixelSize(com.lorvirio.alarmmobile.commonui.R.dimen.margin_medium)
            when (droneItem.liveViewButtonState) {
                DroneLiveViewButtonStateUiModel.Active -> page.cardDroneItemDroneLiveViewIcon.setPadding(0, 0, 0, 0)

                DroneLiveViewButtonStateUiModel.Inactive -> {
                    page.cardDroneItemDroneLiveViewIcon.setPadding(
                        padding,
                        padding,
                        padding,
                        padding
                    )
                    page.cardDroneItemDroneLiveViewIcon.setTint(R.color.adc_accent_blue)
                }

                DroneLiveViewButtonStateUiModel.Loading -> {
                    page.cardDroneItemDroneLiveViewIcon.setPadding(
                        padding,
                        padding,
                        padding,
                        padding
                    )
                    page.cardDroneItemDroneLiveViewIcon.setTint(com.lorvirio.alarmmobile.commonui.R.color.gray_60)
                }

                else -> Unit

            }

            // The status text color, status image tint and text all come from droneItem.status.
            page.cardDroneItemDroneStatusText.setText(droneItem.status.textRes)
            page.cardDroneItemDroneStatusText.setTextColor(
                ContextCompat.getColor(
                    context,
                    droneItem.status.colorRes
                )
            )
            page.cardDroneItemDroneStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    droneItem.status.statusImageRes
                )
            )
            page.cardDroneItemDroneStatus.setTint(droneItem.status.colorRes)
            page.cardDroneItemBattery.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    droneItem.batteryLevel.iconRes
                )
            )
            page.cardDroneItemBattery.setTint(droneItem.batteryLevel.iconColor)
            // The battery level value is filled into the accessibility string so a screen reader
            // speaks the number.
            page.cardDroneItemBattery.contentDescription = getString(
                R.string.accessibility_drone_battery_level,
                droneItem.batteryLevel.batteryLevel
            )
        }

        override fun getPage(): View = page.root

        /**
         * Only swaps the model. The views change on the next refresh() call, and the name set in
         * init stays as it was.
         */
        override fun refresh(item: DroneUiModel) {
            droneItem = item
        }
    }
}

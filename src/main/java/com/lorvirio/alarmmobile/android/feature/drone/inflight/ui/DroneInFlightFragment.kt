/*
 * Runs the drone in-flight screen: a live camera feed, Flight and Control tabs, action buttons and
 * status chips. The presenter is built from the InFlightInput placed in the arguments by
 * newInstance, and it drives the view through showState, setFlightChips, showDroneVideo and the
 * two action-sheet methods, while every click is forwarded back to it. Picks from the POI and
 * mission sheets come back through onDialogFinished, where the request code selects a parser that
 * hands the item to the presenter. The control tab starts locked behind the pause message and
 * unlocks only when an Active state with isPaused arrives.
 */
package com.lorvirio.alarmmobile.android.feature.drone.inflight.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DroneInflightFragmentBinding
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneMission
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneSelectMissionActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneSelectMissionActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DronePoi
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DroneSelectPoiActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DroneSelectPoiActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.drone.common.DroneCacheImpl
import com.lorvirio.alarmmobile.android.feature.drone.common.permission.ControlVideoDronePermissionChecker
import com.lorvirio.alarmmobile.android.feature.drone.inflight.client.DroneInFlightClient
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.DroneInFlightChipsUiModel
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.InFlightInput
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.InFlightState
import com.lorvirio.alarmmobile.android.feature.drone.inflight.presenter.DroneInFlightPresenter
import com.lorvirio.alarmmobile.android.feature.drone.inflight.presenter.DroneInFlightPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.FullscreenLiveCameraFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.LiveCameraFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.view.BrandedTabLayout
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.logging.AlarmLogger
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.google.android.material.tabs.TabLayout
import com.lorvirio.alarmmobile.commonui.R as CommonUiR

/**
 * Acts as the view for the presenter, and passes its layout resource to the base fragment.
 */
class DroneInFlightFragment :
    AlarmMvpFragment<
        DroneInFlightClient,
        DroneInFlightView,
        DroneInFlightPresenter,
        >(R.layout.drone_inflight_fragment),
    DroneInFlightView {

    /**
     * Every setup method called from onViewCreated reads this binding, so none of them can run
     * before the view exists.
     */
    private val binding by viewBinding { DroneInflightFragmentBinding.bind(it) }

    /**
     * Created once per fragment instance. setStateIdle clears it with an empty list, and
     * setStateActive fills it with state.flightPath.
     */
    private val flightPathItemAdapter = FlightPathItemAdapter()

    /**
     * Kept so that showDroneVideo builds the camera fragment only once per fragment instance.
     */
    private var liveCameraFragment: LiveCameraFragment? = null

    override fun createPresenter(): DroneInFlightPresenterImpl {
        // No arguments, no "input" key, or a value of another type all end up as
        // InFlightInput.Invalid through the as? cast and the elvis fallback.
        val input = arguments?.let {
            // On version 13 and above the typed getParcelable overload is used. Older versions
            // read an untyped Parcelable and rely on the cast that follows.
            if (BaseVersionUtils.isVersionAtLeast13()) {
                it.getParcelable(
                    "input",
                    InFlightInput::class.java,
                )
            } else {
                it.getParcelable<Parcelable>("input")
            }
        } as? InFlightInput
            ?: InFlightInput.Invalid

        // An invalid input is only logged. The presenter is still created with it, so it is the
        // presenter that must cope with Invalid.
        if (input == InFlightInput.Invalid) {
            AlarmLogger.r("Invalid or no input given for DroneInFlightFragment")
        }

        return DroneInFlightPresenterImpl(
            getAlarmApplication(),
            MultiSystemAccessManager(),
            RequestProcessor(),
            input,
            DroneCacheImpl,
            ControlVideoDronePermissionChecker(),
        )
    }

    /**
     * Order matters here: setUpDroneControl disables the control children before any state
     * arrives, and showState later enables or disables them again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTabs()
        setUpMissionPathRecycler()
        setUpDroneControl()
        setUpButtons()
    }

    private fun setUpTabs() {
        with(binding) {
            with(flightControlTabLayout) {
                // Tabs carry fixed ids, so the listener tells them apart by id rather than by
                // position.
                val flightTab = newTab()
                    .setText(R.string.drone_flight)
                    .setId(TAB_ID_FLIGHT)
                val controlTab = newTab()
                    .setText(R.string.drone_control)
                    .setId(TAB_ID_CONTROL)
                addTab(flightTab)
                addTab(controlTab)
                // TabLayout auto-selects the first tab it adds, and this listener is registered
                // after both tabs are added, so that first selection never reaches it. The
                // starting visibility of each content view therefore comes from the layout. From
                // then on, selecting a tab shows its content and unselecting hides it.
                addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            when (tab.id) {
                                TAB_ID_FLIGHT -> flightTabContent.root.isVisible = true
                                TAB_ID_CONTROL -> controlTabContent.root.isVisible = true
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            when (tab.id) {
                                TAB_ID_FLIGHT -> flightTabContent.root.isVisible = false
                                TAB_ID_CONTROL -> controlTabContent.root.isVisible = false
                            }
                        }

                        // Reselecting leaves the visible content as it is.
                        override fun onTabReselected(tab: TabLayout.Tab) {
                            // Do nothing
                        }
                    },
                )
                // this@with is flightControlTabLayout, the BrandedTabLayout that setUpTabColors
                // expects.
                setUpTabColors(this@with)
            }
        }
    }

    /**
     * The camera fragment is created only on the first call. Later calls reuse it with the MAC
     * address from that first call.
     */
    override fun showDroneVideo(macAddress: String) {
        if (liveCameraFragment == null) {
            liveCameraFragment = FullscreenLiveCameraFragment.newInstance(
                bundleOf(
                    "MAC_ADDRESS" to macAddress,
                    "SOURCE" to DRONE_IN_FLIGHT_TAG,
                    "HIDE_CLOSE_BUTTON" to true,
                    "LIMIT_TO_ONE_CAMERA" to true,
                    "EXTRA_INCLUDE_DOORBELL_CAMS" to true,
                ),
            )
        }

        // commitNow runs the add synchronously, so isAdded is already true if showDroneVideo is
        // called again. That prevents a second add into drone_camera_view.
        liveCameraFragment?.takeIf { !it.isAdded }?.let {
            childFragmentManager
                .beginTransaction()
                .add(R.id.drone_camera_view, it, DRONE_IN_FLIGHT_TAG)
                .commitNow()
        }
    }

    /**
     * Drops the reference once the fragment is destroyed. The added camera fragment stays owned by
     * childFragmentManager.
     */
    override fun onDestroy() {
        super.onDestroy()
        liveCameraFragment = null
    }

    /**
     * The snackbar is shown before finishFragment runs.
     */
    override fun showMessageAndExit(messageId: Int) {
        showSnackbar(messageId)
        finishFragment()
    }

    /**
     * In dark theme the background is the toolbar color and the text is the toolbar text color. In
     * light theme the background is background_surface and the text is the toolbar color. Selected
     * and unselected text share one color, so only the indicator, in that same color, marks the
     * selected tab.
     */
    private fun setUpTabColors(tabLayout: BrandedTabLayout) {
        with(requireContext()) {
            tabLayout.setBackgroundColor(
                if (Utils.isDarkThemeActive(resources)) {
                    BrandingManagerHolder.brandingManager.getToolbarColor(this)
                } else {
                    ContextCompat.getColor(this, CommonUiR.color.background_surface)
                },
            )
            val textColor = if (Utils.isDarkThemeActive(resources)) {
                BrandingManagerHolder.brandingManager.getToolbarTextColor(this)
            } else {
                BrandingManagerHolder.brandingManager.getToolbarColor(this)
            }
            tabLayout.setTabTextColors(
                textColor,
                textColor,
            )
            tabLayout.setSelectedTabIndicatorColor(textColor)
        }
    }

    private fun setUpMissionPathRecycler() {
        with(binding.flightTabContent.missionPathRecycler) {
            // The item count changes with every Active state, so the size is not declared fixed.
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = flightPathItemAdapter
            // Turns off nested scrolling for this list.
            isNestedScrollingEnabled = false
            // The divider decoration is added only if the drawable resolves. A null drawable skips
            // it silently.
            ContextCompat.getDrawable(
                context,
                R.drawable.video_settings_section_item_divider,
            )?.let {
                FlightPathItemDividerDecoration(it)
            }?.apply { addItemDecoration(this) }
        }
    }

    private fun setUpDroneControl() {
        // Controls start disabled behind the pause message. Only setStateActive with isPaused set
        // enables them.
        showPauseToControlMessage()
        binding.controlTabContent.controlYawLeft.setOnClickListener {
            presenter.onYawLeftClicked()
        }
        binding.controlTabContent.controlYawRight.setOnClickListener {
            presenter.onYawRightClicked()
        }
        binding.controlTabContent.controlResume.setOnClickListener {
            presenter.onResumeClicked()
        }
        binding.controlTabContent.controlGoToPoi.setOnClickListener {
            presenter.onGoToPoiClicked()
        }
        binding.controlTabContent.pauseToControlButton.setOnClickListener {
            presenter.onPauseClicked()
        }
    }

    /**
     * These buttons sit outside the tabs, and setStateIdle and setStateActive decide which of them
     * are visible. goToPoi and controlGoToPoi both call onGoToPoiClicked.
     */
    private fun setUpButtons() {
        with(binding) {
            goToPoi.setOnClickListener {
                presenter.onGoToPoiClicked()
            }
            startMission.setOnClickListener {
                presenter.onStartMissionClicked()
            }
            returnToBase.setOnClickListener {
                presenter.onReturnToBaseClicked()
            }
            emergencyLand.setOnClickListener {
                presenter.onEmergencyLandClicked()
            }
        }
    }

    /**
     * Results are routed by the request code given to each sheet factory. Any other request code
     * gets only the base handling.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent) {
        super.onDialogFinished(requestCode, resultCode, intent)
        when (requestCode) {
            REQUEST_CODE_SELECT_POI -> {
                handleSelectPoiResult(resultCode, intent)
            }
            REQUEST_CODE_SELECT_MISSION -> {
                handleSelectMissionResult(resultCode, intent)
            }
        }
    }

    /**
     * The battery chip takes its icon, tint, text and accessibility description from one
     * batteryLevel model, so all four always describe the same level.
     */
    override fun setFlightChips(chips: DroneInFlightChipsUiModel) {
        with(requireContext()) {
            binding.flightTimeChip.apply {
                text = getString(
                    R.string.drone_in_flight_flight_time_chip,
                    chips.flightTime,
                )
            }
            binding.batteryChip.apply {
                chipIcon = ContextCompat.getDrawable(this@with, chips.batteryLevel.iconRes)
                chipIconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(this@with, chips.batteryLevel.iconColor),
                )
                text = getString(
                    R.string.drone_in_flight_battery_chip,
                    chips.batteryLevel.batteryLevel,
                )
                contentDescription = getString(
                    R.string.accessibility_drone_battery_level,
                    chips.batteryLevel.batteryLevel,
                )
            }
        }
    }

    /**
     * Every Active subtype, InFlightState.Poi among them, goes through setStateActive.
     */
    override fun showState(state: InFlightState) {
        when (state) {
            is InFlightState.Idle -> setStateIdle(state)
            is InFlightState.Active -> setStateActive(state)
        }
    }

    /**
     * Hides both tabs and shows goToPoi and startMission, each enabled only by its flag on the
     * state. The pause message and the control enablement are left as they were.
     */
    private fun setStateIdle(state: InFlightState.Idle) {
        with(binding) {
            tabContent.isVisible = false
            flightControlTabLayout.isVisible = false
            goToPoi.isVisible = true
            goToPoi.isEnabled = state.canGoToPoi
            startMission.isVisible = true
            startMission.isEnabled = state.canStartMission
            returnToBase.isVisible = false
            emergencyLand.isVisible = false
            flightPathItemAdapter.setItems(emptyList())
        }
    }

    /**
     * returnToBase shows only for a Poi state. An Active state with isPaused true enables the
     * controls, while isPaused false locks them again behind the pause message.
     */
    private fun setStateActive(state: InFlightState.Active) {
        with(binding) {
            tabContent.isVisible = true
            flightControlTabLayout.isVisible = true
            goToPoi.isVisible = false
            startMission.isVisible = false
            returnToBase.isVisible = state is InFlightState.Poi
            emergencyLand.isVisible = state.showEmergencyLandButton
            flightPathItemAdapter.setItems(state.flightPath)
            if (state.isPaused) {
                hidePauseToControlMessage()
            } else {
                showPauseToControlMessage()
            }
        }
    }

    override fun showSelectPoiActionSheet(deviceId: Int, pois: List<DronePoi>) {
        // A fresh sheet presenter is built on each call with the given POI list. The factory
        // receives listenerTag and REQUEST_CODE_SELECT_POI, which routes the pick back into
        // onDialogFinished.
        val presenter = DroneSelectPoiActionSheetPresenter(getAlarmApplication(), pois)
        showFragmentDialog(
            DroneSelectPoiActionSheetFactory(
                getAlarmApplication(),
                listenerTag,
                REQUEST_CODE_SELECT_POI,
                deviceId,
            ).getActionSheetDialog(presenter),
        )
    }

    override fun showSelectMissionActionSheet(deviceId: Int, missions: List<DroneMission>) {
        // Follows the same pattern as the POI sheet, with REQUEST_CODE_SELECT_MISSION as its
        // routing key.
        val presenter = DroneSelectMissionActionSheetPresenter(getAlarmApplication(), missions)
        showFragmentDialog(
            DroneSelectMissionActionSheetFactory(
                getAlarmApplication(),
                listenerTag,
                REQUEST_CODE_SELECT_MISSION,
                deviceId,
            ).getActionSheetDialog(presenter),
        )
    }

    /**
     * Only RESULT_CODE_ITEM_SELECTED is handled. If the intent lacks a DronePoi under
     * KEY_SELECTED_ITEM, the method returns without telling the presenter.
     */
    private fun handleSelectPoiResult(resultCode: Int, result: Intent) {
        when (resultCode) {
            RESULT_CODE_ITEM_SELECTED -> {
                val poi = if (BaseVersionUtils.isVersionAtLeast13()) {
                    result.getParcelableExtra(
                        KEY_SELECTED_ITEM,
                        DronePoi::class.java,
                    )
                } else {
                    result.getParcelableExtra<DronePoi>(KEY_SELECTED_ITEM)
                } ?: return
                presenter.onPoiSelected(poi)
            }
        }
    }

    /**
     * Mirrors handleSelectPoiResult but reads a DroneMission. Any other result code, or a missing
     * extra, leaves the presenter untouched.
     */
    private fun handleSelectMissionResult(resultCode: Int, result: Intent) {
        when (resultCode) {
            RESULT_CODE_ITEM_SELECTED -> {
                val mission = if (BaseVersionUtils.isVersionAtLeast13()) {
                    result.getParcelableExtra(
                        KEY_SELECTED_ITEM,
                        DroneMission::class.java,
                    )
                } else {
                    result.getParcelableExtra<DroneMission>(KEY_SELECTED_ITEM)
                } ?: return
                presenter.onMissionSelected(mission)
            }
        }
    }

    /**
     * Hides the whole control container from accessibility services and disables each of its
     * direct children. Nested descendants are not touched individually.
     */
    private fun showPauseToControlMessage() {
        with(binding) {
            controlTabContent.droneControlsContainer.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            controlTabContent.droneControlsContainer.children.forEach { view -> view.isEnabled = false }
            controlTabContent.pauseToControl.isVisible = true
        }
    }

    /**
     * Reverses showPauseToControlMessage: it exposes the container to accessibility again,
     * re-enables its direct children and hides the pause message.
     */
    private fun hidePauseToControlMessage() {
        with(binding) {
            controlTabContent.droneControlsContainer.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            controlTabContent.droneControlsContainer.children.forEach { view -> view.isEnabled = true }
            controlTabContent.pauseToControl.isVisible = false
        }
    }

    companion object {
        /**
         * Tab ids used by setUpTabs and its listener.
         */
        private const val TAB_ID_FLIGHT = 0
        private const val TAB_ID_CONTROL = 1

        /**
         * These two codes must differ, because onDialogFinished uses them to tell the two sheets
         * apart.
         */
        private const val REQUEST_CODE_SELECT_POI = 10_012
        private const val REQUEST_CODE_SELECT_MISSION = 10_013

        // Result code and extra key of an item picked in an action sheet
        private const val RESULT_CODE_ITEM_SELECTED = 1
        private const val KEY_SELECTED_ITEM = "selectedItem"

        /**
         * Serves both as the SOURCE value in the camera bundle and as the transaction tag of the
         * camera fragment.
         */
        private const val DRONE_IN_FLIGHT_TAG = "DRONE_IN_FLIGHT_TAG"

        /**
         * Stores the input under "input", the same key createPresenter reads back.
         */
        fun newInstance(input: InFlightInput): DroneInFlightFragment {
            return DroneInFlightFragment().apply {
                arguments = bundleOf("input" to input)
            }
        }
    }
}

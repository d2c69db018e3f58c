package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.controldrone

import android.content.Intent

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.ActionSheetButtonAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneUiModel
import com.lorvirio.alarmmobile.android.feature.drone.common.permission.ControlVideoDronePermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.R as shared_componentsR

/**
 * [AbstractActionSheetPresenter] to provide models for the control drone ActionSheet
 * that allows user to select a drone for controlling and go to a POI or start a mission
 *
 * @param alarmApplication the application object
 * @param drones the list of drones to display
 * @param currentItemIndex the index of the currently selected item
 * @param controlVideoDronePermissionChecker permission checker for control + video drone actions
 */
class ControlDroneActionSheetPresenter(
    alarmApplication: AlarmApplication,
    private val drones: List<DroneUiModel>,
    private val currentItemIndex: Int,
    private val controlVideoDronePermissionChecker: ControlVideoDronePermissionChecker
) : AbstractActionSheetPresenter<AlarmNoClient>(alarmApplication) {

    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun getAccessibilityTitlePair(): Pair<Int, Int> =
        R.string.drone_control_drone_action_sheet_title to R.string.drone_control_drone_dialog

    override fun getAdapterDelegates(): List<AdapterDelegate<out Any, *>> {
        return listOf(
            DronePresentableAdapterDelegate(),
            ActionSheetButtonAdapterDelegate()
        )
    }

    override fun getActionSheetModels(): List<ActionSheetModel> {
        // One page per drone, in list order. A page index is therefore also an index into drones,
        // which prepareIntent and getInitialPageIndex rely on.
        return drones.map { toActionSheetModel(it) }
    }

    /**
     * Used as given, with no clamping, so it should fall within drones' bounds.
     */
    override fun getInitialPageIndex(): Int = currentItemIndex

    override fun prepareIntent(intent: Intent, position: Int?) {
        super.prepareIntent(intent, position)
        // A sheet of one page reports no position: its drone is the one it opened on. getOrNull
        // means an out-of-range position leaves the intent without a "deviceId" extra instead of
        // throwing.
        drones.getOrNull(position ?: currentItemIndex)?.let { droneModel ->
            intent.putExtra("deviceId", droneModel.deviceId)
        }
    }

    /**
     * Builds an ActionSheetModel from a drone model; the action buttons are only added
     * when the user has sufficient permissions.
     *
     * @param model the drone model
     * @return ActionSheetModel to display in ActionSheet
     */
    private fun toActionSheetModel(model: DroneUiModel): ActionSheetModel {
        // The permission check runs for every drone, so each page reflects the checker's answer at
        // build time.
        val presentableParams = PresentableParams(
            hasSufficientPermissions(controlVideoDronePermissionChecker),
            ItemResourceUtils.getDroneResources(mAlarmApplication.context)
        )
        val dronePresentable = DronePresentable(
            mAlarmApplication.selectedCustomerId,
            presentableParams,
            model
        )

        // Without permission, the page still shows the drone but has no action buttons.
        val buttons = if (hasSufficientPermissions(controlVideoDronePermissionChecker)) {
            listOf(
                createPoiButton(),
                createMissionButton(),
            )
        } else {
            emptyList()
        }

        return ActionSheetModel(
            actionSheetItems = listOf(dronePresentable),
            actionSheetButtons = buttons
        )
    }

    private fun createPoiButton(): ActionSheetButtonModel {
        val context = mAlarmApplication.context
        val title = context.getString(R.string.drone_go_to_poi)
        val textColor = getButtonTextColor(context, shared_componentsR.color.gray_0)
        val backgroundColor = getButtonBackgroundTint(context, R.color.branding_accent)

        // The view is copied to a local once, so the null check and the call use the same
        // reference. If no view is attached, the click does nothing.
        return ActionSheetButtonModel(
            text = title,
            textColor = textColor,
            backgroundColor = backgroundColor,
            isEnabled = true,
            action = {
                val view = view
                view?.sendResultAndDismiss(
                    REQUEST_CODE_GO_TO_POI,
                    false
                )
            }
        )
    }

    private fun createMissionButton(): ActionSheetButtonModel {
        val context = mAlarmApplication.context
        val title = context.getString(R.string.drone_start_mission)
        val textColor = getButtonTextColor(context, R.color.action_sheet_button_primary_text)
        val backgroundColor = getButtonBackgroundTint(context, R.color.action_sheet_button_primary_background)

        return ActionSheetButtonModel(
            text = title,
            textColor = textColor,
            backgroundColor = backgroundColor,
            isEnabled = true,
            action = {
                val view = view
                view?.sendResultAndDismiss(
                    REQUEST_CODE_CONTROL_MISSION,
                    false
                )
            }
        )
    }

    /**
     * The two codes must stay distinct so the receiver can tell which button dismissed the sheet.
     */
    companion object {
        const val REQUEST_CODE_GO_TO_POI = 10
        const val REQUEST_CODE_CONTROL_MISSION = 12
    }
}

/*
 * Supplies the content of a single-choice action sheet that lists drone missions and has one
 * start-flight button. The base presenter asks these overrides for items, title, accessibility
 * strings, adapter delegates, buttons and layout. The mission list given at construction is
 * returned unchanged. Pressing the button asks the sheet view to send a positive result and close.
 * getSelectedItem maps a list position back to its mission as a Parcelable.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission

import android.os.Parcelable
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.SingleSelectionActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.ActionSheetButtonAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

class DroneSelectMissionActionSheetPresenter(
    alarmApplication: AlarmApplication,
    private val missions: List<DroneMission>,
) : SingleSelectionActionSheetPresenter<DroneMission, DroneMissionAdapterDelegate.ViewHolder, AlarmNoClient>(
    alarmApplication,
) {
    override fun getItems(): List<DroneMission> = missions

    /**
     * Builds the client from the application and the base presenter's request processor.
     */
    override fun createClient(): AlarmNoClient =
        AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, null)

    override fun getActionSheetTitle(): Int = R.string.drone_select_mission

    override fun getAccessibilityTitlePair(): Pair<Int, Int> = Pair(
        R.string.accessibility_drone_select_mission_action_sheet_title,
        R.string.accessibility_drone_select_mission_dialog,
    )

    /**
     * Appends the button delegate to the base delegates so the start-flight button model has a
     * delegate that can draw it next to the mission rows.
     */
    override fun getAdapterDelegates() = super.getAdapterDelegates() + ActionSheetButtonAdapterDelegate()

    override fun getSelectableItemAdapterDelegate() = DroneMissionAdapterDelegate()

    override fun getActionSheetButtonModels(): List<ActionSheetButtonModel> =
        listOf(
            createStartFlightButton(),
        )

    override fun getActionSheetItemLayout() = ActionSheetModel.ItemLayout.List

    /**
     * Indexes the same list that getItems returns, so the position must lie in 0 until
     * missions.size; any other position throws.
     */
    override fun getSelectedItem(position: Int): Parcelable =
        getItems()[position]

    /**
     * Text and colors are resolved from the application context each time the button model is
     * built.
     */
    private fun createStartFlightButton(): ActionSheetButtonModel {
        val context = mAlarmApplication.context
        return ActionSheetButtonModel(
            context.getString(R.string.drone_start_flight),
            getButtonTextColor(
                context,
                R.color.action_sheet_button_primary_text,
            ),
            getButtonBackgroundTint(
                context,
                R.color.action_sheet_button_primary_background,
            ),
            true,
        ) {
            // The cast is to a nullable type, so a null view skips sending the result instead of
            // throwing.
            val identifierCheckActionSheet = view as BaseActionSheetView<AlarmNoClient>?
            identifierCheckActionSheet?.sendPositiveResultAndDismiss(false)
        }
    }
}

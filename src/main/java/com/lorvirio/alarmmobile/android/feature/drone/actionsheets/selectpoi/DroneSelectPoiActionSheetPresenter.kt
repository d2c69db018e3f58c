/*
 * Drives a single-choice action sheet that lists drone points of interest in a two-column grid,
 * with one Start flight button. The base presenter draws rows through DronePoiAdapterDelegate and
 * the button through the added ActionSheetButtonAdapterDelegate. getSelectedItem maps the chosen
 * index back to the DronePoi in items. Pressing the button asks the view to send a positive result
 * and dismiss.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi

import android.os.Parcelable

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.SingleSelectionActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.ActionSheetButtonAdapterDelegate
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.R as CommonUiR

class DroneSelectPoiActionSheetPresenter(
    alarmApplication: AlarmApplication,
    private val items: List<DronePoi>,
) : SingleSelectionActionSheetPresenter<DronePoi, DronePoiAdapterDelegate.ViewHolder, AlarmNoClient>(alarmApplication) {

    /**
     * This same list backs getSelectedItem, so any index the base class passes refers to a
     * position in it.
     */
    override fun getItems(): List<DronePoi> = items

    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, null)
    }

    override fun getActionSheetTitle(): Int {
        return R.string.drone_select_poi
    }

    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(
            R.string.accessibility_drone_select_poi_action_sheet_title,
            R.string.accessibility_drone_select_poi_dialog
        )
    }

    override fun getAdapterDelegates(): List<AdapterDelegate<out Any, *>> {
        // Keeps every base delegate and appends the button delegate, so the list can also show the
        // model returned by getActionSheetButtonModels.
        return super.getAdapterDelegates() + ActionSheetButtonAdapterDelegate()
    }

    override fun getSelectableItemAdapterDelegate(): DronePoiAdapterDelegate {
        return DronePoiAdapterDelegate()
    }

    override fun getActionSheetButtonModels(): List<ActionSheetButtonModel> {
        return listOf(createStartFlightButton())
    }

    override fun getActionSheetItemLayout(): ActionSheetModel.ItemLayout {
        // Grid(2) places two points per row; for example, five points fill three rows, and the
        // last row holds one.
        return ActionSheetModel.ItemLayout.Grid(2)
    }

    override fun getSelectedItem(index: Int): Parcelable {
        // An index outside items throws IndexOutOfBoundsException rather than returning null.
        return items[index]
    }

    private fun createStartFlightButton(): ActionSheetButtonModel {
        val context = mAlarmApplication.context
        // Colors are resolved when the button is created, giving gray text on the branding accent
        // background.
        val textColor = getButtonTextColor(context, CommonUiR.color.gray_0)
        val tintColor = getButtonBackgroundTint(context, R.color.branding_accent)

        val button = ActionSheetButtonModel(
            text = context.getString(R.string.drone_start_flight),
            textColor = textColor,
            backgroundColor = tintColor,
            isEnabled = true,
        ) {
            // If view is null, for example after the sheet has detached, the safe call makes the
            // tap do nothing.
            view?.sendPositiveResultAndDismiss(false)
        }

        return button
    }
}

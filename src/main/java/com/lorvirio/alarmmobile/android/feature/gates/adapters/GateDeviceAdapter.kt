/*
 * Binds and edits gate actions in a scene-editing list. Each row looks up its gate by deviceId in
 * the cached GetGatesListResponse. Gates without remote close get only the centered open button;
 * other gates get open, divider and close. A click copies the helper's state for that button index
 * into the action's desiredOpenCloseStatus, and desiredStateEqualsCurrentState compares the same
 * pair. mHelper is dereferenced with !!, so it must be non-null whenever those two methods run.
 */
package com.lorvirio.alarmmobile.android.feature.gates.adapters

import android.view.View
import android.widget.LinearLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.gates.ui.view.holder.GateViewHolder
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.feature.scenes.adapter.ScenesEditDeviceAdapter
import com.lorvirio.alarmmobile.android.feature.scenes.ui.SceneActionButtonResources
import com.lorvirio.alarmmobile.android.view.holder.ScenesEditDeviceAdapterHelper
import com.lorvirio.alarmmobile.android.view.holder.ScenesViewHolder
import com.lorvirio.alarmmobile.android.webservice.response.BaseAction
import com.lorvirio.alarmmobile.android.webservice.response.SimpleAction
import com.lorvirio.alarmmobile.api.AlarmApplication
import java.util.ArrayList
import java.util.HashMap

class GateDeviceAdapter(
    alarmApplication: AlarmApplication,
    selectedDevices: HashMap<Int, BaseAction>,
    allDevicesAsActions: ArrayList<SimpleAction>
) : ScenesEditDeviceAdapter<SimpleAction>(alarmApplication, selectedDevices, allDevicesAsActions) {

    public override fun createViewHolder(itemLayout: LinearLayout): ScenesViewHolder {
        // The three arrays list button, glyph and text ids in the same order (open, close,
        // centered open), so index n refers to the same button in each array.
        val resources = SceneActionButtonResources(
            intArrayOf(R.id.gates_open_button, R.id.gates_close_button, R.id.gates_open_button_center),
            intArrayOf(R.id.gates_open_button_glyph, R.id.gates_close_button_glyph, R.id.gates_open_button_center_glyph),
            intArrayOf(R.id.gates_open_button_text, R.id.gates_close_button_text, R.id.gates_open_button_center_text)
        )
        return GateViewHolder(itemLayout, resources)
    }

    public override fun onBindScenesViewHolder(holder: ScenesViewHolder, i: Int) {
        val action = mItems[i]
        val viewHolder = holder as GateViewHolder
        // If the gate list is not cached or the gate id is not in it, no visibility changes and
        // initCard is not called, so the row keeps whatever state the holder already had.
        val gatesResponse = mAlarmApplication.getCachedResponse(GetGatesListResponse::class.java)

        if (gatesResponse != null) {
            val item = gatesResponse.getGateItemFromId(action.deviceId)
            if (item != null) {
                // Example: a gate with supportsRemoteClose false shows only openButtonCentered; a
                // gate with true shows open, divider and close and hides the centered button.
                if (!item.supportsRemoteClose) {
                    viewHolder.openButton.visibility = View.GONE
                    viewHolder.divider.visibility = View.GONE
                    viewHolder.closeButton.visibility = View.GONE
                    viewHolder.openButtonCentered.visibility = View.VISIBLE
                } else {
                    viewHolder.openButtonCentered.visibility = View.GONE
                    viewHolder.openButton.visibility = View.VISIBLE
                    viewHolder.divider.visibility = View.VISIBLE
                    viewHolder.closeButton.visibility = View.VISIBLE
                }
                // mItems[i] is the same action read above; initCard receives its device name and
                // the row position.
                super.initCard(holder, mItems[i].deviceName, i)
            }
        }
    }

    protected override fun updateAction(buttonIndex: Int, holderStates: ScenesViewHolder, clickedItem: Int) {
        // buttonIndex indexes the helper's state array directly, so it must lie within that array;
        // the value found there becomes the action's desired status.
        mItems[clickedItem].desiredOpenCloseStatus = mHelper!!.getButtonDeviceStates()[buttonIndex]
    }

    protected override fun desiredStateEqualsCurrentState(buttonIndex: Int, clickedItem: Int): Boolean {
        val action = mItems[clickedItem]
        val gatesResponse = mAlarmApplication.getCachedResponse(GetGatesListResponse::class.java)
        var containsItem = false
        if (gatesResponse != null) {
            val item = gatesResponse.getGateItemFromId(action.deviceId)
            if (item != null) {
                val isItemRemotelyClosable = item.supportsRemoteClose
                // These two flags single out index 0 for a gate without remote close and index 2
                // for a gate with it; for those indexes the result stays false without any
                // comparison.
                val checkOpenButton = !isItemRemotelyClosable && buttonIndex == GateButtonsAdapter.ButtonPosition.OPEN_BUTTON_POSITION.position
                val checkCloseButton = isItemRemotelyClosable && buttonIndex == GateButtonsAdapter.ButtonPosition.CLOSE_BUTTON_POSITION.position
                if (!(checkOpenButton || checkCloseButton)) {
                    // For any other index the result is true only when the action's desired status
                    // equals the helper's state at that index.
                    containsItem = action.desiredOpenCloseStatus == mHelper!!.getButtonDeviceStates()[buttonIndex]
                }
            }
        }
        return containsItem
    }

    public override fun getAdapterHelper(): ScenesEditDeviceAdapterHelper = GateDeviceAdapterHelper()

    companion object
}

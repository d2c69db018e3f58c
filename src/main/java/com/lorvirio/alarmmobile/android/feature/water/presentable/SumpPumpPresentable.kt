/*
 * Presents a sump pump as a multi-state dashboard item whose state is the item's alert status
 * code. getStatusOrder turns that code into a WaterStatusOrderEnum, and the issue check builds on
 * that order. The item has no polling ids, feature screen or dialog. Its desired state simply
 * mirrors the current status.
 */
package com.lorvirio.alarmmobile.android.feature.water.presentable

import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.MultiStateItemPresentable
import com.lorvirio.alarmmobile.android.feature.water.businessobject.WaterStatusOrderEnum
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.SumpPumpItem
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.api.UberPollingManager

class SumpPumpPresentable(
        selectedCustomerId: Int,
        uberPollingManager: UberPollingManager,
        item: SumpPumpItem,
        params: PresentableParams
) : MultiStateItemPresentable<SumpPumpItem, BaseResourcesCollection<ResTuple>>(
        selectedCustomerId, params.hasWritePermission(), params.onClickBehavior,
        params.onLongClickBehavior, params.onDialogFinishedBehavior,
        uberPollingManager, item, params.resources, params.isEditable
), WaterStatusDevicePresentable {

    override fun getDeviceStatus(): Int {
        return item.sumpPumpAlertStatus
    }

    override fun getDesiredState(): Int? {
        return deviceStatus
    }

    override fun getPollingIds(): Set<Int> {
        return emptySet()
    }

    /**
     * Compares by enum declaration order, so this is true for SUMP_PUMP_POSSIBLE_ISSUE and for any
     * constant declared before it in WaterStatusOrderEnum.
     */
    override fun isInIssueStatus(): Boolean {
        return statusOrder <= WaterStatusOrderEnum.SUMP_PUMP_POSSIBLE_ISSUE
    }

    override fun isInUnknownStatus(): Boolean {
        // Only code 0 counts as unknown here; codes outside 0 to 6, which map to the generic
        // UNKNOWN order, do not.
        return deviceStatus == 0
    }

    override fun getFeatureScreenFragment(): AlarmFragment? {
        return null
    }

    override fun getPresentableType(): Int {
        return 1
    }

    override fun getStatusOrder(): WaterStatusOrderEnum {
        // Each code from 0 to 6 maps to its own sump pump status, and any other code, such as 9,
        // falls to the generic UNKNOWN.
        return when (deviceStatus) {
            0 -> WaterStatusOrderEnum.SUMP_PUMP_UNKNOWN
            1 -> WaterStatusOrderEnum.SUMP_PUMP_IDLE
            2 -> WaterStatusOrderEnum.SUMP_PUMP_NORMAL_OPERATION
            3 -> WaterStatusOrderEnum.SUMP_PUMP_POSSIBLE_ISSUE
            4 -> WaterStatusOrderEnum.SUMP_PUMP_PUMP_IN_MALFUNCTION
            5 -> WaterStatusOrderEnum.SUMP_PUMP_PUMP_NOT_RUNNING
            6 -> WaterStatusOrderEnum.SUMP_PUMP_OFFLINE
            else -> WaterStatusOrderEnum.UNKNOWN
        }
    }

    public override fun getDialogFragment(position: Int, viewMetricLocation: String): DialogFragment? {
        return null
    }

}

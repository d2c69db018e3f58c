/*
 * Presents a water sensor both as a multi-state dashboard item and as a
 * WaterStatusDevicePresentable. The status is 13 on malfunction, otherwise the item's status.
 * Sensors are never polled, so the polling set is empty and the desired state equals the current
 * one. getStatusOrder maps the status to a WaterStatusOrderEnum, and isInIssueStatus judges issues
 * from that order.
 */
package com.lorvirio.alarmmobile.android.feature.water.presentable

import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.MultiStateItemPresentable
import com.lorvirio.alarmmobile.android.feature.water.businessobject.WaterStatusOrderEnum
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterSensorItem
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.api.UberPollingManager

class WaterSensorPresentable(selectedCustomerId: Int, uberPollingManager: UberPollingManager, item: WaterSensorItem, params: PresentableParams) :
        MultiStateItemPresentable<WaterSensorItem, BaseResourcesCollection<ResTuple>>(selectedCustomerId, params.hasWritePermission(),
                params.onClickBehavior,params.onLongClickBehavior, params.onDialogFinishedBehavior,
                uberPollingManager, item, params.resources, params.isEditable()),
                WaterStatusDevicePresentable {
    /**
     * The desired state mirrors the current status, so no change ever looks pending.
     */
    override fun getDesiredState(): Int? {
        return getDeviceStatus()
    }

    override fun getPollingIds(): Set<Int> {
        return emptySet()
    }

    override fun getDeviceStatus(): Int? {
        return if (isInMalfunction) 13 else mItem.itemStatus
    }

    override fun getPresentableType(): Int {
        return 1
    }

    override fun getDialogFragment(parentCollectionId: Int, viewMetricLocation: String): DialogFragment? {
        return null
    }

    override fun getFeatureScreenFragment(): AlarmFragment? {
        return null
    }

    override fun isInIssueStatus(): Boolean {
        // Enum comparison uses declaration order, so every value declared before SENSOR_ACTIVATED
        // also counts as an issue, along with SENSOR_ACTIVATED itself.
        return getStatusOrder() <= WaterStatusOrderEnum.SENSOR_ACTIVATED
    }

    override fun isInUnknownStatus(): Boolean {
        // Only code 0 counts as unknown. Offline (13) and unlisted codes do not.
        return (deviceStatus as Int) == 0
    }

    // Device status codes: 0 unknown, 3 activated, 2 dry, 13 offline
    override fun getStatusOrder(): WaterStatusOrderEnum {
        // Unlisted codes map to the generic UNKNOWN, which is kept apart from SENSOR_UNKNOWN for
        // code 0.
        return when (deviceStatus as Int) {
            0 -> WaterStatusOrderEnum.SENSOR_UNKNOWN
            3 -> WaterStatusOrderEnum.SENSOR_ACTIVATED
            2 -> WaterStatusOrderEnum.SENSOR_DRY
            13 -> WaterStatusOrderEnum.SENSOR_MALFUNCTION
            else -> WaterStatusOrderEnum.UNKNOWN
        }
    }
}

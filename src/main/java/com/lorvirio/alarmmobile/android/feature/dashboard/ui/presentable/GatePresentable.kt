/*
 * Presents a gate as a dashboard open/close device, taking its polling state from the shared
 * polling manager. While the gate is being polled, its status is the desired state the manager
 * holds for this id. Otherwise malfunction comes first, then a hidden status, then the item's own
 * status. No dialog is offered for gates.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable

import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.lorvirio.alarmmobile.android.feature.gates.ui.fragment.GatesFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.api.UberPollingManager

class GatePresentable
(id: Int,
 uberPollingManager: UberPollingManager,
 item: GateItem,
 params: PresentableParams) :
        OpenCloseDevicePresentable<GateItem, BaseResourcesCollection<*>>(id, params.hasWritePermission(), params.onClickBehavior, params.onLongClickBehavior, params.onDialogFinishedBehavior, uberPollingManager, item, params.resources, params.isChecked, params.isEditable) {

    val item: GateItem = item

    private val isStatusHidden: Boolean
        get() = mItem.isStatusHidden
    // Copied from the item at construction and not refreshed afterwards.
    var supportsRemoteClose: Boolean = item.supportsRemoteClose
        private set

    override fun getPollingIds(): Set<Int> {
        return mUberPollingManager.pollingGateIds
    }

    override fun getDeviceStatus(): Int {
        // The desired state is asserted non-null, so polling without a stored desired gate state
        // for this id throws.
        return if (isDevicePolling) getDesiredState()!!
        // 13: malfunction
        else if (isInMalfunction()) 13
        // 1000001: status hidden
        else if (isStatusHidden) 1000001
        else item.itemStatus
    }

    override fun getFeatureScreenFragment(): AlarmFragment {
        return GatesFragment()
    }

    override fun getDesiredState(): Int? {
        return mUberPollingManager.getDesiredGateState(id)
    }

    override fun isInMalfunction(): Boolean {
        return mItem.isInMalfunction
    }

    override fun getPresentableType(): Int {
        return 1
    }

    override fun getDialogFragment(id: Int, viewMetricLocation: String?): DialogFragment? {
        return null
    }
}

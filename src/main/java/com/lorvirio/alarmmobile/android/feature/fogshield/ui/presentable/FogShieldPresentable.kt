/*
 * Adapts a fog shield device item to the shared multi-state item presentable, passing the base
 * class the permission, click, dialog and editable settings taken from PresentableParams. The
 * params resources are cast to FogShieldDeviceItemResourcesCollection, so any other resources type
 * throws ClassCastException at construction.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.ui.presentable

import androidx.fragment.app.DialogFragment

import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.MultiStateItemPresentable
import com.lorvirio.alarmmobile.android.feature.fogshield.model.FogShieldDeviceItem
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.FogShieldFragment
import com.lorvirio.alarmmobile.android.feature.fogshield.util.FogShieldDeviceItemResourcesCollection
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.api.UberPollingManager

/**
 * Presentable for a fog shield device item.
 */
class FogShieldPresentable(customerId: Int, uberPollingManager: UberPollingManager,
                           item: FogShieldDeviceItem,
                           params: PresentableParams)
    : MultiStateItemPresentable<FogShieldDeviceItem, FogShieldDeviceItemResourcesCollection>(
        customerId,
        params.hasWritePermission(),
        params.onClickBehavior,
        params.onLongClickBehavior,
        params.onDialogFinishedBehavior,
        uberPollingManager,
        item,
        params.resources as FogShieldDeviceItemResourcesCollection,
        params.isEditable
) {

    /**
     * Fixed constant, so every instance of this class returns the same value.
     */
    override fun getPresentableType(): Int {
        return 1
    }

    override fun getFeatureScreenFragment(): AlarmFragment = FogShieldFragment()

    /**
     * Polling ids come from the polling manager's fog shield set, which all fog shield items
     * share, and not from this item.
     */
    override fun getPollingIds(): Set<Int> = mUberPollingManager.pollingFogShieldIds

    /**
     * Looks up the pending state by this item's id and passes the nullable result through
     * unchanged.
     */
    override fun getDesiredState(): Int? = mUberPollingManager.getDesiredFogShieldState(id)

    /**
     * Always null, so no dialog is offered for this item.
     */
    override fun getDialogFragment(customerId: Int, tag: String): DialogFragment? {
        return null
    }
}

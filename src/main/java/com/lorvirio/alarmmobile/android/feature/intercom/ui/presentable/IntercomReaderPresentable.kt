/*
 * Wraps a reader item as an open/close device presentable. The permission, click behaviours,
 * resources and checked/editable flags all come from the params object and go straight to the base
 * constructor. It offers no dialog and no feature screen, since both getters return null. Its
 * polling set is whatever the shared polling manager holds for these readers, so it keeps no ids
 * of its own.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.ui.presentable

import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.OpenCloseDevicePresentable
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.api.UberPollingManager

/**
 * A presentable for Buzz Open readers.
 */
class IntercomReaderPresentable(
    id: Int,
    uberPollingManager: UberPollingManager?,
    item: ReaderItem?,
    params: PresentableParams
) : OpenCloseDevicePresentable<ReaderItem, BaseResourcesCollection<*>>(
    id,
    params.hasWritePermission(),
    params.onClickBehavior,
    params.onLongClickBehavior,
    params.onDialogFinishedBehavior,
    uberPollingManager,
    item,
    params.resources,
    params.isChecked,
    params.isEditable) {

    override fun getDialogFragment(index: Int, viewMetricLocation: String): DialogFragment? {
        return null
    }

    override fun getFeatureScreenFragment(): AlarmFragment? {
        return null
    }

    override fun getPresentableType() = 0

    override fun getDesiredState(): Int? {
        return 123
    }

    /**
     * Get the ids of resources that should be polled.
     *
     * @return set of device ids
     */
    override fun getPollingIds(): Set<Int> {
        // The set is read from the base class's manager on every call rather than cached, so later
        // changes in the manager show up on the next call.
        return this.mUberPollingManager.pollingButterflyMXBuzzOpenReaderIds
    }
}

/*
 * Presents a NetworkItem on a wifi card by passing the item and the fields of PresentableParams to
 * MultiStateItemPresentable. The network's group, disabled flag and connected count are copied
 * from the item when the object is built. The desired state is worked out from the copied disabled
 * flag. The overrides report no polling ids, no dialog, no feature screen and type 0.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.presentable

import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.MultiStateItemPresentable
import com.lorvirio.alarmmobile.android.feature.wifi.model.NetworkItem
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.api.UberPollingManager

class NetworkPresentable(presentableId: Int,
                         networkItem: NetworkItem,
                         uberPollingManager: UberPollingManager,
                         params: PresentableParams)
    : MultiStateItemPresentable<NetworkItem, BaseResourcesCollection<ResTuple>>(
        presentableId,
        params.hasWritePermission(),
        params.onClickBehavior,
        params.onLongClickBehavior,
        params.onDialogFinishedBehavior,
        uberPollingManager,
        networkItem,
        params.resources,
        params.isEditable
), WifiCardPresentable {

    /**
     * Read once from the base class's getId during construction; getIdentifier returns this stored
     * value afterwards.
     */
    private val identifier : Int = super.getId()
    val networkGroup: Int = item.networkGroup
    val isDisabled: Boolean = item.isDisabled
    /**
     * Starts at the item's connected count but is mutable, so it can change without replacing the
     * immutable item.
     */
    var numOnline: Int = item.numConnected

    override fun getIdentifier(): Int = identifier

    /**
     * Inverse of the flag: an enabled network wants state 1, a disabled one wants 0.
     */
    override fun getDesiredState(): Int {
        return if (!isDisabled) {
            1
        } else {
            0
        }
    }

    /**
     * Each call builds a new empty set, so callers get no polling ids and may change the result
     * freely.
     */
    override fun getPollingIds(): MutableSet<Int> {
        return mutableSetOf()
    }

    /**
     * Returns null regardless of request code or tag.
     */
    override fun getDialogFragment(requestCode: Int, tag: String?): DialogFragment? {
        return null
    }

    override fun getFeatureScreenFragment(): AlarmFragment? {
        return null
    }

    override fun getPresentableType(): Int {
        return 0
    }
}

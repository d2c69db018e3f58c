/*
 * Presents a ProfileItem on a wifi card by passing the item and the fields of PresentableParams to
 * MultiStateItemPresentable. Its identifier is the item's id, which is read once at construction.
 * Its desired state is the base class's current deviceStatus. It reports no polling ids, no dialog
 * and no feature screen, and it is never polling.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.presentable

import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.MultiStateItemPresentable
import com.lorvirio.alarmmobile.android.feature.wifi.model.ProfileItem
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.api.UberPollingManager

class ProfilePresentable(presentableId: Int,
                         profileItem: ProfileItem,
                         uberPollingManager: UberPollingManager,
                         params: PresentableParams)
    : MultiStateItemPresentable<ProfileItem, BaseResourcesCollection<ResTuple>>(
        presentableId,
        params.hasWritePermission(),
        params.onClickBehavior,
        params.onLongClickBehavior,
        params.onDialogFinishedBehavior,
        uberPollingManager,
        profileItem,
        params.resources,
        params.isEditable
), WifiCardPresentable {

    /**
     * Taken from the item's id property once at construction, so later changes to the item do not
     * alter it.
     */
    private val identifier : Int = item.id
    /**
     * Public mutable flag for callers; isPolling below returns false whatever its value.
     */
    var isProfilePolling = false

    override fun getIdentifier(): Int = identifier

    /**
     * Mirrors the current deviceStatus of the base class, so the desired state always equals the
     * present state.
     */
    override fun getDesiredState(): Int {
        return deviceStatus
    }

    override fun getPollingIds(): MutableSet<Int> {
        return mutableSetOf()
    }

    override fun getDialogFragment(requestCode: Int, tag: String?): DialogFragment? {
        return null
    }

    override fun getFeatureScreenFragment(): AlarmFragment? {
        return null
    }

    override fun getPresentableType(): Int {
        return 0
    }

    /**
     * Returns false even when isProfilePolling is true.
     */
    override fun isPolling(): Boolean {
        return false
    }
}

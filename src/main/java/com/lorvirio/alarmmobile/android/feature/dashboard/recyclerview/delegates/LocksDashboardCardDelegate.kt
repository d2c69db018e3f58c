/*
 * Lock card delegate. After a dashboard refresh it flags the card to update when next attached. It
 * reacts to lock/unlock responses: a non-empty error message is shown in a dialog from
 * DialogFactory, displayed under this card's tag.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LockUnlockLocksRequest
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest
import com.lorvirio.alarmmobile.android.feature.locks.webservice.response.LockUnlockLocksResponse
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class LocksDashboardCardDelegate(
    private val dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    private val tag: String?
) : DashboardCardDelegate {

    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests: Set<String> = hashSetOf(
        LocksListRequest::class.java.canonicalName,
        LockUnlockLocksRequest::class.java.canonicalName
    )


    override fun onDashboardRefresh() { shouldUpdateWhenCardIsAttached = true }

    override fun <T : BaseResponse> doHandleUpdate(response: T, extraData: Bundle){
      // Only LockUnlockLocksResponse has a branch, so responses of any other type, such as the
      // lock list, fall through with no effect.
      when(response) {
            is  LockUnlockLocksResponse -> {
                val message =  response.errorMessage
                // isNullOrEmpty covers both null and an empty string, so the !! on the next line
                // cannot throw.
                if(message.isNullOrEmpty().not()) {
                    val dialog = DialogFactory.buildLockNotSecurelyEnrolled(dashboardCardDelegateHelper, message!!, 123)
                    dashboardCardDelegateHelper.showFragmentDialog(dialog, tag)
                }
            }
        }
    }

    companion object
}

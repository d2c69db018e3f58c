/*
 * Describes the dashboard card for standalone panic messages: which response it reads, when it has
 * data, where it is placed and which layout draws it. The card has data only when the dashboard
 * response holds at least one standalone panic message, and PanicMessageCardLayout is created with
 * this card as its owner.
 */
package com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.android.permission.NoPermissionsChecker
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class PanicMessageDashboardCard: DashboardCard() {

    override val cardDataClass: Class<out BaseResponse> = GetDashboardResponse::class.java
    /**
     * A new checker is made each time this is read, and it checks no permissions.
     */
    override val permissionsChecker: NoPermissionsChecker
        get() = NoPermissionsChecker()

    /**
     * The multi-system access manager is not passed on; the layout's presenter falls back to its
     * own default manager.
     */
    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager,
    ): PanicMessageCardLayout {
        return PanicMessageCardLayout(mainActivity, alarmApplication, this)
    }

    override val tag: String get() {
        // The layout's canonical class name serves as the tag, so one tag value stands for every
        // instance of this card.
        return PanicMessageCardLayout::class.java.canonicalName
    }

    override val cardTitleResource: Int get() {
        // An empty title; the layout hides the card header anyway.
        return R.string.empty_string
    }

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        if (response is GetDashboardResponse) {
            val standalonePanicMessages = response.standalonePanicMessages
            // A null or empty list gives false, and any other response type also gives false.
            return standalonePanicMessages != null && standalonePanicMessages.isNotEmpty()
        }
        return false
    }

    override val containerId: Int
        get() = R.id.standAlonePanicMessagesTop
    override val containerParentId: Int
        get() = R.id.standAlonePanicMessagesParent
}

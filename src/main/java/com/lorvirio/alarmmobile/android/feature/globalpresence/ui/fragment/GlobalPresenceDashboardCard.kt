/*
 * Describes the global presence card to the dashboard's reorderable-card machinery: its type and
 * container ids, the permission check that gates it, and the factories for its view and recycler
 * delegate. provideFragment builds a CardGlobalPresenceLayout that keeps this card object.
 * createDelegate hands the delegate the same tag that the layout class yields. cardHasData always
 * returns false, so no response is treated as carrying data for this card.
 */
package com.lorvirio.alarmmobile.android.feature.globalpresence.ui.fragment

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.GlobalPresenceDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.globalpresence.permissions.UseGlobalPresenceReadPermissionChecker
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class GlobalPresenceDashboardCard  : ReorderableCard() {

    override val cardTypeEnum = 43
    override val cardDataClass = BaseResponse::class.java
    override val cardTitleResource: Int
        get() = 0
    override val cardTileIcon: Int = -1

    override val containerId: Int
        get() = 2113929289

    override val containerParentId: Int
        get() = 2097152073

    /**
     * A new UseGlobalPresenceReadPermissionChecker is built on every read of this property.
     */
    override val permissionsChecker: PermissionsChecker
        get() = UseGlobalPresenceReadPermissionChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): com.lorvirio.alarmmobile.android.feature.globalpresence.ui.fragment.CardGlobalPresenceLayout {
        return CardGlobalPresenceLayout(
            mainActivity, alarmApplication, this)
    }

    /**
     * The tag is the layout's canonical class name, and createDelegate passes it on, so the card
     * and its delegate share one identifier.
     */
    override val tag: String
        get() = CardGlobalPresenceLayout::class.java.canonicalName

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate {
        return GlobalPresenceDashboardCardDelegate(
            dashboardCardDelegateHelper,
            tag
        )
    }

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return false
    }


}

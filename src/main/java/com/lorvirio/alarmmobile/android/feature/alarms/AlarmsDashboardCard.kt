/*
 * Defines the alarms card on the dashboard. It binds the card to GetSecuritySystemListResponse
 * data and supplies its title, permission checker, content view and delegate. It also names the
 * container views the card is placed in, and cardHasData decides whether the response has anything
 * to show.
 */
package com.lorvirio.alarmmobile.android.feature.alarms

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.AlarmsDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AlarmsDashboardCard : DashboardCard() {
    override val cardDataClass: Class<out BaseResponse>
        get() = GetSecuritySystemListResponse::class.java

    override val cardTitleResource: Int
        get() = R.string.alarms_card_title

    override val permissionsChecker: PermissionsChecker
        get() = AlarmsDashboardCardPermissionChecker()

    override fun provideFragment(mainActivity: MainActivity,
                                 alarmApplication: AlarmApplication,
                                 multiSystemAccessManager: IMultiSystemAccessManager): CardAlarmsLayout {
        return CardAlarmsLayout(mainActivity, alarmApplication, this)
    }

    override val tag: String
        get() = CardAlarmsLayout::class.java.canonicalName

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        // True only for a GetSecuritySystemListResponse with at least one alarm item. Any other
        // response type, including null, gives false.
        return response is GetSecuritySystemListResponse && response.allAlarmItemsForPartitions.isNotEmpty()
    }

    override fun createDelegate(alarmApplication: AlarmApplication,
                                dashboardCardDelegateHelper: DashboardCardDelegateHelper): DashboardCardDelegate {
        return AlarmsDashboardCardDelegate()
    }

    override val containerId: Int
        get() = R.id.dash_cell_alarms_container

    override val containerParentId: Int
        get() = R.id.dash_cell_security_container
}

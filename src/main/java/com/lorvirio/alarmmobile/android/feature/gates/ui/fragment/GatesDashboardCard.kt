/*
 * Describes the gates card for the dashboard, covering its card type, read permission checker,
 * icon, title, the response class it loads and the fragment it opens. It also decides whether the
 * card has data to show and builds the CardGatesLayout that renders it, passing itself in. Whether
 * incremental loading is on is read once, at construction.
 */
package com.lorvirio.alarmmobile.android.feature.gates.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.GatesDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.gates.permission.GatesReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class GatesDashboardCard(incrementalDashboardPreferences: IncrementalDashboardPreferences?) :
    ReorderableCard() {
    // 35 is the gates card type
    override val cardTypeEnum: Int
        get() = 35
    /**
     * A new read-permission checker is returned on each access. The layout checks write permission
     * on its own.
     */
    override val permissionsChecker: PermissionsChecker
        get() = GatesReadPermissionChecker()
    override val cardTileIcon: Int
        get() = GlyphConstants.MENU_GATE
    override val cardTitleResource: Int
        get() = R.string.menu_gate
    override val cardDataClass: Class<out BaseResponse?>
        get() = GetGatesListResponse::class.java
    override val fragmentToLaunch: AlarmFragment
        get() = GatesFragment()

    /**
     * False when no preferences are given, and otherwise the flag for this card type, fixed for
     * the life of this object.
     */
    protected val supportsIncrementalLoad =
        incrementalDashboardPreferences != null && incrementalDashboardPreferences.isEnabled(
            35
        )

    /**
     * With incremental loading on, this is true whatever the response is, even null. Otherwise it
     * needs a gates list response with at least one gate, so an empty list or a response of
     * another type gives false.
     */
    override fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        response: T
    ): Boolean {
        return (supportsIncrementalLoad
                || (response is GetGatesListResponse && response.gatesList.isNotEmpty()))
    }

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardGatesLayout {
        // The layout receives this card, so its polling, caching and card type come from this
        // object.
        return CardGatesLayout(mainActivity, alarmApplication, this)
    }

    /**
     * Matches the layout's class name, so the tag follows the view class.
     */
    override val tag: String
        get() = CardGatesLayout::class.java.canonicalName

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate {
        return GatesDashboardCardDelegate()
    }

    override val containerId: Int
        get() = 2113929270

    override val containerParentId: Int
        get() = 2097152054
}

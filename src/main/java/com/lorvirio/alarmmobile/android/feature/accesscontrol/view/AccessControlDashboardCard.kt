/*
 * Describes the access-control dashboard card: its title, icon, layouts, read-permission checker,
 * data class and the fragment it opens. The dashboard calls cardHasData to decide whether to show
 * the card. provideFragment builds the CardAccessControlLayout view, whose class name is also the
 * card tag. createDelegate supplies the card's list delegate.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.view

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.AccessControlDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AccessControlDashboardCard(preferences: IncrementalDashboardPreferences?): ReorderableCard() {
    /**
     * Card type 23 is also the key checked in the incremental-dashboard preferences; null
     * preferences count as disabled.
     */
    protected val supportsIncrementalLoad: Boolean = preferences?.isEnabled(23) == true
    override val cardTypeEnum = 23
    override val cardTitleResource: Int
        get() = R.string.menu_access_control
    override val cardDataClass: Class<out BaseResponse> = GetReadersListResponse::class.java
    override val cardTileIcon: Int = GlyphConstants.READER_CLOSED
    override val containerId: Int
        get() = R.id.include_layout_for_access_control_card_view
    override val containerParentId: Int
        get() = R.layout.card_access_control
    /**
     * As a getter, this builds a new checker on every read; fragmentToLaunch also builds a new
     * fragment on every read.
     */
    override val permissionsChecker: PermissionsChecker
        get() = AccessControlReadPermissionChecker()
    override val tag
        get() = CardAccessControlLayout::class.java.canonicalName
    override val fragmentToLaunch: AlarmFragment
        get() = AccessControlFragmentV2()

    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager): CardAccessControlLayout {
        // The multi-system access manager is not used; the card itself is passed to the layout.
        return CardAccessControlLayout(mainActivity, alarmApplication, this)
    }

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        // With incremental load on, the card always counts as having data. Otherwise it needs a
        // GetReadersListResponse with at least one reader, so a null response or any other
        // response type gives false.
        return if (supportsIncrementalLoad) true else if (response is GetReadersListResponse) !response.readerItems.isEmpty() else false
    }

    override fun createDelegate(alarmApplication: AlarmApplication,
                                dashboardCardDelegateHelper: DashboardCardDelegateHelper): DashboardCardDelegate {
        return AccessControlDashboardCardDelegate()
    }
}

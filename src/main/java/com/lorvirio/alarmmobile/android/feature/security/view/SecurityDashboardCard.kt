package com.lorvirio.alarmmobile.android.feature.security.view

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.SecurityDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Dashboard card for the security system. Its data is a GetSecuritySystemListResponse, its view is
 * a CardSecurityLayout and tapping it opens SecurityFragment.
 */
class SecurityDashboardCard : ReorderableCard() {
    override fun getCardTypeEnum(): Int {
        return 0
    }

    override fun getCardDataClass(): Class<out BaseResponse> {
        return GetSecuritySystemListResponse::class.java
    }

    override fun <T : BaseResponse> cardHasData(alarmApplication: AlarmApplication, response: T?): Boolean {
        // A null response or a response of any other type counts as no data.
        val getSecuritySystemListResponse = response as? GetSecuritySystemListResponse ?: return false
        // The card has data only when at least one arming state item, one per partition, is
        // present.
        return !getSecuritySystemListResponse.armingStateItems.isEmpty()
    }

    override fun getCardTitleResource(): Int {
        return R.string.menu_security
    }

    override fun getCardTileIcon(): Int {
        return GlyphConstants.MENU_SYSTEM
    }

    override fun getPermissionsChecker(): PermissionsChecker {
        return ArmingReadPermissionChecker()
    }

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager,
    ): CardSecurityLayout {
        // The layout receives this card instance as well as the activity and application.
        return CardSecurityLayout(mainActivity, alarmApplication, this)
    }

    override fun getTag(): String {
        // The tag comes from the class name of the layout built in provideFragment, so the two
        // must stay the same class.
        return CardSecurityLayout::class.java.canonicalName
    }

    override fun getFragmentToLaunch(): AlarmFragment {
        return SecurityFragment()
    }

    override fun getContainerId(): Int {
        return 2113929216
    }

    override fun getContainerParentId(): Int {
        return 2097152000
    }

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    ): DashboardCardDelegate {
        return SecurityDashboardCardDelegate()
    }
}

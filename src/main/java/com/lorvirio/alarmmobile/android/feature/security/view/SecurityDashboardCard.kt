/*
 * Describes the security card for a reorderable dashboard. It names the response class that
 * carries its data, and treats a response as having data only when it is a
 * GetSecuritySystemListResponse with at least one arming state item. It also supplies the card's
 * title, icon, permission checker, layout, detail fragment and delegate.
 */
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

class SecurityDashboardCard : ReorderableCard() {
    override val cardTypeEnum: Int
        get() = 0

    override val cardDataClass: Class<out BaseResponse>
        get() = GetSecuritySystemListResponse::class.java

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        // Any other response type, including null, yields false rather than a cast exception.
        val getSecuritySystemListResponse = response as? GetSecuritySystemListResponse ?: return false
        return !getSecuritySystemListResponse.armingStateItems.isEmpty()
    }

    override val cardTitleResource: Int
        get() = R.string.menu_security

    override val cardTileIcon: Int
        get() = GlyphConstants.MENU_SYSTEM

    /**
     * Each read builds a new ArmingReadPermissionChecker instance.
     */
    override val permissionsChecker: PermissionsChecker
        get() = ArmingReadPermissionChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager,
    ): CardSecurityLayout {
        // The layout receives this card instance along with the activity and application.
        return CardSecurityLayout(mainActivity, alarmApplication, this)
    }

    /**
     * Derived from the layout's class name, so every instance of this card reports the same tag.
     */
    override val tag: String
        get() = CardSecurityLayout::class.java.canonicalName

    /**
     * Each read creates a fresh SecurityFragment rather than reusing one.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = SecurityFragment()

    override val containerId: Int
        get() = 2113929216

    override val containerParentId: Int
        get() = 2097152000

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    ): DashboardCardDelegate {
        // The delegate is built without using either argument, and a new one is returned on each
        // call.
        return SecurityDashboardCardDelegate()
    }
}

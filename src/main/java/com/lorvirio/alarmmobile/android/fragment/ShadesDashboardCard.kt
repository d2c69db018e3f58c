/*
 * Describes the shades card for a reorderable dashboard: it supplies the card's numeric type,
 * response class, icon, title and container view ids. It also supplies the CardShadesLayout shown
 * on the dashboard, the ShadesFragment opened from it and a ShadesDashboardCardDelegate. Whether
 * the card counts as having data depends on a flag read once at construction from the
 * incremental-dashboard preferences. That flag is looked up by this card's type value.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.ShadesDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.shades.permissions.ShadesReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.shades.ui.fragment.CardShadesLayout
import com.lorvirio.alarmmobile.android.feature.shades.ui.fragment.ShadesFragment
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.GetShadesListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class ShadesDashboardCard(
    incrementalDashboardPreferences: IncrementalDashboardPreferences?
) : ReorderableCard() {

    override val cardTypeEnum: Int
        get() = 31

    override val cardDataClass: Class<out BaseResponse?>
        get() = GetShadesListResponse::class.java

    override val cardTileIcon: Int
        get() = GlyphConstants.MENU_SHADES

    override val cardTitleResource: Int
        get() = R.string.menu_shades

    /**
     * With incremental loading enabled this returns true for any response, even null or an empty
     * shade list; otherwise it needs a GetShadesListResponse holding at least one shade.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean =
        supportsIncrementalLoad || (response is GetShadesListResponse && response.shadesList.isNotEmpty())

    /**
     * Each read builds a new checker instance, and fragmentToLaunch below likewise creates a new
     * ShadesFragment on every access.
     */
    override val permissionsChecker: PermissionsChecker
        get() = ShadesReadPermissionChecker()

    /**
     * The layout receives this card as its last argument, along with the multi-system access
     * manager.
     */
    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardShadesLayout = CardShadesLayout(
        mainActivity,
        alarmApplication,
        multiSystemAccessManager,
        this)

    override val tag: String
        get() = CardShadesLayout::class.java.canonicalName

    override val fragmentToLaunch: AlarmFragment
        get() = ShadesFragment()

    /**
     * Both arguments are ignored; the delegate is built with no dependencies.
     */
    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate = ShadesDashboardCardDelegate()

    override val containerId: Int
        get() = R.id.card_layout_shades

    override val containerParentId: Int
        get() = R.id.card_container_shades

    /**
     * Evaluated once during construction and false when no preferences are given, so later
     * preference changes do not affect an existing card.
     */
    protected val supportsIncrementalLoad = (incrementalDashboardPreferences != null) &&
        incrementalDashboardPreferences.isEnabled(cardTypeEnum)
}

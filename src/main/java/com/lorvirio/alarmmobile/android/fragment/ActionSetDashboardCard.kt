/*
 * Describes the dashboard's scenes card to the card framework: which response feeds it, the
 * permission checker, the layout it shows, the delegate, and the screen it opens. It also decides
 * when the card counts as having data. With incremental loading enabled for card type 14, the card
 * has data before any scenes arrive. Otherwise it needs at least one scene in a
 * GetActionSetsResponse.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.ActionSetsDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.scenes.ui.CardActionSetsLayout
import com.lorvirio.alarmmobile.android.permission.ExecuteActionsWritePermissionChecker
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The scenes card of the dashboard: the customer's scenes, each run from its slot.
 */
class ActionSetDashboardCard(preferences: IncrementalDashboardPreferences?) : ReorderableCard() {

    override val containerParentId = R.id.INCREMENTAL_SCENES_DASHBOARD_CARD_PARENT

    override val containerId = R.id.INCREMENTAL_SCENES_DASHBOARD_CARD

    /** The card type the scenes card's incremental loading is looked up with. */
    override val cardTypeEnum = 14

    /**
     * A new ExecuteActionsWritePermissionChecker is made on each read of this property.
     */
    override val permissionsChecker: PermissionsChecker
        get() = ExecuteActionsWritePermissionChecker()

    /**
     * The same tag is handed to ActionSetsDashboardCardDelegate in createDelegate.
     */
    override val tag: String = CardActionSetsLayout::class.java.canonicalName

    override val cardDataClass: Class<out BaseResponse> = GetActionSetsResponse::class.java

    /**
     * Each read builds a new ActionSetsFragment.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = ActionSetsFragment()

    override val cardTileIcon: Int = GlyphConstants.MENU_SCENES

    /**
     * The key 14 matches cardTypeEnum. A null preferences object leaves incremental loading off.
     */
    private val supportsIncrementalLoad: Boolean = preferences != null && preferences.isEnabled(14)

    /**
     * && binds tighter than ||, so with incremental loading on this is true for any response, even
     * null. For example, null preferences and an empty scene list give false.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean =
        supportsIncrementalLoad || response is GetActionSetsResponse && response.actionSets.isNotEmpty()

    override val cardTitleResource: Int = R.string.action_set_title

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardActionSetsLayout = CardActionSetsLayout(mainActivity, alarmApplication, this)

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate = ActionSetsDashboardCardDelegate(alarmApplication, tag)
}

/*
 * Describes the locks card on the dashboard: its container ids, permission check, response type,
 * icon, title and the full locks screen it opens. cardHasData decides whether the card has
 * anything to show. With incremental loading switched on for this card, it always reports data.
 * Otherwise only a GetLocksListResponse with at least one lock counts. provideFragment builds the
 * CardLocksLayout view around this card, and createDelegate builds the list delegate keyed by the
 * same tag.
 */
package com.lorvirio.alarmmobile.android.fragment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.LocksDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.locks.ui.fragment.LocksFragmentV2
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Locks fragment for Dashboard view.
 */
class LocksDashboardCard (preferences: IncrementalDashboardPreferences?) : ReorderableCard() {

    override val containerParentId = R.id.INCREMENTAL_LOCK_DASHBOARD_CARD_PARENT

    override val containerId = R.id.INCREMENTAL_LOCK_DASHBOARD_CARD

    override val cardTypeEnum = 7

    /**
     * Declared as a getter, so each read builds a new LocksInAppReadPermissionsChecker instead of
     * keeping one.
     */
    override val permissionsChecker: PermissionsChecker
        get() = LocksInAppReadPermissionsChecker()

    /**
     * The canonical name of CardLocksLayout, the class provideFragment returns; createDelegate
     * passes the same value to the delegate.
     */
    override val tag: String = CardLocksLayout::class.java.canonicalName

    override val cardDataClass: Class<out BaseResponse> = GetLocksListResponse::class.java

    /**
     * Each read creates a new LocksFragmentV2, so every launch gets a fresh screen.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = LocksFragmentV2()


    @DrawableRes
    override val cardTileIcon: Int = GlyphConstants.MENU_LOCKS

    /**
     * Fixed once at construction. It is false when preferences is null; otherwise it asks the
     * preferences about the same key 7 that is used as cardTypeEnum.
     */
    protected val supportsIncrementalLoad: Boolean = preferences != null &&
            preferences.isEnabled(7)

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        // Since || binds looser than &&, this is supportsIncrementalLoad || (locks response &&
        // non-empty list). With incremental load on, any response, including null, yields true.
        // With it off, a GetLocksListResponse with an empty locksList yields false.
        return supportsIncrementalLoad || response is GetLocksListResponse && response.locksList.isNotEmpty()
    }

    @StringRes
    override val cardTitleResource: Int = R.string.menu_locks

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardLocksLayout {
        return CardLocksLayout(mainActivity, alarmApplication, this)
    }

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate =
        LocksDashboardCardDelegate(dashboardCardDelegateHelper, tag)
}

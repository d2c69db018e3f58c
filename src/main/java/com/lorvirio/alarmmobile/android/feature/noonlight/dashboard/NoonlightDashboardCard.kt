/*
 * Describes the Noonlight dashboard card to the reorderable-card framework: its fixed resources,
 * its identifiers and the response class it loads, plus factories for its layout, list delegate
 * and presenter. Whether incremental loading applies is fixed once at construction from the
 * optional preferences, and cardHasData checks that before looking at the response at all.
 * Otherwise the visibility decision reads the account status response and the current user's
 * Noonlight manager permission. Each factory method builds a new object and hands this card to the
 * layout and the delegate.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.NoonlightDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.fragment.NoonlightButtonFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.permissions.NoonlightPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter.NoonlightCardPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter.NoonlightCardPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.fragment.NoonlightCardLayout
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.permissions.NoonlightManagerPermissionChecker
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class NoonlightDashboardCard(preferences: IncrementalDashboardPreferences?): ReorderableCard(), MvpPresenterFactory<NoonlightCardPresenter> {
    /**
     * The response type the card expects; cardHasData returns false for any other class.
     */
    override val cardDataClass: Class<NoonlightAccountStatusListResponse>
        get() = NoonlightAccountStatusListResponse::class.java
    override val cardTypeEnum: Int
        get() = 47
    override val cardTileIcon: Int
        get() = R.drawable.icn_tap
    override val cardTitleResource: Int
        get() = R.string.noonlight_card_title
    /**
     * Each read builds a new checker with its default constructor arguments.
     */
    override val permissionsChecker: PermissionsChecker
        get() = NoonlightPermissionsChecker()
    override val fragmentToLaunch: NoonlightButtonFragment
        get() = NoonlightButtonFragment()
    /**
     * The tag uses the layout's canonical name, while presenterKey uses its simple name.
     */
    override val tag: String
        get() = NoonlightCardLayout::class.java.canonicalName
    override val containerId: Int
        get() = R.id.noonlight_card_container
    override val containerParentId: Int
        get() = R.id.noonlight_card_layout
    override val presenterKey: String
        get() = NoonlightCardLayout::class.java.simpleName

    /**
     * True only when preferences is non-null and enables the same id that cardTypeEnum returns; it
     * is evaluated once, so later preference changes do not affect this instance.
     */
    protected val supportsIncrementalLoad: Boolean = preferences != null && preferences.isEnabled(47)

    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager): AlarmCardLayout<*> {
        return NoonlightCardLayout(mainActivity, alarmApplication, this)
    }

    /**
     * Branches are checked in order and the first match wins. For example, with incremental load
     * off, an account status response with no active account and no subscriptions, for a user
     * without manager permission, gives false.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return when {
            supportsIncrementalLoad -> true
            // A null or differently typed response fails here; passing this check smart-casts
            // response for the branches below.
            response !is NoonlightAccountStatusListResponse -> false
            // Users with Noonlight manager permissions always see the card; otherwise it needs an active account or available subscriptions.
            MultiSystemAccessManager().hasSufficientPermissions(NoonlightManagerPermissionChecker()) -> true
            response.hasActiveAccount() || response.hasAvailableSubscriptions() -> true
            else -> false
        }
    }

    override fun createDelegate(alarmApplication: AlarmApplication, dashboardCardDelegateHelper: DashboardCardDelegateHelper): DashboardCardDelegate {
        return NoonlightDashboardCardDelegate(alarmApplication, this)
    }

    override fun createPresenter(alarmApplication: AlarmApplication): NoonlightCardPresenter {
        return NoonlightCardPresenterImpl(alarmApplication)
    }
}

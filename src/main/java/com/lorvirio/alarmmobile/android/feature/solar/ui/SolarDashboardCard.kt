/*
 * Describes the solar card on the dashboard for the dashboard framework: its type number, title,
 * icon, permission checker, the layout it shows, the fragment it opens and its delegate. The
 * response class and cardHasData decide when the card counts as having data. When incremental
 * loading is enabled for type 27, the card counts as having data before any response arrives.
 */
package com.lorvirio.alarmmobile.android.feature.solar.ui

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.SolarDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.solar.permission.SolarPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetDashboardSolarResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class SolarDashboardCard(
    preferences: IncrementalDashboardPreferences?
) :
    ReorderableCard() {

    /**
     * This value must stay equal to the number passed to preferences.isEnabled below, or
     * incremental loading would be read for a different card type.
     */
    override val cardTypeEnum: Int = 27

    /**
     * This is read once, at construction. A null preferences object gives false.
     */
    val supportsIncrementalLoad: Boolean =
        preferences?.isEnabled(27) == true

    override val cardDataClass: Class<out BaseResponse?>
        get() = GetDashboardSolarResponse::class.java

    override fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        response: T
    ): Boolean {
        // With incremental loading on, this is true for any response, even null. Otherwise only a
        // GetDashboardSolarResponse passes, and a null response fails the type check.
        return supportsIncrementalLoad
                || response is GetDashboardSolarResponse
    }

    override val cardTitleResource: Int
        get() = R.string.solar

    override val cardTileIcon: Int
        get() = GlyphConstants.MENU_SOLAR

    /**
     * Each access builds a new SolarPermissionsChecker.
     */
    override val permissionsChecker: PermissionsChecker
        get() = SolarPermissionsChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardSolarLayout {
        // The layout receives this card, so it can reach the card's settings such as
        // supportsIncrementalLoad.
        return CardSolarLayout(
            mainActivity,
            alarmApplication,
            multiSystemAccessManager,
            this
        )
    }

    /**
     * The tag is the layout's canonical class name, so it matches the view built by
     * provideFragment.
     */
    override val tag: String
        get() = CardSolarLayout::class.java.canonicalName

    /**
     * Each access returns a new SolarFragment rather than a shared instance.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = SolarFragment()

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate {
        // Neither argument is used; each call returns a new delegate.
        return SolarDashboardCardDelegate()
    }

    override val containerId: Int
        get() = R.id.card_solar

    override val containerParentId: Int
        get() = R.id.selected_dashboard_cards_section
}

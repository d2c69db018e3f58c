/*
 * Describes the switches card to the dashboard: its type number, icon, title, response class,
 * read-permission checker and container ids. It also acts as the factory for the card's layout
 * view, its full-screen fragment and its dashboard delegate. `cardHasData` decides whether the
 * card has anything to show. That decision depends on `supportsIncrementalLoad`, which is fixed
 * once when the object is constructed.
 */
package com.lorvirio.alarmmobile.android.feature.switches.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.SwitchesDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.switches.permissions.SwitchesReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.GetSwitchesListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class SwitchesDashboardCard @JvmOverloads constructor(preferences: IncrementalDashboardPreferences? = null) :
        ReorderableCard() {
    override val cardDataClass: Class<GetSwitchesListResponse> = GetSwitchesListResponse::class.java
    // 38 is the switches card type
    protected val supportsIncrementalLoad = preferences?.isEnabled(38) ?: false

    /**
     * Must stay the same as the card type number passed in CardSwitchesLayout.onAttachedToWindow.
     */
    override val cardTypeEnum: Int
        get() = 38

    override val cardTileIcon: Int
        get() = GlyphConstants.MENU_SWITCHES

    override val cardTitleResource: Int
        get() = R.string.switches_title

    override fun provideFragment(
            mainActivity: MainActivity,
            alarmApplication: AlarmApplication,
            multiSystemAccessManager: IMultiSystemAccessManager
    ): CardSwitchesLayout {
        // Passes this card into the layout so it can later read `fragmentToLaunch`.
        return CardSwitchesLayout(mainActivity, alarmApplication, multiSystemAccessManager, this)
    }

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        // `&&` binds tighter than `||`, and the `is` check smart-casts the response. With
        // incremental load on, the result is always true, even for a null response. With it off, a
        // response whose switch list is empty gives false, and a non-empty list gives true.
        return supportsIncrementalLoad || response is GetSwitchesListResponse && !response.switchesList.isEmpty()
    }

    /**
     * A new checker is created on every read.
     */
    override val permissionsChecker: PermissionsChecker
        get() = SwitchesReadPermissionsChecker()

    /**
     * The tag is the layout class's canonical name, so it identifies the card by its view class.
     */
    override val tag: String
        get() = CardSwitchesLayout::class.java.canonicalName

    override val fragmentToLaunch: AlarmFragment
        get() = SwitchesFragment()

    override fun createDelegate(alarmApplication: AlarmApplication, dashboardCardDelegateHelper: DashboardCardDelegateHelper): DashboardCardDelegate {
        return SwitchesDashboardCardDelegate(alarmApplication)
    }

    override val containerId: Int
        get() = R.id.dash_frag_switches

    override val containerParentId: Int
        get() = R.id.dashboard_cards
}

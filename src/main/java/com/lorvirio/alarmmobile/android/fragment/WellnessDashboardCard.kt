/*
 * Plugs the wellness feature into the reorderable dashboard by reporting the card's type, title,
 * icon and permission checker, and by supplying three views: the CardWellnessLayout shown on the
 * dashboard, the WellnessFragment opened from the card, and a WellnessDashboardCardDelegate. The
 * card names GetWellnessBehaviorResponse as its data class and reports data for any response. Most
 * getters build a new object on each read rather than caching one.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.WellnessDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.wellness.permission.WellnessPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment.CardWellnessLayout
import com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment.WellnessFragment
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessBehaviorResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class WellnessDashboardCard(preferences: IncrementalDashboardPreferences?) : ReorderableCard() {

    /**
     * True only when preferences were passed and they report incremental loading enabled for card
     * type 12; a null preferences object always gives false.
     */
    private val supportsIncrementalLoad: Boolean = preferences != null && preferences.isEnabled(cardTypeEnum)

    override val cardTypeEnum: Int
        get() = 12

    override val cardTitleResource: Int
        get() = R.string.menu_wellness

    override val cardTileIcon: Int
        get() = GlyphConstants.MENU_WELLNESS

    override val permissionsChecker: PermissionsChecker
        get() = WellnessPermissionsChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager,
    ): CardWellnessLayout {
        // The layout receives this card itself, so it can reach the card's properties.
        return CardWellnessLayout(mainActivity, alarmApplication, this)
    }

    override val cardDataClass: Class<out BaseResponse?>
        get() = GetWellnessBehaviorResponse::class.java

    /**
     * The tag is the layout's canonical class name, so every instance of this card shares the same
     * tag.
     */
    override val tag: String
        get() = CardWellnessLayout::class.java.canonicalName

    override val fragmentToLaunch: AlarmFragment
        get() = WellnessFragment()

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    ): WellnessDashboardCardDelegate {
        return WellnessDashboardCardDelegate()
    }

    /**
     * Returns true for any response, including null, so the card is never treated as empty.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, baseResponse: T): Boolean {
        return true
    }

    override val containerId: Int
        get() = 2113929233

    override val containerParentId: Int
        get() = 2097152017
}

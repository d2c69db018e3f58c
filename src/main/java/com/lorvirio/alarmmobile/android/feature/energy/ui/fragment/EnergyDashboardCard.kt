/*
 * Describes the energy card to the dashboard (its layout class, icon, title, container ids, data
 * class and permission checker) and builds the CardEnergyLayout that draws it. Properties written
 * with get() build a new object on each read, so fragmentToLaunch and permissionsChecker hand out
 * fresh instances each time, while cardTileIcon and cardDataClass are stored once.
 */
package com.lorvirio.alarmmobile.android.feature.energy.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.energy.permission.EnergyConsumptionPermissionsChecker
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class EnergyDashboardCard : ReorderableCard() {
    override val cardTypeEnum = 6

    override val tag: String get() = CardEnergyLayout::class.java.canonicalName

    override val fragmentToLaunch: AlarmFragment get() = EnergyUsageFragment()

    override val containerId: Int get() = R.id.dashboard_card_energy_root

    override val cardTileIcon: Int = GlyphConstants.MENU_ENERGY

    override val cardTitleResource: Int get() = R.string.energy_card_title

    override val cardDataClass: Class<out BaseResponse> = GetDashboardResponse::class.java

    override val permissionsChecker: PermissionsChecker get() = EnergyConsumptionPermissionsChecker()


    /**
     * Returns true for every response, null included, without looking at it.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T) = true

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardEnergyLayout {
        // Passes this card in so that the layout's tap handler reads fragmentToLaunch from it; the
        // multi-system access manager is not used.
        return CardEnergyLayout(mainActivity, alarmApplication, this)
    }

    override val containerParentId: Int get() = R.id.dashboard_card_inner_fragment_container
}

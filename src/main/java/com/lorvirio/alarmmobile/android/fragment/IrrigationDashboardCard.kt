/*
 * Describes the irrigation card for the reorderable dashboard: its type number, title, icon,
 * permission check and response class. It also supplies what the card creates. provideFragment
 * returns a CardIrrigationLayout bound to this card, and createDelegate builds an
 * IrrigationDashboardCardDelegate tagged with that layout's class name. fragmentToLaunch gives the
 * full irrigation screen.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.IrrigationDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.irrigation.CardIrrigationLayout
import com.lorvirio.alarmmobile.android.permission.IrrigationPermissionsChecker
import com.lorvirio.alarmmobile.android.webservice.response.GetIrrigationDetailsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class IrrigationDashboardCard @JvmOverloads constructor(preferences: IncrementalDashboardPreferences? = null) : ReorderableCard() {

    /**
     * The same value 19 is the key checked in the incremental-load preferences below.
     */
    override val cardTypeEnum: Int = 19

    /**
     * This is true only when preferences were given and report card type 19 enabled; null
     * preferences give false.
     */
    private val supportsIncrementalLoad: Boolean = preferences?.isEnabled(19) == true

    override val cardDataClass: Class<out BaseResponse> = GetIrrigationDetailsResponse::class.java

    override val cardTileIcon: Int = GlyphConstants.MENU_IRRIGATION

    override val cardTitleResource: Int
        get() = R.string.menu_irrigation

    override val permissionsChecker: PermissionsChecker
        get() {
            // A new checker is built on every read.
            return IrrigationPermissionsChecker()
        }

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardIrrigationLayout {
        return CardIrrigationLayout(mainActivity, alarmApplication, this)
    }

    override val tag: String
        get() = CardIrrigationLayout::class.java.canonicalName

    override val fragmentToLaunch: AlarmFragment
        get() = IrrigationFragment()

    override val containerId: Int
        get() = 2113929242

    override val containerParentId: Int
        get() = 2097152026

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate {
        return IrrigationDashboardCardDelegate(alarmApplication, dashboardCardDelegateHelper, tag)
    }

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        // Returns true for any response, even null, so unlike the lights card, this card's data
        // check never depends on the response.
        return true
    }
}

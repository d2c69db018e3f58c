/*
 * Registers the temperature monitor card with the dashboard: the response type that feeds it, its
 * icon, title, permission check, container views and the layout it builds. cardHasData decides
 * whether the card has anything to show.
 */
package com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.permissions.SBTMReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.webservices.response.SBTemperatureMonitorsResponse
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class SBTemperatureMonitorsDashboardCard: ReorderableCard() {

    override val cardTypeEnum: Int
        get() = 41

    override val cardDataClass: Class<out BaseResponse?>
        get() = SBTemperatureMonitorsResponse::class.java

    override val cardTileIcon: Int
        get() = R.drawable.icn_remote_temperature

    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager): CardSBTemperatureMonitorsLayout {
        // The multi-system access manager is not passed on; the layout's presenter creates its own
        // default one.
        return CardSBTemperatureMonitorsLayout(mainActivity, alarmApplication, this)
    }

    override val cardTitleResource: Int
        get() = R.string.sbtm_title

    override val permissionsChecker: PermissionsChecker
        get() = SBTMReadPermissionChecker()

    override val tag: String get() {
        // Canonical name of the layout class, the same class that footerController uses as the key
        // for this card's saved tab.
        return CardSBTemperatureMonitorsLayout::class.java.canonicalName
    }

    override fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        response: T
    ): Boolean {
        // True only for a monitor response whose item list is non-null and non-empty; a wrong
        // type, a null list and an empty list all give false.
        return (response is SBTemperatureMonitorsResponse) && (response as SBTemperatureMonitorsResponse).sbTemperatureMonitorItems?.isNotEmpty() == true
    }


    override val containerId: Int get() {
        return R.id.card_sbtm;
    }

    override val containerParentId: Int get() {
        return R.id.linearLayout_fragment_dashboard;
    }
}

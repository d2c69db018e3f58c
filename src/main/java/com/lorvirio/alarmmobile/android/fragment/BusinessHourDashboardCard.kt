/*
 * Defines the business-hour card for the dashboard. It sets the permission checker that gates the
 * card, the response class that feeds it, and the title and container IDs that place it. It also
 * creates the layout that renders the card. cardHasData decides whether a fetched response gives
 * the card anything to show.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.businesshour.webservice.response.GetBusinessHourEventHistoryResponse
import com.lorvirio.alarmmobile.android.permission.CommercialActivityReportPermissionsChecker
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class BusinessHourDashboardCard : DashboardCard() {
    override val permissionsChecker: PermissionsChecker
        get() = CommercialActivityReportPermissionsChecker()

    override val cardDataClass: Class<out BaseResponse>
        get() =  GetBusinessHourEventHistoryResponse::class.java

    override val cardTitleResource: Int
        get() = R.string.business_card_title

    override val containerParentId: Int
        get() = R.id.business_card_container_relative_layout

    override val containerId: Int
        get() = R.id.business_card_container_view

    /**
     * The tag is the layout class's canonical name, not this card class's.
     */
    override val tag: String
        get() = CardBusinessHourLayout::class.java.canonicalName

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardBusinessHourLayout {
        // The card passes itself so the layout can reach it, and the multi-system access manager
        // goes unused here.
        return CardBusinessHourLayout(mainActivity, alarmApplication, this)
    }

    override fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        returnedData: T
    ): Boolean {
        // A null response, another response type, or a null or empty history list gives false, and
        // at least one item gives true.
        return returnedData is GetBusinessHourEventHistoryResponse &&
                !returnedData.historyItems.isNullOrEmpty()
    }
}

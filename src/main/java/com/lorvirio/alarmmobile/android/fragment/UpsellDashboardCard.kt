/*
 * Describes the upsell card on the dashboard. It expects an UpsellOfferIdResponse and counts as
 * having data only when that response carries an offer id other than -1. It also supplies the
 * CardUpsellLayout view, its delegate, a permission checker and the container ids. The tag, taken
 * from CardUpsellLayout's canonical name, is also handed to the delegate, so both use the same
 * name.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.UpsellDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.upsell.webservice.UpsellOfferIdResponse
import com.lorvirio.alarmmobile.android.permission.UpsellPermissionsChecker
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class UpsellDashboardCard : ReorderableCard() {

    override val cardTileIcon: Int
        get() {
            return -1
        }

    override val cardDataClass: Class<out BaseResponse>
        get() {
            return UpsellOfferIdResponse::class.java
        }

    /**
     * A null response, or one of another type, fails the is-check, so the card reports no data; an
     * offer id of -1 also means no data.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return response is UpsellOfferIdResponse && response.upsellOfferId != -1
    }

    override val permissionsChecker: PermissionsChecker
        get() = UpsellPermissionsChecker()

    /**
     * The multi-system access manager is not used; the layout receives this card object itself.
     */
    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication,
                                 multiSystemAccessManager: IMultiSystemAccessManager): CardUpsellLayout {
        return CardUpsellLayout(mainActivity, alarmApplication, this)
    }

    override val tag: String
        get() = CardUpsellLayout::class.java.canonicalName

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate {
        return UpsellDashboardCardDelegate(alarmApplication, dashboardCardDelegateHelper, tag)
    }

    override val cardTypeEnum: Int
        get() = 22

    override val cardTitleResource: Int
        get() = 0

    override val containerId: Int
        get() = R.id.upsell_card_container

    override val containerParentId: Int
        get() = R.id.upsell_card_container_parent
}

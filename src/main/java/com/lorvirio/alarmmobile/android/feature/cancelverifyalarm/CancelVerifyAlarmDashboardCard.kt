/*
 * Describes the cancel and verify alarm card for the dashboard base class. It declares
 * GetCancelVerifyAlarmResponse as the data class, a permission checker, a tag and two container
 * view ids. It builds a CardCancelVerifyAlarmLayout that is handed this card, and it reports data
 * for any response.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.GetCancelVerifyAlarmResponse
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.android.permission.CancelVerifyDashboardCardPermissionChecker
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CancelVerifyAlarmDashboardCard : DashboardCard() {

    override val cardTitleResource: Int
        get() = R.string.empty_string

    override val cardDataClass: Class<out BaseResponse>
        get() = GetCancelVerifyAlarmResponse::class.java

    /**
     * A new checker instance is built on each read of this property.
     */
    override val permissionsChecker: PermissionsChecker
        get() = CancelVerifyDashboardCardPermissionChecker()

    /**
     * Builds the layout with the activity, the application and this card itself.
     */
    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager): CardCancelVerifyAlarmLayout {
        return CardCancelVerifyAlarmLayout(mainActivity, alarmApplication, this)
    }

    // The tag names the layout class, not this card.
    override val tag: String
        get() = CardCancelVerifyAlarmLayout::class.java.canonicalName

    /**
     * Returns true for every response, null included, without reading either argument.
     */
    override fun <T: BaseResponse?> cardHasData(alarmApp: AlarmApplication, res: T): Boolean {
        return true
    }

    override val containerParentId: Int
        get() = R.id.card_cancel_verify_container_parent

    /**
     * Child container id, paired with the parent container id above.
     */
    override val containerId: Int
        get() = R.id.card_cancel_verify_container_child
}

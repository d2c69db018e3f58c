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

    override fun getCardTitleResource(): Int {
        // The title is the empty string resource.
        return R.string.empty_string
    }

    override fun getCardDataClass(): Class<out BaseResponse> {
        return GetCancelVerifyAlarmResponse::class.java
    }

    override fun getPermissionsChecker(): PermissionsChecker {
        return CancelVerifyDashboardCardPermissionChecker()
    }

    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager): CardCancelVerifyAlarmLayout {
        // The layout is handed this card instance.
        return CardCancelVerifyAlarmLayout(mainActivity, alarmApplication, this)
    }

    override fun getTag(): String? {
        // The tag names the layout class, not this card. canonicalName is null for local or
        // anonymous classes, hence the nullable return.
        return CardCancelVerifyAlarmLayout::class.java.canonicalName
    }

    /**
     * Always true, even when res is null, so this card is treated as having data whatever the
     * response.
     */
    override fun <T: BaseResponse> cardHasData(alarmApp: AlarmApplication, res: T?): Boolean {
        return true
    }

    /**
     * The outer container for the cancel/verify card; getContainerId gives the inner one.
     */
    override fun getContainerParentId(): Int {
        return R.id.card_cancel_verify_container_parent
    }

    override fun getContainerId(): Int {
        return R.id.card_cancel_verify_container_child
    }
}

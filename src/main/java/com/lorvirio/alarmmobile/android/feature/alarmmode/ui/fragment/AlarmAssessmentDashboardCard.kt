package com.lorvirio.alarmmobile.android.feature.alarmmode.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeHelperImpl
import com.lorvirio.alarmmobile.android.feature.alarmmode.permission.AlarmModeReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmAssessmentInfoResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.AlarmAssessmentDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The alarm assessment card: while the system is in alarm (with alarm mode on), the events since
 * the alarm began, their thumbnails and the verbal verification code, from
 * GetAlarmAssessmentInfoResponse (the dashboard reply's assessment info or its own request).
 * Rendered by CardAlarmAssessmentLayout.
 */
class AlarmAssessmentDashboardCard : DashboardCard() {

    override val cardDataClass: Class<out BaseResponse?>
        get() = GetAlarmAssessmentInfoResponse::class.java

    override val cardTitleResource: Int
        get() = R.string.alarm_assessment_card_title

    override val permissionsChecker: PermissionsChecker
        get() = AlarmModeReadPermissionChecker()

    /**
     * Data for the card only while in alarm, with alarm mode on, and when the info holds events or
     * a verbal verification code.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return Utils.isAlarmModeEnabled()
                && alarmApplication.isInAlarm
                && response is GetAlarmAssessmentInfoResponse
                && response.alarmAssessmentInfo?.let { AlarmModeHelperImpl.run { it.hasDataForCard() } } == true
    }

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardAlarmAssessmentLayout {
        return CardAlarmAssessmentLayout(mainActivity, alarmApplication, multiSystemAccessManager, this)
    }

    override val tag: String
        get() = CardAlarmAssessmentLayout::class.java.canonicalName

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate {
        return AlarmAssessmentDashboardCardDelegate()
    }

    override val containerId: Int
        get() = R.id.dash_cell_alarm_assessment_container

    /**
     * Like the alarms card, it sits in the security card's section.
     */
    override val containerParentId: Int
        get() = R.id.dash_cell_security_container
}

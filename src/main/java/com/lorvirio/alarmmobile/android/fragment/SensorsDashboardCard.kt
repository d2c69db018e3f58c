/*
 * Defines the dashboard card that shows security sensor status. cardHasData reads a
 * GetSensorStatusItemListResponse and keeps only security sensors. It uses them both to decide
 * whether the card has data and to record whether all of them are flex sensors. cardTitleResource
 * reads that recorded flag, so the title reflects whichever sensor response cardHasData last
 * processed. provideFragment builds CardSensorsLayout and createDelegate builds a
 * SensorsDashboardCardDelegate.
 */
package com.lorvirio.alarmmobile.android.fragment

import androidx.annotation.DrawableRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.SensorsDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.sensor.SensorsCardInAppPermissionChecker
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.response.GetSensorStatusItemListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Shows sensor status on the Dashboard
 */
class SensorsDashboardCard : ReorderableCard() {

    override val containerParentId = R.id.INCREMENTAL_SENSORS_DASHBOARD_CARD_PARENT

    override val containerId = R.id.INCREMENTAL_SENSORS_DASHBOARD_CARD

    override val cardTypeEnum = 17

    /**
     * A getter, so each read creates a new SensorsCardInAppPermissionChecker.
     */
    override val permissionsChecker: PermissionsChecker
        get() = SensorsCardInAppPermissionChecker()

    override val tag: String = CardSensorsLayout::class.java.canonicalName

    override val cardDataClass: Class<out BaseResponse> = GetSensorStatusItemListResponse::class.java

    @DrawableRes
    override val cardTileIcon: Int = R.drawable.icn_sensor_open

    /**
     * Written only by cardHasData. It stays false until a sensor response arrives, and a
     * non-sensor response leaves the previous value unchanged.
     */
    private var hasOnlyFlexSensors = false

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate =
            SensorsDashboardCardDelegate()

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        if (response is GetSensorStatusItemListResponse) {
            val securitySensors = response.sensors.filter { it.isSecuritySensor }
            // The isNotEmpty guard matters because all() is true for an empty list; without it, a
            // response with no security sensors would select the flex title. For example, two
            // security flex sensors plus one non-security sensor give true; adding a security
            // non-flex sensor makes it false.
            hasOnlyFlexSensors = securitySensors.isNotEmpty() && securitySensors.all { it.isFlexSensor }
            return securitySensors.isNotEmpty()
        }
        return false
    }

    /**
     * Recomputed on each read from hasOnlyFlexSensors, so the title can change after a later
     * cardHasData call.
     */
    override val cardTitleResource: Int
        get() {
            return if(hasOnlyFlexSensors) R.string.flex_sensors_card_title else R.string.security_sensors
        }

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardSensorsLayout {
        return CardSensorsLayout(mainActivity, alarmApplication, this)
    }

}

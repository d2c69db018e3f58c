/*
 * Describes the reorderable remote temperature sensors card to the dashboard: its type number,
 * title, icon and container ids, plus the layout and delegate it creates. cardHasData is true only
 * when the response is a GetDashboardResponse whose showRemoteTempSensorMobileAppCard() returns
 * true; any other response type, or null, gives false. provideFragment builds a
 * CardTemperatureSensorsLayout bound to this card, and tag is that layout's canonical class name.
 */
package com.lorvirio.alarmmobile.android.feature.temperaturesensors.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.TemperatureSensorsDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.permission.NoPermissionsChecker
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

internal class TemperatureSensorsDashboardCard : ReorderableCard() {

    override val cardTypeEnum = 26

    override val cardDataClass: Class<out BaseResponse> = GetDashboardResponse::class.java

    override val cardTileIcon = R.drawable.icn_remote_temperature

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T) =
            (response as? GetDashboardResponse)?.showRemoteTempSensorMobileAppCard() ?: false

    override val cardTitleResource: Int
        get() = R.string.remote_temp_sensors

    /**
     * Each read of this property creates a new NoPermissionsChecker.
     */
    override val permissionsChecker: PermissionsChecker
        get() = NoPermissionsChecker()

    /**
     * Each call builds a new layout from the activity, the application and this card.
     */
    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager) =
            CardTemperatureSensorsLayout(mainActivity, alarmApplication, this)

    override val tag: String
        get() = CardTemperatureSensorsLayout::class.java.canonicalName

    /**
     * Returns a new TemperatureSensorsDashboardCardDelegate on every call.
     */
    override fun createDelegate(alarmApplication: AlarmApplication, dashboardCardDelegateHelper: DashboardCardDelegateHelper): DashboardCardDelegate =
            TemperatureSensorsDashboardCardDelegate()

    override val containerId: Int
        get() = R.id.card_temperature_sensors

    override val containerParentId: Int
        get() = R.id.row_figure4_1

}

/*
 * Describes the devices dashboard card to the dashboard framework: which response type feeds it,
 * whether that response has anything to show, which layout renders it, which permission check
 * gates it and which tag and container ids identify it. cardHasData and CardDevicesPresenterImpl
 * use the same DashboardFragmentUtils eligibility rule, so the card counts as having data exactly
 * when the layout would get at least one tile.
 */
package com.lorvirio.alarmmobile.android.feature.devicescard.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.util.DashboardCardCache
import com.lorvirio.alarmmobile.android.feature.dashboard.util.DashboardCardCacheImpl
import com.lorvirio.alarmmobile.android.feature.devicescard.permission.DevicesCardPermissionsChecker
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.android.util.DashboardFragmentUtils
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class DevicesDashboardCard constructor(
    private val multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    private val dashboardCardCache : DashboardCardCache = DashboardCardCacheImpl
) : DashboardCard() {

    /**
     * Returns true only for a GetDashboardCardSettingsResponse that yields at least one eligible
     * card pair; null or any other response type gives false.
     */
    override fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        response: T
    ): Boolean {
        return if (response is GetDashboardCardSettingsResponse) {
            val convertedResponse = response as GetDashboardCardSettingsResponse
            DashboardFragmentUtils.eligibleDashboardCardPairsToTile(convertedResponse, alarmApplication, multiSystemAccessManager, dashboardCardCache).any()
        } else {
            false
        }
    }

    /**
     * Ties the card to GetDashboardCardSettingsResponse, the same type the layout reads from the
     * cache.
     */
    override val cardDataClass: Class<out BaseResponse?> get() {
        return GetDashboardCardSettingsResponse::class.java
    }

    /**
     * Each call builds a new CardDevicesLayout bound to this card; the multiSystemAccessManager
     * argument is not passed on.
     */
    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ) = CardDevicesLayout(mainActivity, alarmApplication, this)

    override val cardTitleResource: Int = R.string.card_devices

    /**
     * A new checker is created on each access; it carries no state, so instances are
     * interchangeable.
     */
    override val permissionsChecker: DevicesCardPermissionsChecker get() {
        return DevicesCardPermissionsChecker()
    }

    /**
     * Uses the layout's simple class name, giving every devices card the same tag.
     */
    override val tag: String get() {
        return CardDevicesLayout::class.java.simpleName
    }

    override val containerId: Int = 2113929284

    override val containerParentId: Int = 2097152068
}

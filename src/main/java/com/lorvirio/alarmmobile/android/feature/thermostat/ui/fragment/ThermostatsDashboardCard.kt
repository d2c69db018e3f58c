/*
 * Describes the thermostats card on the dashboard: which response type feeds it, when it counts as
 * having data, which permission checker guards it, which layout it embeds, which fragment it opens
 * and which delegate it uses. Whether incremental loading is enabled is read once from the
 * preferences at construction, and that flag decides whether cardHasData looks at the response at
 * all.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.ThermostatsDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class ThermostatsDashboardCard(
    dashboardPreferences: IncrementalDashboardPreferences?
) : ReorderableCard() {

    /**
     * The same literal is passed to dashboardPreferences.isEnabled below, so the two values must
     * stay in step.
     */
    override val cardTypeEnum = 4
    override val cardDataClass: Class<out BaseResponse> = GetThermostatsListResponse::class.java
    override val cardTileIcon = R.drawable.icn_feature_thermostat
    /**
     * Evaluated once at construction; null preferences give false.
     */
    protected val supportsIncrementalLoad = dashboardPreferences?.isEnabled(4) ?: false

    /**
     * With incremental load on, this is always true. Otherwise the response must be a thermostats
     * response holding at least one thermostat and must not ask for the remote temperature sensor
     * card. For example, two thermostats with shouldShowRemoteTempSensorMobileAppCard true return
     * false.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, baseClassResponse: T): Boolean {
        return if (supportsIncrementalLoad) {
            true
        } else {
            (baseClassResponse is GetThermostatsListResponse) &&
                    baseClassResponse.thermostatsList.isNotEmpty() &&
                    !baseClassResponse.shouldShowRemoteTempSensorMobileAppCard()
        }
    }

    override val cardTitleResource: Int get() = R.string.menu_thermostats

    /**
     * Each access builds a new checker instance.
     */
    override val permissionsChecker: PermissionsChecker get() = ThermostatsReadPermissionChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardThermostatsLayout {
        // The card passes itself so the layout can read this card's properties.
        return CardThermostatsLayout(mainActivity, alarmApplication, this)
    }

    override val tag: String get() = CardThermostatsLayout::class.java.canonicalName

    override val fragmentToLaunch: AlarmFragment get() = ThermostatsFragment()

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate {
        // Neither parameter is used; a fresh delegate is created on each call.
        return ThermostatsDashboardCardDelegate()
    }

    /**
     * The container IDs are fixed values and must stay paired with containerParentId.
     */
    override val containerId: Int get() = 2113929226

    override val containerParentId: Int get() = 2097152010
}

/*
 * Describes the noise monitor card to the dashboard: its type number, data response class, title,
 * icon, container ids and read-permission checker. It decides whether the card has data. When
 * incremental loading is enabled for type 42, the card always reports data so that the layout can
 * load on attach. It also creates the card layout, the full-screen list fragment and the dashboard
 * delegate.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.card

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.NoiseMonitorsDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.noisemonitor.permission.NoiseSensorReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.list.NoiseMonitorListFragment
import com.lorvirio.alarmmobile.android.feature.noisemonitor.webservices.response.GetNoiseSensorsListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class NoiseMonitorsDashboardCard(
    incrementalDashboardPreferences: IncrementalDashboardPreferences?,
) : ReorderableCard() {

    /**
     * Same number the layout passes to the incremental-dashboard flag check.
     */
    override val cardTypeEnum: Int = 42
    override val cardDataClass = GetNoiseSensorsListResponse::class.java
    override val cardTitleResource: Int = R.string.menu_noise_monitors
    override val cardTileIcon = GlyphConstants.MENU_NOISE_SENSOR
    /**
     * Tag is the layout class's canonical name, which is null only for local or anonymous classes.
     */
    override val tag = CardNoiseMonitorsLayout::class.java.canonicalName
    override val containerId = R.id.dashboard_card_layout_noise_monitors
    override val containerParentId = R.id.dashboard_card_parent_layout_noise_monitors
    /**
     * A new checker is built on every access.
     */
    override val permissionsChecker: PermissionsChecker
        get() = NoiseSensorReadPermissionChecker()

    /**
     * Evaluated once at construction; null preferences mean false.
     */
    protected val supportsIncrementalLoad: Boolean = incrementalDashboardPreferences?.isEnabled(cardTypeEnum) == true

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        // With incremental loading, the card reports data before any response exists.
        if (supportsIncrementalLoad) {
            return true
        }

        // A null or other response returns false, as does an empty list; one monitor returns true.
        return response is GetNoiseSensorsListResponse && !response.noiseMonitors.isNullOrEmpty()
    }

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager,
    ): CardNoiseMonitorsLayout {
        // The card passes itself in as the layout's dashboardCard.
        return CardNoiseMonitorsLayout(mainActivity, alarmApplication, this)
    }

    override val fragmentToLaunch: AlarmFragment
        get() = NoiseMonitorListFragment.newInstance()

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    ): DashboardCardDelegate {
        return NoiseMonitorsDashboardCardDelegate()
    }
}

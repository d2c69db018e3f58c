/*
 * Describes the water dashboard card to the dashboard: the response type that feeds it, its icon,
 * title and read-permission check, and the objects it builds on request. The dashboard gets a card
 * layout from provideFragment, a list delegate from createDelegate, and a new WaterV2Fragment each
 * time fragmentToLaunch is read. Whether a response counts as data depends on the incremental-load
 * flag, which is fixed when the card is constructed.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.WaterV2DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.water.permission.WaterReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.GetWaterListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Dashboard card for the Water V2 feature
 */
class WaterV2DashboardCard(preferences: IncrementalDashboardPreferences?) : ReorderableCard() {
    /**
     * The same number 32 is the key checked in the incremental-load preferences below, so the card
     * type and its incremental-load switch share one value.
     */
    override val cardTypeEnum = 32
    override val cardDataClass: Class<out BaseResponse> = GetWaterListResponse::class.java
    override val cardTileIcon = GlyphConstants.MENU_WATER

    /**
     * Read once at construction; a null preferences object means incremental loading is off, so
     * cardHasData falls back to inspecting the response lists.
     */
    protected val supportsIncrementalLoad = (preferences != null && preferences.isEnabled(32))

    override val containerId: Int
        get() = 2113929267

    override val containerParentId: Int
        get() = 2097152051

    // With incremental loading the card always has data; otherwise it needs at least one valve, sensor or sump pump.
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return if (supportsIncrementalLoad) {
            true
        } else {
            // A response of any other type, or null, ends in false; for example a list response
            // with no valves, no sensors and one sump pump gives true, while all three lists empty
            // gives false.
            if (response is GetWaterListResponse) {
                return (response.waterMeterValvesList.isNotEmpty()
                        || response.waterSensorsList.isNotEmpty()
                        || response.sumpPumpsList.isNotEmpty())
            }
            false
        }
    }

    override val cardTitleResource: Int
        get() = R.string.menu_water

    /**
     * A new checker object is built on every read of this property.
     */
    override val permissionsChecker: PermissionsChecker
        get() = WaterReadPermissionChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardWaterV2Layout {
        // Each call builds a new layout, and the layout is given this card along with the
        // activity, application and access manager.
        return CardWaterV2Layout(mainActivity, alarmApplication, multiSystemAccessManager, this)
    }

    override val tag: String
        get() = CardWaterV2Layout::class.java.canonicalName

    /**
     * Each read creates a new fragment instance, so every launch opens a fresh screen.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = WaterV2Fragment()

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate {
        // Both parameters are ignored; the delegate is built without them.
        return WaterV2DashboardCardDelegate()
    }
}

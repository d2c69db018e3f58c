/*
 * Defines the weather tile for the reorderable dashboard. It ties card type 5 to
 * GetWeatherForecastSummariesResponse and decides from that response whether the card has anything
 * to show. When the dashboard needs content, the card builds a CardWeatherLayout bound to itself,
 * or a fresh WeatherDashboardCardDelegate for list rendering. The layout's canonical name doubles
 * as the tag. No permission check gates the card, and the incremental-load flag is read once, at
 * construction.
 */
package com.lorvirio.alarmmobile.android.feature.weather

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.WeatherDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.permission.NoPermissionsChecker
import com.lorvirio.alarmmobile.android.webservice.response.GetWeatherForecastSummariesResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.util.isNullOrEmpty

public class WeatherDashboardCard
constructor(
    incrementalDashboardPreferences: IncrementalDashboardPreferences?
) : ReorderableCard() {
    
    // A null preferences object counts as disabled, because null == true is false. The 5 passed
    // here is the same value cardTypeEnum returns.
    protected val supportsIncrementalLoad: Boolean = incrementalDashboardPreferences?.isEnabled(5) == true
    
    override val cardTypeEnum: Int
        get() = 5
    
    override val cardDataClass: Class<out BaseResponse>
        get() = GetWeatherForecastSummariesResponse::class.java
    
    // With incremental load on, this returns true even for a null or foreign response. Otherwise
    // it needs a forecast summaries response with a non-empty forecasts list. For example, with
    // the flag off, an empty list gives false.
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return supportsIncrementalLoad ||
                (response is GetWeatherForecastSummariesResponse &&
                        !response.forecasts.isNullOrEmpty())
    }
    
    override val cardTitleResource: Int
        get() = R.string.weather_card_title
    
    override val cardTileIcon: Int
        get() = R.drawable.icn_w_cloud_sun
    
    override val permissionsChecker: PermissionsChecker
        get() = NoPermissionsChecker()
    
    public override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardWeatherLayout {
        // The card passes itself so the layout can reach its settings.
        return CardWeatherLayout(mainActivity, alarmApplication, this)
    }
    
    override val tag: String
        get() = CardWeatherLayout::class.java.canonicalName
    
    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): WeatherDashboardCardDelegate? {
        return WeatherDashboardCardDelegate()
    }
    
    override val containerId: Int
        get() = R.id.weather_card_container
    
    override val containerParentId: Int
        get() = R.id.weather_card
}

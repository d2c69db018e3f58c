/*
 * Sets up the dashboard's cars card for the reorderable card framework: its container ids, the
 * read permission it needs, the cars list reply it is fed, the screen its tile opens, and the
 * layout and delegate it builds. Whether the card counts as having data depends on two things. If
 * incremental loading is on for card type 21, it always does. Otherwise the reply must be a cars
 * list with at least one car. The layout gets this card instance, so it can reach these settings.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.fragment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.cars.permission.CarsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.GetCarsListResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.CarsDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The cars card of the dashboard: the system's cars, one page each, from the cars list.
 */
class CarsDashboardCard(preferences: IncrementalDashboardPreferences?) : ReorderableCard() {

    override val containerParentId = R.id.INCREMENTAL_CARS_DASHBOARD_CARD_PARENT

    override val containerId = R.id.INCREMENTAL_CARS_DASHBOARD_CARD

    /** The number the card layout's incremental loading is looked up with. */
    override val cardTypeEnum = 21

    /**
     * A getter, so each read builds a new checker rather than sharing one.
     */
    override val permissionsChecker: PermissionsChecker
        get() = CarsReadPermissionChecker()

    /**
     * The tag is the layout class's canonical name, not this card's.
     */
    override val tag: String = CardCarsLayoutV2::class.java.canonicalName

    override val cardDataClass: Class<out BaseResponse> = GetCarsListResponse::class.java

    /**
     * Each read builds a new cars screen.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = CarsFragment()

    @DrawableRes
    override val cardTileIcon: Int = GlyphConstants.MENU_CARS

    /**
     * Worked out once, when the card is built; a null preferences object means no incremental
     * loading. The 21 matches cardTypeEnum.
     */
    private val supportsIncrementalLoad: Boolean = preferences != null && preferences.isEnabled(21)

    /**
     * && binds tighter than ||. Example: with incremental loading off, a cars list with no cars
     * gives false, and a reply of another type also gives false. With incremental loading on, the
     * reply is never looked at.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean =
        supportsIncrementalLoad || response is GetCarsListResponse && response.carsList.isNotEmpty()

    @StringRes
    override val cardTitleResource: Int = R.string.cars_title

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardCarsLayoutV2 = CardCarsLayoutV2(mainActivity, alarmApplication, this)

    /**
     * A new delegate is made on each call; the helper is not passed to it.
     */
    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate = CarsDashboardCardDelegate()
}

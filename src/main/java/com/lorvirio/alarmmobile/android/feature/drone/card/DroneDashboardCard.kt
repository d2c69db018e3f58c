/*
 * Defines the dashboard card for drones. It supplies the title, icon, permission checker,
 * container ids and expected response class that the dashboard uses to place and fill the card. It
 * also builds the CardDronesLayout view, its presenter and its recycler delegate, and names
 * DroneFeatureFragment as the screen to open. Whether the card counts as having data depends on
 * cardHasData, which checks a flag fixed once at construction from the optional preferences.
 */
package com.lorvirio.alarmmobile.android.feature.drone.card

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.DroneDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.drone.card.presenter.CardDronePresenter
import com.lorvirio.alarmmobile.android.feature.drone.card.presenter.CardDronePresenterImpl
import com.lorvirio.alarmmobile.android.feature.drone.card.view.CardDronesLayout
import com.lorvirio.alarmmobile.android.feature.drone.common.permission.ViewVideoDronePermissionChecker
import com.lorvirio.alarmmobile.android.feature.drone.feature.ui.fragment.DroneFeatureFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.android.webservice.response.GetDroneListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class DroneDashboardCard
/**
 * Constructor
 *
 * @param preferences preferences for incremental load dashboard cards
 */
    (preferences: IncrementalDashboardPreferences? = null) : ReorderableCard(), MvpPresenterFactory<CardDronePresenter> {
    // Set only in init, so later changes to the preferences do not affect an existing card
    // instance.
    private val supportsIncrementalLoad: Boolean

    init {
        // A missing preferences object gives false, since the safe call yields null and only an
        // exact true passes the comparison.
        supportsIncrementalLoad = preferences?.isEnabled(cardTypeEnum) == true
    }

    override val cardTitleResource: Int
        get() = R.string.menu_drone

    override val permissionsChecker: PermissionsChecker
        get() = ViewVideoDronePermissionChecker()

    override val cardTypeEnum: Int
        get() = 49

    override val cardTileIcon: Int
        get() = GlyphConstants.MENU_DRONE

    override val cardDataClass: Class<out BaseResponse?>
        get() = GetDroneListResponse::class.java

    // With incremental loading on, any response counts as data, even null or another type.
    // Otherwise the response must be a GetDroneListResponse with at least one drone, so an empty
    // droneList returns false.
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return supportsIncrementalLoad || (response is GetDroneListResponse && !response.droneList.isEmpty())
    }

    // Passes this card, which is also the MvpPresenterFactory for CardDronePresenter, into the
    // layout. The multiSystemAccessManager argument is not used here.
    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager): CardDronesLayout {
        return CardDronesLayout(mainActivity, alarmApplication, this)
    }

    // Both the tag and presenterKey come from CardDronesLayout. The tag uses the canonical name,
    // while the key uses the simple name.
    override val tag: String
        get() = CardDronesLayout::class.java.canonicalName

    override val fragmentToLaunch: AlarmFragment
        get() = DroneFeatureFragment()

    override fun createDelegate(alarmApplication: AlarmApplication, dashboardCardDelegateHelper: DashboardCardDelegateHelper): DashboardCardDelegate {
        return DroneDashboardCardDelegate()
    }

    // Each call builds a new presenter with its own new MultiSystemAccessManager rather than the
    // manager given to provideFragment.
    override fun createPresenter(alarmApplication: AlarmApplication): CardDronePresenterImpl {
        return CardDronePresenterImpl(alarmApplication, MultiSystemAccessManager())
    }

    override val presenterKey: String
        get() = CardDronesLayout::class.java.simpleName

    override val alarmModePriority: Int
        get() = 4

    override val containerId: Int
        get() = R.id.drone_card_container

    override val containerParentId: Int
        get() = R.id.drone_card_tile_container
}

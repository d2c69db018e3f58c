/*
 * Describes the garage doors dashboard card: its type number, data class, icon, title, read
 * permission, container ids and the views it creates. CardGarageDoorsLayout shows it on the
 * dashboard, and GarageDoorsFragmentV2 is the screen the card launches. cardHasData decides
 * whether a response gives the card anything to show, depending on whether incremental loading is
 * on.
 */
package com.lorvirio.alarmmobile.android.feature.garage.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.GarageDoorsDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class GarageDoorsDashboardCard(preferences: IncrementalDashboardPreferences?)
    : ReorderableCard() {

    /**
     * Type 8 is also the incremental-preferences index checked in supportsIncrementalLoad and in
     * CardGarageDoorsLayout.
     */
    override val cardTypeEnum get() = 8
    override val cardDataClass: Class<out BaseResponse> get() = GetGarageDoorsListResponse::class.java
    override val cardTileIcon get() = GlyphConstants.MENU_GARAGE
    /**
     * With incremental loading off, only a GetGarageDoorsListResponse with at least one door
     * counts as data, and any other response gives false. With it on, the result is always true,
     * whatever the response.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        val validData = if (!supportsIncrementalLoad) {
            if (response is GetGarageDoorsListResponse) {
                response.garageDoorsList.isNotEmpty()
            } else {
                false
            }
        } else {
            true
        }
        return validData
    }
    override val cardTitleResource get() = R.string.menu_garage
    override val permissionsChecker: PermissionsChecker get() = GarageDoorsReadPermissionChecker()
    /**
     * The layout gets this card instance as its dashboardCard.
     */
    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager) = CardGarageDoorsLayout(mainActivity, alarmApplication, this)
    /**
     * The tag is the layout's canonical class name, not this class's.
     */
    override val tag: String get() = CardGarageDoorsLayout::class.java.canonicalName
    override val fragmentToLaunch: AlarmFragment get() = GarageDoorsFragmentV2()
    override fun createDelegate(alarmApplication: AlarmApplication, dashboardCardDelegateHelper: DashboardCardDelegateHelper): DashboardCardDelegate {
        return GarageDoorsDashboardCardDelegate()
    }
    override val containerId get() = 2113929218
    override val containerParentId get() = 2097152002
    /**
     * Computed once at construction; null preferences mean false.
     */
    protected val supportsIncrementalLoad: Boolean = preferences != null && preferences.isEnabled(8)
}

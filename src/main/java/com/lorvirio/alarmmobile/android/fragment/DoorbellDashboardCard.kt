/*
 * Dashboard card for doorbell cameras, shown when the cached GetDoorbellCameraListResponse has
 * cameras or when incremental loading is enabled for its card type. It holds a selected camera,
 * set through setCameraItem, which decides whether the launched DoorbellTabsFragment targets one
 * device. It also holds a CameraPreviewOptimization that startOptimization creates for later
 * preview rendering. Its alarm-mode priority of 3 places it ahead of cards that keep the default,
 * and it supplies a DoorbellDashboardCardDelegate that the base class caches.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.DoorbellDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.permission.DoorbellReadPermissionChecker
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class DoorbellDashboardCard(preferences: IncrementalDashboardPreferences? = null) :
    ReorderableCard() {
    /**
     * Null until setCameraItem is called. fragmentToLaunch reads it on every access.
     */
    private var cameraItem: CameraListItem? = null
    var preDashboardOptimization: CameraPreviewOptimization? = null
        private set
    /**
     * Without preferences this is false. With preferences it asks isEnabled about 18, the same
     * value as cardTypeEnum.
     */
    protected val supportsIncrementalLoad = preferences?.isEnabled(18) ?: false
    override val cardTypeEnum: Int
        get() = 18
    override val cardDataClass: Class<out BaseResponse?>
        get() = GetDoorbellCameraListResponse::class.java
    override val cardTileIcon: Int
        get() = GlyphConstants.MENU_DOORBELL
    override val alarmModePriority: Int = 3

    fun setCameraItem(cameraItem: CameraListItem?) {
        this.cameraItem = cameraItem
    }

    /**
     * && binds tighter than ||, so incremental loading alone shows the card even with no cached
     * response. Otherwise the response must be a doorbell camera list with at least one camera,
     * and a null response yields false.
     */
    override fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        response: T
    ): Boolean = supportsIncrementalLoad || response is GetDoorbellCameraListResponse
            && response.cameraList.isNotEmpty()

    override val cardTitleResource: Int
        get() = R.string.doorbell

    override val permissionsChecker: PermissionsChecker
        get() = DoorbellReadPermissionChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardDoorbellLayout =
        CardDoorbellLayout(mainActivity, alarmApplication, this)

    override val tag: String
        get() = CardDoorbellLayout::class.java.canonicalName
    /**
     * With a camera item, the tabs fragment opens on that item's deviceId. With none, it uses the
     * overload without a device. Both pass whether bottom navigation is active.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = cameraItem?.let {
            DoorbellTabsFragment.newInstance(it.deviceId, Utils.isBottomNavActive())
        } ?: DoorbellTabsFragment.newInstance(Utils.isBottomNavActive())

    override val containerId: Int
        get() = R.id.card_container_14
    override val containerParentId: Int
        get() = R.id.item_dashboard_card_14

    /**
     * The base getDelegate caches this result, so one delegate is built per card until
     * clearDelegate is called.
     */
    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate? {
        return DoorbellDashboardCardDelegate(
            alarmApplication,
            dashboardCardDelegateHelper,
            tag
        )
    }

    /**
     * Each call replaces any earlier optimization object.
     */
    override fun startOptimization(context: Context) {
        preDashboardOptimization = CameraPreviewOptimization(context)
    }
}

/*
 * Describes the lights card for the reorderable dashboard: type 3, title, icon, a read-permission
 * checker and GetLightsListResponse as its data. It supplies a CardLightsLayout bound to this card
 * and LightsFragment as the full screen. Whether the card counts as having data depends on the
 * incremental-load preference and the response.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.LightsDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightsFragment
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class LightsDashboardCard @JvmOverloads constructor(preferences: IncrementalDashboardPreferences? = null) :
    ReorderableCard() {
    /**
     * This is true only when preferences exist and enable type 3, the same value as cardTypeEnum.
     * Without preferences it is false.
     */
    protected val supportsIncrementalLoad = preferences?.isEnabled(3) == true

    override val cardTypeEnum: Int = 3

    override val cardDataClass: Class<out BaseResponse> = GetLightsListResponse::class.java

    override val cardTileIcon: Int = GlyphConstants.MENU_LIGHTS

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        // With incremental loading on, this returns true for any response, even null. Otherwise it
        // needs a GetLightsListResponse whose dashboard light group has data; a null or other
        // response gives false. Because && binds tighter than ||, the type check guards only the
        // second operand.
        return supportsIncrementalLoad
                || response is GetLightsListResponse && response.doesDashboardLightGroupItemHaveData()
    }

    override val cardTitleResource: Int
        get() = R.string.menu_lights

    override val permissionsChecker: PermissionsChecker
        get() = LightsInAppReadPermissionsChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardLightsLayout {
        return CardLightsLayout(mainActivity, alarmApplication, this)
    }

    override val tag: String
        get() = CardLightsLayout::class.java.canonicalName

    override val fragmentToLaunch: AlarmFragment
        get() = LightsFragment()

    override val containerId: Int
        get() = 2113929220

    override val containerParentId: Int
        get() = 2097152004

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate {
        // The delegate is built with no arguments, unlike the irrigation one, which receives the
        // application, the helper and the tag.
        return LightsDashboardCardDelegate()
    }
}

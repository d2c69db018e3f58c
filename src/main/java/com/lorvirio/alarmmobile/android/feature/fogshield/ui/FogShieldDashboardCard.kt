package com.lorvirio.alarmmobile.android.feature.fogshield.ui

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.fogshield.permission.FogShieldReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.fogshield.responses.GetFogShieldDeviceStatusResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class FogShieldDashboardCard : ReorderableCard() {

    override fun getContainerParentId(): Int {
        return 2097152087
    }

    /**
     * The card uses the read checker. Write access is checked separately in the presenter when
     * building presentables.
     */
    override fun getPermissionsChecker(): PermissionsChecker {
        return FogShieldReadPermissionChecker()
    }

    override fun getCardTileIcon(): Int {
        return GlyphConstants.FOG_SHIELD_TILE
    }

    override fun getCardTitleResource(): Int {
        return R.string.fog_shield_feature_name
    }

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): AlarmCardLayout<*> {
        // Each call creates a new layout bound to this card instance.
        return CardFogShieldLayout(mainActivity, alarmApplication, this)

    }

    override fun getFragmentToLaunch(): AlarmFragment {
        return FogShieldFragment()
    }

    override fun getTag(): String {
        // Uses the layout's canonical class name, so every instance of this card shares one tag.
        return CardFogShieldLayout::class.java.canonicalName
    }

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        // for now we'll show it as long as its enabled
        return Utils.isFogShieldEnabled()
    }

    override fun getAlarmModePriority(): Int {
        return 1
    }
    /**
     * Must match the response type FogShieldClientImpl.isUpdateRelevant accepts, or updates would
     * not line up with this card.
     */
    override fun getCardDataClass(): Class<out BaseResponse?> {
        return GetFogShieldDeviceStatusResponse::class.java
    }

    override fun getCardTypeEnum(): Int {
        return 50
    }

    override fun getContainerId(): Int {
        return 2113929303
    }
}

/*
 * Describes the fog shield tile to the dashboard card framework and supplies the card layout and
 * the detail fragment it opens. A read permission checker guards the tile, while its data check
 * rests only on the feature flag. Its data class matches the response type that the fog shield
 * client treats as relevant.
 */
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

    override val containerParentId: Int get() {
        return 2097152087
    }

    override val permissionsChecker: PermissionsChecker get() {
        return FogShieldReadPermissionChecker()
    }

    override val cardTileIcon: Int get() {
        return GlyphConstants.FOG_SHIELD_TILE
    }

    override val cardTitleResource: Int get() {
        return R.string.fog_shield_feature_name
    }

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): AlarmCardLayout<*> {
        // Passes itself in as the layout's dashboard card; the multi-system access manager is not
        // used here.
        return CardFogShieldLayout(mainActivity, alarmApplication, this)

    }

    override val fragmentToLaunch: AlarmFragment get() {
        return FogShieldFragment()
    }

    override val tag: String get() {
        // Uses the layout's canonical class name, which ties the tag to CardFogShieldLayout.
        return CardFogShieldLayout::class.java.canonicalName
    }

    /**
     * The response, which may be null, is never inspected.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        // for now we'll show it as long as its enabled
        return Utils.isFogShieldEnabled()
    }

    override val alarmModePriority: Int get() {
        return 1
    }
    /**
     * This is the same class that FogShieldClientImpl.isUpdateRelevant compares against, so the
     * card and the client react to the same response.
     */
    override val cardDataClass: Class<out BaseResponse?> get() {
        return GetFogShieldDeviceStatusResponse::class.java
    }

    override val cardTypeEnum: Int get() {
        return 50
    }

    override val containerId: Int get() {
        return 2113929303
    }
}

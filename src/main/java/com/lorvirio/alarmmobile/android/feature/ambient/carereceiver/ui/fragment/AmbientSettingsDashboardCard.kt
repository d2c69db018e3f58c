/*
 * Describes the ambient settings card to the dashboard: which response type carries its data,
 * where it sits, its title, its permission checker and how its layout is built. cardHasData
 * decides from a care receivers list whether the card has anything to show. The card has data when
 * the current device is not active for the first care receiver's permissions. The AmbientManager
 * it needs is built lazily, so the provider runs only when a matching response is checked.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.permissions.AmbientCareReceiverReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverItem
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientSettingsDashboardCard(
    alarmApplication: AlarmApplication,
    ambientManagerProvider: AmbientInjectorUtils
) : DashboardCard() {

    /**
     * Built on first access, which happens only inside cardHasData for a
     * GetCareReceiversListResponse.
     */
    private val ambientManager: AmbientManager by lazy {
        ambientManagerProvider.provideAmbientManager(alarmApplication)
    }

    override val cardDataClass: Class<out BaseResponse> = GetCareReceiversListResponse::class.java

    override val containerId: Int
        get() = R.id.card_ambient_settings

    override val containerParentId: Int
        get() = R.id.card_container

    /**
     * The tag is the layout class's simple name, not this card's name.
     */
    override val tag: String
        get() = AmbientSettingsCardLayout::class.java.simpleName

    override val cardTitleResource: Int
        get() = R.string.ambient_my_circle

    /**
     * A new checker is created on each read.
     */
    override val permissionsChecker: AmbientCareReceiverReadPermissionsChecker
        get() = AmbientCareReceiverReadPermissionsChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): AmbientSettingsCardLayout {
        // The layout gets this card as its dashboard card, and multiSystemAccessManager is not
        // passed on.
        return AmbientSettingsCardLayout(mainActivity, alarmApplication, this)
    }

    /**
     * Only the first care receiver is checked. With an empty list the permissions argument is
     * null, and the result then rests on how isCurrentDeviceActive treats null. Any other response
     * type gives false.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return if (response is GetCareReceiversListResponse) {
            val careReceiverItem: AmbientCareReceiverItem? = response.ambientCareReceiverItems.firstOrNull()
            !ambientManager.isCurrentDeviceActive(careReceiverItem?.ambientCareReceiverPermissions)
        } else {
            false
        }
    }
}

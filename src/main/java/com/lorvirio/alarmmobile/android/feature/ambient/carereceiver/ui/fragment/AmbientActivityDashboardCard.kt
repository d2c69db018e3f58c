/*
 * Declares the dashboard card for care receiver ambient activity: its type number, data class,
 * icon, title, permission checker and container ids, and how its layout is built. The dashboard
 * base reads these properties and calls provideFragment to get an AmbientActivityCardLayout bound
 * back to this card.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.permissions.AmbientCareReceiverReadPermissionsChecker
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientActivityDashboardCard : ReorderableCard() {

    override val cardTypeEnum: Int = 37

    override val cardDataClass: Class<GetCareReceiversListResponse> = GetCareReceiversListResponse::class.java

    override val cardTileIcon: Int = R.drawable.icn_wellness_activity

    override val cardTitleResource: Int
        get() = R.string.ambient_activity

    /**
     * Returns true for any response, null included, so the card counts as having data whatever the
     * response holds.
     */
    override fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        baseResponse: T
    ): Boolean = true

    /**
     * A new checker is created each time this property is read.
     */
    override val permissionsChecker: AmbientCareReceiverReadPermissionsChecker
        get() = AmbientCareReceiverReadPermissionsChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): AmbientActivityCardLayout {
        // The layout keeps this card as dashboardCard and reads its title resource from it.
        return AmbientActivityCardLayout(
            mainActivity = mainActivity,
            alarmApplication = alarmApplication,
            dashboardCard = this
        )
    }

    override val tag: String
        get() = AmbientActivityCardLayout::class.java.canonicalName

    override val containerId: Int
        get() = 2113929280

    override val containerParentId: Int
        get() = 2097152064
}

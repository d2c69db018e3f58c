/*
 * Defines the dashboard card for ambient errors. It binds to care receiver list responses,
 * supplies an AmbientErrorCardLayout as its view, and reports having data only when the first care
 * receiver in that response carries an error message.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.core.ui.dashboard

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.core.pemissions.AmbientPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.ambient.core.ui.fragment.AmbientErrorCardLayout
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientErrorDashboardCard : DashboardCard() {
    override val cardDataClass: Class<out BaseResponse>
        get() = GetCareReceiversListResponse::class.java

    override val tag: String get() {
        return AmbientErrorCardLayout::class.java.canonicalName
    }

    override val containerId: Int
        get() = R.id.ambient_card_container

    override val containerParentId: Int
        get() = R.id.master_list_c

    override val cardTitleResource: Int
        get() = R.string.ambient_my_circle

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): AmbientErrorCardLayout {
        // The multi-system access manager is not passed on; the layout receives this card as its
        // owner.
        return AmbientErrorCardLayout(
            mainActivity = mainActivity,
            alarmApplication = alarmApplication,
            dashboardCard = this
        )
    }

    /**
     * Each read of this property builds a new checker.
     */
    override val permissionsChecker: AmbientPermissionsChecker
        get() = AmbientPermissionsChecker()

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, input: T): Boolean {
        // A null input, another response type, an empty item list, or a null or empty message on
        // the first item all give false; messages on later items are ignored.
        val response = input as? GetCareReceiversListResponse
        return !response?.ambientCareReceiverItems?.firstOrNull()?.errorMessage.isNullOrEmpty()
    }
}

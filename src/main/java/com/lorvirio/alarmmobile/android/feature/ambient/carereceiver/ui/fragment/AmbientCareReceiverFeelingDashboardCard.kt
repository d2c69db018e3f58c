/*
 * Describes the care receiver feeling card to the dashboard: a fixed card type number,
 * GetCareReceiversListResponse as its data class, an icon, a title, a read-permissions checker, a
 * tag, and the container it sits in. provideFragment builds the card layout and passes this card
 * into it, so the layout reads its header title through this object. cardHasData answers true for
 * every response, so the card is never held back for lack of data.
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

class AmbientCareReceiverFeelingDashboardCard : ReorderableCard() {
    override val cardTypeEnum: Int = 39
    override val cardDataClass: Class<GetCareReceiversListResponse> = GetCareReceiversListResponse::class.java
    override val cardTileIcon: Int = R.drawable.icn_wellness_feeling_good
    override val cardTitleResource: Int
        get() = R.string.ambient_feeling_card_title
    override val permissionsChecker: AmbientCareReceiverReadPermissionsChecker
        get() = AmbientCareReceiverReadPermissionsChecker()
    override val tag: String
        get() = AmbientCareReceiverFeelingCardLayout::class.java.canonicalName

    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager): AmbientCareReceiverFeelingCardLayout {
        return AmbientCareReceiverFeelingCardLayout(mainActivity, alarmApplication, this)
    }

    /**
     * True for any response, null included.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean = true

    override val containerId: Int
        get() = R.id.ambient_care_receiver_feeling_container

    /**
     * Places the card's container inside the cards_left parent.
     */
    override val containerParentId: Int
        get() = R.id.cards_left
}

package com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices.GetDashboardStandalonePanicResponse
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.permission.NoPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.PanelPanicCardPermissionChecker
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The access manager is only used by cardHasData, and another one can be passed in place of the
 * default.
 */
class StandalonePanicDashboardCard(
    private val msaManager : IMultiSystemAccessManager = MultiSystemAccessManager()
) : ReorderableCard() {

    override fun getCardTitleResource(): Int {
        return R.string.panic_button_panic
    }

    override fun getCardTypeEnum(): Int {
        return 40
    }

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): StandalonePanicCardLayout {
        return StandalonePanicCardLayout(
            mainActivity, alarmApplication,
            this)
    }

    /**
     * Nothing blocks the card here; the panel panic permission is weighed in cardHasData instead.
     */
    override fun getPermissionsChecker(): NoPermissionsChecker {
        return NoPermissionsChecker()
    }

    override fun getTag(): String {
        return StandalonePanicCardLayout::class.java.canonicalName
    }

    override fun getCardTileIcon(): Int {
        return R.drawable.icn_police_panic
    }

    override fun getContainerId(): Int {
        return R.id.panicCardLayout
    }

    override fun getContainerParentId(): Int {
        return R.id.standAlonePanicCardContainer
    }

    override fun getCardDataClass(): Class<GetDashboardStandalonePanicResponse> {
        return GetDashboardStandalonePanicResponse::class.java
    }

    override fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        response: T
    ): Boolean {
        // The card shows when there are panic items and either standalone panic is on or panel
        // panic permission is held. Two items with standalone off and no permission give false. No
        // items always give false, and so does any other response type.
        return if (response is GetDashboardStandalonePanicResponse) {
            !(response.panicItems.isEmpty() || (!response.useStandalonePanic && !msaManager.hasSufficientPermissions(
                PanelPanicCardPermissionChecker())))
        } else
            false
    }
}

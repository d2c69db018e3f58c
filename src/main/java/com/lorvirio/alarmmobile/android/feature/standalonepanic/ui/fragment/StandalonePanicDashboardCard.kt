/*
 * Dashboard card descriptor for the panic buttons. It supplies a fixed title, icon, type number,
 * tag and container ids, and creates StandalonePanicCardLayout as its fragment. It also decides
 * from a dashboard response whether the card has anything to show. The multi-system access manager
 * can be injected through the constructor, defaults to a new MultiSystemAccessManager, and is used
 * only in cardHasData.
 */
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

class StandalonePanicDashboardCard(
    private val msaManager : IMultiSystemAccessManager = MultiSystemAccessManager()
) : ReorderableCard() {

    override val cardTitleResource: Int
        get() = R.string.panic_button_panic

    override val cardTypeEnum: Int
        get() = 40

    /**
     * The multiSystemAccessManager argument is ignored; the new layout gets this card instance.
     */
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
     * A new NoPermissionsChecker is returned on each access; the only permission check here is the
     * one inside cardHasData.
     */
    override val permissionsChecker: NoPermissionsChecker
        get() = NoPermissionsChecker()

    /**
     * The tag comes from the layout class's canonical name.
     */
    override val tag: String
        get() = StandalonePanicCardLayout::class.java.canonicalName

    override val cardTileIcon: Int
        get() = R.drawable.icn_police_panic

    override val containerId: Int
        get() = R.id.panicCardLayout

    override val containerParentId: Int
        get() = R.id.standAlonePanicCardContainer

    override val cardDataClass: Class<GetDashboardStandalonePanicResponse>
        get() = GetDashboardStandalonePanicResponse::class.java

    override fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        response: T
    ): Boolean {
        return if (response is GetDashboardStandalonePanicResponse) {
            // The panicItems list must be non-empty, and then either useStandalonePanic is true or
            // the manager reports sufficient permissions; when the flag is true the permission
            // check is skipped. Example: two items, flag false, permission missing gives false;
            // the same with flag true gives true.
            !(response.panicItems.isEmpty() || (!response.useStandalonePanic && !msaManager.hasSufficientPermissions(
                PanelPanicCardPermissionChecker())))
        } else
            false
    }
}

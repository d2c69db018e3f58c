/*
 * Describes the dashboard card that shows trouble items: the response type that feeds it, its
 * title, layout fragment, container ids and delegate. The dashboard passes a response to
 * cardHasData. The card counts as having data only when that response is a security system list
 * response and the lazily built visibility controller finds server or local trouble items. The
 * fragment is a CardIssuesLayout that keeps a reference back to this card.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.IssuesDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.trouble.IssuesVisibilityController
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.android.permission.NoPermissionsChecker
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * This class provides the card layout for displaying trouble items.
 */

class IssuesDashboardCard(alarmApplication: AlarmApplication) : DashboardCard() {

    /**
     * Built on the first cardHasData check; it uses the application given to the constructor, not
     * the one passed to cardHasData.
     */
    private val issuesVisibilityController by lazy { IssuesVisibilityController(alarmApplication) }

    /**
     * Security system list responses feed this card, which matches the type check in cardHasData.
     */
    override val cardDataClass: Class<out BaseResponse> get() = GetSecuritySystemListResponse::class.java

    override val cardTitleResource: Int get() = R.string.issues_card_title

    /**
     * Showing the card needs no permission; each access returns a new checker.
     */
    override val permissionsChecker: PermissionsChecker get() = NoPermissionsChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardIssuesLayout = CardIssuesLayout(mainActivity, alarmApplication, multiSystemAccessManager, this)

    /**
     * The tag is the layout's canonical class name, and the delegate receives the same tag.
     */
    override val tag: String get() = CardIssuesLayout::class.java.canonicalName

    override val containerId: Int get() = R.id.issues_card

    override val containerParentId: Int get() = R.id.issues_card_container

    /**
     * Example: a GetSecuritySystemListResponse with null troubleItems and no local items gives
     * false. Any other response type, or null, gives false without calling the controller.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, baseResponse: T): Boolean =
        baseResponse is GetSecuritySystemListResponse
            && issuesVisibilityController.areIssuesVisible(baseResponse)

    /**
     * The delegate is keyed by the same tag as the fragment, so both refer to the same card.
     */
    override fun createDelegate(alarmApplication: AlarmApplication, dashboardCardDelegateHelper: DashboardCardDelegateHelper): DashboardCardDelegate =
        IssuesDashboardCardDelegate(alarmApplication, tag)
}

/*
 * Describes the intercom card to the dashboard. It gives the card's type number, icon, title and
 * container ids. It also builds the card layout, the dashboard delegate, the presenter and the
 * full-screen fragment. The layout receives this object and calls createPresenter on it, so the
 * presenter class is chosen here. tag and presenterKey both come from CardIntercomLayout's class,
 * but tag uses the canonical name and presenterKey uses the simple name.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.IntercomDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.intercom.permissions.IntercomReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.intercom.presenter.CardIntercomPresenter
import com.lorvirio.alarmmobile.android.feature.intercom.presenter.CardIntercomPresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class IntercomDashboardCard : ReorderableCard(), MvpPresenterFactory<CardIntercomPresenter> {
    override val cardDataClass: Class<out BaseResponse?> get() {
        return GetDashboardResponse::class.java
    }

    override val cardTypeEnum: Int get() {
        return 34
    }

    override val cardTileIcon: Int get() {
        return GlyphConstants.INTERCOM
    }

    /**
     * Each call builds a new layout and passes this card as its dashboardCard.
     */
    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardIntercomLayout {
        return CardIntercomLayout(mainActivity, alarmApplication, multiSystemAccessManager, this)
    }

    override val cardTitleResource: Int get() {
        return R.string.intercom_title
    }

    override val containerId: Int get() {
        return R.id.intercom_container
    }

    override val containerParentId: Int get() {
        return R.id.paidIntegrationsCollapsibleViewGroup
    }

    /**
     * The contents of the response are not examined. Any GetDashboardResponse counts as data, and
     * any other type, including null, gives false.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return response is GetDashboardResponse
    }

    /**
     * A new checker is created on every access.
     */
    override val permissionsChecker: IntercomReadPermissionsChecker get() {
        return IntercomReadPermissionsChecker()
    }

    /**
     * This tag is passed to the delegate and to the provisioning web view that CardIntercomLayout
     * opens.
     */
    override val tag: String get() {
        return CardIntercomLayout::class.java.getCanonicalName()
    }

    /**
     * Each access returns a new IntercomFragment.
     */
    override val fragmentToLaunch: AlarmFragment? get() {
        return IntercomFragment()
    }

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate {
        // The delegate gets the same tag as the web view.
        return IntercomDashboardCardDelegate(alarmApplication, this, tag)
    }

    override fun createPresenter(alarmApplication: AlarmApplication): CardIntercomPresenter {
        return CardIntercomPresenterImpl(alarmApplication)
    }

    /**
     * The simple class name is used here, unlike tag, which uses the canonical name.
     */
    override val presenterKey: String get() {
        return CardIntercomLayout::class.java.simpleName
    }
}

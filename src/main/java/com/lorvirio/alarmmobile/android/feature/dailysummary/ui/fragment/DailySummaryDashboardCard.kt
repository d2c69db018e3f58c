/*
 * Registers the daily summary as a reorderable dashboard card and acts as the factory for its
 * presenter. The card reports data only for a GetDashboardResponse that carries an activity level,
 * and only in a left-to-right layout. It supplies a CardDailySummaryLayout, a
 * DailySummaryDashboardCardDelegate and a CardDailySummaryPresenterImpl, and the layout and
 * delegate receive this card instance. The tag and the presenter key both come from
 * CardDailySummaryLayout, using its canonical and simple names respectively.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dailysummary.common.AnalyticsLoggerImpl
import com.lorvirio.alarmmobile.android.feature.dailysummary.factory.DSFactoryImpl
import com.lorvirio.alarmmobile.android.feature.dailysummary.permission.DailySummaryPermissionChecker
import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.CardDailySummaryPresenter
import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.CardDailySummaryPresenterImpl
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.DailySummaryDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.android.util.RTLUtil
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

open class DailySummaryDashboardCard : ReorderableCard(), MvpPresenterFactory<CardDailySummaryPresenter> {
    override val cardTypeEnum: Int = 29

    /**
     * Both conditions must hold. A GetDashboardResponse with a non-null dsActivityLevel still
     * yields false when RTLUtil reports right-to-left, and any other response type yields false
     * regardless of direction.
     */
    public override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return response is GetDashboardResponse && (response as GetDashboardResponse).dsActivityLevel != null
            && !RTLUtil.isRTL()
    }

    override val cardDataClass: Class<out BaseResponse> = GetDashboardResponse::class.java

    override val cardTileIcon: Int = R.drawable.icn_daily_summary

    override val cardTitleResource: Int = R.string.daily_summary

    /**
     * A new checker is created on every read of this property, so no state carries between reads.
     */
    override val permissionsChecker: PermissionsChecker get() = DailySummaryPermissionChecker()

    /**
     * Each call builds a fresh layout that receives this card and a null last argument.
     */
    override fun provideFragment(mainActivity: MainActivity,
                                 alarmApplication: AlarmApplication,
                                 multiSystemAccessManager: IMultiSystemAccessManager): CardDailySummaryLayout {
        return CardDailySummaryLayout(mainActivity, alarmApplication, this, null)
    }

    override val tag: String get() = CardDailySummaryLayout::class.java.canonicalName

    override fun createDelegate(alarmApplication: AlarmApplication, dashboardCardDelegateHelper: DashboardCardDelegateHelper): DashboardCardDelegate {
        // The delegate gets the same tag as the tag property.
        return DailySummaryDashboardCardDelegate(alarmApplication, dashboardCardDelegateHelper, this, tag)
    }

    /**
     * Every call wires a new DSFactoryImpl as the manager factory and tags analytics with the
     * "Highlights" and "Dashboard" labels.
     */
    override fun createPresenter(alarmApplication: AlarmApplication): CardDailySummaryPresenter {
        return CardDailySummaryPresenterImpl(application = alarmApplication,
                dsManagerFactory = DSFactoryImpl(),
                analyticsLogger = AnalyticsLoggerImpl("Highlights", "Dashboard"))
    }

    /**
     * Uses the simple class name, which differs from tag, the canonical name that includes the
     * package.
     */
    override val presenterKey: String
        get() = CardDailySummaryLayout::class.java.simpleName

    override val containerId: Int = R.id.card_daily_summary

    override val containerParentId: Int = R.id.card_daily_summary_parent
}

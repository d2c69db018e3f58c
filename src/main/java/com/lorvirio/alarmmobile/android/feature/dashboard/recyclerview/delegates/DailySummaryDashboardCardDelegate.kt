/*
 * Dashboard version of the daily summary card delegate. It passes the application, helper,
 * presenter factory and card tag straight to the shared base class, along with the dashboard
 * fragment tag as the layout tag. All behavior comes from the base class, except the
 * update-on-attach flag, which is redeclared here.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import com.lorvirio.alarmmobile.android.feature.dailysummary.common.BaseDailySummaryCardDelegate
import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.CardDailySummaryPresenter
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Card delegate for DailySummaryCard
 */
class DailySummaryDashboardCardDelegate(
    alarmApplication: AlarmApplication,
    dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    presenterFactory: MvpPresenterFactory<CardDailySummaryPresenter>,
    tag: String?
) : BaseDailySummaryCardDelegate(alarmApplication, dashboardCardDelegateHelper, AlarmCardLayout.DASHBOARD_FRAGMENT_TAG, presenterFactory, tag) {

    /**
     * Redeclared with its own value, which starts false; whatever the base class sets for this
     * flag is replaced by this one.
     */
    override var shouldUpdateWhenCardIsAttached: Boolean = false
}

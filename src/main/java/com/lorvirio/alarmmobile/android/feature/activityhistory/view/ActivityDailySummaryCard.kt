/*
 * Builds the pieces that host a daily summary card inside the activity history timeline: a layout
 * bound to a chosen day offset, a delegate that forwards results back to the card, and a presenter
 * wired with fixed analytics labels. The tag and presenterKey both come from
 * ActivityDailySummaryCardLayout's class name, so every layout and delegate made from this card
 * shares those identifiers.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dailysummary.common.AnalyticsLoggerImpl
import com.lorvirio.alarmmobile.android.feature.dailysummary.factory.DSFactoryImpl
import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.CardDailySummaryPresenter
import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.CardDailySummaryPresenterImpl
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog.CardDailySummaryViewProperties
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment.DailySummaryDashboardCard
import com.lorvirio.alarmmobile.api.AlarmApplication

class ActivityDailySummaryCard : DailySummaryDashboardCard() {
    /**
     * The layout gets this card as its owner and a properties object carrying daysInPast next to
     * fixed flags whose meaning CardDailySummaryViewProperties defines.
     */
    fun provideFragmentForActivity(
        activity: MainActivity,
        alarmApplication: AlarmApplication,
        daysInPast: Int
    ): ActivityDailySummaryCardLayout =
        ActivityDailySummaryCardLayout(
            activity,
            alarmApplication,
            this,
            CardDailySummaryViewProperties(
                activity,
                true,
                daysInPast,
                false
            )
        )

    /**
     * Passed as the card tag to each delegate from createDelegateForActivity; the !! throws if the
     * class has no canonical name.
     */
    override val tag: String get() = ActivityDailySummaryCardLayout::class.java.canonicalName!!

    fun createDelegateForActivity(
        alarmApplication: AlarmApplication,
        fragment: ActivityHistoryTimelineFragment
    ): ActivityDailySummaryCardDelegate =
        ActivityDailySummaryCardDelegate(alarmApplication, fragment, this, tag)

    /**
     * Each call builds a new presenter with its own factory and logger instances.
     */
    override fun createPresenter(application: AlarmApplication): CardDailySummaryPresenter = CardDailySummaryPresenterImpl(
        application,
        dsManagerFactory = DSFactoryImpl(), analyticsLogger =
        AnalyticsLoggerImpl(
            "Highlights",
            "History"
        )
    )

    override val presenterKey: String get() =
        ActivityDailySummaryCardLayout::class.java.simpleName
}

/*
 * Adapts the shared daily summary card delegate to the activity history timeline fragment,
 * identifying the host by the fragment's canonical class name and switching off the update on card
 * attach.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import com.lorvirio.alarmmobile.android.feature.dailysummary.common.BaseDailySummaryCardDelegate
import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.CardDailySummaryPresenter
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication

class ActivityDailySummaryCardDelegate(
    application: AlarmApplication,
    fragment: ActivityHistoryTimelineFragment,
    cardPresenterFactory: MvpPresenterFactory<CardDailySummaryPresenter>,
    cardTag: String?
) : BaseDailySummaryCardDelegate(
    application,
    fragment,
    fragment::class.java.canonicalName as String,
    cardPresenterFactory,
    cardTag
) {
    /**
     * False here, so whatever update the base delegate runs when the card is attached is skipped
     * for this card.
     */
    override var shouldUpdateWhenCardIsAttached = false
}

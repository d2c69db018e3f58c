/*
 * Declares the presenter contract for the analytics dashboard card, bound to its card view and
 * CardBaaClient through AlarmPresenter, adding an overlay button handler and a check for whether
 * the card needs refreshing.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client.CardBaaClient
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.CardBusinessActivityAnalyticsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CardBusinessActivityAnalyticsPresenter :
    AlarmPresenter<CardBusinessActivityAnalyticsView, CardBaaClient> {

    fun onOverlayButtonClicked()
    fun shouldRefreshCard(): Boolean
}

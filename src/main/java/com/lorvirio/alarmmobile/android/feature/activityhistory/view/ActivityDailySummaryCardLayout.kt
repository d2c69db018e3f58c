/*
 * Configures the shared daily summary card layout for a timeline row: content inflates eagerly
 * rather than lazily, the card shadow is hidden, and init starts with the header hidden, player
 * and scrubber invisible and a progress bar shown.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import android.view.View
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment.CardDailySummaryLayout
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.api.AlarmApplication

class ActivityDailySummaryCardLayout(
    activity: MainActivity,
    application: AlarmApplication,
    card: ActivityDailySummaryCard,
    properties: ViewProperties
) : CardDailySummaryLayout(
    activity,
    application,
    card,
    properties
) {

    override fun supportLazyContentInflator() = false

    /**
     * The header uses GONE so it takes no space, while the player and scrubber use INVISIBLE so
     * their space stays reserved and the layout does not shift when they appear.
     */
    override fun init(containerView: View) {
        initHeader()
        mainHeaderLayer?.visibility = View.GONE
        updateDSPlayerVisibility(View.INVISIBLE)
        updateDSScrubberVisibility(View.INVISIBLE)
        showProgressBar()
    }

    override fun shouldHideCardShadow() = true
}

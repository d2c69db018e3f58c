/*
 * Contract for the timeline list screen, whose presenter handles the add-event and back buttons
 * and is paired with a NoonlightClient.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.view.TimelineListView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface TimelineListPresenter : AlarmPresenter<TimelineListView?, NoonlightClient> {
    fun onAddEventButtonPressed()
    fun onBackButtonPressed()
}

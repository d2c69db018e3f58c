/*
 * Contract for the screen that composes a new timeline event: the view reports text edits, create
 * and back presses, and dialog results, and the presenter drives it through a NoonlightClient.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.view.AddTimelineEventView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AddTimelineEventPresenter :
    AlarmPresenter<AddTimelineEventView?, NoonlightClient> {
    fun onMessageChanged(message: String)
    fun onCreateButtonPressed(message: String, isImportant: Boolean)
    fun onBackButtonPressed(message: String)
    fun onDialogFinished(requestCode: Int, resultCode: Int)
}

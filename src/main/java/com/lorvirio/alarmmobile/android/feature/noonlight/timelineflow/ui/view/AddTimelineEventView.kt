/*
 * Lists the screen actions an AddTimelineEventPresenter can drive while an event is written:
 * message counter, loading bar, action-button state, a close-confirmation dialog and navigation to
 * the list.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.presenter.AddTimelineEventPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AddTimelineEventView : AlarmView<AddTimelineEventPresenter> {

    fun updateMessageCounter(messageCount: Int)

    fun toggleLoadingBar(isLoading: Boolean)

    fun showCloseButtonPressedDialog(requestCode: Int)

    fun toggleActionButton(enabled: Boolean)

    fun goToTimelineListFragment()
}

/*
 * Lists what a TimelineListPresenter can ask of the timeline screen: replace the shown events,
 * show the first-time state, or navigate to the add-event or button screens.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.TimelineListItem
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.presenter.TimelineListPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface TimelineListView: AlarmView<TimelineListPresenter> {

    fun updateEventList(eventList: List<TimelineListItem>)

    fun goToAddTimelineEventFragment()

    fun goToButtonFragment()

    fun showFirstTimeState()

}

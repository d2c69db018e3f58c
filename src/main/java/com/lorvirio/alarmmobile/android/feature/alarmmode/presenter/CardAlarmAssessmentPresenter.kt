/*
 * Contract for the alarm-assessment card's presenter, joining the alarm presenter for its view and
 * assessment client with selectable event-history timeline handling, plus a recording flag and a
 * view-more action.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.presenter

import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.SelectableEventHistoryTimelinePresenter
import com.lorvirio.alarmmobile.android.feature.alarmmode.client.AlarmAssessmentClient
import com.lorvirio.alarmmobile.android.feature.alarmmode.ui.view.CardAlarmAssessmentView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CardAlarmAssessmentPresenter: AlarmPresenter<CardAlarmAssessmentView, AlarmAssessmentClient>,
        SelectableEventHistoryTimelinePresenter
{
    val hasContinuousRecordingOrSvr: Boolean
    fun onViewMoreClicked()
}

package com.lorvirio.alarmmobile.android.feature.alarmmode.ui.view

import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.businessobject.TimelineActionSheetParams
import com.lorvirio.alarmmobile.android.feature.alarmmode.presenter.CardAlarmAssessmentPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

/**
 * Interface for the [Fragment] containing information from the verbal verification
 * **/
interface CardAlarmAssessmentView : AlarmView<CardAlarmAssessmentPresenter> {
    /**Shows the thumbnails for event
     * @param events The events whose thumbnails will be shown**/
    fun showThumbnails(events: List<EventHistoryItem>)

    /**Hides the thumbnails for event**/
    fun hideThumbnails()

    /**Removes the assessment card from the dashboard**/
    fun removeCard()

    /**Shows a list of events from history
     * @param events [List] The events that will be shown
     * @param animate [Boolean] If the events should be animated to show **/
    fun showEvents(events: List<EventHistoryItem>, animate: Boolean)

    /**Hides the event history list from the card**/
    fun hideEventHistory()

    /**Shows the "View More" Button**/
    fun showViewMoreButton()

    /**Hides the "View More" button**/
    fun hideViewMoreButton()

    /**Shows the verbal verification message
     * @param message The message to be shown**/
    fun showVerbalVerification(message: String)

    /**Hides the verbal verification message**/
    fun hideVerbalVerification()

    /**Opens the full timeline from history**/
    fun launchHistory()

    /**
     * Shows an action sheet for a timeline event, built from the given params.
     */
    fun showActionSheet(params: TimelineActionSheetParams)
}

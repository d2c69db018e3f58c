/*
 * Fills the timeline list and routes its two buttons. On start, a stored preference chooses
 * between two lists. One is a first-time state with example events built by
 * SafetyButtonTimelineHelper. The other is a fixed list holding a date header and two events. Both
 * buttons call setFirstTimeUsingTimelineToFalse before navigating, so the preference is updated
 * whichever way the user leaves.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.core.util.SafetyButtonPreferenceAdapter
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.ContextEventModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.DateModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.TimelineListItem
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.view.TimelineListView
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.util.SafetyButtonTimelineHelper
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class TimelineListPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager =
        MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor =
        RequestProcessor(),
    private val safetyButtonTimelineHelper: SafetyButtonTimelineHelper =
        SafetyButtonTimelineHelper(),
    private val preferenceAdapter: SafetyButtonPreferenceAdapter =
        SafetyButtonPreferenceAdapter(application)
) : TimelineListPresenter,
    AlarmPresenterImpl<TimelineListView?, NoonlightClient>(
        application,
        msaManager,
        requestProcessor
    ) {

    /**
     * Both branches hand a complete list to updateEventList; the first-time branch also switches
     * the view into its first-time state first.
     */
    override fun onStart() {
        if (isItFirstTimeUsingTimeline()) {
            view?.showFirstTimeState()
            val exampleEventsList =
                safetyButtonTimelineHelper.generateExampleEventsList(mAlarmApplication.context)
            view?.updateEventList(exampleEventsList)
        } else {
            // One date header, then two events ordered 2:55 PM before 2:46 PM. None is disabled,
            // so each uses gray_80 text and the outline background.
            val eventList: List<TimelineListItem> = listOf(
                DateModel("FEBRUARY 15, 2024"),
                ContextEventModel(
                    message = "I am meeting some guy to buy gym equipment in a random " +
                            "parking lot by the Safeway.",
                    timestamp = "2:55 PM"
                ),
                ContextEventModel(
                    message = "I am meeting some guy to buy gym equipment in a random " +
                            "parking lot by the Safeway. His profile link is: https://sellstuff.com.",
                    timestamp = "2:46 PM"
                )
            )
            view?.updateEventList(eventList)
        }
    }

    /**
     * The preference is updated before navigating, so the next onStart reads the new value.
     */
    override fun onAddEventButtonPressed() {
        setFirstTimeUsingTimelineToFalse()
        view?.goToAddTimelineEventFragment()
    }

    /**
     * Same preference update as onAddEventButtonPressed, then back to the button screen.
     */
    override fun onBackButtonPressed() {
        setFirstTimeUsingTimelineToFalse()
        view?.goToButtonFragment()
    }

    override fun createClient(): NoonlightClient =
        NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * Thin wrappers over SafetyButtonPreferenceAdapter; the setter takes no argument, so the
     * adapter decides what it stores.
     */
    private fun isItFirstTimeUsingTimeline() =
        preferenceAdapter.isFirstTimeSafetyButtonTimelineUser()

    private fun setFirstTimeUsingTimelineToFalse() =
        preferenceAdapter.setIsFirstTimeSafetyButtonTimelineUser()
}

/*
 * Dashboard card view for alarm assessment. It binds its content in init, hands its data work to
 * CardAlarmAssessmentPresenterImpl, and exposes show and hide methods that the presenter calls for
 * the recent events list, the thumbnail strip, the View more button and the verbal passcode. A
 * refresh starts in shouldRefreshCard, which compares the cached GetAlarmAssessmentInfoResponse
 * with the one last drawn, and continues in doRefreshCard, which tells the presenter to redraw.
 * Thumbnail taps go to the presenter's showActionSheet, which can come back here through
 * showActionSheet.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.ui.fragment

import android.annotation.SuppressLint
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardAlarmAssessmentBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.TimelineActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.TimelineActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.businessobject.TimelineActionSheetParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.TimelineEventViewParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityHistoryFragment
import com.lorvirio.alarmmobile.android.feature.alarmmode.client.AlarmAssessmentClient
import com.lorvirio.alarmmobile.android.feature.alarmmode.presenter.CardAlarmAssessmentPresenter
import com.lorvirio.alarmmobile.android.feature.alarmmode.presenter.CardAlarmAssessmentPresenterImpl
import com.lorvirio.alarmmobile.android.feature.alarmmode.ui.AlarmAssessmentRecentEventsAdapter
import com.lorvirio.alarmmobile.android.feature.alarmmode.ui.AlarmAssessmentThumbnailAdapter
import com.lorvirio.alarmmobile.android.feature.alarmmode.ui.view.CardAlarmAssessmentView
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmAssessmentInfoResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * The alarm assessment card's view: the recent events (at most ten, "View more" opens the
 * history), the thumbnails of those with an image, and the verbal verification code. Its
 * presenter fills it from the cached assessment info whenever the card is drawn.
 */
@SuppressLint("ViewConstructor")
class CardAlarmAssessmentLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    multiSystemAccessManager: IMultiSystemAccessManager,
    dashboardCard: AlarmAssessmentDashboardCard
) : AlarmMvpCardLayout<AlarmAssessmentClient, CardAlarmAssessmentView, CardAlarmAssessmentPresenter, AlarmAssessmentDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard,
    multiSystemAccessManager
), CardAlarmAssessmentView {

    /**
     * Set in init. Every show and hide method reads it, so none of them may run before init has
     * bound the content view.
     */
    private lateinit var binding: CardAlarmAssessmentBinding

    /**
     * Compared with != in shouldRefreshCard, so whether a new but equal response triggers a redraw
     * depends on that class's equals.
     */
    private var lastResponse: GetAlarmAssessmentInfoResponse? = null

    override val contentLayoutResource: Int
        get() = R.layout.card_alarm_assessment

    override fun init(content: View) {
        binding = CardAlarmAssessmentBinding.bind(content)
        // Nested scrolling is off so that the list scrolls with the dashboard rather than on its
        // own.
        binding.alarmAssessmentRecentEvents.alarmAssessmentRecentEventRecyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }
        // The thumbnails sit in a single horizontal row.
        binding.alarmAssessmentThumbnails.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.alarmAssessmentRecentEvents.viewMoreButton.setOnClickListener { presenter.onViewMoreClicked() }
        // A new content view always gets its first refresh.
        lastResponse = null
    }

    override fun createPresenter(): CardAlarmAssessmentPresenter {
        return CardAlarmAssessmentPresenterImpl(alarmApplication, multiSystemAccessManager, requestProcessor)
    }

    /**
     * True when the cached assessment info differs from the one last drawn.
     */
    override fun shouldRefreshCard(): Boolean {
        // When nothing is cached, the card is not refreshed and lastResponse keeps its value.
        val response = getCachedResponse(GetAlarmAssessmentInfoResponse::class.java) ?: return false
        val changed = response != lastResponse
        // The response is stored even when unchanged, so the next call compares against it.
        // Example: after init, cached A gives true, and A again gives false.
        lastResponse = response
        return changed
    }

    override fun doRefreshCard() {
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    /**
     * A new dashboard reply brings new assessment info.
     */
    override fun isUpdateRelevant(className: String): Boolean {
        // Updates from any other request leave the card alone. Canonical names are compared as
        // strings.
        return className == DashboardRequest::class.java.canonicalName
    }

    override fun usesCardOverlay(): Boolean = false

    override fun hasProgressBar(): Boolean = false

    override fun showThumbnails(events: List<EventHistoryItem>) {
        binding.alarmAssessmentThumbnails.isVisible = true
        // A new adapter is created on each call, so the strip is rebuilt rather than updated in
        // place. The thumbnail width is the dimension resource's value in pixels.
        binding.alarmAssessmentThumbnails.adapter = AlarmAssessmentThumbnailAdapter(
            events,
            this,
            resources.getDimensionPixelSize(R.dimen.alarm_assessment_thumbnail_width)
        )
    }

    override fun hideThumbnails() {
        binding.alarmAssessmentThumbnails.isVisible = false
    }

    override fun removeCard() {
        super.removeCard()
    }

    /**
     * The second argument is whether more follows the list (the presenter passes whether there is
     * a verbal verification code): then the last row keeps its divider.
     */
    override fun showEvents(events: List<EventHistoryItem>, animate: Boolean) {
        binding.alarmAssessmentRecentEvents.root.isVisible = true
        // A fresh adapter replaces the old one each time. hasContinuousRecordingOrSvr is read from
        // the presenter at this call, so a later change shows only on the next showEvents.
        binding.alarmAssessmentRecentEvents.alarmAssessmentRecentEventRecyclerview.adapter =
            AlarmAssessmentRecentEventsAdapter(
                events,
                animate,
                TimelineEventViewParams(
                    presenter,
                    inlineVideoClipHelper = null,
                    hasContinuousRecordingOrSvr = presenter.hasContinuousRecordingOrSvr
                ),
                alarmApplication,
                multiSystemAccessManager
            )
    }

    override fun hideEventHistory() {
        binding.alarmAssessmentRecentEvents.root.isVisible = false
    }

    override fun showViewMoreButton() {
        binding.alarmAssessmentRecentEvents.viewMoreButton.isVisible = true
    }

    override fun hideViewMoreButton() {
        binding.alarmAssessmentRecentEvents.viewMoreButton.isVisible = false
    }

    override fun showVerbalVerification(message: String) {
        binding.alarmAssessmentVerbalPasscode.root.isVisible = true
        // The code is inserted as the format argument of alarm_assessment_verbal_passcode, so the
        // surrounding wording comes from that string resource.
        binding.alarmAssessmentVerbalPasscode.verbalPasscodeText.text =
            getString(R.string.alarm_assessment_verbal_passcode, message)
    }

    override fun hideVerbalVerification() {
        binding.alarmAssessmentVerbalPasscode.root.isVisible = false
    }

    override fun launchHistory() {
        startNewFragment(ActivityHistoryFragment.newInstance(true), true)
    }

    override fun showActionSheet(params: TimelineActionSheetParams) {
        // Each call builds a new TimelineActionSheetPresenter from the given params and this
        // card's request processor, and the factory turns it into the dialog that is shown.
        showFragmentDialog(
            TimelineActionSheetFactory(alarmApplication).getActionSheetDialog(
                TimelineActionSheetPresenter(alarmApplication, multiSystemAccessManager, requestProcessor, params)
            )
        )
    }
}

/*
 * Turns the behavior reply into one chart page per behavior and steps a seven-day window back from
 * the most recent behavior date. The state is the last reply, the week offset, the page and the
 * highlighted day. Every redraw rebuilds the models from the stored reply, so changing week, page
 * or highlight needs no request. onStart shows any cached reply before asking for a fresh one, and
 * each reply goes through showResponse, which clamps the week offset and draws the week.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.wellness.client.WellnessBehaviorClient
import com.lorvirio.alarmmobile.android.feature.wellness.client.WellnessBehaviorClientImpl
import com.lorvirio.alarmmobile.android.feature.wellness.model.WellnessBehaviorItemModel
import com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment.WellnessBehaviorView
import com.lorvirio.alarmmobile.android.feature.wellness.util.getWellnessDateFormatted
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessBehaviorResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Shows the customer's behaviors a week at a time: the latest week first, older weeks through the
 * previous-week button for as long as the daily values reach back. The cached reply shows at
 * once; a fresh one is asked for on start and on refresh.
 */
class WellnessBehaviorPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<WellnessBehaviorView, WellnessBehaviorClient>(application, msaManager, requestProcessor),
    WellnessBehaviorPresenter {

    private var response: GetWellnessBehaviorResponse? = null

    /** 0 is the week ending on the most recent behavior date; each step goes a week further back. */
    private var weekOffset = 0

    private var currentPage = 0

    /** The highlighted day of the week shown (0..6), or -1 for none. */
    private var selectedIndex = -1

    /**
     * False until the page icons are first built; together with pageCount it decides whether
     * showWeek rebuilds them.
     */
    private var pagesShown = false

    override fun createClient(): WellnessBehaviorClient = WellnessBehaviorClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {
        super.onStart()
        // A cached reply fills the screen at once; the fresh reply requested next then replaces it
        // through onUpdate.
        mAlarmApplication.getCachedResponse(GetWellnessBehaviorResponse::class.java)?.let { showResponse(it) }
        requestData()
    }

    override fun doRefreshCalled() {
        requestData()
    }

    private fun requestData() {
        client?.doWellnessBehaviorRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        if (response is GetWellnessBehaviorResponse) {
            showResponse(response)
        }
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
    }

    override fun onItemHighlighted(index: Int) {
        selectedIndex = index
        // Rebuilds all models but asks the view to redraw only the current page.
        view?.refreshPage(buildModels(), selectedIndex, currentPage)
    }

    override fun onPreviousWeekButtonClicked() {
        // The oldest week is at weekCount() - 1. A week change clears the highlight, since the
        // same index would point at a different day.
        if (weekOffset < weekCount() - 1) {
            weekOffset++
            selectedIndex = -1
            showWeek()
        }
    }

    override fun onNextWeekButtonClicked() {
        if (weekOffset > 0) {
            weekOffset--
            selectedIndex = -1
            showWeek()
        }
    }

    private fun showResponse(response: GetWellnessBehaviorResponse) {
        this.response = response
        view?.hideLoading()
        // An empty or missing list shows the no-wellness message and leaves the week offset as it
        // was.
        if (response.behaviorList.isNullOrEmpty()) {
            view?.hideContent()
            view?.showNoWellnessMessage()
            return
        }
        // A fresh reply may cover fewer weeks than before: an offset of 3 with 10 daily values
        // (two weeks) becomes 1.
        weekOffset = weekOffset.coerceAtMost(weekCount() - 1)
        view?.hideNoWellnessMessage()
        view?.showContent()
        showWeek()
    }

    private fun showWeek() {
        val models = buildModels()
        if (models.isEmpty()) {
            return
        }
        // Page icons are rebuilt only the first time or when the number of behaviors changes, so a
        // week change keeps them.
        if (!pagesShown || models.size != pageCount) {
            pagesShown = true
            pageCount = models.size
            view?.initializePageIcons(models.size, currentPage)
        }
        view?.refreshPages(models, selectedIndex, currentPage)
        view?.setTimeFrameText(timeFrameText())
        if (weekOffset < weekCount() - 1) view?.showPreviousWeekButton() else view?.hidePreviousWeekButton()
        if (weekOffset > 0) view?.showNextWeekButton() else view?.hideNextWeekButton()
    }

    private var pageCount = 0

    /** How many weeks the longest list of daily values covers (at least one). */
    private fun weekCount(): Int {
        // If the longest list holds 10 values, (10 + 6) / 7 gives 2 weeks; an empty list still
        // gives 1, so weekCount() - 1 is never negative.
        val days = response?.behaviorList?.maxOfOrNull { it.dailyValues.size } ?: 0
        return maxOf(1, (days + DAYS_PER_WEEK - 1) / DAYS_PER_WEEK)
    }

    private fun weekEnd(): Date {
        val latest = response?.mostRecentBehaviorDateParsed ?: Date()
        // Without a parsed date the end is counted from now; an offset of 2 moves the end 14 days
        // back.
        return Date(latest.time - TimeUnit.DAYS.toMillis((weekOffset * DAYS_PER_WEEK).toLong()))
    }

    private fun dayLabels(): List<String> {
        val end = weekEnd().time
        // Gives seven labels, oldest first: for a week ending on day D they run from D-6 to D, in
        // the same order as the values.
        return (DAYS_PER_WEEK - 1 downTo 0).map { daysBack ->
            getWellnessDateFormatted(mAlarmApplication.context, end - TimeUnit.DAYS.toMillis(daysBack.toLong()))
        }
    }

    private fun timeFrameText(): String {
        val labels = dayLabels()
        return "${labels.first()} - ${labels.last()}"
    }

    private fun buildModels(): List<WellnessBehaviorItemModel> {
        val labels = dayLabels()
        return response?.behaviorList.orEmpty().map { item ->
            // The values end on the most recent date; the week shown ends weekOffset weeks before.
            val end = item.dailyValues.size - weekOffset * DAYS_PER_WEEK
            // Each behavior's values are aligned to their own last value, and indexes before the
            // start give null. With 10 values at offset 1, end is 3 and indexes -4..2 give four
            // nulls followed by values 0, 1 and 2.
            val week = (end - DAYS_PER_WEEK until end).map { index -> item.dailyValues.getOrNull(index) }
            // A week without any value is marked as lacking data, even when the behavior as a
            // whole has enough.
            WellnessBehaviorItemModel(
                behaviorName = item.behaviorName,
                behaviorDescription = item.behaviorDescription,
                behaviorSubType = item.behaviorSubType,
                behaviorAverage = item.behaviorAverage,
                hasSufficientData = item.hasSufficientData && week.any { it != null },
                dataNotAvailableYet = item.dataNotAvailableYet,
                weekValues = week,
                dayLabels = labels
            )
        }
    }

    companion object {
        private const val DAYS_PER_WEEK = 7
    }
}

/*
 * Keeps three pieces of state for the activity page: how many days back the shown day is, whether
 * bars are per sensor or per room, and the last reply. Every change of day goes through
 * requestDay, which resets the controls and asks the client for that day. The reply arrives in
 * onUpdate, which stores it and draws it. Switching between sensor and room redraws the stored
 * reply without a new request.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.wellness.client.WellnessActivityClient
import com.lorvirio.alarmmobile.android.feature.wellness.client.WellnessActivityClientImpl
import com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment.WellnessActivityView
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessActivityResponse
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
 * Shows one day's sensor activity, today first; the day steps back up to [MAX_DAYS_BACK] days or
 * is picked from a calendar. Each day is asked for when it is shown.
 */
class WellnessActivityPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<WellnessActivityView, WellnessActivityClient>(application, msaManager, requestProcessor),
    WellnessActivityPresenter {

    /**
     * Kept within 0..MAX_DAYS_BACK: the day buttons check the bounds before stepping, and
     * onDatePicked clamps the picked value.
     */
    private var daysAgo = 0L
    private var sensorMode = true
    /**
     * Kept across mode switches so they can redraw at once; each new reply replaces it.
     */
    private var response: GetWellnessActivityResponse? = null

    override fun createClient(): WellnessActivityClient = WellnessActivityClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {
        super.onStart()
        // Offers the button of the mode not shown, as the two click handlers do.
        if (sensorMode) view?.enableRoomButton() else view?.enableSensorButton()
        requestDay()
    }

    override fun doRefreshCalled() {
        requestDay()
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        if (response is GetWellnessActivityResponse) {
            this.response = response
            view?.hideProgressBar()
            view?.enableTimeFrame()
            showActivity()
        }
    }

    override fun onSensorButtonClicked() {
        sensorMode = true
        view?.enableRoomButton()
        showActivity()
    }

    override fun onRoomButtonClicked() {
        sensorMode = false
        view?.enableSensorButton()
        showActivity()
    }

    override fun onPreviousDayButtonClicked() {
        if (daysAgo < MAX_DAYS_BACK) {
            daysAgo++
            requestDay()
        }
    }

    override fun onNextDayButtonClicked() {
        if (daysAgo > 0) {
            daysAgo--
            requestDay()
        }
    }

    override fun onTimeFrameClicked() {
        val now = System.currentTimeMillis()
        // The picker spans the last 30 days up to now and opens on the day shown; at daysAgo 3 it
        // opens three days back.
        view?.openDatePickerDialog(now - TimeUnit.DAYS.toMillis(MAX_DAYS_BACK), now, dayShown())
    }

    override fun onDatePicked(daysAgo: Long) {
        this.daysAgo = daysAgo.coerceIn(0L, MAX_DAYS_BACK)
        requestDay()
    }

    private fun dayShown(): Date = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))

    /**
     * The time frame stays disabled from here until onUpdate enables it, so no new day is picked
     * while one is loading. At daysAgo 30 the previous-day button hides; at 0 the next-day button
     * hides.
     */
    private fun requestDay() {
        view?.showProgressBar()
        view?.disableTimeFrame()
        view?.setTimeFrameText(dayShown().time)
        if (daysAgo < MAX_DAYS_BACK) view?.showPreviousDayButton() else view?.hidePreviousDayButton()
        if (daysAgo > 0) view?.showNextDayButton() else view?.hideNextDayButton()
        client?.doWellnessActivityRequest(mAlarmApplication.selectedCustomerId, dayShown())
    }

    private fun showActivity() {
        val items = response?.activityItems.orEmpty()
        if (items.isEmpty()) {
            view?.showNoDataAvailable()
        } else {
            // The today flag lets the chart draw a day that is still in progress differently.
            view?.createAndDisplayChartView(items, daysAgo == 0L, sensorMode)
        }
    }

    companion object {
        const val MAX_DAYS_BACK = 30L
    }
}

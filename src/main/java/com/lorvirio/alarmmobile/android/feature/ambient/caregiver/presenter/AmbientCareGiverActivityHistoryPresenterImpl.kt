/*
 * Drives a seven-bar steps chart for one care receiver. onStart draws a cached steps-history
 * response if it belongs to careReceiverId, then always requests fresh data, and onUpdate sends a
 * matching response through the same updateUI path. updateUI stores the newest bar's index, its
 * steps and the time zone, and the selection handlers reuse these as the fallback when nothing is
 * picked. The picked bar lives in dayDataPoint, so a data reload keeps the user's selection until
 * onBarChartValueDeselected resets it. updateSelectedDayInfo is the shared step that writes the
 * steps text, the day label and the TalkBack message.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverActivityHistoryClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverActivityHistoryClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverActivityHistoryView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientActivityHistoryUtil
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverStepsHistoryListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientCareGiverActivityHistoryPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val careReceiverId: Int,
    private val nickName: String,
    private val activityHistoryUtil: AmbientActivityHistoryUtil = AmbientActivityHistoryUtil()
) : AlarmPresenterImpl<AmbientCareGiverActivityHistoryView, AmbientCareGiverActivityHistoryClient>(application, msaManager, requestProcessor),
    AmbientCareGiverActivityHistoryPresenter {


    /**
     * Steps of the newest bar, with -1 meaning no data; shown whenever no bar is selected.
     */
    private var lastStepsValue: Int = -1
    /**
     * Current chart selection, holding the sentinel until a bar is picked; it is kept across
     * reloads of the data.
     */
    private var dayDataPoint: DayDataPoint = DayDataPoint()
    /**
     * Index of the newest bar: 6 for a full week, or -1 after an empty history.
     */
    private var lastEntryIndex: Int = 6
    private var timeZoneString: String = ""

    companion object {
        /**
         * Sentinel for "nothing selected" in both coordinates; -2 keeps it apart from the -1
         * no-data steps value.
         */
        const val DEFAULT_X_VALUE = -2f
    }

    /**
     * Holds the selected bar's x (day index) and y (steps); both read DEFAULT_X_VALUE while
     * nothing is selected.
     */
    class DayDataPoint {
        private var selectedEntryX: Float = DEFAULT_X_VALUE
            get() = field
            private set

        private var selectedEntryY: Float = DEFAULT_X_VALUE
            get() = field
            private set

        fun set(selectedEntryX: Float, selectedEntryY: Float) {
            this.selectedEntryX = selectedEntryX
            this.selectedEntryY = selectedEntryY
        }

        fun reset() {
            this.selectedEntryX = DEFAULT_X_VALUE
            this.selectedEntryY = DEFAULT_X_VALUE
        }

        fun getDay(): Float {
            return selectedEntryX
        }

        fun getSteps(): Float {
            return selectedEntryY
        }
    }

    override fun createClient(): AmbientCareGiverActivityHistoryClientImpl {
        return AmbientCareGiverActivityHistoryClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        view?.updateScreenHeaderText(nickName)

        //check if we have a cache version available
        val cachedResponse: GetAmbientCareReceiverStepsHistoryListResponse? =
            mAlarmApplication.getCachedResponse(GetAmbientCareReceiverStepsHistoryListResponse::class.java)

        // The cache is shared, so it is only drawn when it belongs to this care receiver;
        // otherwise a spinner shows until the fresh response arrives.
        if (cachedResponse != null && cachedResponse.ambientCareReceiverStepsSummary.ambientCareReceiverId == careReceiverId) {
            updateUI(cachedResponse)
        } else {
            view?.showLoading()
        }
        client?.doGetAmbientCareReceiverStepsHistoryListRequest(mAlarmApplication.selectedCustomerId, careReceiverId)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        if (response is GetAmbientCareReceiverStepsHistoryListResponse) {
            updateUI(response)
        }
    }

    private fun updateUI(response: GetAmbientCareReceiverStepsHistoryListResponse) {
        // Keeps the first seven history entries and flips their order. With entries h0..h9 the
        // chart gets h6..h0, so h0 becomes the last bar at index 6.
        val data = response.ambientCareReceiverStepsSummary.history.take(7).reversed()
        val yAxisAverageSteps = response.ambientCareReceiverStepsSummary.movingAverageSteps

        // An empty history makes this -1, and the steps value falls back to the no-data marker.
        lastEntryIndex = data.size - 1
        lastStepsValue = data.getOrNull(lastEntryIndex)?.steps ?: -1
        timeZoneString = response.ambientCareReceiverStepsSummary.timeZoneString

        val yAxisMaxValue =
            activityHistoryUtil.getBarChartYAxisMaxValue(data, yAxisAverageSteps)

        view?.updateBarChartEntries(
            data,
            yAxisMaxValue,
            lastEntryIndex,
            timeZoneString
        )

        if (yAxisAverageSteps > 0) {
            view?.showAverageStepsViews(yAxisAverageSteps)
        }

        // Each coordinate falls back on its own: an unset day uses lastEntryIndex, and unset steps
        // use lastStepsValue.
        updateSelectedDayInfo(
            if (dayDataPoint.getDay() == DEFAULT_X_VALUE) lastEntryIndex else dayDataPoint.getDay()
                .toInt(),
            if (dayDataPoint.getSteps() == DEFAULT_X_VALUE) lastStepsValue else dayDataPoint.getSteps()
                .toInt()
        )

        // The -2 sentinel and zero-step bars fail this test, so only a real positive selection is
        // highlighted again after a reload.
        if (dayDataPoint.getSteps() > 0) {
            view?.updateSelectedChartValue(dayDataPoint.getDay(), dayDataPoint.getSteps())
        }

        if (dayDataPoint.getDay() == DEFAULT_X_VALUE && dayDataPoint.getSteps() == DEFAULT_X_VALUE) {
            view?.showBarChartDefaultState()
        } else {
            view?.showBarChartInteractiveState()
        }

        view?.hideLoading()
    }

    override fun onBarChartValueSelected(day: Float, steps: Float) {
        dayDataPoint.set(day, steps)
        updateSelectedDayInfo(day.toInt(), steps.toInt())
        view?.showBarChartInteractiveState()

        // Bars with no data (-1) or zero steps get no highlighted value; their text is still
        // updated above.
        if (steps != -1f && steps != 0f) {
            view?.updateSelectedChartValue(day, steps)
        } else {
            view?.clearSelectedChartValue()
        }
    }

    /**
     * Resetting to the sentinel also makes later updateUI calls return to the default chart state.
     */
    override fun onBarChartValueDeselected() {
        dayDataPoint.reset()
        updateSelectedDayInfo(lastEntryIndex, lastStepsValue)
        view?.showBarChartDefaultState()
    }

    private fun updateSelectedDayInfo(
        dayIndex: Int,
        steps: Int
    ) {

        if (steps == -1) {
            view?.showSelectedValueWithNoData()
        } else {
            view?.showSelectedValueWithSteps(steps)
        }

        val selectedDayOfTheWeek: String

        // The list is 0..6 with lastEntryIndex removed, so the newest bar, and any index outside
        // 0..6, shows "today". Example: lastEntryIndex 6 and dayIndex 4 pass 2 to the formatter,
        // once as a full name and once as a short name.
        if ((0..6).minus(lastEntryIndex).contains(dayIndex)) {
            selectedDayOfTheWeek = activityHistoryUtil.getDayOfWeekFormatted(lastEntryIndex - dayIndex, timeZoneString, "EEEE");
            view?.showSelectedDayOfTheWeek( activityHistoryUtil.getDayOfWeekFormatted(lastEntryIndex - dayIndex, timeZoneString, "EEE"));
        } else {
            view?.showSelectedToday()
            selectedDayOfTheWeek = ""
        }

        // The spoken message uses the full day name, which stays empty when "today" was shown.
        if (mAlarmApplication.isTalkbackEnabled) {
            view?.updateAccessibilityMessageForSelectedDay( steps, selectedDayOfTheWeek)
        }
    }
}

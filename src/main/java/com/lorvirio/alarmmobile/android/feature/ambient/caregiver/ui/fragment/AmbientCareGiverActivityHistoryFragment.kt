/*
 * Shows a care receiver's step history as a bar chart and acts as the view side of an MVP trio.
 * newInstance stores the care receiver id and nickname in the arguments, and createPresenter reads
 * them back to build the presenter. The presenter then drives the screen through the view
 * callbacks here: the header text, chart entries, selected-day value, weekly average, bar colours
 * and loading bar. Taps on the chart come back through OnChartValueSelectedListener and go to the
 * presenter, which answers with calls such as updateSelectedChartValue or clearSelectedChartValue.
 * Every callback goes through the nullable viewBinding, so presenter calls that arrive after
 * onDestroyView change nothing.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverActivityHistoryFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverActivityHistoryClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverActivityHistoryPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverActivityHistoryPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientActivityHistoryScreenHelper
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientHistoryScreenHelper
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverActivityHistoryView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientActivityHistoryScreenUtil
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.StepsHistoryItem
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.text.NumberFormat

class AmbientCareGiverActivityHistoryFragment :
    AlarmMvpFragment<AmbientCareGiverActivityHistoryClient, AmbientCareGiverActivityHistoryView, AmbientCareGiverActivityHistoryPresenter>(),
    AmbientCareGiverActivityHistoryView,
    OnChartValueSelectedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; this is why every update method uses safe calls instead of failing.
     */
    private var viewBinding: AmbientCareGiverActivityHistoryFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The tips view is nullable in the binding, so its heading and three tips are set up only
        // when the inflated layout contains it.
        viewBinding = AmbientCareGiverActivityHistoryFragmentBinding.inflate(inflater, container, false).apply {
            activityTips?.run {
                AmbientHistoryScreenHelper.initTipsView(this, R.string.ambient_activity_tips, R.string.ambient_activity_tip1, R.string.ambient_activity_tip2, R.string.ambient_activity_tip3)
            }
        }
        // Passing the fragment as the listener is what routes bar taps to onValueSelected and
        // onNothingSelected below.
        viewBinding?.barChart?.run {
            AmbientActivityHistoryScreenHelper.initBarChart(viewContext, this, this@AmbientCareGiverActivityHistoryFragment)
        }

        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun getTitleResource(): Int {
        return R.string.ambient_activity
    }

    override fun createPresenter(): AmbientCareGiverActivityHistoryPresenter {
        // Without arguments the presenter still gets built, with id -1 and an empty nickname; the
        // keys must match the ones newInstance writes.
        val careReceiverId = arguments?.getInt("CARE_RECEIVER_ID") ?: -1
        val careReceiverNickname = arguments?.getString("CARE_RECEIVER_NICKNAME") ?: ""
        return AmbientCareGiverActivityHistoryPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            careReceiverId,
            careReceiverNickname
        )
    }

    override fun updateScreenHeaderText(careReceiverNickname: String) {
        alarmActivity.setActionBarText(careReceiverNickname)
    }

    override fun updateBarChartEntries(
        stepsHistoryItems: List<StepsHistoryItem>,
        maxSteps: Float,
        selectedWeekIndex: Int,
        timeZoneString: String
    ) {
        viewBinding?.let {
            AmbientActivityHistoryScreenHelper.updateBarChart(it.barChart, stepsHistoryItems, maxSteps, selectedWeekIndex, timeZoneString)
        }
    }

    override fun updateSelectedChartValue(x: Float, y: Float) {
        viewBinding?.barChart?.let {
            AmbientActivityHistoryScreenHelper.updateSelectedChartValue(it, x, y)
        }
    }

    override fun clearSelectedChartValue() {
        viewBinding?.barChart?.let {
            // Removes the data set at index 2 from the chart's bar data and leaves the other sets
            // in place; if the chart has no bar data yet, nothing is removed.
            it.barData?.removeDataSet(2)
        }
    }

    override fun showSelectedValueWithNoData() {
        viewBinding?.let {
            // This is the counterpart of showSelectedValueWithSteps: the no-data text replaces the
            // number and the steps label is hidden, so the label must be made visible again when
            // real steps are shown.
            it.stepsValue?.text = context?.getString(R.string.ambient_no_data)
            it.stepsLabel.visibility = View.GONE
        }
    }

    override fun showSelectedValueWithSteps(steps: Int) {
        viewBinding?.let {
            // NumberFormat.getInstance follows the default locale, so 12345 shows as "12,345"
            // under US English and as "12.345" under German.
            it.stepsValue.text = NumberFormat.getInstance().format(steps)
            it.stepsLabel.visibility = View.VISIBLE
        }
    }

    override fun showSelectedDayOfTheWeek(dayOfTheWeek: String?) {
        viewBinding?.selectedDay?.text = dayOfTheWeek
    }

    override fun showSelectedToday() {
        viewBinding?.selectedDay?.text = context?.getString(R.string.today_tab_title)
    }

    override fun updateAccessibilityMessageForSelectedDay(stepCount: Int, dayOfWeek: String) {
        viewBinding?.selectedDayStepsContainer?.contentDescription =
            AmbientActivityHistoryScreenUtil.getAccessibilityMessageForSelectedDay(
                alarmApplication.context,
                stepCount,
                dayOfWeek
            )
    }

    override fun showAverageStepsViews(averageStepsOfTheWeek: Int) {
        viewBinding?.let {
            it.stepsAverage.text = NumberFormat.getInstance().format(averageStepsOfTheWeek)
            it.stepsAverage.visibility = View.VISIBLE
            it.stepsAverageLabel.visibility = View.VISIBLE
            it.averageText.visibility = View.VISIBLE
            // The average is drawn on the chart as well as shown as text, so the chart and the
            // labels show the same number.
            AmbientActivityHistoryScreenHelper.showBarChartAverageStepsLine(viewContext, it.barChart, averageStepsOfTheWeek)

            // The count is used twice: first to pick the plural form (1 takes the singular, 5000
            // the plural) and then as the format argument placed into that string.
            it.averageStepsContainer.contentDescription = viewContext.resources.getQuantityString(R.plurals.ambient_accessibility_average_steps, averageStepsOfTheWeek, averageStepsOfTheWeek)
        }
    }

    override fun showBarChartDefaultState() {
        viewBinding?.barChart?.let {
            AmbientActivityHistoryScreenHelper.updateChartBarsColor(
                it,
                R.color.ambient_activity_bar_chart_blue,
                R.color.adc_accent_uiblue
            )
            // The default colours are applied and the chart is refreshed here, while the
            // interactive state below only recolours the bars without calling
            // notifyDataSetChanged.
            it.notifyDataSetChanged()
        }
    }

    override fun showBarChartInteractiveState() {
        viewBinding?.barChart?.let {
            AmbientActivityHistoryScreenHelper.updateChartBarsColor(
                it,
                R.color.ambient_activity_bar_chart_gray,
                com.lorvirio.alarmmobile.commonui.R.color.gray_20
            )
        }
    }

    override fun showLoading() {
        showLoadingBar()
    }

    override fun hideLoading() {
        hideLoadingBar()
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        // Only the entry's x and y reach the presenter, and it decides what to show for that bar;
        // the Highlight is not used.
        presenter.onBarChartValueSelected(e.x, e.y)
    }

    override fun onNothingSelected() {
        // Runs when the chart loses its selection; resetting the display is left to the presenter.
        presenter.onBarChartValueDeselected()
    }

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean {
        return true
    }
    override fun showHistory(): Boolean {
        return false
    }

    companion object {
        /**
         * The only place shown that writes the arguments createPresenter reads, so a fragment made
         * any other way falls back to id -1 and an empty nickname.
         */
        fun newInstance(careReceiverId: Int, nickname: String): AmbientCareGiverActivityHistoryFragment {
            return AmbientCareGiverActivityHistoryFragment().apply {
                arguments = Bundle().apply {
                    putInt("CARE_RECEIVER_ID", careReceiverId)
                    putString("CARE_RECEIVER_NICKNAME", nickname)
                }
            }
        }
    }
}

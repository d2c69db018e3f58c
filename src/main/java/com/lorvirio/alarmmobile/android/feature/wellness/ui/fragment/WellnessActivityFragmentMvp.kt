/*
 * Shows one day of wellness activity as a chart and passes every user action to a presenter, which
 * answers through the view methods below. onCreateView inflates the outer layout, puts a scroll
 * view inside the swipe-refresh layout, binds the widgets and wires each click to a presenter
 * call. The presenter then chooses between progress, chart and no-data states, shows or hides the
 * day arrows, and switches the sensor/room toggle. A picked date comes back from a dialog through
 * onDialogFinished and reaches the presenter as a day count. Title, refresh and shadow behaviour
 * are taken from the parent WellnessFragment.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.WellnessActivityItem
import com.lorvirio.alarmmobile.android.feature.wellness.client.WellnessActivityClient
import com.lorvirio.alarmmobile.android.feature.wellness.presenter.WellnessActivityPresenter
import com.lorvirio.alarmmobile.android.feature.wellness.presenter.WellnessActivityPresenterImpl
import com.lorvirio.alarmmobile.android.feature.wellness.util.WellnessChartUtil
import com.lorvirio.alarmmobile.android.feature.wellness.util.getWellnessDateFormatted
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.DatePickerDialog
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

import java.util.Calendar
import java.util.Date

/**
 * All widget fields are lateinit and bound only in onCreateView, so any view method the presenter
 * calls before then throws UninitializedPropertyAccessException.
 */
class WellnessActivityFragmentMvp : AlarmMvpFragment<WellnessActivityClient, WellnessActivityView, WellnessActivityPresenter>(), WellnessActivityView {
    private lateinit var progressBar: ProgressBar
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var sensorActivityChartContainer: FrameLayout
    private lateinit var noWellnessText: TextView
    private lateinit var bySensorButton: TextView
    private lateinit var byRoomButton: TextView
    private lateinit var prevDayButton: LinearLayout
    private lateinit var nextDayButton: LinearLayout
    private lateinit var timeFrame: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.wellness_fragment, container, false)

        noWellnessText = view.findViewById(R.id.wellness_no_wellness_found_text)
        swipeRefreshLayout = view.findViewById(R.id.wellness_refresh_layout)

        // Passing swipeRefreshLayout as parent gives the scroll view correct layout params, while
        // attachToRoot false leaves adding it to the explicit addView call on the next line.
        val scrollView = inflater.inflate(R.layout.wellness_fragment_sensor_activity, swipeRefreshLayout, false) as ScrollView
        swipeRefreshLayout.addView(scrollView)
        // Pull-to-refresh starts off and is only switched on by the chart gesture listener in
        // createAndDisplayChartView.
        swipeRefreshLayout.isEnabled = false

        sensorActivityChartContainer = scrollView.findViewById(R.id.wellness_sensor_activity_graph_container)
        bySensorButton = scrollView.findViewById(R.id.by_sensor_button)
        byRoomButton = scrollView.findViewById(R.id.by_room_button)
        prevDayButton = scrollView.findViewById(R.id.wellness_prev_arrow)
        nextDayButton = scrollView.findViewById(R.id.wellness_next_arrow)
        timeFrame = scrollView.findViewById(R.id.wellness_time_frame)
        progressBar = scrollView.findViewById(R.id.wellness_activity_progress_bar)

        initStandardControls()
        initNavigationView()

        return view
    }

    override fun createPresenter(): WellnessActivityPresenter {
        return WellnessActivityPresenterImpl(alarmApplication)
    }

    private fun initStandardControls() {
        // The safe call means a tap is simply dropped if no presenter is attached.
        bySensorButton.setOnClickListener {
            presenter?.onSensorButtonClicked()
        }
        byRoomButton.setOnClickListener {
            presenter?.onRoomButtonClicked()
        }
    }

    private fun initNavigationView() {
        prevDayButton.setOnClickListener {
            presenter?.onPreviousDayButtonClicked()
        }
        nextDayButton.setOnClickListener {
            presenter?.onNextDayButtonClicked()
        }
        timeFrame.setOnClickListener {
            presenter?.onTimeFrameClicked()
        }
        setButtonDim(prevDayButton)
        setButtonDim(nextDayButton)
        setButtonDim(timeFrame)
    }

    override fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        // The chart is faded to 30% opacity while loading, and hideProgressBar restores full
        // opacity.
        sensorActivityChartContainer.alpha = 0.3f
    }

    override fun hideProgressBar() {
        progressBar.visibility = View.GONE
        sensorActivityChartContainer.alpha = 1.0f
        // Hiding the progress bar also calls clearRefreshing, so the end of a load is signalled to
        // both indicators through this one presenter call.
        clearRefreshing()
    }

    override fun enableRoomButton() {
        // After either of these two calls exactly one of the two mode buttons is enabled, and in
        // this method it is the room button.
        bySensorButton.isEnabled = false
        byRoomButton.isEnabled = true
    }

    override fun enableSensorButton() {
        bySensorButton.isEnabled = true
        byRoomButton.isEnabled = false
    }

    override fun onDialogFinished(requestCode: Int, responseCode: Int, data: Intent) {
        // Only a result carrying this fragment's date picker request code and response code 1 is
        // handled; any other result is ignored.
        if (requestCode == DATE_PICKER_REQUEST && responseCode == 1) {
            val extras = data.getBundleExtra("extra_args")
            val today = Calendar.getInstance()

            val pickedDate = Calendar.getInstance()
            // clear() resets every field, including the time of day, so only year, month and day
            // take part in the comparison. If extras are missing, the cleared defaults are used.
            pickedDate.clear()
            if (extras != null) {
                pickedDate.set(Calendar.YEAR, extras.getInt("DATE_PICKER_YEAR"))
                // Calendar.MONTH is zero-based, so the value is stored exactly as the dialog
                // supplied it.
                pickedDate.set(Calendar.MONTH, extras.getInt("DATE_PICKER_MONTH"))
                pickedDate.set(Calendar.DATE, extras.getInt("DATE_PICKER_DAY"))
            }
            // The day difference between the picked date and the current moment is what the
            // presenter receives, matching the day-offset form used by setTimeFrameText.
            val timeDiff = BaseDateUtils.daysBetween(pickedDate, today)
            presenter?.onDatePicked(timeDiff)
        }
    }

    override fun openDatePickerDialog(minTimeMilliSeconds: Long, maxTimeMilliSeconds: Long, currentTime: Date) {
        // The listener tag and request code route the dialog's result back to onDialogFinished,
        // and the min and max bounds limit the dates that can be picked.
        showFragmentDialog(DatePickerDialog.newInstance(listenerTag, DATE_PICKER_REQUEST, minTimeMilliSeconds, maxTimeMilliSeconds, currentTime))
    }

    override fun createAndDisplayChartView(wellnessActivityItems: List<WellnessActivityItem>, isCurrentDateToday: Boolean, sensorMode: Boolean) {
        val roomNames = WellnessChartUtil.getColumnNames(context, wellnessActivityItems, sensorMode)

        sensorActivityChartContainer.visibility = View.VISIBLE
        noWellnessText.visibility = View.GONE

        // The old chart is removed first so the container holds one chart per redraw. Only the new
        // chart gets the gesture listener.
        sensorActivityChartContainer.removeAllViews()
        val chartView = WellnessChartUtil.createActivityChartView(viewContext, wellnessActivityItems, roomNames, isCurrentDateToday, sensorMode)
        sensorActivityChartContainer.addView(chartView)
        // allow pull-to-refresh only while the chart is not translated downwards
        chartView.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}

            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                // This is checked only when a gesture starts. For example, transY of 0f enables
                // refresh, so pulling down refreshes; transY of 40f means the chart is shifted
                // down, so refresh is disabled and the drag pans the chart. The setting then holds
                // until the next gesture starts.
                swipeRefreshLayout.isEnabled = chartView.viewPortHandler.transY <= 0f
            }

            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}

            override fun onChartLongPressed(me: MotionEvent) {}
            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
            override fun onChartDoubleTapped(me: MotionEvent) {}
            override fun onChartSingleTapped(me: MotionEvent) {}
        }
    }

    override fun showNoDataAvailable() {
        // INVISIBLE rather than GONE keeps the chart container's space in the layout while the
        // no-data text is shown.
        sensorActivityChartContainer.visibility = View.INVISIBLE
        noWellnessText.visibility = View.VISIBLE
    }

    override fun setTimeFrameText(daysAgo: Long) {
        timeFrame.text = getWellnessDateFormatted(viewContext, daysAgo)
    }

    override fun hidePreviousDayButton() {
        // Disabling as well as hiding means an invisible arrow cannot take clicks, and INVISIBLE
        // keeps its space so the time frame text does not shift.
        prevDayButton.isEnabled = false
        prevDayButton.visibility = View.INVISIBLE
    }

    override fun showPreviousDayButton() {
        prevDayButton.isEnabled = true
        prevDayButton.visibility = View.VISIBLE
    }

    override fun hideNextDayButton() {
        nextDayButton.isEnabled = false
        nextDayButton.visibility = View.INVISIBLE
    }

    override fun showNextDayButton() {
        nextDayButton.isEnabled = true
        nextDayButton.visibility = View.VISIBLE
    }

    override fun disableTimeFrame() {
        // Only clicks are blocked; the date text stays visible.
        timeFrame.isEnabled = false
    }

    override fun enableTimeFrame() {
        timeFrame.isEnabled = true
    }

    override fun isPageFragment(): Boolean {
        return true
    }

    override fun getRefreshableView(): SwipeRefreshLayout {
        return swipeRefreshLayout
    }

    /**
     * The cast requires this fragment to sit inside a WellnessFragment; with any other parent, or
     * none, the cast throws.
     */
    override fun hasTitle(): Boolean {
        return (parentFragment as WellnessFragment).hasTitle()
    }

    override fun getTitleResource(): Int {
        return (parentFragment as WellnessFragment).titleResource
    }

    /**
     * Refresh permission and action bar shadow are likewise read from the parent, with the same
     * cast requirement.
     */
    override fun canRefresh() = (parentFragment as WellnessFragment).canRefresh()

    override fun hasActionBarShadow() = (parentFragment as WellnessFragment).hasActionBarShadow()

    companion object {
        // Sent with the date picker dialog and matched in onDialogFinished to recognise its
        // result.
        private const val DATE_PICKER_REQUEST = 1
    }
}

/*
 * Shows wellness behavior statistics as one chart per page in a swipeable ViewPager2, with
 * previous and next week buttons, and forwards user actions to a WellnessBehaviorPresenter.
 * onCreateView inflates the views, registers the page callback and shows the progress bar. After
 * that the presenter drives the screen through the WellnessBehaviorView methods: it toggles
 * visibility, sets the time frame text and pushes item lists into refreshPages or refreshPage.
 * Each WellnessPagerPage keeps one WellnessBehaviorItemModel and rebuilds its chart from it, and
 * building any chart hides the shared progress bar. Page swipes and chart taps go back to the
 * presenter.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.WellnessPagerPageBinding
import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.BehaviorSubTypeEnum
import com.lorvirio.alarmmobile.android.feature.wellness.client.WellnessBehaviorClient
import com.lorvirio.alarmmobile.android.feature.wellness.model.WellnessBehaviorItemModel
import com.lorvirio.alarmmobile.android.feature.wellness.presenter.WellnessBehaviorPresenter
import com.lorvirio.alarmmobile.android.feature.wellness.presenter.WellnessBehaviorPresenterImpl
import com.lorvirio.alarmmobile.android.feature.wellness.util.WellnessChartUtil
import com.lorvirio.alarmmobile.android.feature.wellness.util.getWellnessTimeFormatted
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.view.ViewPagerIconsLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The presenter sends data and visibility changes in through the view interface, and page, button
 * and chart events go out through the presenter.
 */
class WellnessBehaviorFragmentMvp
    : AlarmMvpFragment<WellnessBehaviorClient, WellnessBehaviorView, WellnessBehaviorPresenter>(),
        WellnessBehaviorView {

    // These are assigned in initViews during onCreateView, so reading any of them before then
    // throws UninitializedPropertyAccessException.
    private lateinit var wellnessPager: ViewPager2
    private lateinit var legendView: RelativeLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var navigationButtonsLayout: LinearLayout
    private lateinit var noWellnessText: TextView
    private lateinit var prevWeekButton: LinearLayout
    private lateinit var nextWeekButton: LinearLayout
    private lateinit var timeFrame: TextView
    private lateinit var pageIconLayout: ViewPagerIconsLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var roomSensorDivider: View

    override fun createPresenter(): WellnessBehaviorPresenterImpl =
            WellnessBehaviorPresenterImpl(alarmApplication)

    override fun showPreviousWeekButton() {
        prevWeekButton.isEnabled = true
        prevWeekButton.visibility = View.VISIBLE
    }

    override fun showNextWeekButton() {
        nextWeekButton.isEnabled = true
        nextWeekButton.visibility = View.VISIBLE
    }

    override fun hidePreviousWeekButton() {
        prevWeekButton.isEnabled = false
        prevWeekButton.visibility = View.INVISIBLE
    }

    override fun hideNextWeekButton() {
        nextWeekButton.isEnabled = false
        nextWeekButton.visibility = View.INVISIBLE
    }

    // The navigation row turns INVISIBLE and keeps its space, while the pager, legend, page icons
    // and progress bar are removed from the layout with GONE.
    override fun showNoWellnessMessage() {
        navigationButtonsLayout.visibility = View.INVISIBLE
        progressBar.visibility = View.GONE
        wellnessPager.visibility = View.GONE
        legendView.visibility = View.GONE
        noWellnessText.visibility = View.VISIBLE
        pageIconLayout.visibility = View.GONE
    }

    // pageIconLayout is set to GONE here as well, so leaving the no-data state does not show the
    // page icons again.
    override fun hideNoWellnessMessage() {
        wellnessPager.visibility = View.VISIBLE
        navigationButtonsLayout.visibility = View.VISIBLE
        legendView.visibility = View.VISIBLE
        noWellnessText.visibility = View.GONE
        pageIconLayout.visibility = View.GONE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun setTimeFrameText(text: String) {
        timeFrame.text = text
    }

    override fun showContent() {
        legendView.visibility = View.VISIBLE
        timeFrame.visibility = View.VISIBLE
        roomSensorDivider.visibility = View.VISIBLE
    }

    // INVISIBLE rather than GONE keeps the legend, time frame and divider in the layout, so the
    // rest of the screen does not move while the content is hidden.
    override fun hideContent() {
        legendView.visibility = View.INVISIBLE
        timeFrame.visibility = View.INVISIBLE
        roomSensorDivider.visibility = View.INVISIBLE
    }

    // This forwards each settled page index to the presenter, for example 2 when the user swipes
    // to the third page.
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            presenter.onPageSelected(position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // initViews must run first because the next line uses the lateinit wellnessPager.
        val rootView = initViews(inflater, container)
        wellnessPager.registerOnPageChangeCallback(pageChangeListener)
        initNavigationView()

        // show progress bar
        progressBar.visibility = View.VISIBLE

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This undoes the registration made in onCreateView, so the pager of a destroyed view
        // stops calling the presenter.
        wellnessPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun initViews(inflater: LayoutInflater, container: ViewGroup?): View {
        // swipeRefreshLayout is assigned inside this apply so that the next inflate can use it as
        // the parent.
        val rootView = inflater.inflate(R.layout.wellness_fragment, container, false).apply {
            swipeRefreshLayout = findViewById(R.id.wellness_refresh_layout)
        }

        // inflate the behavior layout within the refreshable layout
        val scrollableContent = inflater
                .inflate(R.layout.wellness_fragment_behavior, swipeRefreshLayout, true)
                .findViewById<LinearLayout>(R.id.wellness_scrollable_content)
                .apply {
                    // get all views
                    navigationButtonsLayout = findViewById(R.id.navigation_buttons_layout)
                    // The no-data text and the progress bar are looked up from rootView because
                    // they live outside the scrollable content. The other views are found inside
                    // it.
                    noWellnessText = rootView.findViewById(R.id.wellness_no_wellness_found_text)
                    prevWeekButton = findViewById(R.id.wellness_prev_arrow)
                    nextWeekButton = findViewById(R.id.wellness_next_arrow)
                    timeFrame = findViewById(R.id.wellness_time_frame)
                    legendView = findViewById(R.id.legend_view)
                    progressBar = rootView.findViewById(R.id.wellness_activity_progress_bar)
                    pageIconLayout = findViewById(R.id.page_indicator_layout)
                    wellnessPager = findViewById(R.id.wellness_view_pager)
                    roomSensorDivider = findViewById(R.id.room_sensor_divider)
                }

        return rootView
    }

    // These four delegate to the parent. The non-safe cast throws if the fragment is not nested in
    // a WellnessFragment.
    override fun canRefresh(): Boolean = (parentFragment as WellnessFragment).canRefresh()

    override fun hasTitle(): Boolean = (parentFragment as WellnessFragment).hasTitle()

    override fun hasActionBarShadow(): Boolean = (parentFragment as WellnessFragment).hasActionBarShadow()

    override fun getTitleResource(): Int = (parentFragment as WellnessFragment).getTitleResource()

    // The adapter is built only on the first call, so currentItem is applied only then and is
    // ignored later. On the first call the new pages are then filled at once by
    // adapter.refreshPages.
    override fun refreshPages(wellnessBehaviorItems: List<WellnessBehaviorItemModel>,
                              selectedIndex: Int,
                              currentItem: Int) {
        if (wellnessPager.adapter == null) {
            wellnessPager.adapter = WellnessPagerAdapter(wellnessBehaviorItems, selectedIndex)
            wellnessPager.setCurrentItem(currentItem)
        }

        (wellnessPager.adapter as? WellnessPagerAdapter)
                ?.refreshPages(wellnessBehaviorItems, selectedIndex)
        clearRefreshing()
    }

    // This does nothing until refreshPages has set the adapter, because the safe cast yields null.
    override fun refreshPage(wellnessBehaviorItems: List<WellnessBehaviorItemModel>,
                             selectedIndex: Int,
                             pageIndex: Int) {
        (wellnessPager.adapter as? WellnessPagerAdapter)
                ?.refreshPage(wellnessBehaviorItems, selectedIndex, pageIndex)
        clearRefreshing()
    }

    // A tapped chart entry's x value is cut to an Int and passed on as the highlighted index, so x
    // = 4.0 becomes 4. A null entry is ignored.
    private val chartValueSelectedListener = object : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            e?.let {
                presenter.onItemHighlighted(it.x.toInt())
            }
        }

        override fun onNothingSelected() {
            // no-op
        }
    }

    private fun initNavigationView() {
        prevWeekButton.setOnClickListener {
            presenter.onPreviousWeekButtonClicked()
        }

        nextWeekButton.setOnClickListener {
            presenter.onNextWeekButtonClicked()
        }

        setButtonDim(prevWeekButton)
        setButtonDim(nextWeekButton)
    }

    override fun initializePageIcons(pageCount: Int, selectedPage: Int) {
        pageIconLayout.init(wellnessPager, pageCount, selectedPage, false)
    }

    // The list of pages is fixed by the first item list, and later refreshes change those page
    // objects in place instead of rebuilding them. As a result, getItemCount never changes after
    // construction.
    inner class WellnessPagerAdapter(wellnessItems: List<WellnessBehaviorItemModel>, selectedIndex: Int)
        : RecyclerView.Adapter<WellnessBehaviorViewHolder>() {

        private var pages = wellnessItems.map {
            WellnessPagerPage(it, selectedIndex)
        }

        fun refreshPages(wellnessItems: List<WellnessBehaviorItemModel>, selectedIndex: Int) {
            // The index is read before the loop and then reported again, so the presenter re-syncs
            // its state to the visible page after every page is redrawn.
            val currentIndex = wellnessPager.currentItem
            // This loops over the existing pages, so wellnessItems needs at least pages.size
            // entries or refreshPage throws IndexOutOfBoundsException. Any extra items are
            // ignored.
            for (i in 0 until pages.size) {
                refreshPage(wellnessItems, selectedIndex, i)
            }

            presenter.onPageSelected(currentIndex)
        }

        /**
         * The page's selection and item are replaced and its views are redrawn directly, with no
         * adapter notify call.
         */
        fun refreshPage(wellnessItems: List<WellnessBehaviorItemModel>,
                        selectedIndex: Int, pageIndex: Int) {
            val behaviorItem = wellnessItems[pageIndex]
            val page = pages[pageIndex]

            page.selectedIndex = selectedIndex
            page.wellnessItem = behaviorItem
            page.refresh()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WellnessBehaviorViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = WellnessPagerPageBinding.inflate(inflater, parent, false)
            return WellnessBehaviorViewHolder(binding)
        }

        override fun onBindViewHolder(holder: WellnessBehaviorViewHolder, position: Int) {
            holder.onBindViewHolder(pages[position])
        }

        override fun getItemCount(): Int = pages.size
    }

    // Each page inflates its own view from wellness_pager_page, using wellnessPager only for
    // layout params without attaching to it, and keeps its widgets for refresh.
    inner class WellnessPagerPage(var wellnessItem: WellnessBehaviorItemModel,
                                  var selectedIndex: Int) {
        val page: View
        private val chartContainer: FrameLayout
        private val title: TextView
        private val avgText: TextView
        private val noDataText: TextView

        init {
            page = LayoutInflater.from(activity).inflate(
                R.layout.wellness_pager_page,
                wellnessPager,
                false
            )
            chartContainer = page.findViewById(R.id.chart_container)
            title = page.findViewById(R.id.wellness_page_title)
            avgText = page.findViewById(R.id.wellness_average_text)
            noDataText = page.findViewById(R.id.wellness_no_data_text)
        }

        /**
         * This builds the labels and average text that the item's behavior subtype needs, then
         * puts a new chart into the container.
         */
        private fun createAndDisplayChartView() {
            val lowText: String
            val highText: String

            // Bed and wake times are labeled early and late. Every other subtype is labeled below
            // and above.
            when (wellnessItem.behaviorSubType) {
                BehaviorSubTypeEnum.GO_TO_BED_TIME, BehaviorSubTypeEnum.WAKE_UP_TIME -> {
                    lowText = getString(R.string.wellness_early_text)
                    highText = getString(R.string.wellness_late_text)
                }
                else -> {
                    lowText = getString(R.string.wellness_below_text)
                    highText = getString(R.string.wellness_above_text)
                }
            }

            val averageBuilder = StringBuilder(getString(R.string.wellness_average_text))
            averageBuilder.append(":  ")
            val averageString: String

            // behaviorAverage is handled as minutes for the three sleep subtypes. For total sleep,
            // 450 becomes 27,000,000 ms, which is formatted as hours and minutes. For the other
            // two, the value becomes a clock time.
            when (wellnessItem.behaviorSubType) {
                BehaviorSubTypeEnum.GO_TO_BED_TIME, BehaviorSubTypeEnum.TOTAL_SLEEP_TIME,
                BehaviorSubTypeEnum.WAKE_UP_TIME -> {
                    val isTotalSleep = wellnessItem.behaviorSubType ==
                            BehaviorSubTypeEnum.TOTAL_SLEEP_TIME
                    val date = getDisplayDateFromValue(wellnessItem.behaviorAverage)
                    averageBuilder.append(getWellnessTimeFormatted(
                            viewContext, date.time, isTotalSleep, true)
                    )
                    averageString = if (isTotalSleep) {
                        AlarmDateUtils.getHoursAndMinutes(
                            viewContext,
                            TimeUnit.MINUTES.toMillis(wellnessItem.behaviorAverage.toLong())
                        )
                    } else {
                        getWellnessTimeFormatted(
                            viewContext, date.time, false, false)
                    }
                }
                else -> {
                    // Other subtypes show the average with two decimals in the view locale, so
                    // 3.456 gives "3.46", and the full text reads the label, then ":  3.46  ",
                    // then the description.
                    averageString =
                            String.format(viewLocale, "%.2f", wellnessItem.behaviorAverage)
                    averageBuilder.append(averageString)
                    averageBuilder.append("  ")
                    averageBuilder.append(wellnessItem.behaviorDescription)
                }
            }

            setAverageText(averageBuilder.toString())

            val chartView = WellnessChartUtil.createBehaviorChartView(viewContext, wellnessItem, lowText, highText, averageString, selectedIndex)

            // The previous chart is cleared first so that repeated refreshes do not stack charts
            // in the container.
            chartContainer.removeAllViews()
            chartContainer.addView(chartView)
            chartView.setOnChartValueSelectedListener(chartValueSelectedListener)
            // This hides the fragment-wide progress bar, which onCreateView showed, once any page
            // draws a chart.
            progressBar.visibility = View.GONE
        }

        /**
         * This treats average as minutes past midnight on today's date. For 1410.5, minutes = 1410
         * % 60 = 30 and hours = 23, which gives 23:30. Seconds and milliseconds keep the current
         * time's values.
         */
        private fun getDisplayDateFromValue(average: Double): Date {
            val minutes = average.toInt() % 60
            val hours = (average / 60).toInt()
            return Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hours)
                set(Calendar.MINUTE, minutes)
            }.time
        }

        private fun setChartTitleText(text: String) {
            title.text = text
        }

        fun setAverageText(text: String) {
            avgText.text = text
        }

        private fun showChart() {
            avgText.visibility = View.VISIBLE
            noDataText.visibility = View.GONE
            chartContainer.visibility = View.VISIBLE
        }

        fun hideChart() {
            avgText.visibility = View.GONE
            noDataText.visibility = View.VISIBLE
            chartContainer.visibility = View.GONE
        }

        private fun showDataNotAvailable() {
            noDataText.setText(R.string.wellness_data_not_available)
        }

        private fun showDataNotAvailableYet() {
            noDataText.setText(R.string.wellness_data_not_available_yet)
        }

        /**
         * The title is always set. With sufficient data the chart is shown and rebuilt. Otherwise
         * the chart is hidden and the no-data text chooses between "not available yet" and "not
         * available" based on dataNotAvailableYet.
         */
        fun refresh() {
            setChartTitleText(wellnessItem.behaviorName)

            if (wellnessItem.hasSufficientData) {
                showChart()
                createAndDisplayChartView()
            } else {
                hideChart()

                if (wellnessItem.dataNotAvailableYet) {
                    showDataNotAvailableYet()
                } else {
                    showDataNotAvailable()
                }
            }
        }
    }

    // This returns the layout inflated in initViews, so it must not be called before onCreateView.
    override fun getRefreshableView(): SwipeRefreshLayout = swipeRefreshLayout

    override fun isPageFragment(): Boolean {
       return true
    }

}

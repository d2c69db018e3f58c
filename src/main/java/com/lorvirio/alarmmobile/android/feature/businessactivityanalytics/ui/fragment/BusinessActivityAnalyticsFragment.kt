/*
 * Shows the business activity analytics screen: a rule selector dropdown, a circle graph card, a
 * bar chart with a header, and text overlays. The fragment implements the view interface and the
 * presenter drives it. The presenter calls the show, hide and update methods here. Rule picks,
 * card toggle changes, bar-chart callbacks, the overlay button and the info menu item are all sent
 * back to the presenter. The selected rule identifier and view index come from the newInstance
 * arguments on first open. They are saved in onSaveInstanceState and read back in onViewCreated.
 * The graph handlers must be built before the presenter is told the screen opened.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.BusinessActivityAnalyticsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client.BaaClient
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaRuleSpinnerItem
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BarChartDisplayOptions
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ComparisonBarChartDataPointPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ComparisonBarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ThresholdBarChartDataPointPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ThresholdBarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.adapter.BaaRuleAdapter
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter.BusinessActivityAnalyticsPresenter
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter.BusinessActivityAnalyticsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.BaaBarChartHandler
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.BaaCircleGraphHandler
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.BusinessActivityAnalyticsView
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Fragment to wrap the views dealing with ALARM Business Activity Analytics.
 */
class BusinessActivityAnalyticsFragment :
    AlarmMvpFragment<BaaClient, BusinessActivityAnalyticsView, BusinessActivityAnalyticsPresenter>(
        R.layout.business_activity_analytics_fragment,
    ),
    BusinessActivityAnalyticsView,
    AdapterView.OnItemSelectedListener {

    /**
     * Allows for showing the title regardless.
     */
    override fun hasTitle(): Boolean = true

    /**
     * Bound through the viewBinding delegate to the fragment's root view, so it can only be read
     * while that view exists, from onViewCreated onward.
     */
    private val binding: BusinessActivityAnalyticsFragmentBinding by viewBinding(BusinessActivityAnalyticsFragmentBinding::bind)

    /**
     * Assigned in showRuleSelector before setListenersOnRuleSelector attaches the item listener,
     * so onItemSelected only runs once this holds an adapter.
     */
    private lateinit var ruleSelectorAdapter: BaaRuleAdapter
    /**
     * Created in onViewCreated. showCircleGraph and updateCircleGraphWithSelectedViewIndex use it,
     * so neither may run before the view is created.
     */
    private lateinit var baaCircleGraphHandler: BaaCircleGraphHandler
    /**
     * Created in onViewCreated. Every bar-chart show, selection and color-reset method delegates
     * to it.
     */
    private lateinit var barChartHandler: BaaBarChartHandler

    /**
     * Each call builds a new presenter with its own MultiSystemAccessManager and RequestProcessor
     * instances, using the application from the base fragment.
     */
    override fun createPresenter(): BusinessActivityAnalyticsPresenter {
        return BusinessActivityAnalyticsPresenterImpl(
            application = alarmApplication,
            msaManager = MultiSystemAccessManager(),
            requestProcessor = RequestProcessor(),
        )
    }

    /**
     * Turns pull-to-refresh on by default. disablePullToRefresh can later turn it off on the
     * SwipeRefreshLayout returned by getRefreshableView.
     */
    override fun canRefresh(): Boolean {
        return true
    }

    override fun usesLoadingBar(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun getTitleResource(): Int = R.string.business_analytics

    /**
     * The order matters here. The handlers and the toggle listener are set up first, then the
     * presenter is told the screen opened, and only then does the base class run. Any view call
     * the presenter makes in response then finds its handlers ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        baaCircleGraphHandler = BaaCircleGraphHandler(
            viewBinding = binding.baaRuleCardContent,
            context = requireContext(),
            onViewSwitched = BaaCircleGraphCallback(presenter),
            shouldHaveViewToggle = false,
        )

        // The bar chart callbacks wrap the presenter, so bar taps, deselection and axis updates on
        // the chart reach the presenter without the fragment in between.
        barChartHandler = BaaBarChartHandler(
            context = requireContext(),
            barChart = binding.barChart,
            onBarSelected = BaaBarChartSelectionCallback(presenter),
            onNothingSelected = BaaBarChartInfoCallback(presenter),
            onXAxisUpdated = BaaBarChartRetryCallback(presenter),
        )

        // Maps the two toggle buttons to view indexes 0 and 1. Only the checked event is
        // forwarded, so the uncheck event of the other button in the group is ignored. A check()
        // call made in showCardToggle also reaches this listener.
        binding.cardToggle.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (checkedId == R.id.toggle_button_first && isChecked) {
                presenter.onRuleViewSwitched(0)
            }
            if (checkedId == R.id.toggle_button_second && isChecked) {
                presenter.onRuleViewSwitched(1)
            }
        }

        // On first creation the rule and view come from the newInstance arguments. With no
        // arguments both are null, and a missing RULE_VIEW key reads as 0 through getInt.
        if (savedInstanceState == null) {
            presenter.onScreenOpenedWith(
                ruleIdentifier = arguments?.getParcelableCompat(RULE_IDENTIFIER),
                viewIndex = arguments?.getInt(RULE_VIEW),
            )
        } else {
            // On recreation the selection saved in onSaveInstanceState wins over the original
            // arguments, so the user's last rule and view are kept.
            presenter.onScreenOpenedWith(
                ruleIdentifier = savedInstanceState.getParcelableCompat(RULE_IDENTIFIER),
                viewIndex = savedInstanceState.getInt(RULE_VIEW),
            )
        }

        // Runs after the presenter has been told the screen opened.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Reads the rule identifier from the bundle using the API suited to the running platform version.
     */
    private fun Bundle.getParcelableCompat(key: String): BaaCardGroupIdentifier? =
        if (BaseVersionUtils.isVersionAtLeast13()) {
            // Typed lookup available from platform version 13. It returns null when the key is
            // missing or holds another type.
            getParcelable(key, BaaCardGroupIdentifier::class.java)
        } else {
            // Older platforms only offer the untyped lookup. The as? cast turns a value of any
            // other type into null instead of throwing.
            @Suppress("DEPRECATION")
            getParcelable<Parcelable>(key) as? BaaCardGroupIdentifier
        }

    /**
     * Runs on every showRuleSelector call. It re-attaches this fragment as the item listener and
     * sets the dropdown offset to the selector's current height.
     */
    private fun setListenersOnRuleSelector() {
        binding.ruleSelector.let { ruleSelector ->
            ruleSelector.onItemSelectedListener = this

            // Open the dropdown below the selector once its height is known
            if (ruleSelector.isLaidOut && !ruleSelector.isLayoutRequested) {
                // Already measured, so the height is final and can be used directly as the offset.
                ruleSelector.dropDownVerticalOffset = ruleSelector.height
            } else {
                // Not measured yet, so the height would be 0. The offset is set on the next layout
                // pass instead.
                ruleSelector.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            layoutView: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Removing the listener first makes it run only once, so later layout
                            // passes do not keep reassigning the offset.
                            layoutView.removeOnLayoutChangeListener(this)
                            ruleSelector.dropDownVerticalOffset = ruleSelector.height
                        }
                    },
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The analytics event is logged only on a fresh creation, so recreation after a
        // configuration change does not count as a second screen open.
        if (savedInstanceState == null) {
            ADCAnalyticsUtilsActions.logBaaScreenOpened()
        }
    }

    /**
     * Finds the position of the item whose identifier matches on both id and isGroup, and stops at
     * the first match. For example, with items (id 5, not a group) and (id 5, a group), and an
     * identifier of (5, group), the position is 1. With a null identifier or no match it stays -1.
     */
    override fun showRuleSelector(
        ruleSelectorItems: Array<BaaRuleSpinnerItem>,
        ruleIdentifier: BaaCardGroupIdentifier?,
    ) {
        // New selector data means a refresh has finished, so the pull-to-refresh spinner is
        // cleared here.
        clearRefreshing()
        var defaultSelectionPosition = -1
        for ((index, ruleObject) in ruleSelectorItems.withIndex()) {
            if (ruleIdentifier != null &&
                ruleObject.identifier.id == ruleIdentifier.id &&
                ruleObject.identifier.isGroup == ruleIdentifier.isGroup
            ) {
                defaultSelectionPosition = index
                break
            }
        }
        // A new adapter is built on every call, so the highlighted position always matches the
        // item list just passed in.
        ruleSelectorAdapter = BaaRuleAdapter(
            context = requireContext(),
            items = ruleSelectorItems,
            selectedItemIndex = defaultSelectionPosition,
        )
        binding.ruleSelector.apply {
            adapter = ruleSelectorAdapter
        }
        setListenersOnRuleSelector()

        // An explicit selection is made only when a match was found. setSelection can lead to
        // onItemSelected, which reports the rule to the presenter.
        if (ruleIdentifier != null && defaultSelectionPosition != -1) {
            binding.ruleSelector.setSelection(defaultSelectionPosition)
        }
    }

    override fun showPageLoading() {
        showLoadingBar()
    }

    override fun hidePageLoading() {
        hideLoadingBar()
    }

    /**
     * This is a chart-level indicator, separate from the page loading bar handled by
     * showPageLoading and hidePageLoading.
     */
    override fun showChartLoading() {
        binding.loadingProgressIndicator.visibility = View.VISIBLE
    }

    override fun hideChartLoading() {
        binding.loadingProgressIndicator.visibility = View.GONE
    }

    override fun showCircleGraph(
        ruleData: BaaCardGroupPresentable,
        initialViewIndex: Int,
    ) {
        binding.circleGraphContainer.visibility = View.VISIBLE
        // The container is made visible first, so the handler draws into a shown card at the given
        // initial view index.
        baaCircleGraphHandler.displayGraph(ruleData, initialViewIndex)
    }

    override fun hideCircleGraph() {
        binding.circleGraphContainer.visibility = View.GONE
    }

    override fun showBarChart(
        barChartCouplings: BarGraphCouplingsPresentable?,
        displayOptions: BarChartDisplayOptions?,
    ) {
        // Both chart types follow the same steps: show the container, draw the chart, then hide
        // the header when there are no data points or fill it from the last point. A null value
        // only hides the container. Any other subclass leaves the chart as it is.
        when (barChartCouplings) {
            is ComparisonBarGraphCouplingsPresentable -> {
                binding.barChartContainer.visibility = View.VISIBLE
                barChartHandler.showComparisonBarChart(barChartCouplings, displayOptions)
                if (barChartCouplings.dataPoints.isEmpty()) {
                    binding.barChartHeader.visibility = View.GONE
                } else {
                    binding.barChartHeader.visibility = View.VISIBLE
                    updateComparisonBarChartHeader(barChartCouplings)
                }
            }
            is ThresholdBarGraphCouplingsPresentable -> {
                binding.barChartContainer.visibility = View.VISIBLE
                barChartHandler.showThresholdBarChart(barChartCouplings, displayOptions)
                if (barChartCouplings.dataPoints.isEmpty()) {
                    binding.barChartHeader.visibility = View.GONE
                } else {
                    binding.barChartHeader.visibility = View.VISIBLE
                    updateThresholdBarChartHeader(barChartCouplings)
                }
            }
            null -> {
                binding.barChartContainer.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun hideBarChart() {
        binding.barChartContainer.visibility = View.GONE
    }

    override fun disablePullToRefresh() {
        // refreshableView comes from getRefreshableView and is null when the root view is not a
        // SwipeRefreshLayout. In that case nothing is changed.
        refreshableView?.isEnabled = false
    }

    override fun showMenu() {
        // setMenuVisibility shows or hides this fragment's own options menu items, such as the
        // info glyph added in onCreateOptionsMenu.
        setMenuVisibility(true)
    }

    override fun hideMenu() {
        setMenuVisibility(false)
    }

    override fun navigateToCreateRules() {
        val emberWebViewFragment = EmberWebViewFragment.newInstance(
            webViewItem = WebViewItemEnum.VIDEO_BUSINESS_ACTIVITY_ANALYTICS,
            urlTitle = R.string.business_activity_analytics,
        )

        // Opens the business activity analytics web page in a new fragment on top of this screen.
        startNewFragment(emberWebViewFragment, true)
    }

    override fun showNoCreateRulesPermission() {
        Toast.makeText(
            context,
            R.string.business_activity_analytics_no_permission,
            Toast.LENGTH_LONG,
        ).show()
    }

    /**
     * All three overlay methods first show the full data with no rule preselected, then lay the
     * overlay over it. They differ only in the message, and only the no-rules variant shows the
     * action button.
     */
    override fun showNoDevicesOverlay(
        ruleSelectorItems: Array<BaaRuleSpinnerItem>,
        ruleData: BaaCardGroupPresentable,
        barChartCouplings: BarGraphCouplingsPresentable?,
        displayOptions: BarChartDisplayOptions?,
    ) {
        showData(ruleSelectorItems, ruleData, barChartCouplings, displayOptions)
        makeOverlayVisible()
        binding.apply {
            baaSupportNotSetUp.text = getString(R.string.account_supports_business_activity_analytics_no_camera)
            baaSupportNotSetUpButton.visibility = View.GONE
        }
    }

    override fun showNoPermissionOverlay(
        ruleSelectorItems: Array<BaaRuleSpinnerItem>,
        ruleData: BaaCardGroupPresentable,
        barChartCouplings: BarGraphCouplingsPresentable?,
        displayOptions: BarChartDisplayOptions?,
    ) {
        showData(ruleSelectorItems, ruleData, barChartCouplings, displayOptions)
        makeOverlayVisible()
        binding.apply {
            baaSupportNotSetUp.text =
                getString(
                    R.string.account_supports_business_activity_analytics_and_contact_admin,
                )
            baaSupportNotSetUpButton.visibility = View.GONE
        }
    }

    override fun showNoRulesOverlay(
        ruleSelectorItems: Array<BaaRuleSpinnerItem>,
        ruleData: BaaCardGroupPresentable,
        barChartCouplings: BarGraphCouplingsPresentable?,
        displayOptions: BarChartDisplayOptions?,
    ) {
        showData(ruleSelectorItems, ruleData, barChartCouplings, displayOptions)
        makeOverlayVisible()
        binding.apply {
            baaSupportNotSetUp.text = getString(
                R.string.your_account_supports_business_activity_analytics,
            )
            baaSupportNotSetUpButton.visibility = View.VISIBLE
            baaSupportNotSetUpButton.text = getString(R.string.create_rules)
            // The click is only forwarded. The presenter decides what happens next.
            baaSupportNotSetUpButton.setOnClickListener {
                presenter.onOverlayButtonClicked()
            }
        }
    }

    override fun hideOverlay() {
        // The button is hidden too, so an overlay shown later without a button does not keep one
        // left over from the no-rules variant.
        binding.overlayGroup.visibility = View.GONE
        binding.baaSupportNotSetUpButton.visibility = View.GONE
    }

    override fun showDateIntervalForVisibleData(
        dateInterval: String,
    ) {
        binding.barChartInterval.text = dateInterval
    }

    private fun showData(
        ruleSelectorItems: Array<BaaRuleSpinnerItem>,
        ruleData: BaaCardGroupPresentable,
        barChartCouplings: BarGraphCouplingsPresentable?,
        displayOptions: BarChartDisplayOptions?,
    ) {
        // A null identifier means no rule is preselected, and the circle graph always starts at
        // view index 0 under an overlay.
        showRuleSelector(ruleSelectorItems, null)
        showCircleGraph(ruleData, 0)
        showBarChart(barChartCouplings, displayOptions)
    }

    private fun makeOverlayVisible() {
        binding.apply {
            overlayGroup.visibility = View.VISIBLE
            // The selector's elevation is set to 0 whenever the overlay is shown.
            ruleSelector.elevation = 0f
        }
    }

    override fun updateBarChartWithBarSelection(
        couplings: ComparisonBarGraphCouplingsPresentable,
        selectedIndex: Int,
    ) {
        // getOrNull makes an out-of-range index do nothing, leaving both the header and the bar
        // colors unchanged.
        couplings.dataPoints.getOrNull(selectedIndex)?.let { chartPresentable ->
            updateComparisonBarChartHeaderDetail(chartPresentable)
            barChartHandler.updateComparisonBarChartWithBarSelection(
                gradientColor = couplings.accentColor,
                selectedBarIndex = selectedIndex,
            )
        }
    }

    override fun updateBarChartWithBarSelection(
        couplings: ThresholdBarGraphCouplingsPresentable,
        selectedIndex: Int,
    ) {
        // This direct index requires selectedIndex to lie within dataPoints. Otherwise it throws
        // before the chart is recolored.
        updateThresholdBarChartHeaderDetail(
            couplings.dataPoints[selectedIndex],
        )
        barChartHandler.updateThresholdBarChartWithBarSelection(
            highlightGradientColor = couplings.accentColor,
            selectedBarIndex = selectedIndex,
            barChartItemCount = couplings.dataPoints.size,
        )
    }

    private fun updateComparisonBarChartHeaderDetail(
        chartPresentable: ComparisonBarChartDataPointPresentable,
    ) {
        binding.apply {
            selectedValue.text = chartPresentable.data.toString()
            selectedInterval.text = chartPresentable.timeInterval
            selectedInterval.contentDescription = chartPresentable.timeIntervalContentDescription

            // update historical average visibility elements
            if (chartPresentable.historicalData != null) {
                selectedHistoricalAverage.visibility = View.VISIBLE
                historicalAverageText.visibility = View.VISIBLE
                selectedHistoricalAverage.text =
                    chartPresentable.historicalData.toString()
                historicalAverageText.text =
                    chartPresentable.historicalDataTitle
            } else {
                selectedHistoricalAverage.visibility = View.GONE
                historicalAverageText.visibility = View.GONE
            }
        }
    }

    private fun updateThresholdBarChartHeaderDetail(
        chartPresentable: ThresholdBarChartDataPointPresentable,
    ) {
        binding.apply {
            // displayData is parsed as HTML markup, so tags in it are rendered as styled text. The
            // plain reading comes from dataContentDescription.
            selectedValue.text = Html.fromHtml(
                chartPresentable.displayData,
                Html.FROM_HTML_MODE_COMPACT,
            )
            selectedValue.contentDescription = chartPresentable.dataContentDescription
            selectedInterval.text = chartPresentable.timeInterval
            selectedInterval.contentDescription = chartPresentable.timeIntervalContentDescription
        }
    }

    override fun resetComparisonChartToOriginalColors(accentColor: Int) {
        barChartHandler.resetComparisonChartToOriginalColors(accentColor)
    }

    override fun resetThresholdChartToOriginalColors(
        accentColor: Int,
        totalChartValues: Int,
    ) {
        // totalChartValues is passed through so the handler can recolor every bar of the threshold
        // chart.
        barChartHandler.resetThresholdChartToOriginalColors(accentColor, totalChartValues)
    }

    /**
     * Makes visible the toggle between the two cards of the pair.
     */
    override fun showCardToggle(ruleData: BaaCardGroupPresentable.CardPair, cardPairIndex: Int) {
        // Index 0 checks the first button and any other value checks the second. For example, 1
        // and 2 both select the second button. Checking also reaches the listener set in
        // onViewCreated.
        binding.apply {
            cardToggle.visibility = View.VISIBLE
            toggleButtonFirst.text = ruleData.firstRuleActionText
            toggleButtonSecond.text = ruleData.secondRuleActionText
            if (cardPairIndex == 0) {
                cardToggle.check(R.id.toggle_button_first)
            } else {
                cardToggle.check(R.id.toggle_button_second)
            }
        }
    }

    /**
     * Hides the toggle between the two cards of the pair.
     */
    override fun hideCardToggle() {
        binding.cardToggle.visibility = View.GONE
    }

    override fun updateCircleGraphWithSelectedViewIndex(
        ruleData: BaaCardGroupPresentable.CardPair,
        newViewIndex: Int,
    ) {
        // Only delegates. The handler switches the card pair to the new view index.
        baaCircleGraphHandler.onViewSwitched(ruleData, newViewIndex)
    }

    /**
     * Updates the header of the bar chart with configuration information about it.
     */
    private fun updateComparisonBarChartHeader(barChartCouplings: ComparisonBarGraphCouplingsPresentable) {
        // The last data point is treated as the current bar. With no points the method returns
        // without changes, which matches the header being hidden for empty data in showBarChart.
        val currentBar: ComparisonBarChartDataPointPresentable =
            barChartCouplings.dataPoints.lastOrNull() ?: return

        binding.apply {
            barChartTitle.text = barChartCouplings.title
            selectedValue.setTextColor(requireContext().getColor(barChartCouplings.accentColor))
            updateComparisonBarChartHeaderDetail(currentBar)
        }
    }

    private fun updateThresholdBarChartHeader(barChartCouplings: ThresholdBarGraphCouplingsPresentable) {
        val currentBar: ThresholdBarChartDataPointPresentable =
            barChartCouplings.dataPoints.lastOrNull() ?: return

        binding.apply {
            // The historical rows are hidden because threshold data points do not fill them, and
            // they may still be showing from a comparison chart.
            selectedHistoricalAverage.visibility = View.GONE
            historicalAverageText.visibility = View.GONE
            selectedValue.setTextColor(requireContext().getColor(barChartCouplings.accentColor))
            barChartTitle.text = barChartCouplings.title
            // This later call replaces the accent color set just above, so the value is shown in
            // the current bar's own color.
            selectedValue.setTextColor(requireContext().getColor(currentBar.color))
            updateThresholdBarChartHeaderDetail(currentBar)
        }
    }

    /**
     * First moves the adapter's highlight to the new position, then reports the item's identifier.
     * If getItem returns null, the presenter is not called.
     */
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        ruleSelectorAdapter.onSelectionUpdate(position)
        ruleSelectorAdapter.getItem(position)?.let { item ->
            presenter.onRuleSelected(ruleIdentifier = item.identifier)
        }
    }

    /**
     * A spinner always has a selection once items exist, so there is nothing to undo here.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores what the presenter currently holds under the same keys newInstance uses, so
        // onViewCreated can read either bundle the same way.
        outState.apply {
            putParcelable(RULE_IDENTIFIER, presenter.getSelectedRuleIdentifier())
            putInt(RULE_VIEW, presenter.getSelectedViewIndex())
        }
    }

    override fun getRefreshableView(): SwipeRefreshLayout? {
        // The layout's root view is used as the refresh container, and null is returned when the
        // root is not a SwipeRefreshLayout.
        return view as? SwipeRefreshLayout
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val ruleDescription = R.string.baa_rule_description
        // Adds an info glyph item that is always shown as an action. The same string is passed for
        // both text arguments, and a click is sent to the presenter.
        initializeMenuGlyphButton(
            menu,
            0,
            ruleDescription,
            ruleDescription,
            GlyphConstants.INFO,
            MenuItem.SHOW_AS_ACTION_ALWAYS,
        ) { presenter.onInfoMenuItemClicked() }
    }

    override fun showInfoDialog(infoTextRes: Int) {
        // Shows a dialog with no buttons whose text comes from the given string resource.
        showFragmentDialog(
            DialogFactory.buildGenericDialogWithoutButtons(
                this,
                0,
                infoTextRes,
            ),
        )
    }

    companion object {
        /**
         * These keys are shared by the newInstance arguments and the saved instance state.
         */
        private const val RULE_IDENTIFIER = "RULE_IDENTIFIER"
        private const val RULE_VIEW = "RULE_VIEW"

        /**
         * A null ruleIdentifier is stored as is and reads back as null, so the presenter gets no
         * preselected rule on first open.
         */
        fun newInstance(
            ruleIdentifier: BaaCardGroupIdentifier?,
            viewIndex: Int,
        ): BusinessActivityAnalyticsFragment {
            return BusinessActivityAnalyticsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(RULE_IDENTIFIER, ruleIdentifier)
                    putInt(RULE_VIEW, viewIndex)
                }
            }
        }
    }
}

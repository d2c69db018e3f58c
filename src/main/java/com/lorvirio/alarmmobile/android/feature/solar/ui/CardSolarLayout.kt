/*
 * Implements the solar dashboard card as a passive view: the presenter decides what to show and
 * calls back into these methods. The card's root container is filled step by step: clearContainer
 * empties it, show methods add prebuilt sub-views, and update methods fill in their values. Each
 * sub-view is a single instance inflated lazily against binding.root, so init must bind the card
 * before any of them is touched. Adding the same instance again without clearContainer would fail,
 * because a view cannot have two parents. Setting a production rating label also inserts a header
 * at the top and makes taps on the header and chart open an efficiency action sheet.
 */
package com.lorvirio.alarmmobile.android.feature.solar.ui

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.common.chart.AlarmBarChartInitializer
import com.lorvirio.alarmmobile.android.databinding.CardSolarBinding
import com.lorvirio.alarmmobile.android.databinding.CardSolarHeaderLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.CircularProgressWaitTextViewBinding
import com.lorvirio.alarmmobile.android.databinding.SetupInstructionsViewBinding
import com.lorvirio.alarmmobile.android.databinding.SolarChartWithDescriptionLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.TodayProductionViewBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.adddevice.businessobject.AddDeviceCategoryEnum
import com.lorvirio.alarmmobile.android.feature.solar.actionsheet.SolarEfficiencyActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.solar.actionsheet.SolarEfficiencyActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum
import com.lorvirio.alarmmobile.android.feature.solar.chart.SolarChartInitializer
import com.lorvirio.alarmmobile.android.feature.solar.client.SolarClient
import com.lorvirio.alarmmobile.android.feature.solar.presenter.CardSolarPresenter
import com.lorvirio.alarmmobile.android.feature.solar.presenter.CardSolarPresenterImpl
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarProductionGraphModel
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetDashboardSolarResponse
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.util.string.SpannableStringModifier
import com.lorvirio.alarmmobile.android.view.CardFooterLayout
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.github.mikephil.charting.data.BarEntry

import java.util.ArrayList

@SuppressLint("ViewConstructor")
class CardSolarLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    multiSystemAccessManager: IMultiSystemAccessManager,
    dashboardCard: SolarDashboardCard
) : AlarmMvpCardLayout<SolarClient, CardSolarView, CardSolarPresenter, SolarDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard,
    multiSystemAccessManager
), CardSolarView {

    override val contentLayoutResource
        get() = R.layout.card_solar

    /**
     * Set only in init. Every lazy binding below reads binding.root, so touching one before init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CardSolarBinding

    /**
     * Inflated once with attachToParent false, so it stays off screen until
     * showTodayProductionData adds it. Its root holds two value/unit pairs: the first is current
     * production and the second is today's total.
     */
    private val todayProductionViewBinding: TodayProductionViewBinding by lazy {
        TodayProductionViewBinding.inflate(
            LayoutInflater.from(context),
            binding.root,
            false
        )
    }

    /**
     * Shown by showSetupInstructions. The setup button's enabled state is toggled separately
     * through enableDisableSetupButton.
     */
    private val setupInstructionsViewBinding: SetupInstructionsViewBinding by lazy {
        SetupInstructionsViewBinding.inflate(
            LayoutInflater.from(context),
            binding.root,
            false
        )
    }

    /**
     * Added at index 0 by setCardHeader whenever a production rating label is set.
     */
    private val solarHeaderLayoutBinding: CardSolarHeaderLayoutBinding by lazy {
        CardSolarHeaderLayoutBinding.inflate(
            LayoutInflater.from(context),
            binding.root,
            false
        )
    }

    /**
     * Shared by the value text, the chart and the no-data group. Visibility changes below act on
     * its children, not on whether the view is attached.
     */
    private val chartViewBinding: SolarChartWithDescriptionLayoutBinding by lazy {
        SolarChartWithDescriptionLayoutBinding.inflate(
            LayoutInflater.from(context),
            binding.root,
            false
        )
    }

    /**
     * Attached only by showWaitingForAccount; otherwise it is never displayed.
     */
    private val waitForAccountViewBinding: CircularProgressWaitTextViewBinding by lazy {
        CircularProgressWaitTextViewBinding.inflate(
            LayoutInflater.from(context),
            binding.root,
            false
        )
    }

    /**
     * Does nothing when the base header binding is null. When clicks are disabled, the arrow is
     * set to GONE, so it takes no space.
     */
    override fun enableDisableHeaderClick(enable: Boolean) {
        baseCardHeaderBinding?.let {
            mainHeaderLayer?.isClickable = enable
            it.cardArrow.visibility = if(enable) View.VISIBLE else View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Passes the incremental dashboard flag for 27 and the expected response class to the base
        // class, which may then call makeIncrementalCardRequest.
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(27),
            GetDashboardSolarResponse::class.java
        )
    }

    override fun makeIncrementalCardRequest() {
        // The safe call skips the request while the presenter has no client. The request is scoped
        // to the currently selected customer.
        presenter.client?.doSolarDashboardRequest(alarmApplication.selectedCustomerId)
    }

    override fun showSetupInstructions(instructions: String, buttonText: String) {
        setupInstructionsViewBinding.setupInstructions.text = instructions
        setupInstructionsViewBinding.setupButton.text = buttonText
        // A tap only notifies the presenter. The presenter can respond with
        // enableDisableSetupButton or launchSolarAddDeviceWizard.
        setupInstructionsViewBinding.setupButton.setOnClickListener {
            presenter.onSetupButtonClicked()
        }
        // Adds the view on every call, so clearContainer must run before this is called again.
        binding.root.addView(setupInstructionsViewBinding.root)
    }

    override fun enableDisableSetupButton(enable: Boolean) {
        setupInstructionsViewBinding.setupButton.isEnabled = enable
    }

    override fun launchSolarAddDeviceWizard() {
        // Opens the add-device web view with the solar category value passed as a string.
        startNewFragment(
            EmberWebViewFragment.newInstance(
                WebViewItemEnum.ADD_DEVICE_START,
                AddDeviceCategoryEnum.SOLAR.value.toString(),
                R.string.menu_add_device_web,
                "",
                -1,
                true,
                false,
                true
            ),
            true
        )
    }

    override fun showWaitingForAccount() {
        binding.root.addView(waitForAccountViewBinding.root)
    }

    override fun showProductionChartLayoutWithDescription() {
        binding.root.addView(chartViewBinding.root)
    }

    override fun setProductionValue(value: String, start: Int, end: Int, contentDescription: String) {
        // Hands value and the start and end indices to the spannable helper, which builds the
        // styled text shown.
        chartViewBinding.value.text = SpannableStringModifier().buildSpannableWithValueAndUnit(viewContext, value, start, end)
        // The plain contentDescription goes on the chart layout root, so accessibility services
        // get readable text instead of the styled spans.
        chartViewBinding.solarChartLayout.root.contentDescription = contentDescription
    }

    override fun showProductionChart(solarProductionGraphModel: SolarProductionGraphModel,
                                     graphData: ArrayList<BarEntry>,
                                     selectedDataIndex: Int) {
        chartViewBinding.solarChartLayout.chartGroup.visibility = View.VISIBLE
        val initializer = AlarmBarChartInitializer()
        val chartView = chartViewBinding.solarChartLayout.productionChart
        // The generic bar chart setup runs first, so the solar initializer below applies its data
        // and selectedDataIndex on top of that base configuration.
        initializer.initialize(chartView)

        val chartInitializer = SolarChartInitializer()
        chartInitializer.showProductionChart(
            chartViewBinding.solarChartLayout,
            solarProductionGraphModel,
            graphData,
            selectedDataIndex
        )
    }

    override fun hideProductionChart() {
        // INVISIBLE rather than GONE keeps the chart's space reserved in the layout.
        chartViewBinding.solarChartLayout.chartGroup.visibility = View.INVISIBLE
    }

    override fun showHideNoProductionChartData(show: Boolean) {
        chartViewBinding.solarChartLayout.noDataGroup.visibility = if(show) View.VISIBLE else View.INVISIBLE
    }

    override fun showTodayProductionData() {
        binding.root.addView(todayProductionViewBinding.root)
    }

    override fun updateCurrentProduction(currentProduction: String, unit: String) {
        todayProductionViewBinding.root.apply {
            setFirstValue(currentProduction)
            setFirstUnit(unit)
        }
    }

    override fun updateTodayProduction(totalProduction: String, unit: String) {
        todayProductionViewBinding.root.apply {
            setSecondValue(totalProduction)
            setSecondUnit(unit)
        }
    }

    override fun showNoCurrentData() {
        // Falls back to an empty string when context is null.
        todayProductionViewBinding.root.setFirstValue(context?.getString(R.string.solar_dashes) ?: "")
    }

    override fun showNoTodayData() {
        todayProductionViewBinding.root.setSecondValue(context?.getString(R.string.solar_dashes) ?: "")
    }

    override fun init(view: View) {
        // Must run before any lazy sub-view binding is accessed.
        binding = CardSolarBinding.bind(view)
    }

    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    override fun doRefreshCard() {
        // The base refresh runs before the presenter is told a refresh happened.
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    override fun createPresenter(): CardSolarPresenter {
        return CardSolarPresenterImpl(alarmApplication, multiSystemAccessManager)
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    override fun <T : BaseRequest<*>?> onNoConnection(request: T) {

    }

    override fun setLowEnergyProductionLabel() {
        // Formats the string resource with the navy accent color int and parses the result as
        // HTML. The three label setters differ only in string, color and rating.
        val solarProductionLabel = getString(
            R.string.solar_production_low,
            context.getColor(R.color.adc_accent_navy)
        )
        solarHeaderLayoutBinding.solarProductionTextview.text = Html.fromHtml(
            solarProductionLabel,
            Html.FROM_HTML_MODE_COMPACT
        )
        // Adds the header and wires the taps for this rating. Calling more than one label setter
        // without clearContainer would add the same header instance twice.
        setCardHeader(SolarEfficiencyRatingEnum.LOW_PRODUCTION)
    }

    override fun setAverageProductionLabel() {
        val solarProductionLabel = getString(
            R.string.solar_production_average,
            context.getColor(R.color.adc_accent_blue)
        )
        solarHeaderLayoutBinding.solarProductionTextview.text = Html.fromHtml(
            solarProductionLabel,
            Html.FROM_HTML_MODE_COMPACT
        )
        setCardHeader(SolarEfficiencyRatingEnum.AVERAGE_PRODUCTION)
    }

    override fun setHighProductionLabel() {
        val solarProductionLabel = getString(
            R.string.solar_production_high,
            context.getColor(R.color.adc_accent_orange)
        )
        solarHeaderLayoutBinding.solarProductionTextview.text = Html.fromHtml(
            solarProductionLabel,
            Html.FROM_HTML_MODE_COMPACT
        )
        setCardHeader(SolarEfficiencyRatingEnum.HIGH_PRODUCTION)
    }

    override fun clearContainer() {
        binding.root.removeAllViews()
    }

    private fun setCardHeader(efficiencyLevel: SolarEfficiencyRatingEnum) {
        // Builds a new footer layout and header on every call, set up with the footer tab
        // currently selected for this card class.
        val footerLayout = CardFooterLayout(context, false)
        val header = CardSolarHeader(footerLayout.footerHeaderLayout)
        footerLayout.setUpWithFooter(header, footerController.getSelectedTabbedFooterTab(
            CardSolarLayout::class.java
        ))

        // Only the header tap has a fallback: when the sheet cannot be shown, its background
        // resource is cleared.
        solarHeaderLayoutBinding.root.setOnClickListener {
            showActionSheet(efficiencyLevel) {
                solarHeaderLayoutBinding.root.setBackgroundResource(0)
            }
        }
        // Index 0 places the header above any sub-views already in the container.
        binding.root.addView(solarHeaderLayoutBinding.root, 0)

        // The chart container and the chart itself both open the sheet, with no fallback.
        chartViewBinding.root.setOnClickListener {
            showActionSheet(efficiencyLevel)
        }

        chartViewBinding.solarChartLayout.productionChart.setOnClickListener {
            showActionSheet(efficiencyLevel)
        }
    }

    private fun showActionSheet(efficiencyLevel: SolarEfficiencyRatingEnum,
        function: (() -> Unit)? = null) {
        // When shouldShowActionSheet is false, only the optional fallback runs, and for chart taps
        // nothing happens.
        if (shouldShowActionSheet()) {
            val actionSheetFactory = SolarEfficiencyActionSheetFactory(
                alarmApplication,
                listenerTag,
                0
            )
            // A fresh factory and presenter are built on each tap, carrying the rating captured
            // when the header was set.
            showFragmentDialog(
                actionSheetFactory.getActionSheetDialog(
                SolarEfficiencyActionSheetPresenter(
                    alarmApplication,
                    multiSystemAccessManager,
                    requestProcessor,
                    efficiencyLevel
                ))
            )
        }else{
            function?.invoke()
        }
    }
}

/*
 * Fills a water usage feature card with a status line and a set of usage charts. update hands this
 * holder and the list position to the adapter delegate, which calls back into the show* methods.
 * The status methods all write the same description view and set the warning glyph: only the
 * unexpected-usage case shows it. The chart methods switch between a no-data view and the pager.
 * The pager's adapter, page listener and tab link are built on the first chart call, and later
 * calls only refresh the pages.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view.holder

import android.text.Html
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.WaterUsageFeatureCardLayoutBinding
import com.lorvirio.alarmmobile.android.feature.featurecards.ui.view.holder.BaseFeatureCardViewHolder
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterUsageFeatureCardAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.water.listener.WaterUsageChartPageChangeListener
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterUsageDataPresentable
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterUsageFeatureCardView
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterUsagePagerAdapter
import com.lorvirio.alarmmobile.presentation.controller.DialogShower

class WaterUsageFeatureCardViewHolder(
    private val dialogShower: DialogShower,
    private val parent: View,
    private val viewBinding: WaterUsageFeatureCardLayoutBinding,
    private val delegate: WaterUsageFeatureCardAdapterDelegate
) : BaseFeatureCardViewHolder(parent, viewBinding.root, false),
    WaterUsageFeatureCardView {

    init {
        // Applied once per holder at construction, before any chart adapter is attached to the
        // pager.
        viewBinding.waterWaterUsageViewPager.disableSwipe()
    }

    /**
     * The delegate receives this holder as the card view and decides which status and chart
     * methods to call for the item at this position.
     */
    override fun update(position: Int) {
        delegate.onBindWaterUsageFeatureCardViewHolder(this, position)
    }

    override fun showOfflineStatusDescription() {
        viewBinding.waterWaterUsageStatusWarningGlyph.visibility = View.GONE
        viewBinding.waterWaterUsageStatusDescription.text =
            itemView.context.getString(R.string.water_water_meter_offline_status_description)
    }

    override fun showInsufficientDataStatusDescription() {
        viewBinding.waterWaterUsageStatusWarningGlyph.visibility = View.GONE
        viewBinding.waterWaterUsageStatusDescription.text =
            itemView.context.getString(R.string.water_water_meter_insufficient_data_description)
    }

    override fun showStandardUsageDescription(
        @StringRes descriptionId: Int,
        @ColorRes colorId: Int
    ) {
        viewBinding.waterWaterUsageStatusWarningGlyph.visibility = View.GONE
        // The usage format string takes two arguments, the text of descriptionId and the colour as
        // a hex string, and is parsed as HTML so markup in the resource takes effect.
        viewBinding.waterWaterUsageStatusDescription.text = Html.fromHtml(itemView.context.getString(
            R.string.water_water_meter_usage_description,
            itemView.context.getString(descriptionId),
            getColorHex(colorId)
        ))
    }

    /**
     * getColor returns ARGB, so masking with 0xFFFFFF drops alpha and %06X keeps six digits:
     * 0xFF0000FF gives "#0000FF" and 0x802196F3 gives "#2196F3".
     */
    private fun getColorHex(@ColorRes colorId: Int): String =
         String.format("#%06X", 0xFFFFFF and itemView.context.getColor(colorId))


    override fun showUnexpectedUsageDescription(
        @StringRes messageId: Int,
        @ColorRes colorId: Int
    ) {
        // Unlike the standard case, the message resource gets only the colour hex as its argument.
        viewBinding.waterWaterUsageStatusDescription.text = Html.fromHtml(itemView.context.getString(messageId, getColorHex(colorId)))
        viewBinding.waterWaterUsageStatusWarningGlyph.visibility = View.VISIBLE
    }

    override fun showNoUsageData() {
        viewBinding.waterWaterUsageChartNoData.visibility = View.VISIBLE
        viewBinding.waterWaterUsageViewPager.visibility = View.GONE
    }

    override fun showUsageCharts(
        waterUsageDataPresentables: List<WaterUsageDataPresentable>,
        tabIndex: Int
    ) {
        // Pager and no-data view are kept mutually exclusive, reversing showNoUsageData.
        viewBinding.waterWaterUsageViewPager.visibility = View.VISIBLE
        viewBinding.waterWaterUsageChartNoData.visibility = View.GONE

        (viewBinding.waterWaterUsageViewPager.adapter as? WaterUsagePagerAdapter)?.let {
            it.refreshPages(itemView.context, waterUsageDataPresentables)
        } ?: run {
            val adapter = WaterUsagePagerAdapter(
                dialogShower,
                itemView.context,
                waterUsageDataPresentables
            )

            viewBinding.waterWaterUsageViewPager.adapter = adapter
            viewBinding.waterWaterUsageViewPager.addOnPageChangeListener(
                WaterUsageChartPageChangeListener(
                    adapter
                )
            )
            viewBinding.waterWaterUsageTabLayout.setupWithViewPager(viewBinding.waterWaterUsageViewPager)

            // getTabAt returns null for an index outside the tabs, so such a tabIndex selects
            // nothing.
            viewBinding.waterWaterUsageTabLayout.getTabAt(tabIndex)?.select()
        }
    }
}

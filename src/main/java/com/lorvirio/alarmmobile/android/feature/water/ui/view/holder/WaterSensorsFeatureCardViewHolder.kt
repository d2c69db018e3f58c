/*
 * Feature card holder that lists water devices and adds a help glyph to the card header at
 * construction. Binding goes through the delegate with the item position. Device items arrive
 * through setItems, which diffs them into a nested list adapter, and clicks on the help glyph are
 * routed back to the delegate.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.featurecards.ui.view.holder.BaseFeatureCardViewHolder
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterDeviceListAdapterItem
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterDeviceListDiffCallback
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterFeatureCardAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterV2DeviceRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterSensorsFeatureCardView
import com.lorvirio.alarmmobile.android.feature.water.util.WaterViewUtils
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.commonui.R.dimen

class WaterSensorsFeatureCardViewHolder(
    itemView: View,
    cardContentsView: View,
    private val delegate: WaterFeatureCardAdapterDelegate
) : BaseFeatureCardViewHolder(itemView, cardContentsView, false), WaterSensorsFeatureCardView {

    private val sumpPumpHelpGlyph = ImageView(itemView.context)
    private val waterDeviceRecyclerViewAdapter = WaterV2DeviceRecyclerViewAdapter()

    init {
        sumpPumpHelpGlyph.setImageResource(R.drawable.icn_help)
        sumpPumpHelpGlyph.setTint(R.color.water_card_header_button_color)

        // The glyph is a square sized by glyph_size_small with an 8dp margin on every side; the
        // margin is converted to pixels because LayoutParams take pixel values.
        val layoutParams = LinearLayout.LayoutParams(itemView.resources.getDimensionPixelSize(dimen.glyph_size_small),
                itemView.resources.getDimensionPixelSize(dimen.glyph_size_small))
        val margin = ScreenUtils.dpToPixels(8f)
        layoutParams.setMargins(margin, margin, margin, margin)

        sumpPumpHelpGlyph.layoutParams = layoutParams
        sumpPumpHelpGlyph.setOnClickListener { delegate.sumpPumpHelpButtonClicked() }
        // The glyph is added to the header container only here and is later shown or hidden rather
        // than re-added, so rebinding never duplicates it.
        cardHeaderGlyphsContainer.addView(sumpPumpHelpGlyph)

        val waterDeviceRecyclerView = itemView.findViewById<RecyclerView>(R.id.water_water_sensors_recycler_view)
        WaterViewUtils.applyDefaultDeviceListConfiguration(waterDeviceRecyclerView)
        waterDeviceRecyclerView.adapter = waterDeviceRecyclerViewAdapter
    }

    override fun update(itemPosition: Int) {
        delegate.onBindWaterSensorsFeatureCardViewHolder(this, itemPosition)
    }

    override fun setItems(items: List<WaterDeviceListAdapterItem>?) {
        // A null list leaves the current rows untouched instead of clearing them.
        if (items == null) {
            return
        }
        // As in the footer, the diff is computed against the old adapter items before the swap and
        // dispatched after it, so rows rebind from the new list.
        val diffResult = DiffUtil.calculateDiff(WaterDeviceListDiffCallback(waterDeviceRecyclerViewAdapter.items, items))
        waterDeviceRecyclerViewAdapter.items = items
        diffResult.dispatchUpdatesTo(waterDeviceRecyclerViewAdapter)
    }

    override fun showSumpPumpHelpButton() {
        sumpPumpHelpGlyph.visibility = View.VISIBLE
    }

    override fun hideSumpPumpHelpButton() {
        // GONE removes the glyph from the header row, so the remaining glyphs close the gap.
        sumpPumpHelpGlyph.visibility = View.GONE
    }

    companion object {
    }
}

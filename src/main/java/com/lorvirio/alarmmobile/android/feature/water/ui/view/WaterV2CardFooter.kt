/*
 * Builds the water card footer from two inflated layouts: a header tab holding a glyph and a
 * count, and a content panel holding a device list. The CardFooter host reaches them through
 * header and content. It calls activateHeader and deactivateHeader, which announce the change and
 * swap the TalkBack hint. Callers push device items, the glyph tint and the count through the
 * public setters.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterDeviceListAdapterItem
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterDeviceListDiffCallback
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterV2DeviceRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.feature.water.util.WaterViewUtils
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.android.view.CardFooter
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription

class WaterV2CardFooter(footerHeaderLayout: ViewGroup, footerContentLayout: ViewGroup) : CardFooter {

    /**
     * Every lateinit view below is assigned in init, so all members can use them once construction
     * finishes.
     */
    private val context: Context = footerHeaderLayout.context
    private lateinit var cardFooterHeaderTab: View
    private lateinit var cardFooterHeaderGlyph: ImageView
    private lateinit var cardFooterHeaderCount: TextView
    private lateinit var cardFooterContent: View
    private lateinit var waterDeviceRecyclerView: RecyclerView
    private lateinit var waterDeviceRecyclerViewAdapter: WaterV2DeviceRecyclerViewAdapter

    init {
        val layoutInflater = LayoutInflater.from(context)
        // The layout is inflated with attachToRoot false, so the parent only supplies layout
        // params and the view comes back unattached; it reaches the screen through header.
        cardFooterHeaderTab = layoutInflater.inflate(R.layout.card_water_v2_footer_tab_layout,
                footerHeaderLayout, false)
        cardFooterHeaderGlyph = cardFooterHeaderTab.findViewById(R.id.water_v2_footer_header_glyph)
        cardFooterHeaderCount = cardFooterHeaderTab.findViewById(R.id.water_v2_footer_header_count)
        cardFooterHeaderTab.contentDescription = context.getString(R.string.accessibility_water_status)
        // The starting hint offers to display status, which is the same hint deactivateHeader
        // restores; activateHeader swaps it for the hide hint.
        cardFooterHeaderTab.setTalkBackActionDescription(
                context.getString(R.string.accessibility_water_display_status))

        cardFooterContent = layoutInflater.inflate(R.layout.card_water_v2_footer_content_layout,
                footerContentLayout, false)
        waterDeviceRecyclerView = cardFooterContent.findViewById(R.id.water_v2_footer_recycler_view)
        WaterViewUtils.applyDefaultDeviceListConfiguration(waterDeviceRecyclerView)
        waterDeviceRecyclerViewAdapter = WaterV2DeviceRecyclerViewAdapter()
        waterDeviceRecyclerView.adapter = waterDeviceRecyclerViewAdapter
    }

    override val content: View
        get() = cardFooterContent

    override val header: View
        get() = cardFooterHeaderTab

    override fun activateHeader() {
        cardFooterHeaderTab.announceForAccessibility(cardFooterHeaderTab.context
                .getString(R.string.accessibility_water_status_displayed))
        cardFooterHeaderTab.setTalkBackActionDescription(
                context.getString(R.string.accessibility_water_hide_status))
    }

    override fun deactivateHeader() {
        cardFooterHeaderTab.announceForAccessibility(cardFooterHeaderTab.context
                .getString(R.string.accessibility_water_status_hidden))
        cardFooterHeaderTab.setTalkBackActionDescription(
                context.getString(R.string.accessibility_water_display_status))
    }

    /**
     * Opening is never refused and needs no extra work, which is why onOpen is empty.
     */
    override fun canOpen(): Boolean {
        return true
    }

    override fun onOpen() {
    }

    fun showItems(items: List<WaterDeviceListAdapterItem>) {
        // The diff has to read the adapter's old items before they are replaced. The dispatch runs
        // after the swap, so notified rows bind from the new list; reversing either step would
        // diff the new list against itself or bind stale rows.
        val diffResult = DiffUtil.calculateDiff(WaterDeviceListDiffCallback(waterDeviceRecyclerViewAdapter.items, items))
        waterDeviceRecyclerViewAdapter.items = items
        diffResult.dispatchUpdatesTo(waterDeviceRecyclerViewAdapter)
    }

    fun setFooterHeaderGlyph(tint: Int) {
        cardFooterHeaderGlyph.setTint(tint)
    }

    /**
     * For count 3 the tab shows "3" and TalkBack reads the plural form chosen for quantity 3, with
     * 3 filled in. The view is made visible on each call because hideFooterHeaderCount sets it
     * GONE.
     */
    fun showFooterHeaderCount(count: Int) {
        cardFooterHeaderCount.visibility = View.VISIBLE
        cardFooterHeaderCount.text = count.toString()
        cardFooterHeaderCount.contentDescription = context.resources.getQuantityString(
                R.plurals.accessibility_active_sensors_count,
                count,
                count)
    }

    fun hideFooterHeaderCount() {
        // GONE rather than INVISIBLE gives the count's space back to the tab layout.
        cardFooterHeaderCount.visibility = View.GONE
    }
}

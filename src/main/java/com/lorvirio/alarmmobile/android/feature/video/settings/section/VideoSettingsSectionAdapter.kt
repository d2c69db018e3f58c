/*
 * Shows video settings as one flat RecyclerView list built from named sections of items. Callers
 * replace or remove one section's items, or set the order of sections. Each such change goes
 * through updateSections, which sorts the sections, lays their items end to end, records where
 * each section starts and lets DiffUtil dispatch the difference from the list shown before. An
 * item's subtype picks a layout, and that layout id doubles as the view type that
 * onCreateViewHolder and onBindViewHolder map to a matching view holder. After binding, each
 * holder is told its position inside its own section and that section's size.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceDetailsCardBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceOverviewDeviceStatusCardBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceOverviewSignalStrengthCardBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceStatusCardBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDevicesItemBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSectionItemButtonBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSectionItemHeaderBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSectionItemHistoryBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSectionItemLinkBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSectionItemSimpleBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSignalStrengthCardBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsDeviceOverviewDeviceDetailsViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsDeviceOverviewDeviceStatusViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsDeviceOverviewSignalStrengthViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsDeviceStatusViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsSectionItemButtonViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsSectionItemCustomViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsSectionItemDeviceViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsSectionItemHeaderViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsSectionItemHistoryViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsSectionItemLinkViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsSectionItemSimpleViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsSectionItemViewHolder
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.VideoSettingsSignalStrengthViewHolder

/**
 * Starts empty: getItemCount is zero until updateSection adds items.
 */
class VideoSettingsSectionAdapter : RecyclerView.Adapter<VideoSettingsSectionItemViewHolder<*>>() {
    companion object {
        /**
         * Each view type is the layout resource id itself, so onCreateViewHolder can inflate the
         * view type directly with no separate lookup table.
         */
        private val VIEW_TYPE_HEADER = R.layout.video_settings_section_item_header
        private val VIEW_TYPE_LINK = R.layout.video_settings_section_item_link
        private val VIEW_TYPE_SIMPLE = R.layout.video_settings_section_item_simple
        private val VIEW_TYPE_BUTTON = R.layout.video_settings_section_item_button
        private val VIEW_TYPE_DEVICE = R.layout.video_settings_devices_item
        private val VIEW_TYPE_SIGNAL_STRENGTH = R.layout.video_settings_signal_strength_card
        private val VIEW_TYPE_DEVICE_STATUS = R.layout.video_settings_device_status_card
        private val VIEW_TYPE_DEVICE_DETAILS = R.layout.video_settings_device_details_card
        private val VIEW_TYPE_DEVICE_OVERVIEW_DEVICE_STATUS =
            R.layout.video_settings_device_overview_device_status_card
        private val VIEW_TYPE_DEVICE_OVERVIEW_SIGNAL_STRENGTH =
            R.layout.video_settings_device_overview_signal_strength_card
        private val VIEW_TYPE_HISTORY = R.layout.video_settings_section_item_history
    }

    /**
     * Change this only through updateSection or removeSection. A direct edit would neither rebuild
     * items nor notify the RecyclerView, and the next update would then diff against a state that
     * was never shown.
     */
    internal val sectionItemsMap = mutableMapOf<String, List<VideoSettingsSectionItem>>()
    /**
     * Sets the position of listed ids. Ids with no entry in sectionItemsMap are skipped, and
     * sections not listed here go after all listed ones.
     */
    private var sectionOrder: List<String> = emptyList()

    /**
     * Rebuilt on every update so that findSectionForItemPosition and getSection reflect the list
     * currently shown.
     */
    private var sections: Map<String, VideoSettingsSection> = emptyMap()
    /**
     * All sections' items in display order. It is the list that getItem, getItemCount and the
     * diff's old side read.
     */
    private var items: List<VideoSettingsSectionItem> = emptyList()

    /**
     * A Custom item's layoutResId must differ from every layout above. Otherwise
     * onCreateViewHolder builds the matching built-in holder, and the cast in onBindViewHolder
     * throws.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is VideoSettingsSectionItem.Header -> VIEW_TYPE_HEADER
        is VideoSettingsSectionItem.Link -> VIEW_TYPE_LINK
        is VideoSettingsSectionItem.Simple -> VIEW_TYPE_SIMPLE
        is VideoSettingsSectionItem.Button -> VIEW_TYPE_BUTTON
        is VideoSettingsSectionItem.Device -> VIEW_TYPE_DEVICE
        is VideoSettingsSectionItem.SignalStrength -> VIEW_TYPE_SIGNAL_STRENGTH
        is VideoSettingsSectionItem.DeviceStatus -> VIEW_TYPE_DEVICE_STATUS
        is VideoSettingsSectionItem.DeviceDetails -> VIEW_TYPE_DEVICE_DETAILS
        is VideoSettingsSectionItem.DeviceOverviewDeviceStatus -> VIEW_TYPE_DEVICE_OVERVIEW_DEVICE_STATUS
        is VideoSettingsSectionItem.DeviceOverviewSignalStrength -> VIEW_TYPE_DEVICE_OVERVIEW_SIGNAL_STRENGTH
        is VideoSettingsSectionItem.History -> VIEW_TYPE_HISTORY
        is VideoSettingsSectionItem.Custom -> item.layoutResId
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoSettingsSectionItemViewHolder<*> {
        // Inflating with the parent but without attaching gives the view the parent's layout
        // params, while RecyclerView adds the view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any view type not matched below is taken to be a Custom item's own layout and gets the
        // generic custom holder around the inflated view.
        return when (viewType) {
            VIEW_TYPE_HEADER -> VideoSettingsSectionItemHeaderViewHolder(
                VideoSettingsSectionItemHeaderBinding.bind(
                    view
                )
            )

            VIEW_TYPE_LINK -> VideoSettingsSectionItemLinkViewHolder(
                VideoSettingsSectionItemLinkBinding.bind(
                    view
                )
            )

            VIEW_TYPE_SIMPLE -> VideoSettingsSectionItemSimpleViewHolder(
                VideoSettingsSectionItemSimpleBinding.bind(
                    view
                )
            )

            VIEW_TYPE_BUTTON -> VideoSettingsSectionItemButtonViewHolder(
                VideoSettingsSectionItemButtonBinding.bind(
                    view
                )
            )

            VIEW_TYPE_DEVICE -> VideoSettingsSectionItemDeviceViewHolder(
                VideoSettingsDevicesItemBinding.bind(
                    view
                )
            )

            VIEW_TYPE_SIGNAL_STRENGTH -> VideoSettingsSignalStrengthViewHolder(
                VideoSettingsSignalStrengthCardBinding.bind(
                    view
                )
            )

            VIEW_TYPE_DEVICE_STATUS -> VideoSettingsDeviceStatusViewHolder(
                VideoSettingsDeviceStatusCardBinding.bind(
                    view
                )
            )

            VIEW_TYPE_DEVICE_DETAILS -> VideoSettingsDeviceOverviewDeviceDetailsViewHolder(
                VideoSettingsDeviceDetailsCardBinding.bind(
                    view
                )
            )

            VIEW_TYPE_DEVICE_OVERVIEW_DEVICE_STATUS -> VideoSettingsDeviceOverviewDeviceStatusViewHolder(
                VideoSettingsDeviceOverviewDeviceStatusCardBinding.bind(view)
            )

            VIEW_TYPE_DEVICE_OVERVIEW_SIGNAL_STRENGTH -> VideoSettingsDeviceOverviewSignalStrengthViewHolder(
                VideoSettingsDeviceOverviewSignalStrengthCardBinding.bind(view)
            )

            VIEW_TYPE_HISTORY -> VideoSettingsSectionItemHistoryViewHolder(
                VideoSettingsSectionItemHistoryBinding.bind(
                    view
                )
            )

            else -> VideoSettingsSectionItemCustomViewHolder(view)
        }
    }

    /**
     * Each cast holds because the holder was created for the view type that getItemViewType
     * derived from this same item's subtype.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VideoSettingsSectionItemViewHolder<*>, position: Int) {
        when (val item = getItem(position)) {
            is VideoSettingsSectionItem.Header -> (holder as VideoSettingsSectionItemHeaderViewHolder).bind(
                item
            )

            is VideoSettingsSectionItem.Link -> (holder as VideoSettingsSectionItemLinkViewHolder).bind(
                item
            )

            is VideoSettingsSectionItem.Simple -> (holder as VideoSettingsSectionItemSimpleViewHolder).bind(
                item
            )

            is VideoSettingsSectionItem.Button -> (holder as VideoSettingsSectionItemButtonViewHolder).bind(
                item
            )

            is VideoSettingsSectionItem.Device -> (holder as VideoSettingsSectionItemDeviceViewHolder).bind(
                item
            )

            is VideoSettingsSectionItem.SignalStrength -> (holder as VideoSettingsSignalStrengthViewHolder).bind(
                item
            )

            is VideoSettingsSectionItem.DeviceStatus -> (holder as VideoSettingsDeviceStatusViewHolder).bind(
                item
            )

            is VideoSettingsSectionItem.DeviceDetails -> (holder as VideoSettingsDeviceOverviewDeviceDetailsViewHolder).bind(
                item
            )

            is VideoSettingsSectionItem.DeviceOverviewDeviceStatus -> (holder as VideoSettingsDeviceOverviewDeviceStatusViewHolder).bind(
                item
            )

            is VideoSettingsSectionItem.DeviceOverviewSignalStrength -> (holder as VideoSettingsDeviceOverviewSignalStrengthViewHolder).bind(
                item
            )

            is VideoSettingsSectionItem.History -> (holder as VideoSettingsSectionItemHistoryViewHolder).bind(
                item
            )

            is VideoSettingsSectionItem.Custom -> (holder as VideoSettingsSectionItemCustomViewHolder).bind(
                item
            )
        }

        // Positions are made relative to the section. For a section starting at 5 with 3 items,
        // position 6 is passed as 1 with itemCount 3, so the holder can tell first, middle and
        // last cards apart. Positions outside every section skip this step.
        findSectionForItemPosition(position)?.let { itemSection ->
            holder.adjustCardOnBind(
                position = position - itemSection.startIdx,
                itemCount = itemSection.items.size,
            )
        }
    }

    /**
     * Counts every section's items together, since items is the flattened list.
     */
    override fun getItemCount(): Int = items.size

    private fun getItem(position: Int): VideoSettingsSectionItem {
        return items[position]
    }

    /**
     * Public access to an item by adapter position. Like getItem, it throws
     * IndexOutOfBoundsException outside 0 until getItemCount.
     */
    fun getSectionItem(position: Int): VideoSettingsSectionItem {
        return getItem(position)
    }

    /**
     * Returns null for an id that has no items entry, for example after removeSection.
     */
    fun getSection(sectionId: String): VideoSettingsSection? {
        return sections[sectionId]
    }

    /**
     * Replaces the section's items, or adds the section if the id is new. A new id that is not in
     * the order list lands after all ordered sections.
     */
    fun updateSection(sectionId: String, items: List<VideoSettingsSectionItem>) {
        updateSectionItems { sections ->
            sections[sectionId] = items
        }
    }

    /**
     * Removing an id that is not present leaves the map unchanged, but the list is still rebuilt
     * and diffed.
     */
    fun removeSection(sectionId: String) {
        updateSectionItems { sections ->
            sections.remove(sectionId)
        }
    }

    /**
     * Only reorders sections that already have items. Ids without items take effect once
     * updateSection adds them.
     */
    fun setSectionOrder(sectionIds: List<String>) {
        updateSectionOrder(sectionIds)
    }

    /**
     * Linear scan over the sections. Because toSections starts each section one past the previous
     * endIdx, the ranges do not overlap and the first match is the only one.
     */
    fun findSectionForItemPosition(position: Int): VideoSettingsSection? {
        return sections.values.firstOrNull { section ->
            position in section.startIdx..section.endIdx
        }
    }

    private fun updateSectionOrder(newOrder: List<String>) {
        updateSections {
            sectionOrder = newOrder
        }
    }

    private fun updateSectionItems(updater: (MutableMap<String, List<VideoSettingsSectionItem>>) -> Unit) {
        updateSections {
            updater(sectionItemsMap)
        }
    }

    private fun updateSections(update: () -> Unit) {
        // The old layout is rebuilt as an ordered list from the current map and order. It must be
        // taken before update runs, because update mutates sectionItemsMap or sectionOrder in
        // place.
        val previousSectionItems = sort(sectionItemsMap, sectionOrder).toSections()
        update()
        val newSectionItems = sort(sectionItemsMap, sectionOrder)

        val newSections = newSectionItems.toSections()
        val newItems = newSectionItems.toItems()

        // The old side uses the items list still on screen, and the new side uses the lists just
        // derived from the updated state.
        val diffCallback = VideoSettingsSectionDiffCallback(
            oldSections = previousSectionItems,
            oldItems = items,
            newSections = newSections,
            newItems = newItems,
            itemCallback = VideoSettingsSectionItemCallback(),
        )

        // The fields must be replaced before dispatch. dispatchUpdatesTo fires notify calls that
        // can make RecyclerView query getItemCount, getItemViewType and onBindViewHolder, and
        // these must already see the new list.
        sections = newSections.associateBy { it.sectionId }
        items = newItems

        // The diff is computed synchronously on the calling thread, so its cost grows with the
        // number of items on every section change.
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
    }

    // Sections missing from the order list are placed after all ordered sections
    private fun sort(
        sections: Map<String, List<VideoSettingsSectionItem>>,
        sectionOrder: List<String>
    ): List<Map.Entry<String, List<VideoSettingsSectionItem>>> = sections.entries.sortedBy {
        // Example: with order ["a","b"] and map keys c, b, a, the keys get 2147483647, 1 and 0, so
        // the result is a, b, c. sortedBy is stable, so unlisted sections keep the map's insertion
        // order among themselves.
        sectionOrder.indexOf(it.key).takeIf { index -> index != -1 } ?: Int.MAX_VALUE
    }

    private fun List<Map.Entry<String, List<VideoSettingsSectionItem>>>.toSections() = fold(
        listOf<VideoSettingsSection>()
    ) { acc, entry ->
        val (sectionId, sectionItems) = entry
        // The first section starts at 0, and each later one starts right after the previous
        // section's endIdx, so the sections cover the flat list contiguously.
        val startIndex = acc.lastOrNull()?.endIdx?.plus(1) ?: 0
        // Each step builds a new list with one more section, so earlier sections' indexes stay
        // fixed once computed.
        acc + VideoSettingsSection(
            sectionId = sectionId,
            items = sectionItems,
            startIdx = startIndex,
        )
    }

    /**
     * Appends sections in the same sorted order as toSections, so a section's items sit in the
     * flat list from its startIdx onward.
     */
    private fun List<Map.Entry<String, List<VideoSettingsSectionItem>>>.toItems() =
        fold(mutableListOf<VideoSettingsSectionItem>()) { acc, entry ->
            acc.addAll(entry.value)
            // The same mutable list is returned on every step, so all entries end up in one list.
            acc
        }
}

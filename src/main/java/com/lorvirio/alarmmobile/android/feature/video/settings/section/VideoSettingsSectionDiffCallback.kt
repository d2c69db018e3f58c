/*
 * Compares two versions of a sectioned list for DiffUtil. Each side is a list of sections plus a
 * flat item list indexed by the same positions. List sizes are the summed section item counts.
 * Identity and payload checks go straight to the injected item callback. Content checks first
 * compare whether the item sits at its section's first or last position. Sections are found by
 * their inclusive startIdx..endIdx ranges, so every position DiffUtil asks about must fall inside
 * one section.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section

import androidx.recyclerview.widget.DiffUtil

internal class VideoSettingsSectionDiffCallback(
    private val oldSections: List<VideoSettingsSection>,
    private val oldItems: List<VideoSettingsSectionItem>,
    private val newSections: List<VideoSettingsSection>,
    private val newItems: List<VideoSettingsSectionItem>,
    private val itemCallback: DiffUtil.ItemCallback<VideoSettingsSectionItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldSections.sumOf { it.items.size }
    }

    override fun getNewListSize(): Int {
        return newSections.sumOf { it.items.size }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return itemCallback.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A position outside every section range throws IllegalStateException here instead of
        // returning a result.
        val oldItemSection = findSectionForItemPosition(oldItemPosition, oldSections) ?: error("Could not find old section")
        val newItemSection = findSectionForItemPosition(newItemPosition, newSections) ?: error("Could not find new section")
        val oldItemIsFirstInSection = isFirstInSection(oldItemPosition, oldItemSection)
        val newItemIsFirstInSection = isFirstInSection(newItemPosition, newItemSection)
        val oldItemIsLastInSection = isLastInSection(oldItemPosition, oldItemSection)
        val newItemIsLastInSection = isLastInSection(newItemPosition, newItemSection)

        // An item that moves to or away from a section edge has to be rebound
        if (((oldItemIsFirstInSection && !newItemIsFirstInSection) || (!oldItemIsFirstInSection && newItemIsFirstInSection))
            || ((oldItemIsLastInSection && !newItemIsLastInSection) || (!oldItemIsLastInSection && newItemIsLastInSection))
        ) {
            // Example: an old section spans 0..3, a new one spans 0..2, and the item sits at 2 in
            // both. The old item isn't last but the new one is, so the pair counts as changed
            // without asking itemCallback.
            return false
        }

        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return itemCallback.areContentsTheSame(oldItem, newItem)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return itemCallback.getChangePayload(oldItem, newItem)
    }

    private fun findSectionForItemPosition(itemIdx: Int, sections: List<VideoSettingsSection>): VideoSettingsSection? {
        // Returns the first section whose inclusive range holds the index. If ranges overlap, the
        // earlier section wins, and no match gives null.
        return sections.find { itemIdx in it.startIdx..it.endIdx }
    }

    private fun isFirstInSection(itemIdx: Int, section: VideoSettingsSection): Boolean {
        return itemIdx == section.startIdx
    }

    private fun isLastInSection(itemIdx: Int, section: VideoSettingsSection): Boolean {
        return itemIdx == section.endIdx
    }
}

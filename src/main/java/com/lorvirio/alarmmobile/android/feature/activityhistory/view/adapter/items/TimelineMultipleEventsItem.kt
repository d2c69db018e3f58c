/*
 * Shows a group of timeline events that share one time group, either collapsed as a header with
 * event icons and up to four thumbnails, or expanded as one row per event. The adapter's bind
 * calls the holder's update, which shows the half matching the item's expanded flag and fills only
 * that half. The other half is filled on the first click that switches to it. Toggling writes
 * expanded back to the item and asks the adapter to rebind the position, so the state follows the
 * item across recycling rather than staying with the holder.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.TimelineEventIconBinding
import com.lorvirio.alarmmobile.android.databinding.TimelineMultipleEventsItemBinding
import com.lorvirio.alarmmobile.android.databinding.TimelineSingleEventItemBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.downloadThumbnail
import com.lorvirio.alarmmobile.android.feature.activityhistory.setEventIcon
import com.lorvirio.alarmmobile.android.feature.activityhistory.updateSingleEventView
import com.lorvirio.alarmmobile.android.feature.activityhistory.updateTimestamp
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.TimelineEventViewParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.SelectableEventHistoryTimelinePresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.TimeGroupItem
import com.lorvirio.alarmmobile.android.feature.video.savedclips.util.SavedClipDateUtils
import com.lorvirio.alarmmobile.android.util.AlarmOneShotPreDrawListener
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import kotlin.math.floor
import kotlin.math.min

/**
 * The expanded flag is mutable because the holder's toggle writes the user's choice into the item.
 * The next bind then reads it from there.
 */
class TimelineMultipleEventsItem(
    val timeGroup: TimeGroupItem,
    val thumbnailUrls: LinkedHashMap<Long, ImageUrl>?,
    var expanded: Boolean,
    val viewParams: TimelineEventViewParams
) : AbstractFlexibleItem<TimelineMultipleEventsItem.MultipleEventsViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.timeline_multiple_events_item
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): MultipleEventsViewHolder {
        return MultipleEventsViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: MultipleEventsViewHolder?,
        position: Int,
        list: MutableList<Any>?
    ) {
        holder?.update(this, position)
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: MultipleEventsViewHolder?,
        position: Int
    ) {
        super.unbindViewHolder(adapter, holder, position)
        holder?.unbind()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TimelineMultipleEventsItem) {
            return false
        }

        // items are equal when their time groups start at the same time
        return timeGroup.startTime == other.timeGroup.startTime
    }

    /**
     * Hashes the same key that equals compares, so two items that are equal by start time also
     * share a hash code.
     */
    override fun hashCode(): Int {
        return timeGroup.startTime.hashCode()
    }

    /**
     * A holder is reused across items, so all state tied to an item is reset in update and cleared
     * in unbind.
     */
    class MultipleEventsViewHolder(
        private val view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {

        /**
         * These flags record which halves have been filled for the current item. Update resets
         * both, so each click listener knows whether its target half still needs content.
         */
        private var collapsedViewIsInitialized = false
        private var expandedViewIsInitialized = false
        private var item: TimelineMultipleEventsItem? = null
        /**
         * This is the adapter position captured at bind time. Toggle uses it to request a rebind.
         */
        private var position: Int? = null

        private val viewBinding: TimelineMultipleEventsItemBinding =
            TimelineMultipleEventsItemBinding.bind(view)

        /**
         * Holds the bindings of the rows built for the expanded view, so unbind can stop any
         * inline clip in each row.
         */
        private val expandedSingleEventViewBindings = ArrayList<TimelineSingleEventItemBinding>()

        /**
         * Four fixed slots, so the collapsed view never shows more than four thumbnails. Anything
         * beyond that is counted in the overflow label.
         */
        private val thumbnailHolders = with(viewBinding.collapsed) {
            arrayOf(
                timelineMultipleEventsThumbnail1,
                timelineMultipleEventsThumbnail2,
                timelineMultipleEventsThumbnail3,
                timelineMultipleEventsThumbnail4
            )
        }

        /**
         * The listeners are registered once per holder and read the item field at click time, so
         * they always act on the item bound most recently.
         */
        init {
            viewBinding.collapsed.root.setOnClickListener {
                // Builds the expanded rows only on the first expand for this item. Later toggles
                // just swap visibility.
                if (!expandedViewIsInitialized) {
                    item?.let { updateExpanded(it) }
                }

                toggle(true)
            }

            viewBinding.expanded.timelineMultipleEventsTime.setOnClickListener {
                if (!collapsedViewIsInitialized) {
                    item?.let { updateCollapsed(it) }
                }

                toggle(false)
            }
        }

        fun update(adapterItem: TimelineMultipleEventsItem, itemPosition: Int) {
            item = adapterItem
            position = itemPosition
            expandedViewIsInitialized = false
            collapsedViewIsInitialized = false

            item?.run {
                // Only the visible half is filled here, which avoids inflating every event row for
                // groups that stay collapsed.
                viewBinding.expanded.root.visibility = if (expanded) View.VISIBLE else View.GONE
                viewBinding.collapsed.root.visibility = if (expanded) View.GONE else View.VISIBLE
                if (expanded) {
                    updateExpanded(this)
                } else {
                    updateCollapsed(this)
                }
            }
        }

        fun unbind() {
            expandedSingleEventViewBindings.forEach {
                item?.viewParams?.also { params ->
                    if (!params.isInVideoScreen) {
                        params.inlineVideoClipHelper?.stopPlayingInlineVideoClip(
                            it.timelineSingleEventContent,
                            absoluteAdapterPosition
                        )
                    }
                }
            }
            // Clearing the row bindings keeps the next bind from stopping clips in rows that
            // belong to the previous item.
            expandedSingleEventViewBindings.clear()
            item = null
        }

        fun updateCollapsed(item: TimelineMultipleEventsItem) {
            val context = view.context

            with(viewBinding.collapsed) {
                root.contentDescription = getAccessibilityDescription(item)
                header.timelineMultipleEventsTime.apply {
                    updateTimestamp(context, this, item.timeGroup)
                }
            }

            updateEventIcons(item.timeGroup.events)
            // The thumbnail URLs come from the map's values, so slot order follows the map's
            // insertion order.
            updateThumbnails(item.thumbnailUrls?.values, item.viewParams.presenter)

            collapsedViewIsInitialized = true
        }

        /**
         * Picks the single-time plural when start and end format to the same string, and the range
         * plural otherwise. The quantity and the first format argument are both the event count,
         * so three events at one formatted time produce the single-time text with 3.
         */
        private fun getAccessibilityDescription(item: TimelineMultipleEventsItem): String =
            item.timeGroup.run {
                SavedClipDateUtils.getSavedClipFilterTimeFormatted(view.context, startTimeParsed)
                    .let { startDateFormatted ->
                        val endDateFormatted =
                            SavedClipDateUtils.getSavedClipFilterTimeFormatted(view.context, endTimeParsed)
                        if (startDateFormatted == endDateFormatted) {
                            view.context.resources.getQuantityString(
                                R.plurals.activity_history_multi_event_description,
                                events.size,
                                events.size,
                                startDateFormatted
                            )
                        } else {
                            view.context.resources.getQuantityString(
                                R.plurals.activity_history_multi_event_description_range,
                                events.size,
                                events.size,
                                startDateFormatted,
                                endDateFormatted
                            )
                        }
                    }
            }

        private fun updateThumbnails(
            thumbnailUrls: Collection<ImageUrl>?,
            presenter: SelectableEventHistoryTimelinePresenter?
        ) {
            // Starts at the URL count and drops by one per shown slot. With 6 URLs, four slots
            // show, numOverflow ends at 2 and the label reads 3. With 4 URLs it ends at 0 and the
            // label is hidden.
            var numOverflow = thumbnailUrls?.size ?: 0
            for (i in thumbnailHolders.indices) {
                val shouldShowThumbnail =
                    thumbnailUrls != null && !thumbnailUrls.isEmpty() && i < thumbnailUrls.size
                thumbnailHolders[i].root.visibility = if (shouldShowThumbnail) View.VISIBLE else View.GONE

                if (shouldShowThumbnail) {
                    // we are showing it so we are one less overflow
                    numOverflow--
                    presenter?.also { thumbnailHolders[i].downloadThumbnail(thumbnailUrls?.elementAt(i), it) }
                }
            }

            viewBinding.collapsed.timelineMultipleEventsThumbnailOverflow.apply {
                // when there is overflow, the shown count is one more than the remaining thumbnails
                visibility = if (numOverflow > 0) View.VISIBLE else View.GONE
                if (numOverflow > 0) {
                    val overflowText =
                        String.format(
                            view.context.getString(R.string.activity_history_overflow_number),
                            numOverflow + 1
                        )
                    text = overflowText
                }
            }
        }

        /**
         * Icon layout needs the container's measured width, so it runs in a one-shot pre-draw
         * callback rather than immediately.
         */
        private fun updateEventIcons(list: List<EventHistoryItem>) {
            val iconContainer = viewBinding.collapsed.header.timelineMultipleEventsIconContainer

            AlarmOneShotPreDrawListener(
                iconContainer,
                Runnable {
                    // Removes every child except the last one. This clears icons added by an
                    // earlier bind, while the final child stays in place.
                    iconContainer.removeViewsInLayout(0, iconContainer.childCount - 1)

                    val overflowTextWidth = iconContainer.resources.getDimension(R.dimen.activity_history_overflow_count_size).toInt()
                    val containerWidth = iconContainer.measuredWidth - overflowTextWidth
                    val eventIconWidth = iconContainer.resources.getDimension(R.dimen.activity_history_glyph_icon_size)

                    // The reserved overflow width is subtracted before fitting. For example, a 300
                    // px container with a 40 px overflow area and 48 px icons leaves 260 px, and
                    // 260 / 48 = 5.4 floors to 5 icons. coerceAtLeast keeps a too-narrow container
                    // at zero instead of negative.
                    val numIconsToFit = floor(containerWidth / eventIconWidth).toInt().coerceAtLeast(0)
                    val numIconsToDraw = min(list.size, numIconsToFit)
                    var numDrawn = 0
                    for (i in 0 until numIconsToDraw) {
                        // pull events in reverse order so the last event is drawn first
                        val event = list[list.size - 1 - i]
                        val icon = LayoutInflater.from(iconContainer.context).inflate(R.layout.timeline_event_icon, null, false)
                        val eventIconBinding = TimelineEventIconBinding.bind(icon)
                        eventIconBinding.glyph.setEventIcon(event)
                        // Each drawn icon shows its connecting dash except the last one drawn.
                        eventIconBinding.dash.visibility = if (i < numIconsToDraw - 1) View.VISIBLE else View.GONE
                        // Inserting at the running index keeps the new icons in drawing order
                        // ahead of the retained last child.
                        iconContainer.addView(icon, numDrawn++)
                    }

                    // Overflow is measured against the icons that fit, not the icons drawn. With 8
                    // events and room for 5 it is 3; with 2 events and room for 5 it is -3, so the
                    // label is hidden.
                    val overflowIcons = list.size - numIconsToFit
                    viewBinding.collapsed.header.timelineMultipleEventsOverflow.apply {
                        if (overflowIcons > 0) {
                            visibility = View.VISIBLE
                            val overflowText =
                                String.format(
                                    view.context.getString(R.string.activity_history_overflow_number),
                                    overflowIcons
                                )
                            text = overflowText
                        } else {
                            // INVISIBLE rather than GONE keeps the label's space, which matches
                            // the width already subtracted when fitting icons.
                            visibility = View.INVISIBLE
                        }
                    }
                }
            )
        }

        /**
         * Sets the accessibility text and timestamp on the expanded header, then builds one row
         * per event.
         */
        private fun updateExpanded(item: TimelineMultipleEventsItem) {
            val context = view.context

            viewBinding.expanded.timelineMultipleEventsTime.apply {
                contentDescription = getAccessibilityDescription(item)
                updateTimestamp(context, this, item.timeGroup)
            }

            updateEventRows(
                item.timeGroup,
                item.thumbnailUrls,
                item.viewParams
            )

            expandedViewIsInitialized = true
        }

        private fun updateEventRows(
            item: TimeGroupItem,
            thumbnailUrls: LinkedHashMap<Long, ImageUrl>?,
            viewParams: TimelineEventViewParams
        ) {
            val container = viewBinding.expanded.timelineMultipleEventsListContainer
            // Rows are rebuilt from scratch each time, so rows from a previous item never remain
            // in the container.
            container.removeAllViews()
            item.events.forEachIndexed { i, event ->
                val row =
                    View.inflate(view.context, R.layout.timeline_single_event_item, null)
                val singleEventViewBinding = TimelineSingleEventItemBinding.bind(row)
                // Thumbnails are matched to events by event id. An event with no entry, or a null
                // map, gets a null URL.
                val thumbnailUrl = thumbnailUrls?.get(event.eventId)
                singleEventViewBinding.updateSingleEventView(
                    event,
                    thumbnailUrl,
                    viewParams,
                    absoluteAdapterPosition
                )

                val lastIndex = item.events.lastIndex
                // A saved clip in the video screen that has a thumbnail shows its divider inside
                // the saved-clip content. Every other row uses the regular content's divider. In
                // both cases the divider is hidden on the last row only.
                if (viewParams.isInVideoScreen && event.isSavedClip && thumbnailUrl != null) {
                    singleEventViewBinding.timelineSavedClipContent.timelineSingleEventDividerBottom.visibility =
                        if (i >= lastIndex) View.GONE else View.VISIBLE
                } else {
                    singleEventViewBinding.timelineSingleEventContent.timelineSingleEventDividerBottom.visibility =
                        if (i >= lastIndex) View.GONE else View.VISIBLE
                }

                expandedSingleEventViewBindings.add(singleEventViewBinding)
                // Adding at index i keeps the rows in the same order as the group's events.
                container.addView(row, i)
            }
        }

        /**
         * Toggle writes the new state to the item first, then swaps visibility immediately so the
         * switch shows before the rebind happens.
         */
        private fun toggle(expand: Boolean) {
            item?.expanded = expand
            viewBinding.expanded.root.visibility = if (expand) View.VISIBLE else View.GONE
            viewBinding.collapsed.root.visibility = if (expand) View.GONE else View.VISIBLE

            // The rebind runs update again, which resets both flags and refills the now-visible
            // half from the item's expanded value. Without a captured position, no rebind is
            // requested.
            position?.let { mAdapter.notifyItemChanged(it) }
        }

    }
}

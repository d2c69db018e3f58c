/*
 * Shows a timeline of mixed date headers and event rows in a RecyclerView. getItemViewType maps
 * each item to one of two view types, onCreateViewHolder inflates the matching layout for that
 * type, and onBindViewHolder casts the item to the model that holder expects. New lists come in
 * through submitList and are diffed with TimelineDiffCallback, so only rows that changed are
 * rebound or animated.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.SafetyButtonEventItemBinding
import com.lorvirio.alarmmobile.android.databinding.SafetyButtonTimelineListDateItemBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.ContextEventModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.DateModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.TimelineListItem

class TimelineListAdapter : ListAdapter<TimelineListItem, RecyclerView.ViewHolder>(TimelineDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        // Any view type other than EVENT_VIEW_TYPE gets the date layout. The inflate calls pass
        // attachToRoot false because RecyclerView attaches the row view itself.
        if (viewType == EVENT_VIEW_TYPE) {
            view = TimelineEventViewHolder(
                SafetyButtonEventItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            view = TimelineDateViewHolder(
                SafetyButtonTimelineListDateItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listModel = getItem(position)
        // These casts depend on the mapping in getItemViewType. Every item that is not a
        // ContextEventModel gets a date holder, so such items must be DateModel, or the cast
        // throws ClassCastException.
        if (holder is TimelineDateViewHolder) {
            holder.bind(listModel as DateModel)
        } else if (holder is TimelineEventViewHolder) {
            holder.bind(listModel as ContextEventModel)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val listModel = getItem(position)
        // For example, the list [DateModel, ContextEventModel, ContextEventModel] gives the types
        // [1, 2, 2].
        return when (listModel) {
            is ContextEventModel -> {
                EVENT_VIEW_TYPE
            }
            else -> {
                DATE_VIEW_TYPE
            }
        }
    }

    class TimelineEventViewHolder(private val viewBinding: SafetyButtonEventItemBinding) : RecyclerView.ViewHolder(
        viewBinding.root
    ) {
        fun bind(event: ContextEventModel) {
            // event.textColor is a color resource id and is resolved against the row's context.
            // The date and the description share one color. Holders are recycled, so every bind
            // sets the color and background again to avoid leftovers from an earlier row.
            val textColor = ContextCompat.getColor(itemView.context, event.textColor)
            viewBinding.eventItemDate.setTextColor(textColor)
            viewBinding.eventItemDescription.setTextColor(textColor)
            viewBinding.root.setBackgroundResource(event.backgroundResource)
            viewBinding.eventItemDate.text = event.timestamp
            viewBinding.eventItemDescription.text = event.message
        }
    }

    class TimelineDateViewHolder(private val viewBinding: SafetyButtonTimelineListDateItemBinding) : RecyclerView.ViewHolder(
        viewBinding.root
    ) {
        fun bind(date: DateModel) {
            // As with event rows, the color is set on every bind so a recycled header never keeps
            // an older color.
            viewBinding.timelineDate.setTextColor(ContextCompat.getColor(itemView.context, date.textColor))
            viewBinding.timelineDate.text = date.timestamp
        }
    }

    private class TimelineDiffCallback : DiffUtil.ItemCallback<TimelineListItem>() {
        /**
         * Items with the same id count as the same row. A changed row is then updated in place
         * rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: TimelineListItem, newItem: TimelineListItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TimelineListItem, newItem: TimelineListItem): Boolean {
            // This uses equals. When it returns false for two items with the same id, that row is
            // rebound with the new item.
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * Only the fact that these two values differ matters; getItemViewType and
         * onCreateViewHolder must use the same constants.
         */
        private const val DATE_VIEW_TYPE = 1
        private const val EVENT_VIEW_TYPE = 2
    }
}

/*
 * Shows a timeline row saying that no activity took place, with an optional time label. The item
 * supplies the layout, creates a NoEventsViewHolder and, on bind, hands itself to that holder. The
 * holder draws the timestamp from timeGroup or hides it. The item's identity rests on startTime
 * alone.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items

import android.view.View
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.TimelineNoActivityItemBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.updateTimestamp
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.TimeGroupItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

internal class TimelineNoActivityItem(
	private val startTime: String?,
	val timeGroup: TimeGroupItem? = null,
) : AbstractFlexibleItem<TimelineNoActivityItem.NoEventsViewHolder>() {

	override fun getLayoutRes(): Int {
		return R.layout.timeline_no_activity_item
	}

	override fun createViewHolder(
		view: View,
		adapter: FlexibleAdapter<IFlexible<*>>?,
	): NoEventsViewHolder {
		return NoEventsViewHolder(view, adapter)
	}

	override fun bindViewHolder(
		adapter: FlexibleAdapter<IFlexible<*>>?,
		holder: NoEventsViewHolder?,
		position: Int,
		payloads: MutableList<Any>?,
	) {
		// With a null holder, binding does nothing; otherwise the holder reads timeGroup straight
		// from this item.
		holder?.update(this) ?: return
	}

	override fun equals(other: Any?): Boolean {
		// Only startTime is compared, so two items with the same start time but different time
		// groups are equal, and two null start times also match.
		return if (other is TimelineNoActivityItem) startTime == other.startTime else false
	}

	override fun hashCode(): Int {
		// Kept consistent with equals: every item with a null startTime hashes to 0.
		return startTime?.hashCode() ?: 0
	}

	class NoEventsViewHolder(
		private var view: View,
		adapter: FlexibleAdapter<IFlexible<*>>?,
	) : FlexibleViewHolder(view, adapter) {

		private val viewBinding = TimelineNoActivityItemBinding.bind(view)

		fun update(adapterItem: TimelineNoActivityItem) {
			// View styling
			adapterItem.timeGroup?.let {
				updateTimestamp(view.context, viewBinding.timelineNoActivityTime, it)
			}
			// Visibility is set on every bind because holders are recycled; a view that showed a
			// timestamp for an earlier item would otherwise keep it when timeGroup is null.
			viewBinding.timelineNoActivityTime.isVisible = adapterItem.timeGroup != null
		}
	}
}

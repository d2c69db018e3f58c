/*
 * Shows one event history entry as a timeline row, with an optional thumbnail. On bind, the holder
 * remembers the item and passes the entry, thumbnail, view params and its adapter position to
 * updateSingleEventView. On unbind, the holder uses the remembered item's inlineVideoClipHelper to
 * stop any inline clip playing in the row's content view at that position, then forgets the item.
 * That stored item links the two calls, so unbind only acts after an update. The item's identity
 * is the event id.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.TimelineSingleEventItemBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.updateSingleEventView
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.TimelineEventViewParams
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

internal class TimelineSingleEventItem(
	val eventHistoryItem: EventHistoryItem,
	val thumbnailUrl: ImageUrl?,
	val viewParams: TimelineEventViewParams,
) : AbstractFlexibleItem<TimelineSingleEventItem.SingleEventViewHolder>() {
	override fun getLayoutRes(): Int {
		return R.layout.timeline_single_event_item
	}

	override fun createViewHolder(
		view: View,
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
	): SingleEventViewHolder {
		return SingleEventViewHolder(view, adapter)
	}

	override fun bindViewHolder(
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
		holder: SingleEventViewHolder?,
		position: Int,
		payloads: MutableList<Any>?,
	) {
		holder?.update(this) ?: return
	}

	override fun unbindViewHolder(
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
		holder: SingleEventViewHolder?,
		position: Int,
	) {
		// Runs the base unbind first and only then stops playback in this holder.
		super.unbindViewHolder(adapter, holder, position)
		holder?.unbind() ?: return
	}

	override fun equals(other: Any?): Boolean {
		return if (other is TimelineSingleEventItem) {
			// Equality and hash use only eventId, so a refreshed entry with the same id but
			// changed fields counts as the same item.
			eventHistoryItem.eventId == other.eventHistoryItem.eventId
		} else {
			false
		}
	}

	override fun hashCode(): Int {
		return eventHistoryItem.eventId.hashCode()
	}

	class SingleEventViewHolder(
		private var view: View,
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
	) : FlexibleViewHolder(view, adapter) {

		/**
		 * Set in update and cleared in unbind, so unbind can reach the viewParams of the item that
		 * was last bound.
		 */
		private var item: TimelineSingleEventItem? = null
		private var viewBinding = TimelineSingleEventItemBinding.bind(view)

		fun update(adapterItem: TimelineSingleEventItem) {
			// Stored before styling so that a later unbind can find the clip helper for this row.
			item = adapterItem
			adapterItem ?: return

			// updates View styling
			viewBinding.updateSingleEventView(
				adapterItem.eventHistoryItem,
				adapterItem.thumbnailUrl,
				adapterItem.viewParams,
				absoluteAdapterPosition,
			)
		}

		fun unbind() {
			// If no item is bound, or the params carry no helper, the call chain stops and nothing
			// is stopped.
			item?.viewParams?.inlineVideoClipHelper?.stopPlayingInlineVideoClip(
				viewBinding.timelineSingleEventContent,
				absoluteAdapterPosition,
			)
			// Cleared so that a second unbind without an update in between does not try to stop
			// playback again.
			item = null
		}
	}
}

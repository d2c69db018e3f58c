/*
 * Shows a date header row for the video timeline and exposes its date through ITimelineDateHeader.
 * Bind passes the date, presenter, first-header flag and icon glyph to the holder. The holder
 * writes the date text with generateTextForTimeline and sets up the filter button. Only the first
 * header that has a presenter gets a visible, clickable filter button; on every other header the
 * button is hidden but keeps its space.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoTimelineDateHeaderItemBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.generateTextForTimeline
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryTimelinePresenter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Date

internal class VideoTimelineDateHeaderItem(
	private val date: Date,
	private val timelinePresenter: ActivityHistoryTimelinePresenter?,
	private val isFirstHeader: Boolean,
	private val filterIconGlyph: Int,
) : AbstractFlexibleItem<VideoTimelineDateHeaderItem.VideoDateHeaderViewHolder>(), ITimelineDateHeader {

	override fun getLayoutRes(): Int {
		return R.layout.video_timeline_date_header_item
	}

	override fun createViewHolder(
		view: View,
		adapter: FlexibleAdapter<IFlexible<*>>?,
	): VideoDateHeaderViewHolder {
		return VideoDateHeaderViewHolder(view, adapter)
	}

	override fun bindViewHolder(
		adapter: FlexibleAdapter<IFlexible<*>>?,
		holder: VideoDateHeaderViewHolder?,
		position: Int,
		payloads: MutableList<Any>?,
	) {
		// With a null holder, binding does nothing.
		holder?.update(date, timelinePresenter, isFirstHeader, filterIconGlyph) ?: return
	}

	override fun equals(other: Any?): Boolean {
		// Only the date counts, so changing the presenter, the first-header flag or the glyph does
		// not make the header a different item.
		return if (other is VideoTimelineDateHeaderItem) date == other.date else false
	}

	override fun hashCode(): Int {
		return date.hashCode()
	}

	override val headerDate: Date
		get() = date

	class VideoDateHeaderViewHolder(
		private var view: View,
		adapter: FlexibleAdapter<IFlexible<*>>?,
	) : FlexibleViewHolder(view, adapter) {

		private var viewBinding = VideoTimelineDateHeaderItemBinding.bind(view)

		fun update(
			date: Date,
			timelinePresenter: ActivityHistoryTimelinePresenter?,
			isFirstHeader: Boolean,
			filterIconGlyph: Int,
		) {
			// date header text
			viewBinding.timelineDateHeaderText.text = view.context.generateTextForTimeline(date)

			// filter button
			viewBinding.timelineFilterButton.also { button ->
				if (isFirstHeader && timelinePresenter != null) {
					button.isVisible = true
					// The click is forwarded to the presenter's onFilterButtonClicked; this is the
					// only place the listener is set.
					button.setOnClickListener { timelinePresenter.onFilterButtonClicked() }
				} else {
					// isInvisible hides the button but keeps its layout space, whereas setting
					// isVisible to false would collapse it.
					button.isInvisible = true
				}
			}
			// filterIconGlyph is used as a drawable resource id and is set on every bind, whether
			// or not the button is shown.
			viewBinding.timelineFilterButton.setImageResource(filterIconGlyph)
		}
	}
}

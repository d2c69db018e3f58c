/*
 * Renders one cancelable-command history event as a timeline row in a FlexibleAdapter list. On
 * bind, the item hands its EventHistoryItem to the view holder, which delegates all drawing to the
 * companion's updateView. The item then decides whether the row responds to taps. updateView fills
 * device, description, time, an event glyph, a status pill and a secondary glyph, with labels and
 * colors chosen from the command status. The item tracks its adapter position only between bind
 * and unbind.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstantsColorEnum
import com.lorvirio.alarmmobile.android.databinding.TimelineCancelableEventContentBinding
import com.lorvirio.alarmmobile.android.databinding.TimelineCancelableEventItemBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryTimelinePresenter
import com.lorvirio.alarmmobile.android.feature.commandtimeout.businessobject.CancelableCommandStatusEnum
import com.lorvirio.alarmmobile.android.feature.commandtimeout.businessobject.CancelableCommandStatusEnumPresentable
import com.lorvirio.alarmmobile.android.feature.history.HistoryHelper
import com.lorvirio.alarmmobile.android.feature.video.savedclips.util.SavedClipDateUtils
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.commonui.R as CommonUiR
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class TimelineCancelableEventItem(
    val eventHistoryItem: EventHistoryItem,
    private val timelinePresenter: ActivityHistoryTimelinePresenter?,
    private val hasContinuousRecordingOrSvr: Boolean,
    ) : AbstractFlexibleItem<TimelineCancelableEventItem.CancelableEventViewHolder>() {
    /**
     * Set in bindViewHolder and reset to null in unbindViewHolder, so a non-null value means the
     * item is currently bound to a holder.
     */
    var position: Int? = null
        private set

    override fun getLayoutRes(): Int {
        return R.layout.timeline_cancelable_event_item
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?
    ): CancelableEventViewHolder {
        return CancelableEventViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?,
        holder: CancelableEventViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        this.position = Integer.valueOf(position)
        holder?.update(eventHistoryItem)

        // The row opens the presenter's action sheet when the command is still CANCELABLE or the
        // system has continuous recording or SVR; only when both are false is the listener
        // removed. Holders are recycled, so the listener must be cleared here, or a tap would run
        // a handler set for an earlier item.
        if(this.eventHistoryItem.commandStatusValue != CancelableCommandStatusEnum.CANCELABLE.value && !hasContinuousRecordingOrSvr) {
            holder?.itemView?.setOnClickListener(null)
            holder?.itemView?.isClickable = false
        } else {
            // setOnClickListener also makes the view clickable again, undoing isClickable = false
            // left by a previous binding.
            holder?.itemView?.setOnClickListener {
                timelinePresenter?.showActionSheet(eventHistoryItem, null)
            }
        }
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?,
        holder: CancelableEventViewHolder?,
        position: Int
    ) {
        super.unbindViewHolder(adapter, holder, position)
        this.position = null
    }

    /**
     * Identity is eventId alone, so a refreshed copy of the same event with a new status compares
     * equal to the old item; hashCode uses the same key to keep the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is TimelineCancelableEventItem &&
                this.eventHistoryItem.eventId == other.eventHistoryItem.eventId
    }

    override fun hashCode(): Int {
        return this.eventHistoryItem.eventId.hashCode()
    }

    class CancelableEventViewHolder(private val view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?) : FlexibleViewHolder(view, adapter) {
        /**
         * The view is forced non-null, so a null view throws when the holder is constructed.
         */
        private val viewBinding: TimelineCancelableEventItemBinding = TimelineCancelableEventItemBinding.bind(
            view!!
        )

        fun update(item: EventHistoryItem) {
            val binding = viewBinding.timelineCancelableEventContent
            // The list row always renders collapsed, so the description is capped at two lines.
            updateView(item, binding, false)
        }
    }

    companion object {
        /**
         * Takes a content binding rather than a holder, so the same filling logic works on any
         * view built from this content layout; expanded lifts the two-line cap on the description.
         */
        fun updateView(item: EventHistoryItem, viewBinding: TimelineCancelableEventContentBinding, expanded: Boolean) {
            with(viewBinding) {
                val context = this.root.context

                timelineCancelableEventDevice.text = item.deviceDescription

                timelineCancelableEventDesc.text = item.eventDescription
                timelineCancelableEventDesc.maxLines = if (expanded) Int.MAX_VALUE else 2

                val filterTimeFormatted = SavedClipDateUtils.getSavedClipFilterTimeFormatted(
                        context,item.eventDateParsed.time
                )
                timelineCancelableEventTime.text = filterTimeFormatted

                val status = item.commandStatus

                // Image and default tint both come from one glyph id; a CANCELED command overrides
                // the tint with gray_80, while every other status keeps the glyph's own color.
                timelineCancelableEventGlyph.apply {
                    val glyphId = HistoryHelper.getEventGlyph(item)
                    setImageResource(glyphId)
                    val color = GlyphConstantsColorEnum.getColor(glyphId)
                    BaseBrandingUtils.setImageViewTint(
                        this,
                        context.getColor(
                            when (status) {
                                CancelableCommandStatusEnum.CANCELED -> CommonUiR.color.gray_80
                                else -> color
                            }
                        )
                    )
                }

                timelineCancelableEventStatusPill.apply {
                    // Each status lookup can return null, and then that property is left as it is.
                    with(CancelableCommandStatusEnumPresentable) { status.stringRes() }?.let {
                        text = context.getString(it)
                    }
                    with(CancelableCommandStatusEnumPresentable) { status.colorRes() }?.let {
                        background.setTint(context.getColor(it))
                    }
                }

                timelineCancelableEventSecondaryGlyph.apply {
                    with(CancelableCommandStatusEnumPresentable) { status.iconRes() }?.let {
                        setImageResource(it)
                    }
                    // The pill background and this glyph use the same colorRes(), so whenever it
                    // is non-null both show one color.
                    with(CancelableCommandStatusEnumPresentable) { status.colorRes() }?.let {
                        BaseBrandingUtils.setImageViewTint(
                            this,
                            context.getColor(it)
                        )
                    }
                }
            }
        }
    }
}

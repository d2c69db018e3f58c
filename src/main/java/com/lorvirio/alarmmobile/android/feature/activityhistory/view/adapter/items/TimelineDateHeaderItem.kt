/*
 * Displays a date section header in the activity-history timeline and, on the first header only,
 * an expand/collapse-all button wired to the timeline presenter. The item passes its date,
 * presenter and first-header flag to the holder on every bind. The holder formats the date with
 * generateTextForTimeline and keeps the button label in step with presenter.areItemsExpanded().
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items

import android.view.View
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.TimelineDateHeaderItemBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.generateTextForTimeline
import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryTimelinePresenter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Date

class TimelineDateHeaderItem(
    private val date: Date,
    private val timelinePresenter: ActivityHistoryTimelinePresenter?,
    private val isFirstHeader: Boolean,
) : AbstractFlexibleItem<TimelineDateHeaderItem.DateHeaderViewHolder>(), ITimelineDateHeader {

    override fun getLayoutRes(): Int {
        return R.layout.timeline_date_header_item
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<*>>?
    ): DateHeaderViewHolder {
        return DateHeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: DateHeaderViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.update(this.date, this.timelinePresenter, this.isFirstHeader)
    }

    /**
     * Headers are equal when their dates are equal, and hashCode comes from the same Date, so two
     * headers for one instant are a single entry.
     */
    override fun equals(other: Any?): Boolean {
        return other is TimelineDateHeaderItem &&
                this.date == other.date
    }

    override fun hashCode(): Int {
        return this.date.hashCode()
    }

    /**
     * The same date used for equality, exposed to callers that only see ITimelineDateHeader.
     */
    override val headerDate: Date
        get() = this.date

    class DateHeaderViewHolder(private val view: View?, adapter: FlexibleAdapter<IFlexible<*>>?) : FlexibleViewHolder(view, adapter) {
        private val viewBinding: TimelineDateHeaderItemBinding = TimelineDateHeaderItemBinding.bind(view!!)

        fun update(date: Date, presenter: ActivityHistoryTimelinePresenter?, isFirstHeader: Boolean) {
            with(viewBinding) {

                timelineDateHeaderText.text = view!!.context.generateTextForTimeline(date)

                with(timelineDateHeaderExpandAllButton) {
                    // The button needs both the first-header flag and a presenter. Otherwise it is
                    // hidden, which also clears visibility left by an earlier binding of a
                    // recycled holder.
                    if (isFirstHeader && presenter != null) {
                        isVisible = true
                        updateButtonText(presenter)

                        // The label is recomputed after expandCollapseAll() so it matches the
                        // presenter's new state, showing the collapse string once items are
                        // expanded.
                        setOnClickListener {
                            presenter.expandCollapseAll()
                            updateButtonText(presenter)
                        }

                    } else {
                        isVisible = false
                    }
                }
            }
        }

        /**
         * A null presenter, or one reporting false, yields the expand label, because only an
         * explicit true selects collapse.
         */
        private fun updateButtonText(presenter: ActivityHistoryTimelinePresenter?) {
            with(viewBinding.timelineDateHeaderExpandAllButton) {
                text = if (presenter?.areItemsExpanded() == true) {
                    view!!.context.getString(R.string.activity_history_collapse_all)
                } else {
                    view!!.context.getString(R.string.activity_history_expand_all)
                }
            }
        }
    }
}

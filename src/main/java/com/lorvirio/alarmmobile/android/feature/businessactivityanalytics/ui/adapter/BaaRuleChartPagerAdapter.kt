/*
 * Pages a list of card-group presentables, with each page built as a BaaChartRuleCardPagerPage
 * that carries the onViewSwitched callback. Item ids come from each group's identifier, and update
 * compares old and new lists so only changed pages are rebound. On each bind the page for that
 * position gets the current presentable before the base binding runs. getRuleIdentifier maps a
 * pager position back to its rule identifier.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.adapter

import android.content.Context

import androidx.recyclerview.widget.DiffUtil

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.BaaChartRuleCardPagerPage
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.ViewPagerCardViewHolder

class BaaRuleChartPagerAdapter(
    items:List<BaaCardGroupPresentable>,
    private val onViewSwitched: (Int) -> Unit
) : BaseCardAdapter<BaaChartRuleCardPagerPage, BaaCardGroupPresentable>(items) {

    override fun createPageForItem(context: Context, item: BaaCardGroupPresentable): BaaChartRuleCardPagerPage {
        return BaaChartRuleCardPagerPage(context, item, onViewSwitched)
    }

    override fun getItemId(position: Int): Long {
        // The Int hashCode is widened to a Long id. Two identifiers with equal hashes would share
        // an id.
        return getItems()[position].identifier.hashCode().toLong()
    }

    /**
     * Updates this adapter's list of items and uses DiffUtil to apply the changes, rather than calling notifyDataSetChanged()
     *
     * @param presentables List of what should be the new presentables for the items in this Adapter
     *
     * */
    fun update(presentables: List<BaaCardGroupPresentable>) {
        // The diff must be computed against the current list before setItems replaces it. Updates
        // are dispatched afterwards so notifications match the new list.
        val diffResult = DiffUtil.calculateDiff(BAADiffUtilCallback(this.getItems(), presentables))
        this.setItems(presentables)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ViewPagerCardViewHolder, position: Int) {
        val presentable = getItems()[position]
        // Pushes the latest presentable into the cached page, so pages reused after update show
        // the new data.
        getPageForItem(holder.itemView.context, position).presentable = presentable
        super.onBindViewHolder(holder, position)
    }

    fun getRuleIdentifier(position: Int): BaaCardGroupIdentifier {
        return getItems()[position].identifier
    }

    /**
     * Items are matched by identifier, while their contents are compared with equals on the whole
     * presentable.
     */
    class BAADiffUtilCallback(
        private val oldList: List<BaaCardGroupPresentable>,
        private val newList: List<BaaCardGroupPresentable>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldObject = oldList[oldItemPosition]
            val newObject = newList[newItemPosition]
            return oldObject.identifier == newObject.identifier
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldObject = oldList[oldItemPosition]
            val newObject = newList[newItemPosition]
            // When the identifier is the same but this is false, DiffUtil reports a change instead
            // of a removal plus an insertion.
            return oldObject == newObject
        }
    }

}

/*
 * Lays device pages out side by side in a horizontal RecyclerView and keeps no copy of the items:
 * the inner PageAdapter reads the count and each item from the PagerAdapter stored by
 * setPagerAdapter, at bind time. A PagerSnapHelper makes a swipe settle on one whole page, and a
 * scroll listener then reports that page's index back to the PagerAdapter; a tap on a page reports
 * its position too. After the PagerAdapter's items change, showItems must run again so the rows
 * rebind and the list jumps to the focused page.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable

/**
 * Shows device presentables one per page (name above state), which the user swipes between; its
 * [PagerAdapter] gives the items and hears which page the user settled on.
 *
 * @param T the type of the items
 * @param A the adapter's type
 */
open class PagingDevicePresentableView<T : DevicePresentable<*>, A : PagerAdapter<T>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val pages = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Null until setPagerAdapter; while null the list shows no rows, and scroll and click reports
     * are dropped.
     */
    private var pagerAdapter: PagerAdapter<*>? = null

    init {
        pages.layoutManager = layoutManager
        pages.adapter = PageAdapter()
        PagerSnapHelper().attachToRecyclerView(pages)
        pages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With snapping, the page that fills the width is the first completely visible
                    // one; NO_POSITION (for instance with no rows) reports nothing.
                    val index = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (index != RecyclerView.NO_POSITION) {
                        pagerAdapter?.onPageSettled(index)
                    }
                }
            }
        })
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setPagerAdapter(adapter: PagerAdapter<*>) {
        pagerAdapter = adapter
        showItems()
    }

    /**
     * Shows the adapter's items and moves to its focused page.
     */
    @Suppress("NotifyDataSetChanged")
    fun showItems() {
        val adapter = pagerAdapter ?: return
        pages.adapter?.notifyDataSetChanged()
        // Scrolls only for an index inside the items, so with 3 items a focused index of 3 or -1
        // leaves the scroll position as it is.
        if (adapter.focusedIndex in 0 until adapter.count) {
            layoutManager.scrollToPosition(adapter.focusedIndex)
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {

        override fun getItemCount(): Int = pagerAdapter?.count ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val page = LayoutInflater.from(parent.context).inflate(R.layout.adt_dashboard_partition_page, parent, false)
            page.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return PageHolder(page)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // A missing adapter or an item that isn't a DevicePresentable leaves the recycled row
            // with its earlier text.
            val item = pagerAdapter?.getItem(position) as? DevicePresentable<*> ?: return
            holder.description.text = item.deviceDescription
            holder.status.text = item.deviceStatusDescription
            holder.itemView.setOnClickListener { pagerAdapter?.onPageClicked(position) }
        }
    }

    private class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val description: TextView = ViewCompat.requireViewById(itemView, R.id.partition_description)
        val status: TextView = ViewCompat.requireViewById(itemView, R.id.partition_status)
    }
}

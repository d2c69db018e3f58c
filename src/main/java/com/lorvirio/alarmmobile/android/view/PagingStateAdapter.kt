package com.lorvirio.alarmmobile.android.view

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable

/**
 * Binds a list of device presentables (partitions, for one) to a [PagingDevicePresentableView],
 * one page each, starting on [focusedIndex].
 */
class PagingStateAdapter<V : PagingDevicePresentableView<*, *>, T : DevicePresentable<*>>(
    private val pagingView: V,
    items: List<T>,
    focusedIndex: Int,
    listener: OnPagerItemChangedListener<T>?
) : PagerAdapter<T>(items, focusedIndex, listener) {

    init {
        pagingView.setPagerAdapter(this)
    }

    /**
     * Whether this adapter feeds another view than [view] (the screen's view was created anew).
     */
    fun hasStaleView(view: PagingDevicePresentableView<*, *>): Boolean = pagingView !== view

    override fun onItemsChanged() {
        pagingView.showItems()
    }
}

package com.lorvirio.alarmmobile.android.feature.editdashboard.ui

import androidx.recyclerview.widget.GridLayoutManager

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable

/**
 * Each tile of the edit grid takes the columns of its span: wide tiles (and headings) the whole
 * row of two, the others one.
 */
class AdtEditDashboardSpanSizeLookup(private val adapter: AdtEditDashboardDrawerAdapter) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = (adapter.getItem(position) as TilePresentable).span.coerceIn(1, 2)
}

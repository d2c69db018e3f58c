/*
 * Holds one full-width SimpleDeviceView with vertical padding that depends on orientation. Each
 * bind attaches a new state adapter for the given device presentable. Implementing
 * ExcludeSimpleDividerItemDecoration marks these rows for SimpleDividerItemDecoration.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView

/**
 * View holder for a simple device
 */
class SimpleDeviceViewHolder(private val simpleDeviceView: SimpleDeviceView): RecyclerView.ViewHolder(simpleDeviceView), SimpleDividerItemDecoration.ExcludeSimpleDividerItemDecoration{
    companion object {
        private const val PORTRAIT_VERTICAL_PADDING = 32f
        private const val LANDSCAPE_VERTICAL_PADDING = 16f
    }

    init {
        // Width matches the parent and height wraps the content, so each device row spans the
        // list.
        simpleDeviceView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        simpleDeviceView.apply {
            // Orientation is read only once, here in the constructor, and later binds do not
            // recompute the padding.
            val verticalPadding = if (itemView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ScreenUtils.dpToPixels(PORTRAIT_VERTICAL_PADDING)
            } else {
                ScreenUtils.dpToPixels(LANDSCAPE_VERTICAL_PADDING)
            }

            setPadding(0, verticalPadding, 0, verticalPadding)
        }
    }

    /**
     * Binds a SimpleDeviceView with a state adapter for the presentable
     */
    fun <S> bind(item: DevicePresentable<S>) {
        // Each bind builds a new adapter that replaces the previous one, so the view follows only
        // the latest item. updateView then pushes that item's current state at once.
        val adapter = DevicePresentableStateAdapter(simpleDeviceView, item)
        simpleDeviceView.adapter = adapter
        adapter.updateView()
    }
}

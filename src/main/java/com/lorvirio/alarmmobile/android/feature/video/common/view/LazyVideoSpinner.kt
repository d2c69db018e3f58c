package com.lorvirio.alarmmobile.android.feature.video.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lorvirio.alarmmobile.android.feature.video.live.util.CameraSelectionOriginatedFrom
import com.lorvirio.alarmmobile.android.feature.video.live.view.CameraSpinnerAdapter
import com.lorvirio.alarmmobile.android.view.wrapper.DynamicWidthSpinner
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter

/**
 * The camera selector laid over a live video: its [spinner] is only created and added when first used, so cards that
 * never show a selector don't build one.
 */
class LazyVideoSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var cameraSpinnerAdapter: CameraSpinnerAdapter? = null

    val spinner: DynamicWidthSpinner by lazy {
        DynamicWidthSpinner(context).also {
            addView(it, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun setCameraSpinnerAdapter(adapter: CameraSpinnerAdapter) {
        cameraSpinnerAdapter = adapter
        spinner.adapter = adapter
    }

    /**
     * Replaces the selector's rows. A selector that is not [enabled] shows its selection but can't be opened.
     */
    fun update(items: List<BrandedSpinnerAdapter.SpinnerItem>, enabled: Boolean) {
        cameraSpinnerAdapter?.apply {
            this.enabled = enabled
            clear()
            addAll(items)
            notifyDataSetChanged()
        }
        spinner.interactable = enabled
    }

    /**
     * Shows [position] as selected without animating; a position outside the rows is ignored. Every [origin] is shown
     * the same way.
     */
    fun setPosition(position: Int, @Suppress("UNUSED_PARAMETER") origin: CameraSelectionOriginatedFrom) {
        val count = cameraSpinnerAdapter?.count ?: 0
        if (position < 0 || position >= count) return
        spinner.setSelection(position, false)
    }

    fun setSpinnerBackground(background: Drawable) {
        spinner.background = background
    }
}

/*
 * A camera-choosing spinner adapter that fixes the branded configuration to the video spinner
 * layout, middle ellipsizing and an initially empty item list. It draws the closed spinner through
 * a view holder cached in each view's tag. getView reads the mutable fields below on every call,
 * so callers set them before the spinner draws. Drop-down rows here come from the base adapter,
 * while subclasses may override them.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoSpinnerLayoutBinding
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter

open class CameraSpinnerAdapter(
    private val accentColor: Int,
    private val spinnerColor: Int,
    spinner: Spinner,
    showDrawable: Boolean
) : BrandedSpinnerAdapter(
    BrandedSpinnerAdapter.BrandedSpinnerAdapterConfiguration(
        accentColor = accentColor,
        spinner = spinner,
        spinnerResource = R.layout.video_spinner_layout,
        dropdownResource = com.lorvirio.alarmmobile.commonui.R.layout.spinner_item_with_drawable,
        ellipsize = TextUtils.TruncateAt.MIDDLE,
        showDrawable = showDrawable,
        items = ArrayList()
    )
) {

    /**
     * These display settings are passed to the holder on each getView, so a change shows only when
     * the spinner next redraws its selected view.
     */
    var groupName = ""
    var isMultiLine = false
    var enabled = false
    var usesPlaceholderBackground = false
    var placeholderBackgroundDrawable: Drawable? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A recycled view is reused as is. Only a freshly inflated root gets a new holder stored
        // in its tag, which is why the cast below relies on every view having been created by this
        // method.
        val view = convertView ?: VideoSpinnerLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).run {
            root.apply {
                tag = VideoSpinnerViewHolder(this@run)
            }
        }

        val mainViewHolder = view.tag as VideoSpinnerViewHolder
        mainViewHolder.update(
            getItem(position) as BrandedSpinnerAdapter.SpinnerItem?,
            groupName,
            isMultiLine,
            enabled,
            spinnerColor
        )

        // With the flag off no background call is made, so placeholderBackgroundDrawable is
        // ignored even when it is set.
        if (usesPlaceholderBackground) {
            mainViewHolder.updateBackgroundDrawable(placeholderBackgroundDrawable)
        }

        return view
    }

}

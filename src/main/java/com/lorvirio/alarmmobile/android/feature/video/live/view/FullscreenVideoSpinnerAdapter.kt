/*
 * A camera spinner adapter with drawables always turned on, whose drop-down rows use the shared
 * item-with-drawable layout. Each row's contents are packed into one config object and handed to a
 * dropdown view holder. The accent colour and spinner are kept so every row gets them.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner

import com.lorvirio.alarmmobile.commonui.databinding.SpinnerItemWithDrawableBinding
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter

internal class FullscreenVideoSpinnerAdapter(
    private val accentColor: Int,
    spinnerColor: Int,
    private val spinner: Spinner
) : CameraSpinnerAdapter(accentColor, spinnerColor, spinner, true) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // As in the closed view, the holder lives in the tag of the views this method inflates,
        // and recycled views reuse theirs.
        val view = convertView ?: SpinnerItemWithDrawableBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).run {
            root.apply {
                tag = VideoSpinnerDropdownViewHolder(this@run)
            }
        }

        return (view.tag as VideoSpinnerDropdownViewHolder).run {
            // The item may be null, so the text and icon reach the config as null. Position and
            // spinner are passed along unchanged.
            val item = getItem(position) as BrandedSpinnerAdapter.SpinnerItem?
            VideoSpinnerDropdownViewHolder.VideoSpinnerDropdownViewHolderConfig(
                item?.text,
                position,
                spinner,
                accentColor,
                item?.iconResource
            ).let {
                update(it)
            }
            view
        }
    }

}

package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.databinding.VideoSpinnerLayoutBinding
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter

/**
 * The closed camera spinner: the selected camera's name, above it the camera group's name when the
 * spinner shows two lines, and the dropdown arrow while another camera can be chosen.
 */
internal class VideoSpinnerViewHolder(private val binding: VideoSpinnerLayoutBinding) {

    /** [spinnerColorRes] is a colour resource (as the adapters' callers pass it), not a colour. */
    fun update(item: BrandedSpinnerAdapter.SpinnerItem?, groupName: String, isMultiLine: Boolean, enabled: Boolean, spinnerColorRes: Int) {
        val spinnerColor = ContextCompat.getColor(binding.root.context, spinnerColorRes)
        binding.videoSpinnerItemText.text = item?.text.orEmpty()
        binding.videoSpinnerItemText.setTextColor(spinnerColor)
        binding.videoSpinnerGroupName.visibility = if (isMultiLine && groupName.isNotEmpty()) View.VISIBLE else View.GONE
        binding.videoSpinnerGroupName.text = groupName
        binding.videoSpinnerGroupName.setTextColor(spinnerColor)
        binding.videoSpinnerArrow.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.videoSpinnerArrow.setColorFilter(spinnerColor)
        binding.root.isEnabled = enabled
    }

    fun updateBackgroundDrawable(drawable: Drawable?) {
        binding.root.background = drawable
    }
}

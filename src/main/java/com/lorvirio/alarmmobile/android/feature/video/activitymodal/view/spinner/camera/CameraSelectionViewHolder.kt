package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.camera

import android.view.View
import com.lorvirio.alarmmobile.android.databinding.VideoPlayerSpinnerLayoutBinding

/**
 * The closed camera spinner: the selected camera's name, with the dropdown arrow only when there is
 * another camera to choose.
 */
internal class CameraSelectionViewHolder(private val viewBinding: VideoPlayerSpinnerLayoutBinding) {

    fun update(itemText: String, count: Int) {
        viewBinding.txtSpinnerTitle.text = itemText
        viewBinding.imgDropdownArrow.visibility = if (count > 1) View.VISIBLE else View.GONE
    }
}

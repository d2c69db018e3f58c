package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.camera

import android.view.View
import com.lorvirio.alarmmobile.android.databinding.VideoPlayerSpinnerDropdownLayoutBinding

/**
 * One row of the camera dropdown: the camera's name, a mark on the selected camera and a divider
 * under every row but the last.
 */
internal class CameraSelectionDropdownViewHolder(private val viewBinding: VideoPlayerSpinnerDropdownLayoutBinding) {

    fun update(itemText: String, position: Int, selectedPosition: Int, count: Int) {
        viewBinding.txtContent.text = itemText
        viewBinding.imgSelected.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        viewBinding.bottomDivider.visibility = if (position == count - 1) View.INVISIBLE else View.VISIBLE
    }
}

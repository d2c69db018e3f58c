/*
 * Fills one playback speed dropdown row with its label, a checkmark on the selected row and a
 * divider below every row but the last.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.playbackspeed

import android.view.View

import com.lorvirio.alarmmobile.android.databinding.VideoPlayerSpinnerDropdownLayoutBinding

internal class PlaybackSpeedDropdownViewHolder(private val viewBinding: VideoPlayerSpinnerDropdownLayoutBinding) {

    fun update(itemText: String, position: Int, selectedPosition: Int, count: Int) {

        viewBinding.txtContent.text = itemText

        viewBinding.imgSelected.visibility = if (position == selectedPosition) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // With count 4, only position 3 hides its divider, and INVISIBLE still keeps that space.
        viewBinding.bottomDivider.visibility = if (position == count - 1) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
}

/*
 * Lists SupportedPlaybackSpeedV2 values in a spinner and receives its selection events. Each label
 * is the supported_playback_speed_multiplier_representation string formatted with the item's
 * speedRepresentation. Dropdown rows go through PlaybackSpeedDropdownViewHolder, which marks the
 * row at selectedIndex. The collapsed view goes through PlaybackSpeedViewHolder, which takes its
 * text colour and background from the item's btnTextColour and btnBgColour. Views are reused when
 * the spinner passes one in, with the holder kept in the view's tag.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.playbackspeed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoPlayerSpinnerDropdownLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoPlayerSpinnerPlaybackSpeedLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.btnBgColour
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.btnTextColour
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.BaseSpinnerAdapter

internal class PlaybackSpeedSpinnerAdapter constructor(context: Context, objects: List<SupportedPlaybackSpeedV2>, private val itemSelectedListener: PlaybackSpeedItemSelectedListener)
    : BaseSpinnerAdapter<SupportedPlaybackSpeedV2>(context, objects), AdapterView.OnItemSelectedListener {

    /**
     * Only onItemSelected changes this, and dropdown rows compare their position against it to
     * decide where the checkmark shows.
     */
    private var selectedIndex: Int = 0


    // MARK: - Inherited Methods

    // region Inherited Methods

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        var resultView = convertView

        if (null == resultView) {

            val viewBinding = VideoPlayerSpinnerDropdownLayoutBinding.inflate(LayoutInflater.from(context))
            resultView = viewBinding.root
            resultView.tag = PlaybackSpeedDropdownViewHolder(viewBinding)
        }

        (resultView.tag as PlaybackSpeedDropdownViewHolder)
            .update(
                context.getString(
                    R.string.supported_playback_speed_multiplier_representation,
                    getItem(position)?.speedRepresentation
                ),
                position,
                selectedIndex,
                count
            )

        return resultView
    }

    /**
     * btnTextColour is treated as a colour resource and resolved through ContextCompat.getColor,
     * while btnBgColour reaches the holder as a resource id for setBackgroundResource.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var resultView = convertView

        // A recycled view already carries a PlaybackSpeedViewHolder in its tag, so inflation
        // happens only on first use.
        if (null == resultView) {

            val viewBinding = VideoPlayerSpinnerPlaybackSpeedLayoutBinding.inflate(LayoutInflater.from(context))
            resultView = viewBinding.root
            resultView.tag = PlaybackSpeedViewHolder(viewBinding)
        }

        (resultView.tag as PlaybackSpeedViewHolder).update(
            context.getString(
                R.string.supported_playback_speed_multiplier_representation,
                getItem(position)?.speedRepresentation
            ),
            ContextCompat.getColor(
                context,
                getItem(position)?.btnTextColour ?: 0
            ),
            getItem(position)?.btnBgColour ?: 0
        )

        return resultView
    }

    /**
     * The listener receives the full speed object rather than an index, and position must lie
     * within the constructor's list because it indexes objects directly.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        //  Notify the listener which playback speed item is selected
        itemSelectedListener.onPlaybackSpeedItemSelected(objects[position])

        //  Reassign the value of selectedIndex
        selectedIndex = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        //Required by Interface.
    }

    // endregion
}

/*
 * A RecyclerView adapter for the thumbnail strip: every item view is forced to the width given by
 * the caller, and binding is passed to the holder together with the fragment.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.AlarmAssessmentThumbnailHolderBinding
import com.lorvirio.alarmmobile.android.feature.alarmmode.ui.fragment.CardAlarmAssessmentLayout
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

class AlarmAssessmentThumbnailAdapter(
    private val thumbnails: List<EventHistoryItem>,
    private val fragment: CardAlarmAssessmentLayout,
    private val thumbnailWidth: Int
) : RecyclerView.Adapter<AlarmAssessmentThumbnailViewHolder>() {

    override fun getItemCount() = thumbnails.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlarmAssessmentThumbnailViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AlarmAssessmentThumbnailHolderBinding.inflate(layoutInflater, parent, false)
        // Sets the width on the layout params that were created when the item was inflated against
        // the parent, replacing the width from the item layout.
        binding.root.layoutParams.width = thumbnailWidth
        return AlarmAssessmentThumbnailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlarmAssessmentThumbnailViewHolder, position: Int) {
        // The holder gets the fragment as well as the item, one thumbnail per position.
        holder.bind(thumbnails[position], fragment)
    }

}

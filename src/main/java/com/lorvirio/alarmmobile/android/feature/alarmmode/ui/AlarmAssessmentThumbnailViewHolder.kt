package com.lorvirio.alarmmobile.android.feature.alarmmode.ui

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.AlarmAssessmentThumbnailHolderBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.buildThumbnailUrl
import com.lorvirio.alarmmobile.android.feature.alarmmode.ui.fragment.CardAlarmAssessmentLayout
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilderImpl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

/**
 * One thumbnail of the assessment card: the event's clip frame or image sensor picture, loaded
 * behind the progress bar; a tap opens the event's action sheet.
 */
class AlarmAssessmentThumbnailViewHolder(
    private val binding: AlarmAssessmentThumbnailHolderBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: EventHistoryItem, fragment: CardAlarmAssessmentLayout) {
        val url = item.buildThumbnailUrl(fragment.alarmApplication, fragment.multiSystemAccessManager, UrlBuilderImpl())
        url?.downloadDrawableWith(binding.root.context)
            ?.loadingViews(binding.timelineEventThumbnailProgressBar)
            ?.crossFade()
            ?.into(binding.timelineEventThumbnail)
        binding.root.setOnClickListener { fragment.presenter.showActionSheet(item, url) }
    }
}

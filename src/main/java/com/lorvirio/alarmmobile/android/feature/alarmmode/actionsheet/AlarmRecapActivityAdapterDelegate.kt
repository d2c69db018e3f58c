/*
 * Renders each event history item of the recap sheet with the shared timeline event layout and
 * tells list diffing how to match and compare those rows. Thumbnails are resolved against the
 * application and the multi-system access manager at bind time.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.actionsheet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.TimelineSingleEventContentBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.buildThumbnailUrl
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilderImpl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class AlarmRecapActivityAdapterDelegate(
    private val mAlarmApplication: AlarmApplication,
    private val mMsaManager: IMultiSystemAccessManager
) : AdapterDelegate<EventHistoryItem, AlarmRecapActivityViewHolder>(
    EventHistoryItem::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TimelineSingleEventContentBinding.inflate(inflater, parent, false)
        return AlarmRecapActivityViewHolder(binding)
    }

    override fun bindViewHolder(model: EventHistoryItem, viewHolder: AlarmRecapActivityViewHolder) {
        // A new url builder is made on each bind, and the resulting url, which may be null, goes
        // straight to the view holder.
        viewHolder.bind(model, model.buildThumbnailUrl(mAlarmApplication, mMsaManager, UrlBuilderImpl()))
    }

    override fun areContentsTheSame(
        oldItem: EventHistoryItem,
        newItem: EventHistoryItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: EventHistoryItem,
        newItem: EventHistoryItem
    ): Boolean {
        // Rows are matched by event id, so an item with the same id but changed fields counts as
        // the same row with new contents.
        return oldItem.eventId == newItem.eventId
    }
}

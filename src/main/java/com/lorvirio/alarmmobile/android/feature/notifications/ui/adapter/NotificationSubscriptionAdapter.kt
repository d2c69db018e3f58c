/*
 * Shows a list of NotificationSubscriptionAdapterItem as rows of a single view type. Each row
 * holder comes from viewHolderFactory, which gets the parent and this adapter's listener, so the
 * caller chooses the holder's options, such as whether rows may be edited. Binding hands the item
 * at the position to the holder.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscriptionAdapterItem

/**
 * The rows of a notification list, each built by [viewHolderFactory] and reporting to [listener].
 */
class NotificationSubscriptionAdapter(
    private val listener: OnNotificationSubscriptionInteractListener,
    private val viewHolderFactory: (ViewGroup, OnNotificationSubscriptionInteractListener) -> ManageNotificationSubscriptionItemViewHolder
) : RecyclerView.Adapter<ManageNotificationSubscriptionItemViewHolder>() {

    /**
     * Setting the list shows it at once.
     */
    @Suppress("NotifyDataSetChanged")
    var notificationSubscriptionList: List<NotificationSubscriptionAdapterItem> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all rows, even when only one item changed. Code that edits
            // the list assigns a new list so that this setter runs.
            notifyDataSetChanged()
        }

    /**
     * The empty default gives no rows until a list is set.
     */
    override fun getItemCount(): Int = notificationSubscriptionList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageNotificationSubscriptionItemViewHolder =
        viewHolderFactory(parent, listener)

    override fun onBindViewHolder(holder: ManageNotificationSubscriptionItemViewHolder, position: Int) {
        holder.bind(notificationSubscriptionList[position])
    }
}

/*
 * Binds one NotificationSubscriptionAdapterItem to a row that may be recycled: the name, the
 * switch set from the item's isChecked, and the tap behaviour set by canEditNotifications. When
 * the switch flips, the listener is asked whether the change is taken. Only then does the item's
 * isChecked change; otherwise the switch goes back to the item's state. The item, not the view,
 * holds the checked state, so a row that is bound again shows the last accepted value.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscriptionAdapterItem

/**
 * A notification's row on the notification settings screen: its name and subscription switch; a
 * user who may add notifications may also tap the row to edit it.
 */
class ManageNotificationSubscriptionItemViewHolder(
    parent: ViewGroup,
    private val canEditNotifications: Boolean,
    private val listener: OnNotificationSubscriptionInteractListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.notification_subscription_item, parent, false)
) {

    private val name: TextView = ViewCompat.requireViewById(itemView, R.id.notification_subscription_name)
    private val toggle: SwitchCompat = ViewCompat.requireViewById(itemView, R.id.notification_subscription_toggle)

    fun bind(item: NotificationSubscriptionAdapterItem) {
        val notification = item.notificationSubscription
        name.text = notification.name
        // The old listener is removed before the stored state is applied. Otherwise, showing a
        // recycled row's state would report a change for this item or for the row's previous item.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = item.isChecked
        toggle.setOnCheckedChangeListener { button, checked ->
            if (listener.subscribeToNotification(checked, notification)) {
                // Storing the accepted state keeps the row right when it is scrolled away and
                // bound again.
                item.isChecked = checked
            } else {
                // The change was not taken: the switch goes back.
                button.setOnCheckedChangeListener(null)
                // The listener is already removed, so restoring the old value reports nothing.
                // bind then attaches the listener again for the next flip.
                button.isChecked = item.isChecked
                bind(item)
            }
        }
        if (canEditNotifications) {
            // The notification's id, as text, is the argument for the edit page.
            itemView.setOnClickListener { listener.showEditNotificationsPage(notification.notificationId.toString()) }
        } else {
            // Setting a null listener leaves the row clickable from an earlier bind, so
            // isClickable is turned off as well.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
        // Every bind makes the row visible, whatever state the recycled view was left in.
        itemView.visibility = View.VISIBLE
    }
}

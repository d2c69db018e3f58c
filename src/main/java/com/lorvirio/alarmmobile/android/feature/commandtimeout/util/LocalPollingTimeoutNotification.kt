/*
 * Posts a local notification when polled devices time out on a command while the app is in the
 * background. Only arming-state items count. It builds an intent that opens the login activity
 * with the customer id and a launch target, and wraps it in a pending intent keyed by a fresh
 * unique id. The notification reuses that same id.
 */
package com.lorvirio.alarmmobile.android.feature.commandtimeout.util

import android.content.Intent

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginActivity
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.notification.util.NotificationUtils
import com.lorvirio.alarmmobile.util.intent.SafePendingIntent

import java.util.ArrayList

class LocalPollingTimeoutNotification(
        private val alarmApplication: AlarmApplication
) {

    /**************************
     * Polling failure
     */

    fun handleCommandTimeoutResponse(timedOutDevices: ArrayList<in UberPollItem>) {

        // only arming state items are reported
        val timedOutOnDevices =
                timedOutDevices.filterIsInstanceTo(ArrayList<ArmingStateItem>())

        // notify only while the app is in the background
        if (timedOutOnDevices.isNotEmpty() && alarmApplication.isTaskInBackground) {
            createPollingFailedNotification(timedOutOnDevices)
        }
    }

    private fun createPollingFailedNotification(uberPollItems: ArrayList<out UberPollItem>) {

        // Intent for whenever someone presses the notification
        val notificationIntent = Intent(alarmApplication.context, LoginActivity::class.java).apply {
            action = "ALARM_PUSH_NOTIFICATION"
            putExtra("CUSTOMER_ID", alarmApplication.selectedCustomerId)

            // launch the security screen
            putExtra("ACTIVITY_TO_LAUNCH", 1)
        }

        // One unique id serves as both the pending-intent request code and the notification id, so
        // each alert gets its own pair.
        NotificationUtils.getUniqueId().let { uniqueId ->
            SafePendingIntent.getActivity(alarmApplication.context,
                    uniqueId,
                    notificationIntent).let { pendingIntent ->

                // make a local notification
                NotificationUtils.createLocalNotification(
                        alarmApplication.context.getString(R.string.could_not_connect_title),
                        getNotificationText(uberPollItems),
                        pendingIntent,
                        0,
                        alarmApplication.selectedCustomerId,
                        uniqueId)
            }
        }
    }

    private fun getNotificationText(uberPollItems: ArrayList<out UberPollItem>): String {

        return if (uberPollItems.isNotEmpty()) {
            // A single item puts its name into the single-device text. Two or more items, for
            // example three, give the generic multiple-device text with no names.
            if (uberPollItems.size == 1) {
                alarmApplication.context.getString(R.string.single_device_polling_failed_notification).format(uberPollItems[0].name)
            } else {
                alarmApplication.context.getString(R.string.multiple_device_polling_failed_toast)
            }
        } else {
            ""
        }
    }
}

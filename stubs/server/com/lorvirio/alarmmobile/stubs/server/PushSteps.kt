// Start command steps that stand in for the push service: a local driver, not part of the app.
package com.lorvirio.alarmmobile.stubs.server

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.lorvirio.alarmmobile.android.ActionableNotificationService
import com.lorvirio.alarmmobile.android.AlarmFirebaseMessagingService
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The push steps of the start command:
 *
 *  - `push:TITLE|MESSAGE|LABEL=COMMAND_TYPE,COMMAND_VALUE,DEVICE_ID|...` hands the app's messaging
 *    service a push as the push service would, with a button per LABEL (commands as
 *    ActionableNotificationService numbers them: 1 arm, 2 lock, 3 garage door, 4 post action...);
 *  - `notification:LABEL` taps the button LABEL of the latest notification, which starts the
 *    service its intent names.
 *
 * The notifications shown are printed after each step.
 */
object PushSteps {

    fun push(spec: String, server: StandInServer) {
        val parts = spec.split("|")
        val actions = JSONArray()
        parts.drop(2).forEach { button ->
            val (label, values) = button.split("=", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val numbers = values.split(",").map { it.trim().toIntOrNull() ?: 0 }
            actions.put(
                JSONObject()
                    .put("label", label)
                    .put("commandType", numbers.getOrElse(0) { 0 })
                    .put("commandValue", numbers.getOrElse(1) { 0 })
                    .put("deviceId", numbers.getOrElse(2) { 0 })
            )
        }
        val message = RemoteMessage.Builder("push@stand-in")
            .addData("title", parts.getOrElse(0) { "" })
            .addData("message", parts.getOrElse(1) { "" })
            .addData("customerId", server.customer.defaultSystem.customerId.toString())
            .addData("actions", actions.toString())
            .build()
        Robolectric.setupService(AlarmFirebaseMessagingService::class.java).onMessageReceived(message)
    }

    fun tapNotificationButton(label: String) {
        val notification = notificationManager().allNotifications.lastOrNull() ?: error("no notification is shown")
        val action = notification.actions?.firstOrNull { it.title.toString() == label } ?: error("the notification has no button \"$label\"")
        val intent = shadowOf(action.actionIntent).savedIntent
        Robolectric.buildService(ActionableNotificationService::class.java, intent).create().startCommand(0, 1)
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The notifications shown, as "title: text [buttons]". */
    fun shown(): List<String> = notificationManager().allNotifications.map { notification ->
        val shadow = shadowOf(notification)
        val buttons = notification.actions?.joinToString(", ") { it.title.toString() }.orEmpty()
        "${shadow.contentTitle}: ${shadow.contentText}" + if (buttons.isEmpty()) "" else " [$buttons]"
    }

    private fun notificationManager() = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    )
}

package com.lorvirio.alarmmobile.android.feature.notifications.businessobject

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One push notification this device can subscribe to: its id and type, its name, whether the
 * device is subscribed to it and the state the server gives it.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class NotificationSubscription(
    @Json(name = "NotificationId") var notificationId: Long = 0,
    @Json(name = "NotificationType") var notificationType: Int = 0,
    @Json(name = "Name") var name: String = "",
    @Json(name = "IsSubscribed") var isSubscribed: Boolean = false,
    @Json(name = "NotificationState") var notificationStateRaw: Int = -1,
    @Json(name = "CanBePaused") var canBePaused: Boolean = false,
    @Json(name = "NumRecipients") var numRecipients: Int = 0
) : Parcelable {

    /**
     * The state as its enum; null when the server sends a state this app does not know.
     */
    @IgnoredOnParcel
    val notificationState: NotificationStateEnum?
        get() = NotificationStateEnum.fromInt(notificationStateRaw)

    /**
     * The element that names this notification in a subscribe or unsubscribe request's list.
     */
    fun getCommandXml(): String = "<ns nid=\"$notificationId\" nt=\"$notificationType\"/>"
}

// Stand-in of Firebase Cloud Messaging's device registration, for runs under Robolectric: not the real service.
package com.lorvirio.alarmmobile.stubs.server

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID

/**
 * Robolectric's device can't register with the push service, so FirebaseMessaging's token task
 * fails and the app subscribes to nothing. This stand-in gives the app instance a registration
 * token of its own, made once per instance as the service does, so the app's push subscription
 * reaches the stand-in server. It is named in src/test/resources/robolectric.properties.
 */
@Implements(FirebaseMessaging::class)
class PushTokenStandIn {

    private val token = "device-" + UUID.randomUUID()

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token)
}

/*
 * Fetches the current Firebase Cloud Messaging token asynchronously and hands it to the caller's
 * action. A missing token is logged and still reported as null. When a token exists, it is also
 * pushed to the voice call handler obtained for the app instance.
 */
package com.lorvirio.alarmmobile.android.notifications.firebase

import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceCallHandlerProviderImpl
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.AlarmException
import com.google.firebase.messaging.FirebaseMessaging

object FirebaseTokenHandlerImpl : FireBaseTokenHandler{

    override fun updateFirebaseToken(completeAction: FirebaseTokenAction) {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        // Runs when the token task finishes, not before updateFirebaseToken returns; a failed task
        // is treated as a null token.
        firebaseMessaging.token.addOnCompleteListener { task ->
            val firebaseToken: String? = if (task.isSuccessful) {
                task.result
            }
            else {
                null
            }
            if (firebaseToken == null) {
                try {
                    // Thrown and caught at once so the logger receives an exception object;
                    // execution then continues.
                    throw AlarmException("Firebase token is null")
                }
                catch (exception: AlarmException) {
                    BaseLogger.e(exception, exception.message)
                }
            }

            // The action runs on both outcomes, so callers must handle null.
            completeAction.doAction(firebaseToken)
            if (firebaseToken != null) {
                VoiceCallHandlerProviderImpl.getVoiceCallHandler(
                    AppInstanceHolder().appInstance,
                    { voiceCallHandler -> voiceCallHandler.updateFirebaseToken(firebaseToken) }
                )
            }

        }
    }

}

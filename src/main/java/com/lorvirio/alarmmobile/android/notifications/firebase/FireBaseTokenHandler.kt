package com.lorvirio.alarmmobile.android.notifications.firebase

/**
 * Fetches the device's push (Firebase messaging) token.
 */
interface FireBaseTokenHandler {

    /**
     * Fetches the token and hands it, or null when it could not be had, to [completeAction].
     */
    fun updateFirebaseToken(completeAction: FirebaseTokenAction)
}

package com.lorvirio.alarmmobile.android.notifications.firebase

/**
 * What to do with a fetched push token (null when none could be had).
 */
fun interface FirebaseTokenAction {
    fun doAction(firebaseToken: String?)
}

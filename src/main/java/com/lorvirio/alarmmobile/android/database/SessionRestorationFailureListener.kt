package com.lorvirio.alarmmobile.android.database

/**
 * Told how restoring the session data kept by an older version of the app went.
 */
interface SessionRestorationFailureListener {
    fun onSessionRestorationAttempt()

    fun onSessionRestorationSuccess()

    fun onSessionRestorationFailure(ex: Exception)
}

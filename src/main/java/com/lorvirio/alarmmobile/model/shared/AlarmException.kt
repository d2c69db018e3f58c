package com.lorvirio.alarmmobile.model.shared

/**
 * An error of the app's own, with a message that says what went wrong.
 */
class AlarmException(message: String?) : Exception(message)

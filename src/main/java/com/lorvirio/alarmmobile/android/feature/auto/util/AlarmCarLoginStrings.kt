package com.lorvirio.alarmmobile.android.feature.auto.util

/**
 * The two messages of the car login screen, resolved by the screen so the presenter needs no
 * context: one while logging in, one when the user must log in on the phone.
 */
data class AlarmCarLoginStrings(
    val loggingInMessage: String,
    val loginRequiredMessage: String,
)

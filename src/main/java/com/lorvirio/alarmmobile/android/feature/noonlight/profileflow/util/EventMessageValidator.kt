package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.util

/**
 * Utility class that determines if an event message input is valid.
 */
object EventMessageValidator {

    /**
     * Returns true if the input is a valid event message.
     *
     * @param input the user's input.
     */
    fun isValidInput(input: String) = input.isNotBlank() && input.length <= 500
}

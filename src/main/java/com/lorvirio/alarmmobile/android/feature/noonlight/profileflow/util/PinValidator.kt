package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.util

/**
 * Utility class that determines valid user input in an edit profile PIN field.
 */
object PinValidator {

    /**
     * Returns true if the input is exactly 4 characters long.
     *
     * @param input a String value that consists of User input
     */
    fun isValidInput(input: String): Boolean {

        // Length is the only check, so any four characters pass, digits or not.
        return input.length == 4
    }
}

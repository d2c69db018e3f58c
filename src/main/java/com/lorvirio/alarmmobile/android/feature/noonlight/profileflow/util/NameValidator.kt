package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.util

/**
 * Utility class that determines valid user input in an edit name field.
 */
object NameValidator {

    /**
     * Returns true if the input is a valid user's name.
     *
     * @param input a String value that consists of the user's input.
     */
    fun isValidInput(input: String) = input.isNotBlank()
}

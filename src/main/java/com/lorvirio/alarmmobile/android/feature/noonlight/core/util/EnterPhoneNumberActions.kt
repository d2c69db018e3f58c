/*
 * Declares the callback that restores a phone field's prefix.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.util

interface EnterPhoneNumberActions {
    fun setPhoneNumberInputFieldPrefix()
}

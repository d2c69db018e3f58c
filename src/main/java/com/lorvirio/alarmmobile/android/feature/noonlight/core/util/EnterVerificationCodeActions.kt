package com.lorvirio.alarmmobile.android.feature.noonlight.core.util

interface EnterVerificationCodeActions {
    /**
     * Called on every change of the code field; enabled is true only for a complete code.
     */
    fun toggleVerifyButton(enabled: Boolean)
}

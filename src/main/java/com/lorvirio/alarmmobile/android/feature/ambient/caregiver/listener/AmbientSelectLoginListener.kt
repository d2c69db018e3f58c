package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener

/**
 * A login was chosen in the list of logins that can become care recipients.
 */
interface AmbientSelectLoginListener {
    fun onLoginSelected(selectedLoginId: String?, selectedLoginName: String?, selectedLoginEmail: String?)
}

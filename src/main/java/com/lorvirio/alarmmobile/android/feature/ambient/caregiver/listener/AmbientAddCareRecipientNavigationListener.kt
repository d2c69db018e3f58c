package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener

/**
 * Where adding a care recipient leads: the choice dialog, the new login form or the list of
 * existing logins.
 */
interface AmbientAddCareRecipientNavigationListener {
    fun showAddCareRecipientDialog()
    fun goToLoginInfoFragment()
    fun goToSelectLoginFragment()
}

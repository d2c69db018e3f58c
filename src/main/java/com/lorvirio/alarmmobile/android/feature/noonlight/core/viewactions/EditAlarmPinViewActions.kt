package com.lorvirio.alarmmobile.android.feature.noonlight.core.viewactions

interface EditAlarmPinViewActions {
    /**
     * pin fills the field here and appears in the all-set text.
     */
    fun showCreatePinView(pin: String)
    fun showYouAreAllSetView(pin: String)
    fun toggleActionButton(enabled: Boolean)
}

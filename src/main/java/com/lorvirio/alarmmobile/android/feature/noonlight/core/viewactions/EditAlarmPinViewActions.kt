package com.lorvirio.alarmmobile.android.feature.noonlight.core.viewactions

import com.lorvirio.alarmmobile.android.databinding.NoonlightEditAlarmPinViewBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.core.presenter.SetupAlarmPinPresenter

interface EditAlarmPinViewActions {
    /**
     * Binds the actions to the screen's PIN views and presenter; it runs before any other call.
     */
    fun initEditAlarmPinViewActions(
        editAlarmPinViewBinding: NoonlightEditAlarmPinViewBinding,
        setupAlarmPinPresenter: SetupAlarmPinPresenter,
        refreshMenuAction: () -> Unit
    )

    /**
     * pin fills the field here and appears in the all-set text.
     */
    fun showCreatePinView(pin: String)
    fun showYouAreAllSetView(pin: String)
    fun toggleActionButton(enabled: Boolean)
}

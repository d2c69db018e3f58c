package com.lorvirio.alarmmobile.android.feature.commandtimeout.ui

import com.lorvirio.alarmmobile.android.feature.commandtimeout.presenter.CancelCommandPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CancelCommandView : AlarmView<CancelCommandPresenter> {

    /**
     * Closes the screen once the cancel is sent.
     */
    fun updateUiOnCancel()
}

package com.lorvirio.alarmmobile.android.feature.globalpresence.presenter

import com.lorvirio.alarmmobile.android.feature.globalpresence.ui.view.GlobalPresenceExplainerDialogView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface GlobalPresenceExplainerDialogPresenter : AlarmPresenter<GlobalPresenceExplainerDialogView, AlarmNoClient> {

    /**
     * The label of the dialog's positive button for the screen that opened it
     * ([com.lorvirio.alarmmobile.android.feature.globalpresence.businessobject.GlobalPresenceExplainerDialogSourceEnum]).
     */
    fun getDialogPositiveButtonResourceId(dialogSource: Int): Int

    /**
     * Shows the explainer content for the screen that opened the dialog.
     */
    fun setDialogElementsBasedOnDialogSource(dialogSource: Int)
}

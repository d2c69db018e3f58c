package com.lorvirio.alarmmobile.android.feature.globalpresence.ui.view

import com.lorvirio.alarmmobile.android.feature.globalpresence.presenter.GlobalPresenceExplainerDialogPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The property status explainer dialog.
 */
interface GlobalPresenceExplainerDialogView : AlarmView<GlobalPresenceExplainerDialogPresenter> {

    /**
     * Shows the explainer of property status in smart schedules.
     */
    fun setDialogElementsForSmartSchedulesExplainer()

    /**
     * Shows the general explainer of property status.
     */
    fun setDialogElementsForGenericExplainer()
}

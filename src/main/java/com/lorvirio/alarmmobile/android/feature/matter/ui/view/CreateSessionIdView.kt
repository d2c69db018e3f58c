package com.lorvirio.alarmmobile.android.feature.matter.ui.view

import com.lorvirio.alarmmobile.android.feature.matter.presenter.CreateSessionIdPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * View contract for creating a Matter commissioning session id.
 */
interface CreateSessionIdView : AlarmView<CreateSessionIdPresenterImpl>, MatterCommissioningWizardNavigator {

    /**
     * Display text on the fragment about the status of commissioning.
     */
    fun setPlaceholderText(placeholderText: String)

}

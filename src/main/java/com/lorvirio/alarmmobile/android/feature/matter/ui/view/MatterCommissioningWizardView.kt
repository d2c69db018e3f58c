package com.lorvirio.alarmmobile.android.feature.matter.ui.view

import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStep
import com.lorvirio.alarmmobile.android.feature.matter.presenter.MatterCommissioningWizardPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * View contract for the Matter commissioning wizard.
 */
interface MatterCommissioningWizardView : AlarmView<MatterCommissioningWizardPresenter> {

    /**
     * Jump to the specified step in the flow
     * @param step The clarifying [MatterCommissioningWizardStep]
     */
    fun seekToStep(step: MatterCommissioningWizardStep)

    /**
     * Jump to the first step in the flow
     * @param step The clarifying [MatterCommissioningWizardStep]
     */
    fun seekToFirstStep(step: MatterCommissioningWizardStep)

    /**
     * Leaves the wizard.
     *
     */
    fun exitWizard()

    /**
     * Sets the toolbar title text
     *
     * @param textResId The resource id of the text to set
     */
    fun setToolbarTitleText(textResId: Int)

    /**
     * Show/hide the toolbar title
     *
     * @param show True to show, false to hide
     */
    fun showHideToolbarTitle(show: Boolean)

    /**
     * Show/hide the cancel button in the toolbar
     *
     * @param show True to show, false to hide
     */
    fun showHideCancelButton(show: Boolean)

}

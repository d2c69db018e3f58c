package com.lorvirio.alarmmobile.android.feature.matter.ui.view

import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStep

/**
 * The delay defaults to 0, so the step completes without waiting.
 */
interface MatterCommissioningWizardNavigator {

    /**
     * Notify that this step is complete, optionally after a delay.
     *
     */
    fun notifyStepCompleted(step: MatterCommissioningWizardStep, delay: Long = 0)

}

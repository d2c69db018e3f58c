package com.lorvirio.alarmmobile.android.feature.matter.ui.view

import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStep
import com.lorvirio.alarmmobile.android.feature.matter.presenter.CollectOnboardingPayloadPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * View contract for collecting the Matter onboarding payload.
 */
interface CollectOnboardingPayloadView : AlarmView<CollectOnboardingPayloadPresenter> {

    /**
     * Launches the QR code scanner.
     */
    fun launchQrCodeScanner()

    /**
     * Toggle the expansion state of the manual pairing code section.
     */
    fun toggleExpansionOfManualPairingCodeSection()

    /**
     * Notify that the given step is complete.
     *
     * @param step A [MatterCommissioningWizardStep] that was completed.
     */
    fun notifyStepCompleted(step: MatterCommissioningWizardStep)

    /**
     * Display a "not a valid QR code" dialog to the user.
     *
     */
    fun launchInvalidQrCodeDialog()

}

package com.lorvirio.alarmmobile.android.feature.matter.presenter

import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStep
import com.lorvirio.alarmmobile.android.feature.matter.ui.view.MatterCommissioningWizardView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Coordinates the wizard as a whole. Step presenters report completion through their views rather
 * than calling this presenter directly, and it makes no web requests itself.
 */
interface MatterCommissioningWizardPresenter : AlarmPresenter<MatterCommissioningWizardView, AlarmNoClient> {

  /**
   * This method is for allowing other presenters to stop loading when their associated step is completed
   * and notify the wizard so we may launch the next step when appropriate.
   */
  fun onStepCompleted(step: MatterCommissioningWizardStep)

  /**
   * Notifies the wizard of a new session so it may launch the initial page.
   */
  fun onNewSession()


  /*
   * This method notifies the presenter that the user has finished the wizard.
   */
  fun onFinish()

  /**
   * Called when the user clicks the cancel button on the Wizard's toolbar.
   */
  fun onCancelButtonClicked()
}

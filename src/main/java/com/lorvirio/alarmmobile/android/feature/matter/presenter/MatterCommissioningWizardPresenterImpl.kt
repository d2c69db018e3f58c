/*
 * Drives the Matter device commissioning wizard from the presenter side. It configures the toolbar
 * when the view is created. When a new session starts, it clears any stored commissioning session
 * and shows the first step. As each step completes, it advances through the step factory's ordered
 * primary steps. Cancelling asks the view to exit, and finishing clears the stored session again.
 */
package com.lorvirio.alarmmobile.android.feature.matter.presenter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStep
import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStepFactory
import com.lorvirio.alarmmobile.android.feature.matter.dependencyprovider.CommissioningSessionDependencyProvider
import com.lorvirio.alarmmobile.android.feature.matter.repository.CommissioningSessionRepository
import com.lorvirio.alarmmobile.android.feature.matter.ui.view.MatterCommissioningWizardView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.noClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class MatterCommissioningWizardPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val commissioningSessionDependencyProvider: CommissioningSessionDependencyProvider,
) : AlarmPresenterImpl<MatterCommissioningWizardView, AlarmNoClient>(
    application,
    msaManager,
    requestProcessor
), MatterCommissioningWizardPresenter {

    private val stepFactory = MatterCommissioningWizardStepFactory()

    /**
     * Read through the provider on every access rather than held in a field.
     */
    private val repository: CommissioningSessionRepository
        get() = commissioningSessionDependencyProvider.provideCommissioningSessionRepository()

    override fun createClient(): AlarmNoClientImpl = noClientImpl()

    override fun onViewCreated() {
        super.onViewCreated()

        view?.apply {
            showHideToolbarTitle(true)
            setToolbarTitleText(R.string.matter_add_device)
            showHideCancelButton(true)
        }
    }

    /**
     * Clearing here leaves the store empty, so a later createCommissioningSession call does not
     * hit the check in CommissioningSessionRepositoryImpl that throws while a session is still
     * held.
     */
    override fun onNewSession() {
        // Clear any existing commissioning session
        repository.clearCommissioningSession()

        view?.seekToFirstStep(stepFactory.orderedPrimarySteps.first())
    }

    /**
     * Finds the step's position in the ordered list and seeks to the step after it. With three
     * steps, completing index 1 shows index 2, and completing index 2 does nothing. A step not in
     * the list gives indexOf -1, so the next index is 0 and the first step is shown.
     */
    override fun onStepCompleted(step: MatterCommissioningWizardStep) {
        // Should the last step complete, there are no further steps
        if (stepFactory.orderedPrimarySteps.indexOf(step) == stepFactory.orderedPrimarySteps.lastIndex) {
            return
        }

        val nextStepIndex = stepFactory.orderedPrimarySteps.indexOf(step) + 1
        view?.seekToStep(stepFactory.orderedPrimarySteps[nextStepIndex])
    }

    override fun onCancelButtonClicked() {
        view?.exitWizard()
    }

    override fun onFinish() {
        repository.clearCommissioningSession()
    }
}

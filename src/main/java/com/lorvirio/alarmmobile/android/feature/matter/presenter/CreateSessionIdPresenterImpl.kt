/*
 * Runs the session id step of the commissioning wizard. When the view is created, it requests a
 * session id through CreateSessionIdClient unless the shared repository already holds a session,
 * and it shows a placeholder string from resources. A CreateSessionIdResponse that arrives through
 * onUpdate is stored as a new repository session, and then the view is told the CreateSessionId
 * step is done.
 */
package com.lorvirio.alarmmobile.android.feature.matter.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStep
import com.lorvirio.alarmmobile.android.feature.matter.client.CreateSessionIdClient
import com.lorvirio.alarmmobile.android.feature.matter.client.CreateSessionIdClientImpl
import com.lorvirio.alarmmobile.android.feature.matter.dependencyprovider.CommissioningSessionDependencyProvider
import com.lorvirio.alarmmobile.android.feature.matter.repository.CommissioningSessionRepository
import com.lorvirio.alarmmobile.android.feature.matter.ui.view.CreateSessionIdView
import com.lorvirio.alarmmobile.android.feature.matter.webservice.response.CreateSessionIdResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CreateSessionIdPresenterImpl(
  application: AlarmApplication,
  msaManager: IMultiSystemAccessManager,
  requestProcessor: IRequestProcessor,
  private val commissioningSessionDependencyProvider: CommissioningSessionDependencyProvider
) : AlarmPresenterImpl<CreateSessionIdView, CreateSessionIdClient>(
  application,
  msaManager,
  requestProcessor
) {

  /**
   * The repository is looked up from the provider on every access, so it is the same shared
   * repository the other wizard presenters use.
   */
  private val repository: CommissioningSessionRepository
    get() = commissioningSessionDependencyProvider.provideCommissioningSessionRepository()

  override fun createClient(): CreateSessionIdClientImpl =
    CreateSessionIdClientImpl(mAlarmApplication, mRequestProcessor, this)

  override fun onViewCreated() {
    super.onViewCreated()

    // A request goes out only when no session is stored. Otherwise no response arrives, so this
    // presenter sends no step-completed notice itself.
    if (repository.getCommissioningSession() == null) {
      client?.createSessionId()
    }

    view?.let {
      val placeholderText = it.viewContext.getString(R.string.matter_create_session_id_placeholder)
      it.setPlaceholderText(placeholderText)
    }
  }

  override fun <T : BaseResponse?> onUpdate(response: T, args: Bundle?) {
    // The base handling always runs first, and responses of any other type are left to it.
    super.onUpdate(response, args)

    if (response is CreateSessionIdResponse) {
      handleCreateSessionIdResponse(response)
    }
  }

  private fun handleCreateSessionIdResponse(response: CreateSessionIdResponse) {
    // The session is saved before the view is notified, so whatever reacts to the completed step
    // already finds it in the repository.
    repository.createCommissioningSession(response.sessionId)
    if (view != null) {
      // Passes 3000L as the second argument of notifyStepCompleted.
      view?.notifyStepCompleted(
        MatterCommissioningWizardStep.CreateSessionId, 3000L
      )
    }
  }
}

/*
 * Drives the onboarding payload screen. A scan click opens the view's QR scanner. The scanned text
 * is checked for the "MT:" prefix, and a valid code is stored on the shared commissioning session
 * before the view is told that the CollectOnboardingPayload step is complete. An invalid code
 * shows a dialog and stops there, so the step is not completed. A tap on the expander only toggles
 * the manual pairing section.
 */
package com.lorvirio.alarmmobile.android.feature.matter.presenter

import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStep
import com.lorvirio.alarmmobile.android.feature.matter.dependencyprovider.CommissioningSessionDependencyProvider
import com.lorvirio.alarmmobile.android.feature.matter.repository.CommissioningSessionRepository
import com.lorvirio.alarmmobile.android.feature.matter.ui.view.CollectOnboardingPayloadView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.noClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class CollectOnboardingPayloadPresenterImpl(
  application: AlarmApplication,
  msaManager: IMultiSystemAccessManager,
  requestProcessor: IRequestProcessor,
  private val commissioningSessionDependencyProvider: CommissioningSessionDependencyProvider
) : AlarmPresenterImpl<CollectOnboardingPayloadView, AlarmNoClient>(
  application,
  msaManager,
  requestProcessor
), CollectOnboardingPayloadPresenter {

  /**
   * The repository is fetched from the provider on every access rather than cached in this
   * presenter.
   */
  private val repository: CommissioningSessionRepository
    get() = commissioningSessionDependencyProvider.provideCommissioningSessionRepository()

  override fun createClient(): AlarmNoClientImpl = noClientImpl(this)

  override fun scanQrCodeClicked() {
    view?.launchQrCodeScanner()
  }

  override fun onQrCodeScanned(barcode: String) {
    if (!isQrCodeValid(barcode)) {
      if (getView() != null) {
        getView()?.launchInvalidQrCodeDialog()
      }
      return
    }

    // With no session stored, the code is dropped, but the step is still reported as complete
    // below.
    if (repository.getCommissioningSession() != null) {
      repository.getCommissioningSession()?.qrCode = barcode
    }

    if (getView() != null) {
      getView()?.notifyStepCompleted(MatterCommissioningWizardStep.CollectOnboardingPayload)
    }
  }

  /**
   * Only the prefix is checked and the check is case sensitive: "MT:abc" passes, while "mt:abc"
   * and an empty string fail.
   */
  private fun isQrCodeValid(value: String): Boolean {
    return value.startsWith("MT:")
  }

  override fun manualPairingCodeExpanderClicked() {
    view?.toggleExpansionOfManualPairingCodeSection()
  }
}

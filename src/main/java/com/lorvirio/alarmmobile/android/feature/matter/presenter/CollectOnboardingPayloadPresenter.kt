/*
 * Presenter contract for the onboarding payload step: it takes scan clicks, scanned barcode text
 * and manual pairing code expander taps, and uses no network client.
 */
package com.lorvirio.alarmmobile.android.feature.matter.presenter

import com.lorvirio.alarmmobile.android.feature.matter.ui.view.CollectOnboardingPayloadView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CollectOnboardingPayloadPresenter : AlarmPresenter<CollectOnboardingPayloadView, AlarmNoClient> {

  fun scanQrCodeClicked()

  fun onQrCodeScanned(barcode: String)

  fun manualPairingCodeExpanderClicked()
}

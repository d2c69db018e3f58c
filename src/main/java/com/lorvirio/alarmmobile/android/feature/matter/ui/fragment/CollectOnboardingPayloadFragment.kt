/*
 * Runs the Matter commissioning wizard step that collects the onboarding payload, as a passive MVP
 * view around CollectOnboardingPayloadPresenter. Button clicks and scan results go to the
 * presenter, and the view methods this fragment implements open the camera scanner, show the
 * invalid-code dialog, toggle the manual pairing section or report the step as done. The host
 * activity supplies the MatterCommissioningWizardNavigator in onAttach, and completed steps are
 * forwarded to it. Scanning can loop: a scan result goes to the presenter, and a later dialog
 * result can start scanning again through the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.matter.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.MatterCollectOnboardingPayloadFragmentBinding
import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStep
import com.lorvirio.alarmmobile.android.feature.matter.dependencyprovider.CommissioningSessionDependencyProvider
import com.lorvirio.alarmmobile.android.feature.matter.presenter.CollectOnboardingPayloadPresenter
import com.lorvirio.alarmmobile.android.feature.matter.presenter.CollectOnboardingPayloadPresenterImpl
import com.lorvirio.alarmmobile.android.feature.matter.ui.view.CollectOnboardingPayloadView
import com.lorvirio.alarmmobile.android.feature.matter.ui.view.MatterCommissioningWizardNavigator
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.registerForBarcodeScanning
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.barcode.BarcodeScanActivity
import com.lorvirio.alarmmobile.barcode.businessobjects.ParseBarcodeScanType
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Collects the Matter onboarding payload from the user by scanning a QR code.
 */
class CollectOnboardingPayloadFragment :
    AlarmMvpFragment<AlarmNoClient, CollectOnboardingPayloadView, CollectOnboardingPayloadPresenter>(
        R.layout.matter_collect_onboarding_payload_fragment
    ),
    CollectOnboardingPayloadView {

    /**
     * Binding class for matter_collect_onboarding_payload_fragment, the same layout passed to the
     * superclass constructor.
     */
    private val binding: MatterCollectOnboardingPayloadFragmentBinding by viewBinding(MatterCollectOnboardingPayloadFragmentBinding::bind)

    /**
     * Set only in onAttach, and only when the host implements the navigator; notifyStepCompleted
     * reads it, so with any other host that call throws UninitializedPropertyAccessException.
     */
    private lateinit var navigator: MatterCommissioningWizardNavigator

    /**
     * Created in a property initializer, so it exists from fragment construction onward; each
     * fetched result is handed as is to presenter.onQrCodeScanned.
     */
    private val barcodeResultLauncher = registerForBarcodeScanning(onFetched = {
        presenter.onQrCodeScanned(it)
    })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MatterCommissioningWizardNavigator) {
            navigator = context
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both listeners only report the click to the presenter; the fragment changes no state
        // here itself.
        binding.scanQrCodeButton.scanQrCodeButton.setOnClickListener {
            presenter.scanQrCodeClicked()
        }

        binding.manualCodeInputExpander.setOnClickListener {
            presenter.manualPairingCodeExpanderClicked()
        }

        // Hide the manual code input section
        binding.manualCodeInputExpander.visibility = View.GONE
        binding.dontHaveQrCodeLabel.visibility = View.GONE
        binding.expandCollapseIcon.visibility = View.GONE
        binding.dividerLine.root.visibility = View.GONE
    }

    override fun launchQrCodeScanner() {
        // The intent is started through barcodeResultLauncher, so the scan result arrives in the
        // onFetched callback registered above rather than here.
        val scanIntent = BarcodeScanActivity.newInstanceIntent(requireContext(), ParseBarcodeScanType.Camera)
        barcodeResultLauncher.launch(scanIntent)
    }

    override fun launchInvalidQrCodeDialog() {
        val dialog =
            AlarmDialogFragmentNew.Builder(this, 0)
                .title(R.string.matter_invalid_qr_code_dialog_title)
                .message(R.string.matter_invalid_qr_code_dialog_message)
                .positiveButton(R.string.matter_scan_again)
                .negativeButton(R.string.cancel)
                .build()

        showFragmentDialog(dialog)
    }

    override fun onDialogFinished(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onDialogFinished(requestCode, resultCode, data)
        // Only resultCode 1 restarts scanning, and requestCode is not checked, so a result of 1
        // from any dialog this fragment shows goes back into the scan flow through the presenter;
        // any other result leaves the screen as it is.
        if (resultCode == 1) {
            presenter.scanQrCodeClicked()
        }
    }

    override fun notifyStepCompleted(step: MatterCommissioningWizardStep) {
        navigator.notifyStepCompleted(step)
    }

    override fun toggleExpansionOfManualPairingCodeSection() {
        with(binding) {
            // isVisible is true only for View.VISIBLE, so an INVISIBLE group counts as collapsed
            // and is made visible; for example, GONE gives isExpanded false and newVisibility
            // VISIBLE.
            val isExpanded = manualPairingCodeExpandedGroup.isVisible

            val newVisibility =
                if (isExpanded) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            manualPairingCodeExpandedGroup.visibility = newVisibility

            // The icon is read after the visibility change, so an opened section shows the up
            // chevron; toggling from open gives GONE and the down chevron.
            val icon =
                if (manualPairingCodeExpandedGroup.isVisible) {
                    R.drawable.icn_chevron_up
                } else {
                    R.drawable.icn_chevron_down
                }
            expandCollapseIcon.setImageResource(icon)
        }
    }

    /**
     * Each presenter creation builds new MultiSystemAccessManager, RequestProcessor and
     * CommissioningSessionDependencyProvider instances alongside the application object.
     */
    override fun createPresenter(): CollectOnboardingPayloadPresenterImpl =
        CollectOnboardingPayloadPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            CommissioningSessionDependencyProvider(),
        )

    companion object {
        // No arguments Bundle is set, so the fragment carries no start-up state of its own.
        fun newInstance(): CollectOnboardingPayloadFragment =
            CollectOnboardingPayloadFragment()
    }
}

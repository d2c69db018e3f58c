/*
 * Collects a device MAC address, typed or scanned from a barcode, and hands it with a restart flag
 * to the presenter. The presenter checks the address and calls back exactly one of the navigate or
 * dialog methods here. The arguments bundle carries four values: the installable model, the
 * skipped-tutorial flag, an optional info image URL and the restart flag. newInstance writes them,
 * and the helpers below read them each time they are needed. A scanned barcode only fills the text
 * field. The address is checked and acted on only when the user submits through the container or
 * the Next button.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.entermac

import android.os.Bundle
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.FragmentEnterMacBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.BaseCameraInstallationFragmentMVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.LedTutorialFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SearchUninstalledEthernetDevicesFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.registerForBarcodeScanning
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.barcode.BarcodeScanActivity
import com.lorvirio.alarmmobile.barcode.businessobjects.ParseBarcodeScanType
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class EnterDeviceMacFragment : BaseCameraInstallationFragmentMVP<AlarmNoClient, EnterDeviceMacView, EnterDeviceMacPresenter>(R.layout.fragment_enter_mac), EnterDeviceMacView {
    private val viewBinding: FragmentEnterMacBinding by viewBinding(FragmentEnterMacBinding::bind)

    companion object {

        @JvmStatic
        fun newInstance(
            model: InstallableModel,
            didSkipTutorial: Boolean = false,
            infoImageUrl: String? = null,
            didRestart: Boolean = false,
        ) = EnterDeviceMacFragment().apply {
            // These keys must match the reads below. A true EXTRA_DID_RESTART sends a valid MAC to
            // the LED tutorial instead of the device search.
            arguments = Bundle().apply {
                putParcelable("EXTRA_CAMERA_MODEL", model)
                putBoolean("EXTRA_SKIPPED_TUTORIAL", didSkipTutorial)
                putString("EXTRA_INFO_IMAGE_URL", infoImageUrl)
                putBoolean("EXTRA_DID_RESTART", didRestart)
            }
        }
    }

    /**
     * A scan result replaces whatever text is in the field. Scan errors are ignored because the
     * handler is empty.
     */
    private val barcodeResultLauncher = registerForBarcodeScanning(
        barcodeListener = { barcode -> viewBinding.enterMacContainer.etEnterMac.setText(barcode) },
        errorHandler = {},
    )

    /**
     * The model is null when there are no arguments or the key is missing.
     */
    override fun createPresenter(): EnterDeviceMacPresenterImpl = EnterDeviceMacPresenterImpl(
        application = alarmApplication,
        msaManager = MultiSystemAccessManager(),
        requestProcessor = RequestProcessor(),
        model = arguments?.getParcelable("EXTRA_CAMERA_MODEL"),
    )

    /**
     * Returns false when there are no arguments, so the device search then behaves as if the
     * tutorial was shown.
     */
    private fun skippedTutorial() = arguments?.getBoolean("EXTRA_SKIPPED_TUTORIAL") ?: false

    private fun infoImageUrl() = arguments?.getString("EXTRA_INFO_IMAGE_URL")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.enterMacContainer.apply {
            // Container actions and the Next button both reach onMacAddressEntered with the same
            // restart flag, so both paths are checked the same way.
            attachListener {
                when (it) {
                    is EnterMacViewActions.OnBarCodeClicked -> presenter?.onBarCodeClicked()
                    is EnterMacViewActions.OnMacEntered -> presenter?.onMacAddressEntered(it.macAddress, arguments?.getBoolean("EXTRA_DID_RESTART") ?: false)
                }
            }
        }
        // The info image is loaded only when the caller passed a URL.
        infoImageUrl()?.let { loadWithGlide(viewBinding.ivEnterMacInfo, it) }
    }

    override fun hasNextButton() = true

    /**
     * The raw field text is sent as is, with nothing trimmed. For example, "00AABB112233 " with a
     * trailing space fails the presenter's pattern.
     */
    override fun onNextButtonClicked() {
        presenter.onMacAddressEntered(viewBinding.enterMacContainer.etEnterMac.text.toString(), arguments?.getBoolean("EXTRA_DID_RESTART") ?: false)
    }

    /**
     * Searches uninstalled Ethernet devices filtered by this exact MAC, with no smart groups. It
     * passes on whether the tutorial was skipped.
     */
    override fun navigateToSearchForMac(macAddress: String) {
        startNewFragment(
            fragment = SearchUninstalledEthernetDevicesFragment.newInstance(
                connectionFilterType = SearchUninstalledEthernetDevicesFragment.EthernetFilterEnum.MAC_ADDRESS,
                macAddressQuery = macAddress,
                smartGroups = arrayListOf(),
                didSkipTutorial = skippedTutorial(),
            ),
            addToBackStack = true,
        )
    }

    override fun navigateToLedTutorial(model: InstallableModel) {
        startNewFragment(LedTutorialFragment.newInstance(model), true)
    }

    /**
     * Starts the scanner in Camera parse mode. The result comes back through
     * barcodeResultLauncher.
     */
    override fun navigateToQrScanner() {
        val intent = BarcodeScanActivity.newInstanceIntent(requireContext(), ParseBarcodeScanType.Camera)
        barcodeResultLauncher.launch(intent)
    }

    override fun showEmptyMacDialog() {
        // 1 is the request code of the empty MAC warning
        showFragmentDialog(DialogFactory.buildEmptyMacWarningDialogFragment(this, 1))
    }

    override fun showInvalidMacDialog() {
        // 2 is the request code of the invalid MAC warning
        showFragmentDialog(DialogFactory.buildInvalidMacWarningDialogFragment(this, 2))
    }
}

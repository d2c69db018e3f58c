/*
 * Checks a submitted MAC address and picks what the view does next: an empty-address dialog, an
 * invalid-address dialog, the LED tutorial, or a device search. On the restart path, a DeviceModel
 * is rebuilt with the entered address. It is then stored in the view's shared camera helper, and
 * the camera identifier is set before the LED tutorial opens. Later pages therefore read the new
 * address from that shared state. Every action first needs an attached view; if the view is gone,
 * calls do nothing.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.entermac

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.noClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

import kotlin.text.Regex

class EnterDeviceMacPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val model: InstallableModel?,
) : AlarmPresenterImpl<EnterDeviceMacView, AlarmNoClient>(application, msaManager, requestProcessor), EnterDeviceMacPresenter {

    override fun createClient(): AlarmNoClientImpl = noClientImpl()

    override fun onMacAddressEntered(macAddress: String, didRestart: Boolean) {
        // Does nothing when no view is attached, so a late submit shows nothing and navigates
        // nowhere.
        val view = view ?: return

        // The order matters: an empty string would also fail the pattern, so checking it first
        // gives it its own dialog. A restart moves on only after the address passes both checks.
        when {
            macAddress.isEmpty() -> view.showEmptyMacDialog()
            !macAddressRegex.matches(macAddress) -> view.showInvalidMacDialog()
            didRestart -> navigateToLedTutorial(macAddress)
            else -> view.navigateToSearchForMac(macAddress)
        }
    }

    override fun onBarCodeClicked() {
        view?.navigateToQrScanner()
    }

    private fun navigateToLedTutorial(macAddress: String) {
        val view = view ?: return

        // A DeviceModel is rebuilt from its own fields, with the entered MAC as one of its values.
        // Any other model is passed on unchanged, and the shared helper is left untouched.
        if (model is DeviceModel) {
            val newDeviceModel = DeviceModel(
                model.modelName,
                model.imageUrl,
                model.canInstall,
                model.cantInstallReason,
                model.installMethodGroup,
                model.preInstallationSteps,
                macAddress,
                model.hasPreviouslyConnected,
            )
            // The shared helper is updated before navigating, so the LED tutorial and later pages
            // see the new model and identifier.
            view.sharedCameraHelper.currentInstallingCamera.installableModel = newDeviceModel
            view.sharedCameraHelper.currentInstallingCamera.camera.identifier = macAddress

            view.navigateToLedTutorial(newDeviceModel)
        } else {
            view.navigateToLedTutorial(model!!)
        }
    }

    companion object {
        /**
         * The pattern must match the whole string: exactly 12 characters of digits and uppercase
         * A–F. "00AABB112233" passes, while "00aabb112233" and "00:AA:BB:11:22:33" fail.
         */
        private val macAddressRegex = Regex(pattern = "[0-9A-F]{12}")
    }
}

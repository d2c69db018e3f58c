package com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.model.state.LocationState
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.model.state.NfcState
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository.CredentialsSettingsRepository
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.AndroidLocationStateDetector
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.AndroidNfcStateDetector
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment.ActionRequiredType
import com.lorvirio.alarmmobile.bluetooth.common.permission.BluetoothPermissionState
import com.lorvirio.alarmmobile.bluetooth.common.permission.BluetoothPermissions
import com.lorvirio.alarmmobile.bluetooth.common.permission.BtPermissionStateDetector
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothState
import com.lorvirio.alarmmobile.bluetooth.common.validation.BtStateDetector

/**
 * Whether the phone can present its credential now: over NFC when NFC is preferred and the phone
 * has it, else over Bluetooth, which also needs its permissions and the phone's location. A
 * permission is asked for the first time ([ActionRequiredType.REQUEST_BLUETOOTH_PERMISSION],
 * [ActionRequiredType.REQUEST_LOCATION_PERMISSION]) and, once asked, sent to the app's settings.
 */
class CredentialsStateManager(
    private val settingsRepository: CredentialsSettingsRepository,
    private val nfcStateDetector: AndroidNfcStateDetector,
    private val btStateDetector: BtStateDetector,
    private val locationStateDetector: AndroidLocationStateDetector,
    private val btPermissionStateDetector: BtPermissionStateDetector
) {
    private val permissionsAsked = mutableSetOf<ActionRequiredType>()

    /** The phone has neither NFC (when preferred) nor Bluetooth to present a credential with. */
    fun isDeviceCompatible(): Boolean =
        nfcStateDetector.detect() != NfcState.NFC_NOT_SUPPORTED || btStateDetector.detect(null) != BluetoothState.BT_NOT_SUPPORTED

    /** The setting or permission the user must deal with first, or null when there is none. */
    fun requiredAction(): ActionRequiredType? {
        val nfcState = nfcStateDetector.detect()
        if (settingsRepository.preferNfc() && nfcState != NfcState.NFC_NOT_SUPPORTED) {
            return if (nfcState == NfcState.NFC_NOT_ENABLED) ActionRequiredType.ENABLE_NFC else null
        }
        if (btStateDetector.detect(null) != BluetoothState.BT_AVAILABLE) {
            return ActionRequiredType.ENABLE_BLUETOOTH
        }
        val btPermissions = listOf(BluetoothPermissions.ScanPermissions, BluetoothPermissions.ConnectPermissions)
        if (btPermissions.any { btPermissionStateDetector.detect(it) == BluetoothPermissionState.BT_PERMISSION_DENIED }) {
            return askOnce(ActionRequiredType.REQUEST_BLUETOOTH_PERMISSION, ActionRequiredType.BLUETOOTH_PERMISSION_NOT_GRANTED)
        }
        return when (locationStateDetector.detect()) {
            LocationState.LOCATION_NOT_ENABLED -> ActionRequiredType.ENABLE_LOCATION
            LocationState.LOCATION_PERMISSION_DENIED ->
                askOnce(ActionRequiredType.REQUEST_LOCATION_PERMISSION, ActionRequiredType.LOCATION_PERMISSION_NOT_GRANTED)
            LocationState.LOCATION_AVAILABLE -> null
        }
    }

    private fun askOnce(request: ActionRequiredType, notGranted: ActionRequiredType): ActionRequiredType =
        if (permissionsAsked.add(request)) request else notGranted
}

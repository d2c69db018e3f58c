/*
 * Runs one BLE scan at a time and reports its outcome on scanEventFlow, while permission and
 * adapter problems go to bluetoothRequirementEventFlow. Public start and stop calls only launch
 * coroutines. The real work runs in withBleRequirements, which validates, fetches the platform
 * scanner and turns a SecurityException into a permission error. Each scan result is passed to the
 * current MatchDeviceCriteria, which decides whether to report one device, report the accumulated
 * list, or keep collecting. A timeout coroutine ends any scan that is still running. The
 * isScanning, timeoutJob, matchDeviceCriteria and accumulatedScanList state is shared by these
 * coroutines and the platform callback.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger
import com.lorvirio.alarmmobile.bluetooth.common.permission.BluetoothPermissions
import com.lorvirio.alarmmobile.bluetooth.common.permission.toList
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateListener
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateProvider
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementError
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Platform scanner calls below are made only inside withBleRequirements, which validates
 * permissions first and catches SecurityException.
 */
@SuppressLint("MissingPermission")
internal class BleCentralScannerImpl(
    private val context: Context,
    private val bluetoothAdapter: BluetoothAdapter,
    private val coroutineScope: CoroutineScope,
    private val bluetoothValidator: BluetoothValidator,
    private val bluetoothStateProvider: BluetoothStateProvider,
): BleCentralScanner, BluetoothStateListener  {

    /**
     * Set to true just before the platform scan starts, and set to false on stop or when no
     * scanner is available. A start request that arrives while it is true is rejected.
     */
    var isScanning: Boolean = false
        private set
    /**
     * Delayed coroutine for the current scan's timeout. Cancelling it on stop keeps it from firing
     * during a later scan.
     */
    private var timeoutJob: Job? = null
    /**
     * Holds the criteria only while a scan is running. Results that arrive while it is null are
     * ignored.
     */
    internal var matchDeviceCriteria: MatchDeviceCriteria? = null
    /**
     * Created without replay, so events emitted while nobody is collecting are lost.
     */
    override val bluetoothRequirementEventFlow = MutableSharedFlow<BluetoothRequirementError>()
    override val scanEventFlow = MutableSharedFlow<BleScanEvent>()
    private val scanPermissions = BluetoothPermissions.ScanPermissions.toList()
    /**
     * Keeps the latest result for each device address during the current scan, and is cleared at
     * every accepted start.
     */
    internal val accumulatedScanList = mutableListOf<ScanResult>()

    /**
     * Stops any scan and also emits ScanStoppedFromBluetoothDisabled, even if no scan was running.
     */
    override fun onBluetoothDisabled() {
        stopScan()
        coroutineScope.launch { scanEventFlow.emit( BleScanEvent.ScanStoppedFromBluetoothDisabled ) }
    }
    override fun onBluetoothEnabled() { /* No operation needed for bluetooth enabled */ }

    override fun startScan(
        scanFilters: List<ScanFilter>?,
        scanSettings: ScanSettings,
        matchDeviceCriteria: MatchDeviceCriteria,
        scanTimeoutMillis: Long
    ) {
        // Returns at once. Validation and the duplicate-scan check happen later, so failures are
        // reported only through the flows.
        coroutineScope.launch { startScanInternal(
            matchDeviceCriteria = matchDeviceCriteria,
            scanFilters = scanFilters,
            scanSettings = scanSettings,
            scanTimeoutMillis = scanTimeoutMillis
        ) }
    }

    override fun stopScan() {
        AlarmBluetoothLogger.d( "Calling stop scan" )
        coroutineScope.launch { stopScanInternal() }
    }

    /**
     * Batch results are ignored, so only results delivered one at a time through onScanResult are
     * handled.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            handleScanFailed( errorCode )
        }
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        }
        override fun onScanResult(callbackType: Int, result: ScanResult ) {
            logScanResultIfEnabled( result )
            handleScanResult( callbackType, result )
        }
    }

    private suspend fun startScanInternal(
        matchDeviceCriteria: MatchDeviceCriteria,
        scanFilters: List<ScanFilter>?,
        scanSettings: ScanSettings,
        scanTimeoutMillis: Long,
    ) = withBleRequirements( permissionOnly = false ) {
        // A duplicate start emits SCAN_FAILED_ALREADY_STARTED and leaves the running scan, its
        // criteria and its list unchanged.
        if ( isScanning ) {
            AlarmBluetoothLogger.w( "Scan already in progress, dropping request" )
            scanEventFlow.emit( BleScanEvent.ScanFailed(ScanCallback.SCAN_FAILED_ALREADY_STARTED))
            return@withBleRequirements
        }

        // State is reset and the criteria stored before the platform call, so the first callbacks
        // already see this scan's criteria.
        accumulatedScanList.clear()
        this@BleCentralScannerImpl.matchDeviceCriteria = matchDeviceCriteria
        isScanning = true
        it.startScan( scanFilters, scanSettings, scanCallback )

        // Example: with the default 10_000 ms, whatever was collected in the first ten seconds is
        // reported, unless a match stops the scan earlier.
        emitScanListAndStopScanningIfStillScanning( scanTimeoutMillis )
    }

    // Once the timeout elapses, reports what was accumulated so far and stops the scan
    private fun emitScanListAndStopScanningIfStillScanning( scanTimeoutMillis: Long ) {
        timeoutJob = coroutineScope.launch {
            delay( scanTimeoutMillis )
            // A timer left over from a scan that has already stopped returns here without
            // emitting. The list is copied, so clearing it at the next start cannot change what
            // collectors received.
            if ( !isScanning ) return@launch
            if ( accumulatedScanList.isEmpty() ) {
                scanEventFlow.emit( BleScanEvent.ScanTimedOutWithNoResults )
            } else {
                scanEventFlow.emit( BleScanEvent.DeviceListFound(resultList = accumulatedScanList.toMutableList() ) )
            }
            // timeoutJob refers to this coroutine. The stop runs in a new coroutine, so it cannot
            // interrupt the emit above.
            stopScan()
        }
    }

    private fun cancelTimeoutJob() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    /**
     * Stopping uses only the permission check, while starting uses the full requirement check.
     */
    private suspend fun stopScanInternal() = withBleRequirements( permissionOnly = true ) {
        isScanning = false
        cancelTimeoutJob()
        it.stopScan(scanCallback)
        // Clearing the criteria sends any callbacks still in flight into the null branch, where
        // they are ignored.
        matchDeviceCriteria = null
    }

    internal fun accumulateScanResult( result: ScanResult ) {
        accumulatedScanList.removeIf { it.device.address == result.device.address } // Remove the previous versions of the same scan results so that we don't get the same device multiple times
        // Example: results A, B, then A again leave the list as [B, A], with the newest A at the
        // end.
        accumulatedScanList += result
    }

    private fun logScanResultIfEnabled( result: ScanResult ) {
        if ( !AlarmBluetoothLogger.enableScanResultLogs ) return
        // Each record byte is printed as two uppercase hex digits separated by spaces, so bytes 2
        // and 255 become "02 FF".
        AlarmBluetoothLogger.d(
            """
                Scan Result Found: Bluetooth Address - ${result.device.address}
                Device Name - ${result.scanRecord?.deviceName}
                Full Byte Array - ${result.scanRecord?.bytes?.joinToString(separator = " ") { String.format("%02X",it) }}
                """.trimIndent()
        )
    }

    private suspend fun withBleRequirements(
        permissionOnly: Boolean,
        task: suspend (BluetoothLeScanner) -> Unit
    ) {
        val bluetoothRequirementResult = if ( permissionOnly ) {
            bluetoothValidator.validateBluetoothPermissionGranted(scanPermissions)
        } else {
            bluetoothValidator.validateBluetoothRequirements(scanPermissions)
        }
        if ( !bluetoothRequirementResult.isSuccessful() ) {
            AlarmBluetoothLogger.d( "Emitting bluetooth requirement error $bluetoothRequirementResult" )
            // An unsuccessful result is cast to BluetoothRequirementError and emitted, and the
            // task is skipped.
            bluetoothRequirementEventFlow.emit(bluetoothRequirementResult as BluetoothRequirementError)
            return
        }
        // When the adapter provides no scanner, the task cannot run, so the scan state and the
        // timeout are reset here directly.
        val scanner = bluetoothAdapter.bluetoothLeScanner ?: run {
            AlarmBluetoothLogger.w( "BluetoothLeScanner is null, dropping the task" )
            isScanning = false
            timeoutJob?.cancel()
            timeoutJob = null
            return
        }
        try {
            task( scanner )
        } catch (e: SecurityException) {
            AlarmBluetoothLogger.e( e, "SecurityException occurred when calling task callback in withBleRequirements in BleCentralScannerImpl" )
            bluetoothRequirementEventFlow.emit(BluetoothRequirementError.PermissionNotGranted(scanPermissions))
        }
    }

    private fun handleScanFailed( errorCode: Int ) {
        // Launched because the platform callback cannot suspend, while emit is a suspending call.
        coroutineScope.launch {
            scanEventFlow.emit(BleScanEvent.ScanFailed(scanErrorCode = errorCode))
        }
    }

    private fun handleScanResult( callbackType: Int, result: ScanResult ) {
        coroutineScope.launch {
            // The criteria are read inside the coroutine, so a result processed after a stop sees
            // null and is dropped.
            when (val matchDeviceResult = matchDeviceCriteria?.getMatchDeviceResult( callbackType, result )) {
                is MatchDeviceResult.SuccessfulMatch -> {
                    handleSuccessfulMatch( callbackType, result, matchDeviceResult )
                }
                MatchDeviceResult.SuccessfulAccumulatedMatch -> {
                    AlarmBluetoothLogger.d("Successful accumulated match with scan result, stopping scan")
                    // The matching result is added before the stop so that the emitted list
                    // includes it. stopScanInternal does not clear the list.
                    accumulateScanResult( result )
                    // Called directly instead of through stopScan, so the stop finishes before the
                    // list is emitted.
                    stopScanInternal()
                    scanEventFlow.emit(BleScanEvent.DeviceListFound(accumulatedScanList.toMutableList()))
                }
                MatchDeviceResult.ContinueScanning -> {
                    // keep scanning
                    accumulateScanResult(result)
                    AlarmBluetoothLogger.d( "Scanning continuing" )
                }
                null -> {
                    AlarmBluetoothLogger.d( "Match device criteria is null on scan result. Ignoring it" )
                }
            }
        }
    }

    internal suspend fun handleSuccessfulMatch(
        callbackType: Int,
        result: ScanResult,
        match: MatchDeviceResult.SuccessfulMatch,
    ) {
        AlarmBluetoothLogger.d( "Got a successful match, stopping the scan" )
        // The criteria are cleared at once, before the launched stop runs, so results already in
        // flight are ignored instead of matching again.
        matchDeviceCriteria = null
        // stopScan only launches the stop, so DeviceFound may be emitted before the platform scan
        // has actually stopped.
        stopScan()
        scanEventFlow.emit(
            BleScanEvent.DeviceFound(
                callbackType = callbackType,
                result = result,
                shouldAutoConnectToGatt = match.shouldAutoConnectToGatt
            )
        )
    }
}

/*
 * Races connection probes against every candidate connection in the cached installation response,
 * then sends install commands over the winning candidate. pingCamera starts one background task
 * per candidate. Each task reports back through onConnectionResult, which records a status in a
 * priority-ordered map. Once no higher-priority candidate is still pending, it picks the highest
 * successful one and notifies the ping listener. Command managers are built lazily per commandType
 * and kept in a map that synchronized methods guard. sendCommands runs the chosen manager's calls
 * from currentPosition on an IO thread and delivers the resulting action on the main thread, with
 * callers moving the position between sends.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import android.os.AsyncTask
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PotentialConnectionInfo
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessCameraInstallCommand
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.BaseInstallationInfoResponse
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import org.eclipse.californium.core.CoapClient
import org.eclipse.californium.core.network.config.NetworkConfig
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Registers itself as the listener of its own probe tasks, so every probe result flows back into
 * onConnectionResult.
 */
open class InstallationCommandQueueManager : ConnectionListener {
    private val cachedResponse: BaseInstallationInfoResponse
    private val cameraType: CameraTypeEnum
    /**
     * Either given at construction or set once a probe succeeds; sendCommands dereferences it with
     * !!, so it must be non-null before sending.
     */
    var connectionInfoToUse: PotentialConnectionInfo? = null
        private set
    private val useAlternateSecurityProviderIfAvailable: Boolean
    /**
     * Keyed by commandType, so candidates that share a commandType also share one manager for
     * probing and sending.
     */
    private val commandManagers: HashMap<Int, BaseCommandManager> = HashMap()
    private val factoryHelper: InstallationCommandManagerFactory = InstallationCommandManagerFactory()

    private val commandList: List<WirelessCameraInstallCommand>

    private val connectionAsyncTasks = ArrayList<ConnectionAsyncTask>()
    private val pingListener: BaseCommandManager.PingListener
    private val commandListener: BaseCommandManager.CommandListener?
    private val wifiProvisioner: BaseCommandManager.WifiProvisioner
    /**
     * Assigned at the end of pingCamera and read by onConnectionResult and the two lookup methods.
     */
    private lateinit var sortedPriorityMap: Map<Int, PriorityItem>
    /**
     * Compared with the number of candidates to tell when every probe has reported.
     */
    private var numberOfConnectionResults = AtomicInteger(0)
    /**
     * Makes sure the listener hears about success only once, even when more successful results
     * arrive later.
     */
    private var connectionChosen = false

    @Volatile
    private var currentPosition = 0
    private lateinit var executor: ExecutorService
    /**
     * The position is read when a subscription runs, not when the observable is created, so each
     * sendCommands call uses the current value.
     */
    private val sendCommandsObservable = Observable.create<BaseCommandManager.ActionToTake> { subscriber ->
        subscriber.onNext(getCommandManager(connectionInfoToUse!!)
                .sendCalls(currentPosition))
        subscriber.onCompleted()
    }

    constructor(
        cachedResponse: BaseInstallationInfoResponse,
        commandHelperWrapper: CommandHelperWrapper,
        cameraType: CameraTypeEnum,
        connectionInfoToUse: PotentialConnectionInfo?,
        useAlternateSecurityProviderIfAvailable: Boolean
    ) {
        this.cachedResponse = cachedResponse
        this.cameraType = cameraType
        this.connectionInfoToUse = connectionInfoToUse
        this.useAlternateSecurityProviderIfAvailable = useAlternateSecurityProviderIfAvailable

        pingListener = commandHelperWrapper.pingListener
        commandListener = commandHelperWrapper.commandListener

        commandList = cachedResponse.wirelessInstallCommands

        wifiProvisioner = commandHelperWrapper.provisioner
    }

    /**
     * Each candidate's index in the list becomes the id its task reports back with. The pool has
     * at least 20 threads: 3 candidates get 20 threads and 25 candidates get 25, so every probe
     * can run at once.
     */
    open fun pingCamera() {
        val potentialConnectionInfoList = cachedResponse.potentialConnectionInfo
        connectionChosen = false
        // Use at least MAX_CONNECTION_THREADS threads
        executor = Executors.newFixedThreadPool(Math.max(potentialConnectionInfoList.size, MAX_CONNECTION_THREADS))

        // This will be filled in in the order that we create the async tasks
        val priorityMutableMap: HashMap<Int, PriorityItem> = HashMap()
        for (current in potentialConnectionInfoList.indices) {
            val potentialConnectionInfo: PotentialConnectionInfo = potentialConnectionInfoList[current]
            priorityMutableMap[current] = PriorityItem(potentialConnectionInfo)
            val connectionAsyncTask = ConnectionAsyncTask(getCommandManager(potentialConnectionInfo),
                    current, potentialConnectionInfo, this)
            connectionAsyncTask.executeOnExecutor(executor)
            connectionAsyncTasks.add(connectionAsyncTask)
        }
        // Order the list by the option priority, highest first
        sortedPriorityMap = priorityMutableMap.toList()
                .sortedByDescending { it.second.potentialConnectionInfo.priority }
                .toMap()
    }

    /**
     * Walks the priority order until it meets the first pending or successful item. For A
     * (pending) then B (success) it returns true. For A (failed) then B (success) it returns
     * false. When every item has failed it also returns true, so the caller cannot pick a
     * connection.
     */
    private fun shouldWaitForHigherPriorityConnection(): Boolean {
        val priorityListIterator: Iterator<PriorityItem> = sortedPriorityMap.values.iterator()

        // Check the options, in DESC priority order. A higher priority option without a
        // result yet is waited for, rather than selecting an option with lower priority.
        // We choose success, so if we have one that is valid, we can stop looking.
        while (priorityListIterator.hasNext()) {
            val priorityItem = priorityListIterator.next()

            // 0: no result yet
            if (priorityItem.status == 0) {
                return true
            // 2: success
            } else if (priorityItem.status == 2) {
                // Important to stop looking at first success
                return false
            }
        }

        // Fallback to returning true when every option has failed
        return true
    }

    /**
     * Called only after shouldWaitForHigherPriorityConnection returned false, so the first success
     * in priority order is the highest-priority success.
     */
    private fun getConnectionInfoToUseFromList(): PotentialConnectionInfo? {
        val priorityListIterator: Iterator<Map.Entry<Int, PriorityItem>> = sortedPriorityMap.entries.iterator()

        while (priorityListIterator.hasNext()) {
            val priorityItemEntry = priorityListIterator.next()
            val idx = priorityItemEntry.key
            val priorityItem = priorityItemEntry.value

            // 2: success
            if (priorityItem.status == 2) {
                return sortedPriorityMap.getValue(idx).potentialConnectionInfo
            }
        }

        // No successful connection found
        return null
    }

    /**
     * Returns -10 once the position has moved past the end of commandList.
     */
    open fun getNextCommandAction(): Int {
        return if (currentPosition < commandList.size) {
            val currentCommand = commandList[currentPosition]
            currentCommand.commandAction
        } else {
            -10
        }
    }

    /**
     * Each call makes a new subscription. Errors are only printed, and commandListener is not told
     * about them.
     */
    open fun sendCommands() {
        sendCommandsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseCommandManager.ActionToTake>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(actionToTake: BaseCommandManager.ActionToTake) {
                        commandListener?.handleCommandResponse(actionToTake)
                    }
                })
    }

    open fun resetCurrentPosition() {
        currentPosition = 0
    }

    open fun incrementCurrentPosition() {
        currentPosition++
    }

    @Synchronized
    private fun clearAllCommandManagers() {
        BaseLogger.d("clearing old command managers")
        commandManagers.clear()
    }

    /**
     * Shares a lock with clearAllCommandManagers, so a clear cannot interleave with the
     * check-then-create. After a clear, the next call builds a fresh manager.
     */
    @Synchronized
    private fun getCommandManager(potentialConnectionInfo: PotentialConnectionInfo): BaseCommandManager {
        val commandType = potentialConnectionInfo.commandType
        if (commandManagers[commandType] == null) {
            setCommandManagers(cachedResponse, potentialConnectionInfo)
        }
        return commandManagers[commandType]!!
    }

    private fun setCommandManagers(
        response: BaseInstallationInfoResponse,
        potentialConnectionInfo: PotentialConnectionInfo
    ) {
        val commandType: Int = potentialConnectionInfo.commandType
        val commandManager: BaseCommandManager

        val commandHelperWrapper = CommandHelperWrapper(pingListener, commandListener, wifiProvisioner)

        // Unknown types still produce a manager, after an error is logged, so the !! in
        // getCommandManager holds for any commandType.
        when (commandType) {
            // HTTP
            1 -> {
                commandManager = factoryHelper.makeHttpCommandManager(commandList,
                        response.provisionEnumToPayloadWildcardMap, commandHelperWrapper, cameraType, potentialConnectionInfo)
            }
            // CoAP
            0 -> {
                // Use the standard network config without a properties file before creating the client
                NetworkConfig.setStandard(NetworkConfig.createStandardWithoutFile())

                val coapClient = CoapClient()
                val coapClientTimeout = 4000L
                coapClient.setTimeout(coapClientTimeout)

                commandManager = factoryHelper.makeTempCoapCommandManager(coapClient, cachedResponse.wirelessInstallCommands,
                        response.provisionEnumToPayloadWildcardMap, commandHelperWrapper, potentialConnectionInfo)
            }
            // HTTPS
            4 -> {
                // The HTTPS manager gets the IPs of every candidate, not just this one, with
                // duplicates collapsed by the set.
                val hostnames = cachedResponse.potentialConnectionInfo.asSequence()
                        .map { it.ip }
                        .toHashSet()

                commandManager = factoryHelper.makeHttpsCommandManager(cachedResponse, commandHelperWrapper,
                        hostnames, cameraType, potentialConnectionInfo, useAlternateSecurityProviderIfAvailable)
            }
            else -> {
                BaseLogger.e("Unknown commandType: $commandType")
                commandManager = factoryHelper.makeEmptyCommandManager(commandList, response.provisionEnumToPayloadWildcardMap,
                        commandHelperWrapper, potentialConnectionInfo)
            }
        }
        commandManagers[commandType] = commandManager
    }

    /**
     * Cancels outstanding manager requests, then interrupts the probe tasks. shutdown does not
     * stop tasks that are already running. The executor check covers the case where pingCamera was
     * never called.
     */
    open fun stopConnection() {
        BaseLogger.d("Stop testing connection to the device")
        for (current in commandManagers.values) {
            current.cancelRequests()
        }
        for (task in connectionAsyncTasks) {
            task.cancel(true)
        }
        if (::executor.isInitialized) {
            executor.shutdown()
        }
    }

    /**
     * Runs on the main thread from onPostExecute. Trace with A at priority 5 and B at priority 3:
     * if B succeeds first, A is still pending, so the manager waits. When A then fails, the first
     * success in priority order is B, and B is chosen.
     */
    override fun onConnectionResult(connectionInfoId: Int, connected: Boolean) {
        numberOfConnectionResults.incrementAndGet()

        if (connected) {
            // 2: success
            sortedPriorityMap[connectionInfoId]?.status = 2
        } else {
            // 1: failure
            sortedPriorityMap[connectionInfoId]?.status = 1
        }

        // With this priority list, we allow waiting for any higher priority requests to finish
        if (shouldWaitForHigherPriorityConnection()) {
            BaseLogger.d("Waiting for higher priority connection.")

            // Failure is reported only when all candidates have reported, because
            // shouldWaitForHigherPriorityConnection also returns true when every candidate failed.
            if (numberOfConnectionResults.get() == cachedResponse.potentialConnectionInfo.size) {
                BaseLogger.d("All connections failed.")
                pingListener.onPingComplete(false)
            }
        } else if (!connectionChosen) {
            connectionChosen = true
            // We are not waiting any more, so take the highest priority successful connection
            connectionInfoToUse = getConnectionInfoToUseFromList()
            BaseLogger.pd("Valid connection found. Using connection info with commandType: ${connectionInfoToUse!!.commandType}, ip: ${connectionInfoToUse!!.ip}, port: ${connectionInfoToUse!!.port}")
            pingListener.onPingComplete(true)

            // We got a valid connection, so clear all command managers
            clearAllCommandManagers()
        }
    }

    companion object {
        private const val MAX_CONNECTION_THREADS = 20
    }

    /**
     * Probes one candidate in the background and hands the result to the listener on the main
     * thread.
     */
    private class ConnectionAsyncTask(
            private val manager: BaseCommandManager,
            private val connectionInfoId: Int,
            private val potentialConnectionInfo: PotentialConnectionInfo,
            private val connectionListener: ConnectionListener
    ) : AsyncTask<Void, Void, Boolean>() {

        private val potentialConnectionInfoDebugString: String =
                "commandType = ${potentialConnectionInfo.commandType}, " +
                        "ip = ${potentialConnectionInfo.ip} " +
                        "and port = ${potentialConnectionInfo.port}"

        /**
         * With a limit of 1, the probe makes at most two attempts. Attempt one fails and the
         * counter becomes 1; since 1 <= 1, attempt two runs; on failure the counter becomes 2 and
         * the loop exits.
         */
        private val maxPingRetries = 1
        private val pingRetries = AtomicInteger(0)

        override fun doInBackground(vararg ips: Void): Boolean? {
            BaseLogger.pd("In doInBackground for $potentialConnectionInfoDebugString")
            return checkConnection(potentialConnectionInfo)
        }

        private fun checkConnection(potentialConnectionInfo: PotentialConnectionInfo): Boolean {
            do {
                BaseLogger.pd("checkConnection commandType = $potentialConnectionInfoDebugString isCancelled = ${isCancelled}")
                // Cancellation is checked before each attempt, but not during one.
                if (isCancelled) {
                    BaseLogger.pd("isCancelled is true. Stopping connection to $potentialConnectionInfoDebugString")
                    return false
                }

                if (pingCamera(potentialConnectionInfo)) {
                    // Ping went through
                    return true
                }
                pingRetries.incrementAndGet()
            } while (pingRetries.get() <= maxPingRetries)

            return false
        }

        private fun pingCamera(potentialConnectionInfo: PotentialConnectionInfo): Boolean {
            // The first argument is true only on the first attempt.
            return manager.hasConnection(pingRetries.get() == 0, potentialConnectionInfo)
        }

        override fun onPostExecute(success: Boolean) {
            super.onPostExecute(success)
            BaseLogger.pd("In onPostExecute $success for $potentialConnectionInfoDebugString")

            // A cancelled task never reports, so after stopConnection the result count may never
            // reach the candidate total.
            if (isCancelled) {
                BaseLogger.pd("isCancelled is true in onPostExecute for $potentialConnectionInfoDebugString")
                return
            }
            when {
                success -> {
                    BaseLogger.pd("Camera ping successful for $potentialConnectionInfoDebugString in attempt #${pingRetries.get() + 1}")
                    connectionListener.onConnectionResult(connectionInfoId, true)
                }
                else -> {
                    BaseLogger.pe("Camera ping unsuccessful for $potentialConnectionInfoDebugString.Reached maximum($maxPingRetries) retries.")
                    connectionListener.onConnectionResult(connectionInfoId, false)
                }
            }
        }

        override fun onCancelled() {
            super.onCancelled()
            BaseLogger.pd("$potentialConnectionInfoDebugString was cancelled")
        }
    }

    // status: 0 no result yet, 1 failure, 2 success
    data class PriorityItem(
            val potentialConnectionInfo: PotentialConnectionInfo,
            var status: Int = 0
    )
}

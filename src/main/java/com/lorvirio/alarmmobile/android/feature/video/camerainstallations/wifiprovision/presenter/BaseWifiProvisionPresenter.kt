package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.WifiProvisionDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository.WifiProvisionRepository
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiProvisionErrorEvent
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiProvisionEvent
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.manager.WifiProvisioningManager
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.BaseWifiProvisionView
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The base class for the presenters that handle the logic on the Wi-Fi provisioning capable cameras installation screens.
 * # Note
 * Any camera installation presenter that needs to handle cameras that come with the Wi-Fi provisioning capability
 * should use this as the base class.
 * @param V Stands for the type of view handled by the presenter.
 * @param C Stands for the type of client handled by the presenter.
 *
 * @property wifiProvisionManager The bridge between the camera and the app, used to send and receive information to/from the camera.
 * @property encryptionProperties The list of encryption properties fetched from the web services.
 * @property algorithmProperties The list of encryption algorithm properties fetched from the web services.
 *
 * @property currentInstallingCamera The camera that is currently being installed/added to the system. See [SharedInstallingCamera].
 */
abstract class BaseWifiProvisionPresenter<V : AlarmView<*>, C : AlarmClient>(
    alarmApplication: AlarmApplication,
    protected val currentInstallingCamera: SharedInstallingCamera,
    private val dependencyProvider: WifiProvisionDependencyProvider,
) : AlarmPresenterImpl<V, C>(
    alarmApplication,
    dependencyProvider.provideMultiSystemAccessManager(),
    dependencyProvider.provideRequestProcessor(),
) {
    /**
     * Built on first use with the camera's modelName as it is at that moment.
     */
    protected val wifiProvisionRepository: WifiProvisionRepository by lazy {
        dependencyProvider.provideWifiProvisionRepository(
            alarmApplication,
            currentInstallingCamera.modelName
        )
    }
    /**
     * Created on first access, which is the flow subscriptions in onCreate. It is bound to the
     * presenter's coroutineScope.
     */
    protected val wifiProvisionManager: WifiProvisioningManager by lazy {
        dependencyProvider.provideCameraWifiProvisioningManager(
            alarmApplication,
            coroutineScope
        )
    }
    /**
     * Reading either list before getEncryptionProperties has assigned it throws
     * UninitializedPropertyAccessException. Check areEncryptionPropertiesInitialized first.
     */
    protected lateinit var encryptionProperties: List<WirelessEncryptionProperties>
    protected lateinit var algorithmProperties: List<WirelessEncryptionAlgorithmProperties>

    /**
     * Null when no view is attached or the view is not a BaseWifiProvisionView. Every baseView
     * call then does nothing.
     */
    private val baseView: BaseWifiProvisionView?
        get() = view as? BaseWifiProvisionView

    /**
     * Initializes the presenter.
     *
     * Subscribes to the events from the device and to the error events from the reception of the events.
     *
     * See [subscribeToInformationFromDevice] and [subscribeToWifiProvisionErrorEvents] for more details.
     */
    override fun onCreate() {
        super.onCreate()
        // Both collectors are launched in coroutineScope and stay active for its lifetime, not
        // just between onStart and onStop.
        subscribeToInformationFromDevice()
        subscribeToWifiProvisionErrorEvents()
    }

    /**
     * Fetches the encryption and algorithm properties from the web services and assign them to
     * their respective properties.
     */
    protected fun getEncryptionProperties(): Deferred<Unit> = coroutineScope.async {
        // If this call throws, neither list is assigned and the failure is held by the returned
        // Deferred.
        val encryptionProperties = wifiProvisionRepository.getEncryptionProperties()

        // The qualified name is needed because the local val above shadows the property.
        this@BaseWifiProvisionPresenter.encryptionProperties = encryptionProperties.encryptionPropertiesList
        this@BaseWifiProvisionPresenter.algorithmProperties = encryptionProperties.algorithmPropertiesList
    }

    /**
     * Pings the camera to check if the connection is still active on the presenter start.
     *
     * Note: Any logic associated to the start of the presenter lifecycle should be called after calling the super
     * that is making sure the camera is still connected the user.
     *
     */
    override fun onStart() {
        super.onStart()

        baseView?.showLoading()

        // Paired with unsubscribeFromEvents in onStop. It is called before the ping is launched,
        // so the manager is subscribed when the ping is sent.
        wifiProvisionManager.subscribeToEvents()

        // The ping runs in a coroutine so onStart returns without waiting for the camera.
        launchInCoroutineScope {
            wifiProvisionManager.pingCamera()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops event delivery while stopped; onStart subscribes again.
        wifiProvisionManager.unsubscribeFromEvents()
    }

    /**
     * Launches the connecting to network screen with the specified network information.
     *
     * @param wifiNetworkItem The network information used to show on the screen (if applicable).
     */
    protected fun launchConnectingToNetworkScreen(wifiNetworkItem: WifiNetworkListItem) {
        baseView?.launchConnectingToNetworkScreen(wifiNetworkItem)
    }

    /**
     * Exposes a function to execute tasks in the presenter [CoroutineScope].
     *
     * See the [coroutineScope] for more details.
     *
     * @param task The coroutine (and its scope) on what needs to be done, launched inside the presenter
     * [CoroutineScope].
     */
    protected fun launchInCoroutineScope(task: suspend CoroutineScope.() -> Unit) {
        coroutineScope.launch {
            // The task gets the launched coroutine's own scope as its receiver.
            task.invoke(this)
        }
    }

    /**
     * Subscribes to the flow of events that the camera is receiving from the installing device.
     *
     * The events received by the device can only be:
     * - The [WifiProvisionEvent.OnCameraPingSuccess] that indicates that the connection is still alive.
     * - The [WifiProvisionEvent.OnScannedWifiNetworksReceived] received from the camera as a result of a camera scan request.
     */
    private fun subscribeToInformationFromDevice() {
        wifiProvisionManager.wifiProvisionEventFlow
            .filter {
                // Only ping successes and scanned network lists pass this filter, so overrides of
                // handleInformationFromDevice never receive any other WifiProvisionEvent.
                it is WifiProvisionEvent.OnCameraPingSuccess ||
                        it is WifiProvisionEvent.OnScannedWifiNetworksReceived
            }
            .onEach(::handleInformationFromDevice)
            .launchIn(coroutineScope)
    }

    /**
     * Checks if all the properties are initialized.
     *
     * @return True if both the [encryptionProperties] and [algorithmProperties] are initialized,
     * false otherwise.
     */
    protected fun areEncryptionPropertiesInitialized() = ::encryptionProperties.isInitialized &&
            ::algorithmProperties.isInitialized

    /**
     * Subscribes to the flow of error events associated to the events from the camera, such as the
     * camera closing the connection with the device.
     */
    private fun subscribeToWifiProvisionErrorEvents() {
        wifiProvisionManager.wifiProvisionErrorEventFlow
            .onEach(::handleErrorEvent)
            .launchIn(coroutineScope)
    }

    /**
     * Calling this when a [WifiProvisionErrorEvent.ConnectionInterrupted] is emitted,
     * logs an error message and launches the destination screen, if any, determined by the [WifiProvisionErrorEvent.ConnectionInterrupted.destinationScreen].
     *
     * @param event The error event emitted.
     */
    private fun handleErrorEvent(event: WifiProvisionErrorEvent) {
        // Only ConnectionInterrupted is handled; any other error event is ignored.
        when (event) {
            is WifiProvisionErrorEvent.ConnectionInterrupted -> {
                BaseLogger.e("Connection from the camera was terminated")
                // With no destination screen, the interruption is only logged and no navigation
                // happens.
                event.destinationScreen?.let {
                    baseView?.launchDestinationScreen(
                        it,
                        event.extraInformation
                    )
                }
            }
        }
    }

    /**
     * Calling this when an event of type [WifiProvisionEvent] is received, handles the received information from the device.
     *
     * The default implementation calls [initializeProperties] on [WifiProvisionEvent.OnCameraPingSuccess].
     * You can override this method to handle different information from the device accordingly.
     *
     * @param information The information received from the device.
     */
    protected open fun handleInformationFromDevice(information: WifiProvisionEvent) {
        // A scanned network list is ignored here. initializeProperties runs on every ping success,
        // and each onStart sends a ping, so it runs again on every restart and must tolerate
        // repeated calls.
        when (information) {
            is WifiProvisionEvent.OnCameraPingSuccess -> initializeProperties()
            else -> Unit
        }
    }

    /**
     * Calling this initializes the properties of the presenter.
     *
     * This will be called for every single reception of event of type [WifiProvisionEvent.OnCameraPingSuccess].
     */
    abstract fun initializeProperties()
}

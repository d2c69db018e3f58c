/*
 * Open base provider for the video camera installation flows, extended by the AP and BLE
 * providers. It reads the camera being installed from CameraInstallationFlowManager's shared
 * helper for a customer, creates the name-validation repository for a model, returns the BLE
 * provisioner through BleCameraWifiProvisionerImpl.getInstance, and builds a WiFi scan response
 * parser. The parser is chosen by the current camera's type together with the encryption and
 * algorithm maps passed in.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.dependencyprovider.BaseInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.WiFiResponseParser
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository.NameDeviceValidationRepository
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository.VideoDeviceInstallationRepository
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationUtils
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiSecurityPropertiesMaps
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisioner
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisionerImpl

/**
 * This Provider is a wrapper for all the dependencies of the Video Camera Installation Flow
 * For example:
 *  - Client
 *  - Repository
 *  - custom objects (Model/Manager/Database/Handlers)
 */
open class VideoDeviceInstallationDependencyProvider : BaseInstallationDependencyProvider() {

    /**
     * Returned as the VideoDeviceInstallationRepository interface, so callers depend only on that
     * type.
     */
    fun provideNameDeviceValidationRepository(
        alarmApplication: AlarmApplication,
        modelName: String
    ): VideoDeviceInstallationRepository {
        return NameDeviceValidationRepository(
            alarmApplication,
            modelName
        )
    }

    /** Retrieves the current installing camera model object */
    fun provideCurrentInstallingCamera(customerId: Int): SharedInstallingCamera {
        // Nothing is cached here; each call reads whatever camera the flow manager's helper
        // currently holds for the given customer.
        return CameraInstallationFlowManager
            .getSharedInstallingCamerasHelper(customerId)
            .currentInstallingCamera
    }

    /**
     * Goes through the same getInstance call as the BLE subclass's provisioner provider.
     */
    fun provideBleCameraOperationsProvider(context: Context): BleCameraWifiProvisioner =
        BleCameraWifiProvisionerImpl.getInstance(context)

    /** Retrieves the current installing camera type enum object */
    private fun provideCameraTypeEnum(application: AlarmApplication): CameraTypeEnum {
        // Precondition: the current installable model must be a CameraModel, or the as cast throws
        // ClassCastException. Unlike provideCurrentInstallingCamera, the customer id comes from
        // the application's selected customer.
        return (CameraInstallationFlowManager
            .getSharedInstallingCamerasHelper(application.selectedCustomerId)
            .currentInstallingCamera
            .installableModel as CameraModel).cameraType
    }

    /** Provides the camera info parser */
    fun provideScanNetworkParser(
        alarmApplication: AlarmApplication,
        maps: WifiSecurityPropertiesMaps?
    ): WiFiResponseParser? {
        // When maps is null the result is null and the camera type is never read, so the cast
        // above is not evaluated.
        return maps?.let {
            // Example: non-null maps give a parser built from the current camera type and both
            // property maps of those maps.
            CameraInstallationUtils.getCommandResponseParser(
                provideCameraTypeEnum(alarmApplication),
                it.encryptionPropertiesMap,
                it.algorithmPropertiesMap
            )
        }
    }
}

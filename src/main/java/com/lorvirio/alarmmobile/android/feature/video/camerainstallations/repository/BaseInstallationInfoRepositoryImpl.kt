/*
 * Fetches camera and device installation info, and returns a response already in the application's
 * response cache before sending a request through the client. The client is created lazily by the
 * base class through createClient, with this repository as its listener. Delegate registration is
 * forwarded to the base class's own methods.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceInformation
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.BaseInstallationInfoClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceInstallationInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.common.repository.BaseVideoRepositoryImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

class BaseInstallationInfoRepositoryImpl(
    private val alarmApplication: AlarmApplication,
    private val dependencyProvider: BaseInstallationInfoRepositoryDependencyProvider = BaseInstallationInfoRepositoryDependencyProvider()
) : BaseVideoRepositoryImpl<BaseInstallationInfoClient>(), BaseInstallationInfoRepository {
    /**
     * A cached response of this type takes priority, and the client is not called when one exists.
     */
    override suspend fun doGetCameraInstallationInfoRequest(deviceInformation: DeviceInformation): GetCameraInstallationInfoResponse {
        // Get response from the response cache if available.
        return alarmApplication.getCachedResponse(GetCameraInstallationInfoResponse::class.java)
            ?: client.sendGetCameraInstallationInfoRequest(deviceInformation)
    }

    /**
     * Follows the same cache-first rule as the camera request: deviceId and deviceType reach the
     * client only when no cached response of this type exists.
     */
    override suspend fun doGetDeviceInstallationInfoRequest(
        deviceId: String,
        deviceType: String
    ): GetDeviceInstallationInfoResponse {
        return alarmApplication.getCachedResponse(GetDeviceInstallationInfoResponse::class.java)
            ?: client.sendGetDeviceInstallationInfoRequest(deviceId, deviceType)
    }

    /**
     * Forwards to the base class so this repository starts receiving delegate callbacks.
     */
    override fun registerDelegate() {
        registerAsDelegate()
    }

    /**
     * Undoes registerDelegate through the base class.
     */
    override fun unRegisterDelegate() {
        unregisterFromDelegates()
    }

    /**
     * This repository is passed in as the client listener, which ties request callbacks back to
     * it.
     */
    override fun createClient(): BaseInstallationInfoClient {
        return dependencyProvider.provideBaseInstallationInfoClient(
                alarmApplication,
                this
        )
    }

}

/*
 * Gets the device name validation regex info for one camera model, using a response already cached
 * in the application before making a network request. createClient builds the client from the
 * dependency provider and hands it this repository. registerDelegate and unRegisterDelegate only
 * forward to the base class.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceNameValidationRegExInfo
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.NameDeviceValidationRegexInfoClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.VideoDeviceInstallationRepositoryDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceNameValidationRegExInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.common.repository.BaseVideoRepositoryImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

class NameDeviceValidationRepository(
    private val alarmApplication: AlarmApplication,
    private val modelName: String,
    private val dependencyProvider: VideoDeviceInstallationRepositoryDependencyProvider = VideoDeviceInstallationRepositoryDependencyProvider()
) : BaseVideoRepositoryImpl<NameDeviceValidationRegexInfoClient>(), VideoDeviceInstallationRepository {


    override fun registerDelegate() {
        registerAsDelegate()
    }

    override fun unRegisterDelegate() {
        unregisterFromDelegates()
    }

    /**
     * The cache is looked up by response class only, not by modelName, so a cached response is
     * returned whatever model this repository was built for. The request for modelName runs only
     * when nothing is cached or the cached regExInfo is null.
     */
    override suspend fun getDeviceNameValidationRexInfo(): DeviceNameValidationRegExInfo {
        val cachedResponse =
            alarmApplication.getCachedResponse(GetDeviceNameValidationRegExInfoResponse::class.java)?.regExInfo
        return cachedResponse
            ?: client.doGetDeviceNameValidationRegExInfoRequest(modelName).regExInfo
    }

    override fun createClient(): NameDeviceValidationRegexInfoClient {
        return dependencyProvider.provideNameDeviceValidationRegexInfoClient(alarmApplication, this)
    }

}

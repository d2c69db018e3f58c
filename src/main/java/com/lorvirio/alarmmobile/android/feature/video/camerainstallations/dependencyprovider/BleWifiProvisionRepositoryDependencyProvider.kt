package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.BaseRepositoryDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.client.BleWifiProvisionClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * This Provider is a wrapper for all the dependencies of the Video Camera Installation WiFi Provision flow
 * For example:
 *  - Client
 *  - Repository
 */
class BleWifiProvisionRepositoryDependencyProvider : BaseRepositoryDependencyProvider() {

    /**
     * This returns the concrete client type, not an interface. The request processor comes from
     * the base provider, and a new client is built on each call.
     */
    fun provideBleWifiProvisionClient(
        alarmApplication: AlarmApplication,
        clientListener: AlarmClient.AlarmClientListener
    ): BleWifiProvisionClientImpl {
        return BleWifiProvisionClientImpl(
            alarmApplication,
            provideRequestProcessor(),
            clientListener
        )
    }
}

/*
 * Links the Wi-Fi dashboard card to three router requests and chains a profiles request onto
 * device list results. When a device list response arrives, an empty or null item list clears the
 * cached profiles response. A non-empty list instead asks the presenter's client for profiles. A
 * device list from polling always triggers the profiles request, whatever its item count.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.MvpDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.CardWifiPresenter
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.request.GetIQRouterDeviceListRequest
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.request.GetIQRouterDeviceProfilesListRequest
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.request.GetIQRouterWifiNetworksListRequest
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterDeviceListResponse
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterDeviceProfilesListResponse
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class WifiDashboardCardDelegate(
    private val alarmApplication: AlarmApplication,
    presenterFactory: MvpPresenterFactory<CardWifiPresenter>
) : MvpDashboardCardDelegate<CardWifiPresenter>(alarmApplication, presenterFactory) {
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests: Set<String> =
        hashSetOf(
            GetIQRouterWifiNetworksListRequest::class.java.canonicalName,
            GetIQRouterDeviceProfilesListRequest::class.java.canonicalName,
            GetIQRouterDeviceListRequest::class.java.canonicalName
        )

    override fun <T : BaseResponse> doHandleUpdate(response: T, extraData: Bundle) {
        if(response is GetIQRouterDeviceListResponse) {
            // For example, zero or null items clears the cached profiles response, while three
            // items sends a new profiles request instead.
            if(response.iqRouterItems.isNullOrEmpty()) {
                alarmApplication.clearCachedResponse(GetIQRouterDeviceProfilesListResponse::class.java)
            } else {
                // Because of the safe calls, nothing is sent if the presenter or its client is
                // null.
                presenter?.client?.makeGetProfilesListRequest()
            }
        }
    }

    override fun <T : BaseResponse> doUberPollingSucceeded(response: T, extraData: Bundle) {
        if(response is GetIQRouterDeviceListResponse) {
            // Unlike doHandleUpdate, this path neither checks iqRouterItems nor clears the cached
            // profiles.
            presenter?.client?.makeGetProfilesListRequest()
        }
    }
}

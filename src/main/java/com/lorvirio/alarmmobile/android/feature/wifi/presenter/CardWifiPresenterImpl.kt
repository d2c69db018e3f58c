/*
 * Presents the Wi-Fi card by turning router device, profile and network responses into profile and
 * network presentables. The responses come from the application's response cache or arrive through
 * onUpdate, and the presentables live in one shared WifiCardPresentables shown in a pager.
 * onCreate and doRefreshCalled replay the cached responses through checkCachedResponses. An empty
 * device list clears the cached profiles and renders none, while a non-empty cached one triggers a
 * profile request. The controller id found in onCreate is sent with pause requests, and sharing
 * builds its QR list from the cached network response.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.wifi.businessobject.AccessPointWifiGroupEnum
import com.lorvirio.alarmmobile.android.feature.wifi.client.CardWifiClient
import com.lorvirio.alarmmobile.android.feature.wifi.client.CardWifiClientImpl
import com.lorvirio.alarmmobile.android.feature.wifi.model.NetworkItem
import com.lorvirio.alarmmobile.android.feature.wifi.permission.WifiReadWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.NetworkPresentable
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.ProfilePresentable
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.WifiCardPresentables
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.CardWifiView
import com.lorvirio.alarmmobile.android.feature.wifi.util.ProfileMapper
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterDeviceListResponse
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterDeviceProfilesListResponse
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterWifiNetworksListResponse
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.IQRouterWifiNetworkItem
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.WifiDeviceProfileItem
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CardWifiPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<CardWifiView, CardWifiClient>(application, msaManager, requestProcessor),
    CardWifiPresenter {

    /**
     * Device id of the first cached device-list item flagged as controller, set in onCreate; it
     * stays 0 when no such item is cached, and onPauseProfileClicked then sends 0.
     */
    private var controllerId: Int = 0

    /**
     * Mutated in place by both the profile and network builders; only its networks list decides
     * whether the pager is shown.
     */
    private val presentables = WifiCardPresentables()

    override fun createClient(): CardWifiClient {
        return CardWifiClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Only a device list with null or no items is acted on here: cached profiles are dropped and
     * an empty profile response is rendered so stale profiles vanish. A non-empty device list
     * causes no work in this method.
     */
    override fun <T : BaseResponse> onUpdate(res: T, payload: Bundle?) {
        if (res is GetIQRouterDeviceListResponse) {
            if (res.iqRouterItems.isNullOrEmpty()) {
                mAlarmApplication.clearCachedResponse(GetIQRouterDeviceProfilesListResponse::class.java)
                handleProfilesListResponse(GetIQRouterDeviceProfilesListResponse())
            }
        } else if (res is GetIQRouterDeviceProfilesListResponse) {
            handleProfilesListResponse(res)
        } else if (res is GetIQRouterWifiNetworksListResponse) {
            handleNetworksListResponse(res)
        }
    }

    /**
     * When polling for the device list times out, the last cached profile response, if any, is
     * rendered instead.
     */
    override fun <T : BaseResponse> onUberPollingTimeout(res: T, payload: Bundle?) {
        if (res is GetIQRouterDeviceListResponse) {
            val cachedRes = mAlarmApplication.getCachedResponse(GetIQRouterDeviceProfilesListResponse::class.java)

            cachedRes?.let {
                handleProfilesListResponse(it)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        mAlarmApplication.getCachedResponse(GetIQRouterDeviceListResponse::class.java)
            ?.let {
                // Only a cached device list with a controller item sets controllerId and replays
                // the caches; otherwise creation leaves the card untouched.
                it.iqRouterItems?.firstOrNull { item -> item.isController }?.let {
                    controllerId = it.deviceId
                    checkCachedResponses()
                }
            }
    }

    override fun doRefreshCalled() {
        super.doRefreshCalled()
        checkCachedResponses()
    }

    /**
     * Replays the device list first, which may request or clear profiles, then renders the cached
     * network response; returns that network response, or null when none is cached.
     */
    private fun checkCachedResponses(): GetIQRouterWifiNetworksListResponse? {
        mAlarmApplication.getCachedResponse(GetIQRouterDeviceListResponse::class.java)
            ?.let {
                handleIQRouterDeviceListResponse(it)
            }

        mAlarmApplication.getCachedResponse(GetIQRouterWifiNetworksListResponse::class.java)
            ?.let {
                handleNetworksListResponse(it)
                return it
            }

        return null
    }

    private fun handleIQRouterDeviceListResponse(response: GetIQRouterDeviceListResponse) {
        if (response.iqRouterItems.isNullOrEmpty()) {
            mAlarmApplication.clearCachedResponse(GetIQRouterDeviceProfilesListResponse::class.java)
            handleProfilesListResponse(GetIQRouterDeviceProfilesListResponse())
        } else {
            // The client is null-checked, so no profile request is sent when it is absent.
            client?.makeGetProfilesListRequest()
        }
    }

    private fun handleProfilesListResponse(response: GetIQRouterDeviceProfilesListResponse) {
        makeProfilePresentables(response.wifiDeviceProfiles)
    }

    private fun handleNetworksListResponse(response: GetIQRouterWifiNetworksListResponse) {
        // A null network list leaves the current network presentables unchanged.
        response.wifiNetworkItems?.let {
            makeNetworkPresentables(it)
        }
    }

    override fun onShareWifiCLicked() {
        // Without read-write Wi-Fi permission the click does nothing.
        if (mMsaManager.hasSufficientPermissions(WifiReadWritePermissionsChecker())) {
            view?.showQrFragment(getNetworksForQr())
        }
    }

    override fun onPauseProfileClicked(profileId: String, wantsPause: Boolean) {
        client?.makePauseProfileRequest(
            controllerId,
            profileId,
            wantsPause
        )
    }

    private fun updateView() {
        view?.apply {
            // Profiles alone never show the pager; when networks exist, the whole presentables
            // object, profiles included, is handed over.
            if (presentables.networks.isNotEmpty()) {
                showPager(presentables)
            }
        }
    }

    /**
     * Takes the first unmanaged, enabled primary network and then the first such guest network, so
     * the list holds 0 to 2 items with primary first; comparing with false and true also drops
     * items whose flags are null.
     */
    private fun getNetworksForQr(): ArrayList<IQRouterWifiNetworkItem> {
        val list = ArrayList<IQRouterWifiNetworkItem>()
        mAlarmApplication.getCachedResponse(GetIQRouterWifiNetworksListResponse::class.java)?.let {
            it.wifiNetworkItems
                ?.filter { it.isManaged == false && it.isEnabled == true }
                ?.let {
                    it.firstOrNull() { it.networkGroup == AccessPointWifiGroupEnum.PRIMARY.value }
                        ?.let {
                            list.add(it)
                        }

                    it.firstOrNull() { it.networkGroup == AccessPointWifiGroupEnum.GUEST.value }
                        ?.let {
                            list.add(it)
                        }
                }
        }

        return list
    }

    private fun makeProfilePresentables(list: List<WifiDeviceProfileItem>) {
        // With a null view or context nothing is rebuilt and the previous profiles stay.
        view?.viewContext?.apply {
            val profileResources = ItemResourceUtils.getProfileResources(this)

            presentables.profiles.clear()

            // Managed profiles and those with no devices are left out; of three profiles where one
            // is managed and one has an empty device list, one presentable is made.
            val unmanagedProfiles = list
                .filter { !it.isManagedProfile && !it.devices.isNullOrEmpty() }

            val profilePresentables = unmanagedProfiles.map {
                ProfilePresentable(
                    mAlarmApplication.selectedCustomerId,
                    ProfileMapper(profileResources).invoke(it),
                    mAlarmApplication.uberPollingManager,
                    PresentableParams(
                        hasSufficientPermissions(WifiReadWritePermissionsChecker()),
                        profileResources
                    )
                )
            }

            presentables.profiles.addAll(profilePresentables)

            updateView()
        }
    }

    private fun makeNetworkPresentables(list: List<IQRouterWifiNetworkItem>) {
        view?.apply {
            val networkGroupResources = ItemResourceUtils.getNetworkGroupResources(viewContext)

            // Comparing with false also drops networks whose flag is null.
            val unmanagedNetworks = list.filter { it.isManaged == false }

            // Rebuild the list, starting with a placeholder entry, when the network count changes
            if (presentables.networks.lastIndex != unmanagedNetworks.size) {
                // The list holds a placeholder plus one entry per network, so lastIndex matches
                // the network count: placeholder, primary and guest give lastIndex 2 for two
                // networks and nothing is cleared, while an empty list has lastIndex -1 and is
                // always rebuilt.
                presentables.networks.clear()
                presentables.networks.add(
                    makeNetworkPresentable(
                        networkGroupResources,
                        AccessPointWifiGroupEnum.UNKNOWN.value,
                        false,
                        0
                    )
                )
            }

            // Only the first primary and first guest network are applied, each updating its
            // matching entry or appending a new one.
            unmanagedNetworks.firstOrNull { it.networkGroup == AccessPointWifiGroupEnum.PRIMARY.value }
                ?.let { network ->
                    updateNetworkIfPossible(
                        networkGroupResources,
                        AccessPointWifiGroupEnum.PRIMARY.value,
                        network.isEnabled ?: false,
                        network.wifiClients?.size ?: 0
                    )
                }

            unmanagedNetworks.firstOrNull { it.networkGroup == AccessPointWifiGroupEnum.GUEST.value }
                ?.let { network ->
                    updateNetworkIfPossible(
                        networkGroupResources,
                        AccessPointWifiGroupEnum.GUEST.value,
                        network.isEnabled ?: false,
                        network.wifiClients?.size ?: 0
                    )
                }
        }

        updateView()
    }

    private fun updateNetworkIfPossible(
        networkGroupResources: BaseResourcesCollection<ResTuple>,
        networkGroup: Int,
        isEnabled: Boolean,
        numOnline: Int
    ) {
        // An existing entry for the group only gets its online count refreshed and keeps the
        // enabled state it was built with; a missing group is appended after the present entries.
        presentables.networks.firstOrNull { it.networkGroup == networkGroup }?.let {
            it.numOnline = numOnline
        } ?: run {
            presentables.networks.add(
                makeNetworkPresentable(
                    networkGroupResources,
                    networkGroup,
                    isEnabled,
                    numOnline
                )
            )
        }
    }

    private fun makeNetworkPresentable(
        networkGroupResources: BaseResourcesCollection<ResTuple>,
        networkGroup: Int,
        isEnabled: Boolean,
        numOnline: Int
    ): NetworkPresentable {
        // NetworkItem receives the negation of isEnabled as its second argument, and the
        // permission flag is read when the presentable is built.
        return NetworkPresentable(
            mAlarmApplication.selectedCustomerId,
            NetworkItem(
                networkGroup,
                !isEnabled,
                numOnline
            ),
            mAlarmApplication.uberPollingManager,
            PresentableParams(
                hasSufficientPermissions(WifiReadWritePermissionsChecker()),
                networkGroupResources
            )
        )
    }
}

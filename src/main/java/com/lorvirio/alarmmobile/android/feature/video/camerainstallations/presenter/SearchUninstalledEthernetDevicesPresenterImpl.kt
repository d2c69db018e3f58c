/*
 * Creating the view starts one of two searches, chosen by filterType. onUpdate turns either answer
 * into modelsByMacAddress, the map that both showFoundDevices and onDeviceClicked read. The map is
 * rebuilt from scratch on each answer, so a tap only works for a device shown by the latest
 * answer. Devices whose identifier matches a camera already being installed are compared in
 * lowercase and dropped before they reach the map. Showing the list also reads the cached
 * installation progress to decide whether installs are allowed.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.InstallableModelItemView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.SearchUninstalledEthernetDevicesClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.SearchUninstalledEthernetDevicesClientImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SearchUninstalledEthernetDevicesFragment.EthernetFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SearchUninstalledEthernetDevicesView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetAllUninstalledDevicesInCurrentNetworkResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationProgressResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceByMacAddressResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.util.Locale

/**
 * Looks for the devices to install: by MAC address (GetDevicesByMacAddress, which also gives each
 * device's model), or among the uninstalled devices on the network (their MAC addresses, shown
 * with the model the installation was started for). Devices already being installed are left
 * out. Tapping one makes it the camera being installed and goes on to naming it.
 */
class SearchUninstalledEthernetDevicesPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val filterType: EthernetFilterEnum,
    private val macAddressQuery: String?,
    private val videoDeviceTypes: List<Int>
) : AlarmPresenterImpl<SearchUninstalledEthernetDevicesView, SearchUninstalledEthernetDevicesClient>(application, msaManager, requestProcessor),
    SearchUninstalledEthernetDevicesPresenter {

    /**
     * The model to install for each device shown, by MAC address.
     */
    private val modelsByMacAddress = LinkedHashMap<String, InstallableModel>()

    override fun createClient(): SearchUninstalledEthernetDevicesClientImpl {
        return SearchUninstalledEthernetDevicesClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Loading is shown before the request is sent. A MAC_ADDRESS search with a null query sends an
     * empty string. Every other filter lists the uninstalled devices on the network for
     * videoDeviceTypes.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        view?.showLoading()
        if (filterType == EthernetFilterEnum.MAC_ADDRESS) {
            client?.sendGetDeviceByMacAddressRequest(macAddressQuery.orEmpty())
        } else {
            client?.sendGetAllUninstalledDevicesRequest(videoDeviceTypes)
        }
    }

    /**
     * super.onUpdate runs first for every response. Responses of any other type change nothing
     * further.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)
        when (response) {
            is GetDeviceByMacAddressResponse -> {
                // A later device with the same MAC address overwrites an earlier one, and a null
                // address is keyed as an empty string.
                modelsByMacAddress.clear()
                response.getFilteredDeviceList(getInstallingIdentifiers()).forEach { device ->
                    modelsByMacAddress[device.macAddress.orEmpty()] = device
                }
                showFoundDevices()
            }
            is GetAllUninstalledDevicesInCurrentNetworkResponse -> {
                modelsByMacAddress.clear()
                // Every network device gets the one model of the camera being installed. Without
                // that model, the cleared map stays empty and the method returns before
                // showFoundDevices.
                val model = view?.sharedCameraHelper?.currentInstallingCamera?.installableModel ?: return
                val installingIdentifiers = getInstallingIdentifiers()
                // Blank entries are dropped. MACs are lowercased only for the comparison and keep
                // their own case as keys, so AA:BB matches an installing aa:bb, while an AA:BB
                // that passes is stored as AA:BB.
                response.cameraList
                    .filter { it.isNotEmpty() && !installingIdentifiers.contains(it.lowercase(Locale.getDefault())) }
                    .forEach { modelsByMacAddress[it] = model }
                showFoundDevices()
            }
        }
    }

    /**
     * Each map entry becomes one row. Because the map is a LinkedHashMap, rows follow the order in
     * which the answer first listed each MAC.
     */
    private fun showFoundDevices() {
        val view = view ?: return
        if (modelsByMacAddress.isEmpty()) {
            view.showNoDevicesFound()
            return
        }
        val devices = modelsByMacAddress.map { (macAddress, model) ->
            InstallableModelItemView(macAddress, model.modelName, model.imageUrl, model.canInstall)
        }
        // Installs are allowed unless the last progress answer said no more devices may be added.
        val areInstallsAllowed =
            mAlarmApplication.getCachedResponse(GetCameraInstallationProgressResponse::class.java)?.canInstallAnotherDevice != false
        view.showDevices(devices, areInstallsAllowed)
    }

    /**
     * The lowercase identifiers of the cameras already being installed.
     */
    private fun getInstallingIdentifiers(): Set<String> =
        view?.sharedCameraHelper?.getInstallingCameras()
            ?.map { it.identifier.lowercase(Locale.getDefault()) }
            ?.toSet()
            ?: emptySet()

    /**
     * A tap is ignored when there is no view or the MAC is not in the current map. Otherwise the
     * shared current installing camera takes the MAC as its identifier and takes the model, and
     * then the naming page opens.
     */
    override fun onDeviceClicked(macAddress: String) {
        val view = view ?: return
        val model = modelsByMacAddress[macAddress] ?: return
        view.sharedCameraHelper.currentInstallingCamera.apply {
            identifier = macAddress
            installableModel = model
        }
        view.launchNamingPage(model)
    }
}

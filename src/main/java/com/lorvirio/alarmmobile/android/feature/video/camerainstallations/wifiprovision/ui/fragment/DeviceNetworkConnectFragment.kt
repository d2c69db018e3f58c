/*
 * Screen shown while a device connects to a chosen Wi-Fi network, driven by
 * DeviceNetworkConnectPresenterImpl. newInstance puts the selected WifiNetworkListItem in the
 * arguments, and createPresenter reads it back to build the presenter. Once the view exists, the
 * fragment asks the presenter to update the UI state and wires the two buttons to presenter
 * callbacks. The presenter calls back through DeviceNetworkConnectView to switch between the
 * connecting and failure pages, show dialogs, or move to another screen.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DeviceNetworkConnectLayoutBinding
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.video.InstallingVideoDeviceImpl
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationFragmentV2MVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.ConfigureCameraFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.DeviceNetworkConnectUiState
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.DeviceNetworkConnectPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.DeviceNetworkConnectPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.showConnectingPage
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.showConnectionFailurePage
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.DeviceNetworkConnectView
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.util.viewBinding

class DeviceNetworkConnectFragment :
    BaseInstallationFragmentV2MVP<DeviceNetworkConnectPresenter>(),
    DeviceNetworkConnectView {
    private val binding by viewBinding(DeviceNetworkConnectLayoutBinding::bind)

    companion object {
        private const val WIFI_NETWORK_ITEM = "WIFI_NETWORK_ITEM"

        // The network travels as a Parcelable argument under WIFI_NETWORK_ITEM. createPresenter
        // reads it from the same key.
        fun newInstance(wifiNetworkItem: WifiNetworkListItem): DeviceNetworkConnectFragment {
            val fragment = DeviceNetworkConnectFragment()
            val args = Bundle()
            args.putParcelable(WIFI_NETWORK_ITEM, wifiNetworkItem)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The super call runs first, so the base class setup is done before the presenter is asked for
     * the UI state and the buttons are wired.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        getCurrentPresenter().updateUiState()
        initButtons()
    }

    private fun initButtons() {
        binding.apply {
            reenterPasswordButton.setOnClickListener {
                getCurrentPresenter().onReenterPasswordButtonClicked()
            }

            selectAnotherNetworkButton.setOnClickListener {
                getCurrentPresenter().onSelectAnotherNetworkButtonClicked()
            }
        }
    }

    override fun showNoConnectionDialog() =
        showGenericFragmentDialog(R.string.camera_installation_unable_verify_connection)

    /**
     * Results are set only when a bundle is given. The flow manager then moves to the destination
     * in the parent fragment manager, even when the destination is null.
     */
    override fun launchDestinationScreen(destination: String?, bundle: Bundle?) {
        bundle?.let(::setFragmentResults)

        CameraInstallationFlowManager.moveToTargetFragment(parentFragmentManager, destination)
    }

    /**
     * The second argument to startNewFragment is true. The base class defines what that flag does.
     */
    override fun launchInstallationScreen() {
        val mainFragment = ConfigureCameraFragment.newInstance()
        startNewFragment(mainFragment, true)
    }

    /**
     * Every state other than CONNECTING_TO_NETWORK shows the failure page, and only that path also
     * shows the toolbar items.
     */
    override fun updateUiFromState(uiState: DeviceNetworkConnectUiState) {
        if (uiState == DeviceNetworkConnectUiState.CONNECTING_TO_NETWORK) {
            binding.showConnectingPage()
        } else {
            binding.showConnectionFailurePage()
            showToolbarItems()
        }
    }


    /**
     * The presenter is asked for toolbar visibility after the base menu setup, so the menu items
     * already exist when it decides.
     */
    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        getCurrentPresenter().updateToolbarItemsVisibility()
    }

    override fun closeFragment() {
        finishFragment()
    }

    override fun handleBackButton(): Boolean = true

    override fun showBackArrow(): Boolean = false

    override fun getLayoutToInflate(): Int {
        return R.layout.device_network_connect_layout
    }

    /**
     * If the argument is missing or null, a default WifiNetworkListItem is used, so the presenter
     * always gets a non-null network. The installing device is built for the application's
     * selected customer id.
     */
    override fun createPresenter(): DeviceNetworkConnectPresenter {
        val wifiNetwork: WifiNetworkListItem =
            BundleUtils.getAndRemoveParcelable(arguments, WIFI_NETWORK_ITEM) as WifiNetworkListItem?
                ?: WifiNetworkListItem()

        return DeviceNetworkConnectPresenterImpl(
            alarmApplication,
            InstallingVideoDeviceImpl(alarmApplication.selectedCustomerId),
            wifiNetwork
        )
    }
}

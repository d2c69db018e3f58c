/*
 * Lists the Wi-Fi credentials already stored for the camera being installed, in two cards (access
 * points and routers). From here the user picks one, scans for networks, or enters a network by
 * hand. A presenter created for the current camera drives the screen: showLoading runs first, then
 * showAccessPointsCard and showRoutersCard each fill their own adapter, hide the shared loader and
 * reveal their card. Taps in either list and on the two text buttons go to the presenter, which
 * answers with launch calls that push the scan, manual-setup or connect screen onto the back
 * stack. The back arrow and the system back button are both consumed and handed to the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.StoredWifiCredentialsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.BaseCameraInstallationFragmentMVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.StoredWifiCredentialsPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.StoredWifiCredentialsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.adapters.StoredWifiCredentialsAdapter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.hideLoading
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.initHeader
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.setAccessPointContainerVisibility
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.setRouterWifiContainerVisibility
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.showLoading
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.StoredWifiCredentialsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding

class StoredWifiCredentialsFragment :
    BaseCameraInstallationFragmentMVP<
            AlarmNoClient,
            StoredWifiCredentialsView,
            StoredWifiCredentialsPresenter>(R.layout.stored_wifi_credentials_layout),
    StoredWifiCredentialsView,
    StoredWifiCredentialsAdapter.StoredWifiCredentialClickListener {

    private val binding by viewBinding(StoredWifiCredentialsLayoutBinding::bind)

    /**
     * There are two adapters of the same type, one per card, and both report clicks to this
     * fragment. A tap in either list reaches onStoredWifiCredentialClicked, with nothing to show
     * which card it came from.
     */
    private val storedAccessPointAdapter: StoredWifiCredentialsAdapter by lazy {
        StoredWifiCredentialsAdapter(this)
    }

    /**
     * This adapter backs rvRouterStoredWifi, the router card.
     */
    private val storedRouterCredentials: StoredWifiCredentialsAdapter by lazy {
        StoredWifiCredentialsAdapter(this)
    }

    companion object {

        fun newInstance(): StoredWifiCredentialsFragment {
            val fragment = StoredWifiCredentialsFragment()
            fragment.removePresenterFromCacheIfPresent()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            initHeader()
            initRecyclerViews()
            initButtons()
            // The screen stays awake only while this view exists; onDestroyView clears the flag.
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onDestroyView() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    private fun initRecyclerViews() {

        // Each RecyclerView gets its own animator and layout manager, because one instance of
        // either cannot be shared between two lists.
        with(binding.rvAccessPoint) {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(context)
            adapter = storedAccessPointAdapter
        }

        with(binding.rvRouterStoredWifi) {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(context)
            adapter = storedRouterCredentials
        }
    }

    private fun initButtons() {
        with(binding) {
            // Both buttons only forward the tap. The presenter replies through
            // launchScanWifiNetworkFragment or launchManualWifiSetupFragment.
            scanNetworksText.setOnClickListener { presenter?.scanNetworksButtonClicked() }
            addNetworkText.setOnClickListener { presenter?.addNetworkButtonClicked() }
        }
    }

    override fun launchManualWifiSetupFragment() {
        // Passes null because no network has been chosen on this screen. The back stack lets the
        // user return to the stored list.
        startNewFragment(ManualWifiSetupFragment.newInstance(null), addToBackStack = true)
    }

    override fun launchScanWifiNetworkFragment() {
        startNewFragment(ScanWifiNetworkFragment.newInstance(), addToBackStack = true)
    }

    override fun closeFragment(destinationScreen: String?) {
        // destinationScreen may be null and is passed on unchanged. moveToTargetFragment decides
        // where that leads, using the parent fragment manager.
        CameraInstallationFlowManager.moveToTargetFragment(parentFragmentManager, destinationScreen)
    }

    override fun isSecure(): Boolean = true

    override fun showBottomNavigationView(): Boolean = false

    override fun showLoading() {
        binding.showLoading()
    }

    override fun launchConnectingToNetworkScreen(wifiNetworkItem: WifiNetworkListItem) {
        startNewFragment(
            DeviceNetworkConnectFragment.newInstance(wifiNetworkItem),
            addToBackStack = true
        )
    }

    override fun launchDestinationScreen(destinationScreen: String, bundle: Bundle?) {
        // Results are set before closeFragment navigates, so they are in place for the target
        // screen. A null bundle skips this step.
        bundle?.run { setFragmentResults(this) }
        closeFragment(destinationScreen)
    }

    // Presenter
    override fun createPresenter(): StoredWifiCredentialsPresenterImpl {
        return StoredWifiCredentialsPresenterImpl(
            alarmApplication,
            sharedCameraHelper.currentInstallingCamera
        )
    }

    override fun showAccessPointsCard(storedAccessPoints: List<StoredWifiCredentials>) {
        storedAccessPointAdapter.submitList(storedAccessPoints)
        with(binding) {
            // Each card hides the shared loader itself, so whichever list arrives first ends the
            // loading state. The other card stays hidden until its own show call arrives.
            hideLoading()
            setAccessPointContainerVisibility(View.VISIBLE)
        }
    }

    override fun showRoutersCard(storedRouters: List<StoredWifiCredentials>) {
        storedRouterCredentials.submitList(storedRouters)
        with(binding) {
            hideLoading()
            setRouterWifiContainerVisibility(View.VISIBLE)
        }
    }

    override fun onStoredWifiCredentialClicked(storedWifiCredential: StoredWifiCredentials) {
        presenter?.onStoredWifiCredentialClicked(storedWifiCredential)
    }

    override fun handleBackArrow(): Boolean {
        // Returning true marks the back event as handled, so the presenter alone decides what
        // leaving this screen does.
        onBackButtonClicked()
        return true
    }

    override fun handleBackButton(): Boolean {
        // Handles the system back button the same way as the arrow, so both paths end up in one
        // presenter call.
        onBackButtonClicked()
        return true
    }

    private fun onBackButtonClicked() = presenter.onBackButtonClicked()
}

/*
 * Shows the Wi-Fi networks found for the camera being installed and passes the user's choices to a
 * presenter built for that camera. The fragment is the presenter's view. The presenter calls
 * showLoading, showNoNetworksRow or displayScannedWifiNetworks to switch what the screen shows,
 * and calls the launch methods to move to the next screen. Taps on a list row (from
 * ScanWifiNetworksAdapter) and on the add-network text go back to the presenter. The screen is
 * kept awake from onViewCreated until onDestroyView, and the advanced recovery dialog reports its
 * result through onDialogFinished.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ScanWifiNetworksLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.BaseCameraInstallationFragmentMVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.ScanWifiNetworkPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter.ScanWifiNetworkPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.adapters.ScanWifiNetworksAdapter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.displayNoNetworksContainer
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.displayScannedWifiNetworks
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.initHeader
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.utils.showWaitingForNetworks
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.ScanWifiNetworkView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.viewBinding

class ScanWifiNetworkFragment :
    BaseCameraInstallationFragmentMVP<
            AlarmNoClient,
            ScanWifiNetworkView,
            ScanWifiNetworkPresenter>(R.layout.scan_wifi_networks_layout),
    ScanWifiNetworksAdapter.ScannedWifiNetworkClickedListener,
    ScanWifiNetworkView {

    private val binding by viewBinding(ScanWifiNetworksLayoutBinding::bind)

    /**
     * Created on first use with this fragment as the click listener, so row taps arrive in
     * onWifiNetworkListItemClicked. The instance is a fragment field, so it outlives any one view.
     */
    private val wifiNetworkListAdapter: ScanWifiNetworksAdapter by lazy {
        ScanWifiNetworksAdapter(this)
    }

    companion object {

        fun newInstance(): ScanWifiNetworkFragment {
            val fragment = ScanWifiNetworkFragment()
            fragment.removePresenterFromCacheIfPresent()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            initHeader()
            initRecyclerView()
            initButtons()
            // The keep-awake flag is set only after the header, list and buttons are wired.
            // onDestroyView clears it, so the screen stays on only while this view exists.
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onDestroyView() {
        // This pairs with addFlags in onViewCreated. Without it, the activity window would stay
        // awake after the user leaves this step.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        with(binding.rvScannedWifiNetworks) {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(context)
            adapter = wifiNetworkListAdapter
        }
    }

    private fun initButtons() {
        binding.addNetworkText.setOnClickListener { presenter?.addNetworkButtonClicked() }
    }

    /**
     * The nullable setup item is passed through as is. Adding to the back stack makes back return
     * to this scan list.
     */
    override fun launchManualWifiSetupFragment(setupItem: WifiNetworkListItem?) {
        startNewFragment(
            ManualWifiSetupFragment.newInstance(setupItem),
            addToBackStack = true
        )
    }

    override fun showNoNetworksRow() {
        binding.displayNoNetworksContainer()
    }

    override fun displayScannedWifiNetworks(nearByWifiNetworks: List<WifiNetworkListItem>) {
        // The list reaches the adapter before the list container is switched visible, so it does
        // not appear with old rows.
        wifiNetworkListAdapter.submitList(nearByWifiNetworks)
        binding.displayScannedWifiNetworks()
    }

    override fun showLoading() {
        binding.showWaitingForNetworks()
    }

    override fun launchConnectingToNetworkScreen(wifiNetworkItem: WifiNetworkListItem) {
        startNewFragment(
            DeviceNetworkConnectFragment.newInstance(wifiNetworkItem),
            addToBackStack = true
        )
    }

    override fun showAdvancedCameraRecoveryDialog(
        messageHeader: String,
        advancedNetworkMessage: String
    ) {
        // The fragment passes itself and request code 501 here, so the user's answer returns to
        // onDialogFinished with that same code.
        showFragmentDialog(
            DialogFactory.buildAdvancedCameraRecoveryDialog(
                this,
                501,
                messageHeader,
                advancedNetworkMessage
            )
        )
    }

    override fun launchDestinationScreen(destinationScreen: String, bundle: Bundle?) {
        // A non-null bundle is published as fragment results before navigating, so the target
        // screen can read it. With a null bundle the fragment just navigates.
        bundle?.let { setFragmentResults(it) }
        CameraInstallationFlowManager.moveToTargetFragment(parentFragmentManager, destinationScreen)
    }

    override fun isSecure(): Boolean = true

    override fun showBottomNavigationView(): Boolean = false

    // Presenter
    override fun createPresenter(): ScanWifiNetworkPresenterImpl {
        // The presenter is tied to the camera that sharedCameraHelper reports as being installed
        // at the moment the presenter is created.
        return ScanWifiNetworkPresenterImpl(
            alarmApplication,
            sharedCameraHelper.currentInstallingCamera
        )
    }

    override fun onWifiNetworkListItemClicked(wifiNetworkItem: WifiNetworkListItem) {
        presenter?.onWifiNetworkListItemClicked(wifiNetworkItem)
    }

    override fun onDialogFinished(reqCode: Int, resultCode: Int, data: Intent?) {
        // The base class handles the result first for every dialog. Only the OK result of the
        // recovery dialog reaches the presenter.
        super.onDialogFinished(reqCode, resultCode, data)
        // 501 is the advanced recovery dialog's request code, 1 its OK result
        if (reqCode == 501 && resultCode == 1) {
            presenter.advancedDialogOkButtonClicked()
        }
    }
}

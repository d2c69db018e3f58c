/*
 * Shows a two-column grid of installable camera models and a MAC address field, and acts as the
 * passive view for a presenter that decides what appears and where the user goes. Model taps, MAC
 * entry, barcode clicks and ONVIF buttons are forwarded to the presenter, which calls the view
 * methods here to toggle layouts, show messages or start the next screen. The video device type
 * list read from arguments in onCreate is passed to each installation screen opened from here. A
 * barcode result fills the MAC field and sets a flag that the next text change clears, so the
 * presenter can tell scanned input from typed input.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.SelectCameraModelFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.CameraModelRecyclerAdapter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.SelectCameraModelClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SelectCameraModelPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SelectCameraModelPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.entermac.EnterMacViewActions
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.entermac.attachListener
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.entermac.showKeyboard
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetCameraInstallationProgressResponse
import com.lorvirio.alarmmobile.android.feature.video.live.permission.OnvifCameraWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.registerForBarcodeScanning
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.barcode.BarcodeScanActivity
import com.lorvirio.alarmmobile.barcode.businessobjects.ParseBarcodeScanType
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class SelectCameraModelFragment :
    AlarmMvpFragment<SelectCameraModelClient, SelectCameraView, SelectCameraModelPresenter>(R.layout.select_camera_model_fragment),
    SelectCameraView {

    private val viewBinding by viewBinding(SelectCameraModelFragmentBinding::bind)
    private lateinit var adapter: CameraModelRecyclerAdapter
    /**
     * True only from a successful scan until the next AfterTextChanged action, and sent to the
     * presenter along with the entered MAC.
     */
    private var fromBarcodeScanner: Boolean = false
    /**
     * Assigned only in onCreate when arguments exist, and newInstance always sets arguments, so
     * fragments built through it have a value before any navigation method reads it.
     */
    private lateinit var videoDeviceTypes: List<Int>

    /**
     * The whole arguments bundle goes to the presenter, so the presenter reads any extras it
     * needs, including the error message, which this fragment never reads.
     */
    override fun createPresenter(): SelectCameraModelPresenterImpl =
        SelectCameraModelPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            arguments
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // orEmpty turns a missing list into an empty one, so the later ArrayList copy and the
            // flow manager call never receive null.
            videoDeviceTypes = it.getIntegerArrayList(EXTRA_VIDEO_DEVICE_TYPES).orEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initializeMacAddressField()
    }

    private fun initRecyclerView() {
        with(viewBinding) {
            // The adapter is built here in onViewCreated, so showCameraModels must not run before
            // the view exists. The safe call drops a tap if no presenter is attached.
            adapter = CameraModelRecyclerAdapter { presenter?.onCameraClicked(it) }
            cameraModelsRecyclerView.adapter = adapter
            cameraModelsRecyclerView.layoutManager = GridLayoutManager(context, 2)
        }
    }

    /**
     * The flag is set after setText. If setText raises an AfterTextChanged action, that action
     * happens before the flag is set and cannot clear it.
     */
    private val barcodeResultLauncher: ActivityResultLauncher<Intent> =
        registerForBarcodeScanning(
            fragment = this,
            onSuccess = { barCode ->
                viewBinding.enterMacContainer.etEnterMac.setText(barCode)
                viewBinding.enterMacContainer.showKeyboard()
                fromBarcodeScanner = true
            },
            onCancel = { }
        )

    private fun initializeMacAddressField() {
        // Maps the three field actions. A barcode click and a completed entry go to the presenter,
        // and any edit resets the scan flag. Editing scanned text therefore reports it as typed.
        viewBinding.enterMacContainer.attachListener { action ->
            when (action) {
                is EnterMacViewActions.OnBarCodeClicked ->
                    presenter?.onMacAddressBarcodeClicked()

                is EnterMacViewActions.OnMacEntered ->
                    presenter?.onMacAddressInputted(action.macAddress, fromBarcodeScanner)

                is EnterMacViewActions.AfterTextChanged ->
                    fromBarcodeScanner = false
            }
        }
    }

    override fun navigateToInstallationFlow(macAddress: String) {
        // ArrayList(...) copies the read-only list because the ethernet search fragment takes an
        // ArrayList.
        val fragment = SearchUninstalledEthernetDevicesFragment.newInstance(
            SearchUninstalledEthernetDevicesFragment.EthernetFilterEnum.MAC_ADDRESS,
            macAddress,
            ArrayList(videoDeviceTypes)
        )
        startNewFragment(fragment, true)
    }

    override fun showUiMessage(message: String) {
        showSnackbar(message)
    }

    override fun navigateToDeviceInstallation(installableModel: InstallableModel) {
        startNewFragment(
            CameraInstallationFlowManager.getCameraInstallationFragmentWithOrWithoutPreInstallation(
                selectedCustomerId,
                installableModel,
                videoDeviceTypes
            ),
            true
        )
    }

    override fun navigateToBarCodeScanner() {
        val barCodeScanIntent = BarcodeScanActivity.newInstanceIntent(
            requireContext(),
            ParseBarcodeScanType.Camera
        )
        barcodeResultLauncher.launch(barCodeScanIntent)
    }

    override fun showCameraModels(cameraModels: List<InstallableModel>) {
        // Installs stay allowed unless the cached progress response says otherwise. The adapter
        // gets this flag together with the models.
        val installsAllowed = areInstallsAllowed(
            getCachedResponse(GetCameraInstallationProgressResponse::class.java)
        )
        adapter.setCameraModels(cameraModels, installsAllowed)
        // The grid and the empty-tutorials message are mutually exclusive.
        // showNoInstallationTutorials below sets the opposite state.
        viewBinding.noInstallationTutorials.visibility = View.GONE
        viewBinding.cameraModelsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Only an explicit false blocks installs. A null response gives null != false, so the result
     * is true. A true value also gives true, and only canInstallAnotherDevice == false gives
     * false.
     */
    private fun areInstallsAllowed(response: GetCameraInstallationProgressResponse?) =
        response?.canInstallAnotherDevice != false

    override fun showNoInstallationTutorials() {
        viewBinding.cameraModelsRecyclerView.visibility = View.GONE
        viewBinding.noInstallationTutorials.visibility = View.VISIBLE
    }

    override fun showOnvifDiscoveryLayout(bestPracticesUrl: String) {
        viewBinding.run {
            // Each call replaces both listeners, so the best-practices click always uses the URL
            // from the latest call.
            onvifDiscoverCamerasButton.setOnClickListener {
                presenter?.onDiscoverOnvifCameraClicked()
            }
            onvifBestPracticesText.setOnClickListener {
                presenter?.onOnvifBestPracticeClicked(bestPracticesUrl)
            }
            onvifDiscoverLayout.visibility = View.VISIBLE
        }
    }

    override fun disableOnvifDiscoveryFlow() {
        // Only dims the button. Its click listener stays attached, so taps still reach the
        // presenter.
        viewBinding.onvifDiscoverCamerasButton.alpha = 0.5f
    }

    override fun hideOnvifDiscoverLayout() {
        BaseLogger.d("Hiding ONVIF installation flow, hasAtLeastOneSvrSupportingONVIF returned false.")
        viewBinding.onvifDiscoverLayout.visibility = View.GONE
    }

    override fun hideLoading() {
        with(viewBinding) {
            selectCameraText.visibility = View.VISIBLE
            contentLoadingSpinner.visibility = View.GONE
        }
    }

    override fun navigateToOnvifBestPractices(bestPracticesUrl: String) {
        // Hands the URL to the system as a generic view intent, so whichever app handles that link
        // opens it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bestPracticesUrl)))
    }

    override fun navigateToDiscoverOnvifCameras() {
        // The write permission check happens here at navigation time. Without the permission, no
        // screen opens and a snackbar explains why.
        if (hasSufficientPermissions(OnvifCameraWritePermissionChecker())) {
            startNewFragment(
                EmberWebViewFragment.newInstance(
                    WebViewItemEnum.ONVIF_INSTALLATION,
                    R.string.camera_installations_onvif_discover_third_party_cameras,
                    true,
                    false,
                    true
                ),
                true
            )
        } else {
            BaseLogger.d("Showing no permission toast, user lacks write ONVIF permission.")
            showSnackbar(R.string.camera_installations_onvif_no_permissions)
        }
    }

    override fun showMaximumCamerasReachedSnackbar() {
        showSnackbar(R.string.camera_installations_maximum_amount_reached_message)
    }

    override fun showEmptyMacDialog() {
        showFragmentDialog(
            DialogFactory.buildEmptyMacWarningDialogFragment(
                this,
                1
            )
        )
    }

    /**
     * The overrides from here down configure the screen chrome. They set the title and menu title,
     * show a back arrow, lock portrait orientation and hide history.
     */
    override fun getTitleResource(): Int = R.string.camera_installations_add_devices_title

    override fun getMenuTitleResource(): Int = R.string.menu_video

    override fun hasTitle(): Boolean = true

    override fun locksToPortrait(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun showHistory(): Boolean = false

    companion object {
        private const val EXTRA_VIDEO_DEVICE_TYPES = "EXTRA_VIDEO_DEVICE_TYPES"
        private const val EXTRA_VIDEO_ERROR = "EXTRA_VIDEO_ERROR"

        /**
         * JvmOverloads generates Java overloads for each defaulted parameter, so Java callers can
         * omit trailing arguments.
         */
        @JvmOverloads
        fun newInstance(
            videoDeviceTypes: ArrayList<Int> = arrayListOf(),
            errorMessage: String = "",
            removePresenterFromCache: Boolean = false
        ) = SelectCameraModelFragment().apply {
            // Always sets both extras, even when they are empty, so onCreate always finds a device
            // type list.
            arguments = Bundle().apply {
                putIntegerArrayList(EXTRA_VIDEO_DEVICE_TYPES, videoDeviceTypes)
                putString(EXTRA_VIDEO_ERROR, errorMessage)
            }
            // Runs only when the caller asks, on the new instance right after its arguments are
            // set.
            if (removePresenterFromCache) {
                removePresenterFromCacheIfPresent()
            }
        }
    }
}

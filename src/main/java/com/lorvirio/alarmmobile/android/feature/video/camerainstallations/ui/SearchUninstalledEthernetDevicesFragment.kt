/*
 * Shows the result of a search for installable devices and hands each tap to the presenter.
 * newInstance packs the filter's ordinal, the query, the video device types and the
 * skipped-tutorial flag into the arguments; createPresenter reads them back to build the
 * presenter, and getPresenterKey folds the filter and query into the key so each distinct search
 * keeps its own presenter. The presenter then moves the page between three exclusive states,
 * loading, the device list or no devices, and a tapped card's MAC address goes back to it until it
 * opens the naming page.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SearchUninstalledEthernetDevicesFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.InstallableModelItemView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.SelectCameraRecyclerAdapter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.SearchUninstalledEthernetDevicesClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SearchUninstalledEthernetDevicesPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SearchUninstalledEthernetDevicesPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Lists the devices found for installation, searched by MAC address or among the uninstalled
 * devices on the customer's network, as cards with an install button.
 */
class SearchUninstalledEthernetDevicesFragment :
    BaseCameraInstallationFragmentMVP<SearchUninstalledEthernetDevicesClient, SearchUninstalledEthernetDevicesView, SearchUninstalledEthernetDevicesPresenter>(
        R.layout.search_uninstalled_ethernet_devices_fragment
    ),
    SearchUninstalledEthernetDevicesView {

    /**
     * What the search is narrowed to: nothing, the MAC address given, or the model the
     * installation was started for.
     */
    enum class EthernetFilterEnum {
        /**
         * Passed through the arguments by ordinal, so the order of these constants is what a
         * stored filter means: 0 is NO_FILTER, 1 MAC_ADDRESS, 2 MODEL_NAME.
         */
        NO_FILTER,
        MAC_ADDRESS,
        MODEL_NAME
    }

    private val binding by viewBinding(SearchUninstalledEthernetDevicesFragmentBinding::bind)
    /**
     * Created in onViewCreated; showDevices before then would fail on the uninitialised property.
     */
    private lateinit var adapter: SelectCameraRecyclerAdapter

    override fun createPresenter(): SearchUninstalledEthernetDevicesPresenter {
        val args = arguments
        // A bundle without the key gives getInt's default 0, and no bundle gives NO_FILTER's
        // ordinal, so both land on NO_FILTER; a stored 2 picks MODEL_NAME.
        val filterType = EthernetFilterEnum.values()[args?.getInt(EXTRA_FILTER_TYPE) ?: EthernetFilterEnum.NO_FILTER.ordinal]
        // The query may be null (no MAC address or model given), and missing device types become
        // an empty list.
        return SearchUninstalledEthernetDevicesPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            filterType,
            args?.getString(EXTRA_QUERY),
            args?.getIntegerArrayList(EXTRA_VIDEO_DEVICE_TYPES).orEmpty()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Taps report the card's MAC address; while there is no presenter they are dropped.
        adapter = SelectCameraRecyclerAdapter(object : SelectCameraRecyclerAdapter.SelectCameraRecyclerAdapterListener {
            override fun onClick(macAddress: String) {
                presenter?.onDeviceClicked(macAddress)
            }

            override fun loadImage(imageView: ImageView, imageUrl: String) {
                loadWithGlide(imageView, imageUrl)
            }
        })
        binding.devicesRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.devicesRecyclerView.adapter = adapter
        // The adapter is attached before super runs, so anything super sets off that reaches
        // showDevices finds it.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Each of the three state methods shows one of the spinner, the list and the no-devices text
     * and hides the other two.
     */
    override fun showLoading() {
        binding.loadingSpinner.visibility = View.VISIBLE
        binding.devicesRecyclerView.visibility = View.GONE
        binding.noDevicesFoundText.visibility = View.GONE
    }

    override fun showDevices(devices: List<InstallableModelItemView>, areInstallsAllowed: Boolean) {
        adapter.setCameraList(devices, areInstallsAllowed)
        binding.loadingSpinner.visibility = View.GONE
        binding.noDevicesFoundText.visibility = View.GONE
        binding.devicesRecyclerView.visibility = View.VISIBLE
    }

    override fun showNoDevicesFound() {
        binding.loadingSpinner.visibility = View.GONE
        binding.devicesRecyclerView.visibility = View.GONE
        binding.noDevicesFoundText.visibility = View.VISIBLE
    }

    override fun launchNamingPage(model: InstallableModel) {
        // Pushed onto the back stack, so Back returns to these results.
        startNewFragment(NameCameraFragment.newInstance(model), true)
    }

    override fun getTitleResource(): Int = R.string.camera_installations_add_devices_title

    /**
     * With MAC_ADDRESS and query q the key gets 1q appended; a null query appends the text null,
     * and missing arguments append nullnull.
     */
    override fun getPresenterKey(): String {
        // Each search gets its own presenter, so going back to a search by another MAC address
        // does not show the earlier answer.
        return super.getPresenterKey() + arguments?.getInt(EXTRA_FILTER_TYPE) + arguments?.getString(EXTRA_QUERY)
    }

    companion object {
        /**
         * Argument keys written by newInstance and read back in createPresenter and
         * getPresenterKey.
         */
        private const val EXTRA_FILTER_TYPE = "EXTRA_FILTER_TYPE"
        private const val EXTRA_QUERY = "EXTRA_QUERY"
        private const val EXTRA_VIDEO_DEVICE_TYPES = "EXTRA_VIDEO_DEVICE_TYPES"
        private const val EXTRA_SKIPPED_TUTORIAL = "EXTRA_SKIPPED_TUTORIAL"

        /**
         * @param macAddressQuery the MAC address searched for with MAC_ADDRESS
         * @param smartGroups the video device types searched among
         * @param didSkipTutorial whether the installation tutorial was skipped to get here
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            connectionFilterType: EthernetFilterEnum,
            macAddressQuery: String?,
            smartGroups: ArrayList<Int>,
            didSkipTutorial: Boolean = false,
        ): SearchUninstalledEthernetDevicesFragment {
            return SearchUninstalledEthernetDevicesFragment().apply {
                arguments = Bundle().apply {
                    // Stored as an ordinal, read back through EthernetFilterEnum.values().
                    putInt(EXTRA_FILTER_TYPE, connectionFilterType.ordinal)
                    putString(EXTRA_QUERY, macAddressQuery)
                    // Read back as the presenter's video device types.
                    putIntegerArrayList(EXTRA_VIDEO_DEVICE_TYPES, smartGroups)
                    putBoolean(EXTRA_SKIPPED_TUTORIAL, didSkipTutorial)
                }
            }
        }

        /**
         * A search among the uninstalled devices on the network for the model the installation
         * was started for.
         */
        @JvmStatic
        fun newInstance(
            modelName: String,
            didSkipTutorial: Boolean,
            videoDeviceTypes: ArrayList<Int>
        ): SearchUninstalledEthernetDevicesFragment =
            newInstance(EthernetFilterEnum.MODEL_NAME, modelName, videoDeviceTypes, didSkipTutorial)
    }
}

/*
 * Shows one video device's status screen in the device overview's layout and passes its taps on to
 * the presenter, which fills the network, status and history sections through the show methods.
 * The device arrives whole in the arguments and is handed to the presenter along with the shared
 * VideoSettingsCacheImpl. A pull to refresh and a tap on the status row both ask for a fresh
 * status. The history header's info icon leads to a sheet whose presenter reports to this screen's
 * presenter, and openHistoryInfoArticle opens a URL in another app.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceOverviewFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCacheImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.client.VideoSettingsDeviceStatusClient
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.historyinfo.DeviceStatusHistoryInfoActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.historyinfo.DeviceStatusHistoryInfoActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusHistoryState
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.presenter.VideoSettingsDeviceStatusPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.presenter.VideoSettingsDeviceStatusPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.model.NetworkInfoUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionAdapter
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * A video device's status: the network it is on, its current status (a fresh one on request) and its status history,
 * as sections of a [VideoSettingsSectionAdapter] (the list of the device overview's layout).
 */
class VideoSettingsDeviceStatusFragment :
    AlarmMvpFragment<VideoSettingsDeviceStatusClient, VideoSettingsDeviceStatusView, VideoSettingsDeviceStatusPresenter>(),
    VideoSettingsDeviceStatusView {

    /**
     * Uses the overview screen's binding because both screens share one layout; it is released in
     * onDestroyView.
     */
    private var viewBinding: VideoSettingsDeviceOverviewFragmentBinding? = null

    /**
     * Created once per fragment, so the same adapter is attached to each new recycler.
     */
    private val sectionAdapter = VideoSettingsSectionAdapter()

    /**
     * Read from the arguments on each access. checkNotNull throws IllegalStateException with this
     * message when the device is missing, and requireArguments throws when there are no arguments
     * at all.
     */
    private val device: VideoSettingsDevice
        get() = checkNotNull(requireArguments().getParcelable(EXTRA_DEVICE)) { "The screen is opened for a device" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = VideoSettingsDeviceOverviewFragmentBinding.bind(
            inflater.inflate(R.layout.video_settings_device_overview_fragment, container, false)
        )
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        binding.recycler.adapter = sectionAdapter
        // The spinner stops at once instead of waiting for the reply, because nothing here calls
        // back to clear it later.
        binding.swipeRefresh.setOnRefreshListener {
            presenter?.onRequestDeviceStatusClicked()
            binding.swipeRefresh.isRefreshing = false
        }
        // The shared layout's progress bar is never shown here; while loading, the history section
        // shows an updating row instead.
        binding.progressBar.visibility = View.GONE
        sectionAdapter.setSectionOrder(SECTION_ORDER)
        viewBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Passes the same VideoSettingsCacheImpl object as the overview screen.
     */
    override fun createPresenter(): VideoSettingsDeviceStatusPresenter = VideoSettingsDeviceStatusPresenterImpl(
        alarmApplication,
        MultiSystemAccessManager(),
        RequestProcessor(),
        device,
        VideoSettingsCacheImpl,
    )

    override fun getTitleResource(): Int = R.string.video_settings_device_status

    override fun showNetworkInfo(networkInfo: NetworkInfoUiModel) {
        // The Wi-Fi text is built from the network's name and frequency band, while Ethernet and
        // unknown networks use fixed strings.
        val network = when (networkInfo) {
            is NetworkInfoUiModel.WiFi -> getString(R.string.video_settings_device_status_wifi, networkInfo.networkName, networkInfo.frequencyBand)
            is NetworkInfoUiModel.Ethernet -> getString(R.string.video_settings_device_status_ethernet)
            is NetworkInfoUiModel.Unknown -> getString(R.string.video_settings_device_status_network_unknown)
        }
        sectionAdapter.updateSection(
            SECTION_NETWORK,
            listOf(VideoSettingsSectionItem.Simple(R.string.video_settings_device_status_network, "${networkInfo.deviceName}\n$network"))
        )
    }

    override fun showDeviceStatus(deviceId: Int, deviceStatus: DeviceStatusUiModel) {
        sectionAdapter.updateSection(
            SECTION_STATUS,
            listOf(VideoSettingsSectionItem.DeviceStatus(deviceId, deviceStatus) { presenter?.onRequestDeviceStatusClicked() })
        )
    }

    override fun showHistory(historyState: DeviceStatusHistoryState) {
        // The header's info icon asks the presenter, which can answer with showHistoryInfo.
        val header = VideoSettingsSectionItem.Header(
            R.string.video_settings_device_status_history,
            VideoSettingsSectionItem.Header.Action(actionIconResId = R.drawable.icn_video_settings_info) { presenter?.onHistoryInfoClicked() }
        )
        // Loading and Error each give one fixed row. Content maps each entry to one row, a green
        // check when online and a red cross when offline, and an empty list gives one
        // history-empty row, so the section is never just a header. Two entries, online then
        // offline, give the header, a green row and a red row.
        val rows = when (historyState) {
            DeviceStatusHistoryState.Loading -> listOf(VideoSettingsSectionItem.Simple(R.string.video_settings_updating))
            DeviceStatusHistoryState.Error -> listOf(VideoSettingsSectionItem.Simple(R.string.request_failed))
            is DeviceStatusHistoryState.Content -> historyState.items.map { item ->
                VideoSettingsSectionItem.History(
                    item.dateTime,
                    if (item.isOnline) R.drawable.icn_circle_check else R.drawable.icn_circle_x,
                    if (item.isOnline) R.color.adc_accent_green else R.color.adc_accent_red,
                    getString(if (item.isOnline) R.string.video_settings_device_overview_device_online else R.string.video_settings_device_overview_device_offline),
                )
            }.ifEmpty { listOf(VideoSettingsSectionItem.Simple(R.string.video_settings_history_empty)) }
        }
        sectionAdapter.updateSection(SECTION_HISTORY, listOf(header) + rows)
    }

    override fun showHistoryInfo() {
        // With no presenter, no sheet is shown; the sheet's presenter gets this screen's
        // presenter.
        val presenter = presenter ?: return
        showFragmentDialog(
            DeviceStatusHistoryInfoActionSheetFactory(alarmApplication)
                .getActionSheetDialog(DeviceStatusHistoryInfoActionSheetPresenter(alarmApplication, presenter))
        )
    }

    override fun openHistoryInfoArticle(url: String) {
        // When no app can open the URL, startActivity throws ActivityNotFoundException and a
        // generic error dialog is shown instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showGenericFragmentDialog(R.string.video_settings_request_error)
        }
    }

    companion object {
        private const val EXTRA_DEVICE = "VIDEO_SETTINGS_DEVICE"

        private const val SECTION_NETWORK = "network"
        private const val SECTION_STATUS = "status"
        private const val SECTION_HISTORY = "history"
        /**
         * Handed to the adapter on each view creation; it holds all three section keys this
         * fragment updates.
         */
        private val SECTION_ORDER = listOf(SECTION_NETWORK, SECTION_STATUS, SECTION_HISTORY)

        @JvmStatic
        fun newInstance(device: VideoSettingsDevice): VideoSettingsDeviceStatusFragment = VideoSettingsDeviceStatusFragment().apply {
            // The device is parcelled into the arguments, where the device getter reads it back.
            arguments = bundleOf(EXTRA_DEVICE to device)
        }
    }
}

/*
 * Reuses the device overview's layout; each presenter callback replaces one named section of the
 * adapter. The section order set in onCreateView keeps network, signal and history stacked in that
 * order whichever callback arrives first. The device comes from the arguments and is handed to the
 * presenter together with the shared settings cache. Pull-to-refresh and the signal card's button
 * make the same presenter request, and the history header's info icon reports to the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.view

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
import com.lorvirio.alarmmobile.android.feature.video.settings.model.NetworkInfoUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionAdapter
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.client.VideoSettingsSignalStrengthClient
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.historyinfo.SignalStrengthHistoryInfoActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.historyinfo.SignalStrengthHistoryInfoActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthHistoryItemUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthHistoryState
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.presenter.VideoSettingsSignalStrengthPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.presenter.VideoSettingsSignalStrengthPresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * A video device's Wi-Fi signal: the network it is on, its current signal strength (a fresh reading on request) and
 * its signal history, as sections of a [VideoSettingsSectionAdapter] (the list of the device overview's layout).
 */
class VideoSettingsSignalStrengthFragment :
    AlarmMvpFragment<VideoSettingsSignalStrengthClient, VideoSettingsSignalStrengthView, VideoSettingsSignalStrengthPresenter>(),
    VideoSettingsSignalStrengthView {

    /**
     * Non-null only while the view exists; cleared in onDestroyView.
     */
    private var viewBinding: VideoSettingsDeviceOverviewFragmentBinding? = null

    /**
     * Outlives the view and is reattached to the new recycler in onCreateView.
     */
    private val sectionAdapter = VideoSettingsSectionAdapter()

    /**
     * Read from the arguments on every access; it fails with this message if the fragment was not
     * built through newInstance.
     */
    private val device: VideoSettingsDevice
        get() = checkNotNull(requireArguments().getParcelable(EXTRA_DEVICE)) { "The screen is opened for a device" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the device overview's layout and binds its views, so this screen uses that
        // layout's recycler, swipe refresh and progress bar.
        val binding = VideoSettingsDeviceOverviewFragmentBinding.bind(
            inflater.inflate(R.layout.video_settings_device_overview_fragment, container, false)
        )
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        binding.recycler.adapter = sectionAdapter
        // Pulling asks for a new reading just as the card's button does.
        binding.swipeRefresh.setOnRefreshListener {
            presenter?.onRequestSignalStrengthClicked()
            // The pull indicator is cleared at once; any later progress shows only through what
            // the presenter sends to the signal card.
            binding.swipeRefresh.isRefreshing = false
        }
        // The layout's own progress bar is hidden on this screen.
        binding.progressBar.visibility = View.GONE
        // Sets the top-to-bottom order of the three sections, whatever order they are filled in.
        sectionAdapter.setSectionOrder(SECTION_ORDER)
        viewBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun createPresenter(): VideoSettingsSignalStrengthPresenter = VideoSettingsSignalStrengthPresenterImpl(
        alarmApplication,
        MultiSystemAccessManager(),
        RequestProcessor(),
        device,
        VideoSettingsCacheImpl,
    )

    override fun getTitleResource(): Int = R.string.video_settings_signal_strength

    override fun showNetworkInfo(networkInfo: NetworkInfoUiModel?) {
        // A Wi-Fi network is formatted from its name and frequency band, while Unknown and null
        // share the same fallback text. The subtitle puts the device name on the first line and
        // the network on the second.
        val network = when (networkInfo) {
            is NetworkInfoUiModel.WiFi -> getString(R.string.video_settings_device_status_wifi, networkInfo.networkName, networkInfo.frequencyBand)
            is NetworkInfoUiModel.Ethernet -> getString(R.string.video_settings_device_status_ethernet)
            is NetworkInfoUiModel.Unknown, null -> getString(R.string.video_settings_device_status_network_unknown)
        }
        sectionAdapter.updateSection(
            SECTION_NETWORK,
            listOf(VideoSettingsSectionItem.Simple(R.string.video_settings_device_status_network, "${device.name}\n$network"))
        )
    }

    override fun showSignalStrength(deviceId: Int, signalStrength: SignalStrengthUiModel?) {
        sectionAdapter.updateSection(
            SECTION_SIGNAL,
            listOf(
                VideoSettingsSectionItem.SignalStrength(deviceId, signalStrength ?: SignalStrengthUiModel.Loading(null)) {
                    presenter?.onRequestSignalStrengthClicked()
                }
            )
        )
    }

    override fun showHistory(historyState: SignalStrengthHistoryState?) {
        // Rebuilt on every call, so the info icon appears in all three states.
        val header = VideoSettingsSectionItem.Header(
            R.string.video_settings_signal_strength_history,
            VideoSettingsSectionItem.Header.Action(actionIconResId = R.drawable.icn_video_settings_info) { presenter?.onHistoryInfoClicked() }
        )
        val rows = when (historyState) {
            // A null state is treated as loading.
            SignalStrengthHistoryState.Loading, null -> listOf(VideoSettingsSectionItem.Simple(R.string.video_settings_updating))
            SignalStrengthHistoryState.Empty -> listOf(VideoSettingsSectionItem.Simple(R.string.video_settings_history_empty))
            is SignalStrengthHistoryState.Content -> historyState.items.map { item ->
                when (val data = item.data) {
                    is SignalStrengthHistoryItemUiModel.Data.Content -> VideoSettingsSectionItem.History(
                        item.dateTime, data.signalHealth.icon, null, getString(data.signalHealth.label, data.signalStrength)
                    )
                    // An entry without a reading gets the unknown-signal icon and the no-reading
                    // text.
                    SignalStrengthHistoryItemUiModel.Data.Unknown -> VideoSettingsSectionItem.History(
                        item.dateTime, R.drawable.icn_signal_strength_unknown, null, getString(R.string.video_settings_signal_strength_no_reading)
                    )
                }
            }
        }
        // The header and its rows replace the whole history section together, header first.
        sectionAdapter.updateSection(SECTION_HISTORY, listOf(header) + rows)
    }

    override fun showHistoryInfo() {
        // The sheet's presenter is built around this screen's presenter, so nothing is shown when
        // there is none.
        val presenter = presenter ?: return
        showFragmentDialog(
            SignalStrengthHistoryInfoActionSheetFactory(alarmApplication)
                .getActionSheetDialog(SignalStrengthHistoryInfoActionSheetPresenter(alarmApplication, presenter))
        )
    }

    override fun openHistoryInfoArticle(url: String) {
        try {
            // Hands the link to whichever app can view it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // Raised when no app can open the link; an error dialog is shown and the screen stays
            // as it was.
            showGenericFragmentDialog(R.string.video_settings_request_error)
        }
    }

    companion object {
        private const val EXTRA_DEVICE = "VIDEO_SETTINGS_DEVICE"

        private const val SECTION_NETWORK = "network"
        private const val SECTION_SIGNAL = "signal"
        private const val SECTION_HISTORY = "history"
        /**
         * Passed to setSectionOrder; each key also names the section that updateSection replaces.
         */
        private val SECTION_ORDER = listOf(SECTION_NETWORK, SECTION_SIGNAL, SECTION_HISTORY)

        @JvmStatic
        fun newInstance(device: VideoSettingsDevice): VideoSettingsSignalStrengthFragment = VideoSettingsSignalStrengthFragment().apply {
            // The device is stored under the key that the device property reads back.
            arguments = bundleOf(EXTRA_DEVICE to device)
        }
    }
}

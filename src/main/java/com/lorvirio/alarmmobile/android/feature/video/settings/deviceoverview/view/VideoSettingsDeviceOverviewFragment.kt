/*
 * Shows one video device's overview as a list of sections in a VideoSettingsSectionAdapter and
 * passes every tap on to the presenter, which decides what each section holds and where a tap
 * leads. The presenter calls back the show and hide methods to fill or drop a section, the open
 * methods to push another screen, and the prompt methods to show an action sheet whose own
 * presenter is handed this screen's presenter. The arguments name the device either by id alone or
 * as a whole device, and the web pages opened through openDevicePage are keyed by the id read from
 * them. The adapter lives as long as the fragment, while the view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceOverviewFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCacheImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.client.VideoSettingsDeviceOverviewClient
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewAutomation
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewDeviceDetails
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewInput
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewSettings
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter.VideoSettingsDeviceOverviewPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter.VideoSettingsDeviceOverviewPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.removedevice.RemoveDeviceActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.removedevice.RemoveDeviceActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.setcameraname.SetCameraNameActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.setcameraname.SetCameraNameActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.view.VideoSettingsDeviceStatusFragment
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.view.VideoSettingsSignalStrengthFragment
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionAdapter
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * A video device's overview: its picture and name (renamed from here), its status and signal strength (each opening
 * its own screen), the settings and automation it offers (each the service's page for the device), its usage report,
 * and its removal. The lists are
 * sections of a [VideoSettingsSectionAdapter], each drawn as the presenter reports it.
 */
class VideoSettingsDeviceOverviewFragment :
    AlarmMvpFragment<VideoSettingsDeviceOverviewClient, VideoSettingsDeviceOverviewView, VideoSettingsDeviceOverviewPresenter>(),
    VideoSettingsDeviceOverviewView {

    /**
     * Set in onCreateView and cleared in onDestroyView so the old view isn't held; calls that
     * arrive while it is null, such as setLoading or clearRefreshing, do nothing.
     */
    private var viewBinding: VideoSettingsDeviceOverviewFragmentBinding? = null

    /**
     * Created once per fragment instance, so the same adapter is attached to each new recycler
     * when the view is created again.
     */
    private val sectionAdapter = VideoSettingsSectionAdapter()

    /**
     * Both flags are kept because one More section holds both rows, and each visibility call
     * rebuilds that section whole from the two values.
     */
    private var showViewUsageReport = false
    private var showRemoveDevice = false

    /**
     * Read through input on every access, so it needs the fragment's arguments each time.
     */
    private val deviceId: Int
        get() = input.deviceId

    /**
     * Recomputed on each read: a parcelled input, which newInstance(device) stores, wins;
     * otherwise an Id input is built from the plain id that newInstance(deviceId) stores.
     * requireArguments throws IllegalStateException when the fragment has no arguments, and
     * Bundle.getInt gives 0 when the id key is missing.
     */
    private val input: DeviceOverviewInput
        get() = requireArguments().getParcelable(EXTRA_INPUT) ?: DeviceOverviewInput.Id(requireArguments().getInt(EXTRA_DEVICE_ID))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = VideoSettingsDeviceOverviewFragmentBinding.bind(
            inflater.inflate(R.layout.video_settings_device_overview_fragment, container, false)
        )
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        binding.recycler.adapter = sectionAdapter
        // A pull to refresh only tells the presenter; the spinner keeps turning until the
        // presenter calls clearRefreshing.
        binding.swipeRefresh.setOnRefreshListener { presenter?.doRefreshCalled() }
        // Set on every view creation, before any section is drawn into the new view.
        sectionAdapter.setSectionOrder(SECTION_ORDER)
        viewBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Reads input from the arguments, so they must be set before the base class asks for the
     * presenter; VideoSettingsCacheImpl is the same object the device status screen passes to its
     * presenter.
     */
    override fun createPresenter(): VideoSettingsDeviceOverviewPresenter = VideoSettingsDeviceOverviewPresenterImpl(
        alarmApplication,
        MultiSystemAccessManager(),
        RequestProcessor(),
        VideoSettingsDeviceOverviewPresenterImpl.Permissions(),
        input,
        VideoSettingsCacheImpl,
    )

    override fun getTitleResource(): Int = R.string.video_settings

    // START sections

    override fun showCameraDetails(deviceId: Int, details: DeviceOverviewDeviceDetails) {
        // Each update replaces the whole section with the new list; tapping the details row asks
        // the presenter to start a rename.
        sectionAdapter.updateSection(
            SECTION_DETAILS,
            listOf(VideoSettingsSectionItem.DeviceDetails(deviceId, details) { presenter?.onEditCameraNameClicked() })
        )
    }

    override fun showDeviceStatus(deviceId: Int, deviceStatus: DeviceStatusUiModel) {
        // Tapping the status row asks the presenter, which can answer with openDeviceStatus.
        sectionAdapter.updateSection(
            SECTION_STATUS,
            listOf(VideoSettingsSectionItem.DeviceOverviewDeviceStatus(deviceId, deviceStatus) { presenter?.onOpenDeviceStatusClicked() })
        )
    }

    override fun showSignalStrength(deviceId: Int, signalStrength: SignalStrengthUiModel) {
        // Tapping the signal row asks the presenter, which can answer with openSignalStrength.
        sectionAdapter.updateSection(
            SECTION_SIGNAL_STRENGTH,
            listOf(VideoSettingsSectionItem.DeviceOverviewSignalStrength(deviceId, signalStrength) { presenter?.onOpenSignalStrengthClicked() })
        )
    }

    override fun showSettings(settings: DeviceOverviewSettings) {
        // The header, general and network rows always appear; each of the other four appears only
        // when its flag in settings is true, because takeIf turns a false flag into null and
        // listOfNotNull drops it. With only showAudio set, the section is Header, General,
        // Network, Audio.
        sectionAdapter.updateSection(
            SECTION_SETTINGS,
            listOfNotNull(
                VideoSettingsSectionItem.Header(R.string.video_settings_device_overview_settings_title),
                VideoSettingsSectionItem.Link(R.string.video_settings_device_overview_general) { presenter?.onGeneralClicked() },
                VideoSettingsSectionItem.Link(R.string.video_settings_device_overview_network) { presenter?.onNetworkClicked() },
                VideoSettingsSectionItem.Link(R.string.video_settings_device_overview_settings_video_title) { presenter?.onVideoClicked() }
                    .takeIf { settings.showVideo },
                VideoSettingsSectionItem.Link(R.string.video_settings_device_overview_audio) { presenter?.onAudioClicked() }
                    .takeIf { settings.showAudio },
                VideoSettingsSectionItem.Link(R.string.video_settings_device_overview_lights) { presenter?.onLightsClicked() }
                    .takeIf { settings.showLights },
                VideoSettingsSectionItem.Link(R.string.video_settings_device_overview_alerts) { presenter?.onAlertsClicked() }
                    .takeIf { settings.showAlerts },
            )
        )
    }

    override fun showAutomation(automation: DeviceOverviewAutomation) {
        // The header always appears, then up to four links: three gated by flags as in
        // showSettings, and the connected recorder only when automation names one, labelled with
        // that recorder's name.
        sectionAdapter.updateSection(
            SECTION_AUTOMATION,
            listOfNotNull(
                VideoSettingsSectionItem.Header(R.string.video_settings_device_overview_automation_title),
                VideoSettingsSectionItem.Link(R.string.video_settings_recording_rules) { presenter?.onRecordingRulesClicked() }
                    .takeIf { automation.showRecordingRules },
                VideoSettingsSectionItem.Link(R.string.video_settings_device_overview_onboard_schedule) { presenter?.onOnboardScheduleClicked() }
                    .takeIf { automation.showOnboardSchedule },
                VideoSettingsSectionItem.Link(R.string.video_settings_device_overview_doorbell_call_notification) {
                    presenter?.onSetupDoorbellCallNotificationClicked()
                }.takeIf { automation.showSetupDoorbellCallNotification },
                automation.connectedRecorder?.let { recorder ->
                    VideoSettingsSectionItem.Link(R.string.video_settings_device_overview_connected_recorder, recorder.name) {
                        presenter?.onConnectedRecorderClicked()
                    }
                },
            )
        )
    }

    override fun hideAutomation() {
        // Drops the section rather than leaving it with only its header.
        sectionAdapter.removeSection(SECTION_AUTOMATION)
    }

    override fun setViewUsageReportVisibility(isVisible: Boolean) {
        // Shares showMoreSection with setRemoveDeviceVisibility, so the two calls give the same
        // section in either order. Usage report true and remove false leave one Link row; both
        // false leave the section with an empty list.
        showViewUsageReport = isVisible
        showMoreSection()
    }

    override fun setRemoveDeviceVisibility(isVisible: Boolean) {
        showRemoveDevice = isVisible
        showMoreSection()
    }

    private fun showMoreSection() {
        // The remove row is a Button in the destructive color, while the usage report is an
        // ordinary Link.
        sectionAdapter.updateSection(
            SECTION_MORE,
            listOfNotNull(
                VideoSettingsSectionItem.Link(R.string.video_settings_device_overview_usage_report) { presenter?.onViewUsageReportClicked() }
                    .takeIf { showViewUsageReport },
                VideoSettingsSectionItem.Button(R.string.video_settings_device_overview_remove_device_title, R.color.video_settings_destructive) {
                    presenter?.onRemoveThisDeviceClicked()
                }.takeIf { showRemoveDevice },
            )
        )
    }

    // END sections

    override fun setLoading(isLoading: Boolean) {
        // Also reached through setRemovingProgressDialogVisibility and
        // setRenamingProgressDialogVisibility, so all three drive this one bar.
        viewBinding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun clearRefreshing() {
        // Ends the spinner that the swipe listener set up in onCreateView started.
        viewBinding?.swipeRefresh?.isRefreshing = false
    }

    override fun showDeviceNotSupportedMessage() {
        showGenericFragmentDialog(R.string.video_settings_device_overview_not_supported)
        // The presenter is told right after the dialog is requested, not when the user dismisses
        // it.
        presenter?.onDeviceNotSupportedAcknowledged()
    }

    override fun showFailedMessage() {
        // Without a context, as when the fragment is detached, no toast is shown.
        context?.let { Toast.makeText(it, R.string.video_settings_request_error, Toast.LENGTH_SHORT).show() }
    }

    override fun finish() {
        // Leaves the screen the way a back press would, through the activity's dispatcher; with no
        // activity, nothing happens.
        alarmActivity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The screen it goes back to (the video settings) reloads its devices whenever it shows again.
     */
    override fun setRequiresRefresh() {
        // The result bundle carries this device's id under the same DEVICE_ID key the arguments
        // use, and it goes through the parent fragment manager, so only a listener registered
        // there for REQUEST_REFRESH receives it.
        parentFragmentManager.setFragmentResult(REQUEST_REFRESH, bundleOf(EXTRA_DEVICE_ID to deviceId))
    }

    // START navigation: each setting is the service's page for the device

    private fun openDevicePage(item: WebViewItemEnum, titleResId: Int) {
        // The page gets the fragment's own deviceId from its arguments, as a string, whichever
        // open method calls this.
        startNewFragment(EmberWebViewFragment.newInstance(item, deviceId.toString(), titleResId, true), true)
    }

    override fun openGeneralSettings(deviceId: Int) =
        openDevicePage(WebViewItemEnum.EMBER_VIDEO_GENERAL_SETTINGS, R.string.video_settings_device_overview_general)

    override fun openNetworkSettings(deviceId: Int) =
        openDevicePage(WebViewItemEnum.EMBER_VIDEO_NETWORK_INFO_SETTINGS, R.string.video_settings_device_overview_network)

    override fun openVideoSettings(deviceId: Int) =
        openDevicePage(WebViewItemEnum.EMBER_VIDEO_CONFIGURATION_SETTINGS, R.string.video_settings_device_overview_settings_video_title)

    override fun openAudioSettings(deviceId: Int) =
        openDevicePage(WebViewItemEnum.EMBER_VIDEO_AUDIO_SETTINGS, R.string.video_settings_device_overview_audio)

    override fun openAlertsSettings(deviceId: Int) =
        openDevicePage(WebViewItemEnum.EMBER_VIDEO_ALERTS_SETTINGS, R.string.video_settings_device_overview_alerts)

    override fun openLightsSettings(device: VideoSettingsDevice) =
        openDevicePage(WebViewItemEnum.EMBER_VIDEO_LIGHTS_SETTINGS, R.string.video_settings_device_overview_lights)

    override fun openRecordingRulesCloud() {
        // The only web page opened here without an id.
        startNewFragment(EmberWebViewFragment.newInstance(WebViewItemEnum.VIDEO_RULES, R.string.video_settings_recording_rules, true), true)
    }

    override fun openOnboardSchedule(deviceId: Int) =
        openDevicePage(WebViewItemEnum.VIDEO_ONBOARD_SCHEDULE, R.string.video_settings_device_overview_onboard_schedule)

    override fun openDoorbellCallNotification() =
        openDevicePage(WebViewItemEnum.DOORBELL_NOTIFICATIONS, R.string.video_settings_device_overview_doorbell_call_notification)

    override fun openConnectedRecorder(connectedSvr: VideoSettingsDevice.ConnectedSvr) {
        // Keyed by the recorder's id, not this device's.
        startNewFragment(
            EmberWebViewFragment.newInstance(WebViewItemEnum.SVR_SETUP, connectedSvr.recorderId.toString(),
                R.string.video_settings_device_overview_connected_recorder, true),
            true
        )
    }

    override fun openUsageReport(deviceId: Int) =
        openDevicePage(WebViewItemEnum.VIEW_USAGE_REPORT, R.string.video_settings_device_overview_usage_report)

    override fun openDeviceStatus(device: VideoSettingsDevice) {
        // The status and signal strength screens get the whole device object rather than just its
        // id.
        startNewFragment(VideoSettingsDeviceStatusFragment.newInstance(device), true)
    }

    override fun openSignalStrength(device: VideoSettingsDevice) {
        startNewFragment(VideoSettingsSignalStrengthFragment.newInstance(device), true)
    }

    // END navigation

    override fun showConfirmRemoveDevicePrompt() {
        // With no presenter, no prompt is shown; the sheet's presenter gets this screen's
        // presenter so the answer goes back to it.
        val presenter = presenter ?: return
        showFragmentDialog(
            RemoveDeviceActionSheetFactory(alarmApplication).getActionSheetDialog(RemoveDeviceActionSheetPresenter(alarmApplication, presenter))
        )
    }

    /**
     * Removing and renaming both drive the one progress bar through setLoading, so the latest of
     * these calls decides whether it shows.
     */
    override fun setRemovingProgressDialogVisibility(isVisible: Boolean) = setLoading(isVisible)

    override fun showEditCameraNamePrompt(currentName: String) {
        // With no presenter, no prompt is shown; the sheet starts from currentName and reports the
        // saved name to this screen's presenter.
        val presenter = presenter ?: return
        showFragmentDialog(
            SetCameraNameActionSheetFactory(alarmApplication)
                .getActionSheetDialog(SetCameraNameActionSheetPresenter(alarmApplication, presenter, currentName))
        )
    }

    override fun setRenamingProgressDialogVisibility(isVisible: Boolean) = setLoading(isVisible)

    companion object {
        // Holds a DeviceOverviewInput only when the screen was opened with a whole device.
        private const val EXTRA_INPUT = "DEVICE_OVERVIEW_INPUT"
        // Also the key for the device id in the REQUEST_REFRESH result.
        private const val EXTRA_DEVICE_ID = "DEVICE_ID"

        /** Fragment result asking the video settings to reload their devices. */
        const val REQUEST_REFRESH = "VIDEO_SETTINGS_REQUIRES_REFRESH"

        private const val SECTION_DETAILS = "details"
        private const val SECTION_STATUS = "status"
        private const val SECTION_SIGNAL_STRENGTH = "signal_strength"
        private const val SECTION_SETTINGS = "settings"
        private const val SECTION_AUTOMATION = "automation"
        private const val SECTION_MORE = "more"
        // Handed to the adapter on each view creation; every section key this fragment updates or
        // removes is in it.
        private val SECTION_ORDER = listOf(
            SECTION_DETAILS, SECTION_STATUS, SECTION_SIGNAL_STRENGTH, SECTION_SETTINGS, SECTION_AUTOMATION, SECTION_MORE
        )

        @JvmStatic
        fun newInstance(deviceId: Int): VideoSettingsDeviceOverviewFragment = VideoSettingsDeviceOverviewFragment().apply {
            // Only the id is stored, so input falls back to DeviceOverviewInput.Id.
            arguments = bundleOf(EXTRA_DEVICE_ID to deviceId)
        }

        @JvmStatic
        fun newInstance(device: VideoSettingsDevice): VideoSettingsDeviceOverviewFragment = VideoSettingsDeviceOverviewFragment().apply {
            // Both keys are stored, and input reads the device form first.
            arguments = bundleOf(EXTRA_INPUT to DeviceOverviewInput.Device(device), EXTRA_DEVICE_ID to device.id)
        }
    }
}

/*
 * Builds one list from two halves that the presenter pushes separately: settingRows comes from
 * showSettings and deviceRows from showVideoDevices. Each call rebuilds only its own half and
 * resubmits both halves joined together, so they can arrive in any order. Every row carries its
 * own tap lambda that calls back into the presenter, which answers through the navigate methods:
 * these push a new fragment or, for autoplay, show a dialog. The presenter is asked for a refresh
 * on every resume, and the deep-link flags are used only once, on first creation.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsRowItemBinding
import com.lorvirio.alarmmobile.android.feature.video.autoplaysettings.AutoplayVideoHelper
import com.lorvirio.alarmmobile.android.feature.video.autoplaysettings.AutoplayVideoSetting
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.CameraInstallationsLaunchFragment
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage.ManageCameraGroupsFragment
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.view.VideoSettingsDeviceOverviewFragment
import com.lorvirio.alarmmobile.android.feature.video.settings.main.client.VideoSettingsClient
import com.lorvirio.alarmmobile.android.feature.video.settings.main.model.VideoSettingsDevices
import com.lorvirio.alarmmobile.android.feature.video.settings.main.model.VideoSettingsOverview
import com.lorvirio.alarmmobile.android.feature.video.settings.main.permission.StreamVideoToPanelPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.video.settings.main.presenter.VideoSettingsPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.main.presenter.VideoSettingsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.permission.MultiVideoDebugPermissionsChecker
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The video settings screen: the account-wide settings the presenter offers (recording rules,
 * streaming to the panel, autoplay, camera groups), then the account's video devices, each opening
 * its own settings, and a row to add a device. Opened with EXTRA_LAUNCH_VIDEO_RULES or
 * EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE (deep links), it goes on to the recording rules once.
 */
class VideoSettingsFragment :
    AlarmMvpFragment<VideoSettingsClient, VideoSettingsView, VideoSettingsPresenter>(), VideoSettingsView {

    /**
     * Non-null only between onCreateView and onDestroyView; showVideoDevices goes through ?. so a
     * late callback changes only the row lists.
     */
    private var viewBinding: VideoSettingsFragmentBinding? = null

    /**
     * Belongs to the fragment, not its view, so the rows it holds are shown again when
     * onCreateView attaches it to a new recycler.
     */
    private val rowsAdapter = RowsAdapter()

    /**
     * Kept apart from the device rows so that a device update can resubmit the full list without
     * losing these rows.
     */
    private var settingRows: List<Row> = emptyList()

    /**
     * Empty until the first showVideoDevices call, so until then the settings rows appear alone.
     */
    private var deviceRows: List<Row> = emptyList()

    /**
     * The last overview shown; navigateToAutoplay reuses it to rebuild the settings rows after a
     * choice. It stays null until showSettings runs.
     */
    private var settingsOverview: VideoSettingsOverview? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = VideoSettingsFragmentBinding.inflate(inflater, container, false)
        with(binding.recycler) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = rowsAdapter
        }
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an arguments bundle there is no deep-link flag to read.
        val args = arguments ?: return
        // Only a first creation opens the rules; after a state restore savedInstanceState is
        // non-null and this whole block is skipped.
        if (savedInstanceState == null &&
            (args.getBoolean(EXTRA_LAUNCH_VIDEO_RULES) || args.getBoolean(EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE))
        ) {
            // Consumed, so coming back to this screen does not open the rules again.
            args.remove(EXTRA_LAUNCH_VIDEO_RULES)
            args.remove(EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE)
            // Both flags lead to this same presenter call.
            presenter?.onRecordingRulesClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        // A device's settings may have changed it (a new name) while this screen was covered.
        presenter?.onRefreshRequired()
    }

    override fun onDestroyView() {
        // Cleared before super so that any callback arriving after this finds no binding to touch.
        viewBinding = null
        super.onDestroyView()
    }

    override fun createPresenter(): VideoSettingsPresenter = VideoSettingsPresenterImpl(
        alarmApplication,
        MultiSystemAccessManager(),
        RequestProcessor(),
        AutoplayVideoHelper(),
        MultiVideoDebugPermissionsChecker(),
        StreamVideoToPanelPermissionsChecker()
    )

    override fun getTitleResource(): Int = R.string.video_settings

    override fun showSettings(videoSettingsOverview: VideoSettingsOverview) {
        settingsOverview = videoSettingsOverview
        // takeIf gives null when its flag is false, and listOfNotNull drops those nulls while
        // keeping the fixed order of rules, stream, autoplay, groups. For example, with only
        // showRecordingRules and showAutoplay true, the list holds two rows. The autoplay subtitle
        // is read from the stored setting at this moment, which is why a new choice needs another
        // call to this method.
        settingRows = listOfNotNull(
            Row(getString(R.string.video_settings_recording_rules)) { presenter?.onRecordingRulesClicked() }
                .takeIf { videoSettingsOverview.showRecordingRules },
            Row(getString(R.string.video_settings_stream_video_to_panel)) { presenter?.onStreamVideoToPanelClicked() }
                .takeIf { videoSettingsOverview.showStreamVideoToPanel },
            Row(getString(R.string.autoplay_video_settings_toolbar_title),
                getString(AutoplayVideoSetting.load(requireContext()).textResId)) { presenter?.onAutoplayClicked() }
                .takeIf { videoSettingsOverview.showAutoplay },
            Row(getString(R.string.video_settings_camera_groups)) { presenter?.onCameraGroupsClicked() }
                .takeIf { videoSettingsOverview.showCameraGroups }
        )
        // Settings rows always go first, so they stay above the devices whatever order the two
        // calls come in.
        rowsAdapter.submit(settingRows + deviceRows)
    }

    override fun showVideoDevices(videoSettingsDevices: VideoSettingsDevices) {
        // The spinner shows only in the Loading state; Content and Empty both hide it.
        viewBinding?.progressBar?.visibility =
            if (videoSettingsDevices is VideoSettingsDevices.Loading) View.VISIBLE else View.GONE

        // Loading adds no rows, but the header and the add row are still drawn. The Empty note is
        // built without onClick, so it cannot be tapped.
        val devices = when (videoSettingsDevices) {
            is VideoSettingsDevices.Content -> videoSettingsDevices.devices.map { device ->
                Row(device.name, device.model) { presenter?.onVideoDeviceClicked(device) }
            }
            VideoSettingsDevices.Empty -> listOf(Row(getString(R.string.video_settings_no_devices)))
            VideoSettingsDevices.Loading -> emptyList()
        }
        // Content with two devices gives four rows: the header, the two devices and the add row.
        // Empty gives three: the header, the note and the add row.
        deviceRows = listOf(Row(getString(R.string.video_settings_video_devices), isHeader = true)) + devices +
            Row(getString(R.string.video_settings_add_device)) { presenter?.onAddDeviceClicked() }
        rowsAdapter.submit(settingRows + deviceRows)
    }

    override fun navigateToRecordingRules() {
        startNewFragment(
            EmberWebViewFragment.newInstance(WebViewItemEnum.VIDEO_RULES, R.string.video_settings_recording_rules, true),
            true
        )
    }

    override fun navigateToStreamVideoToPanel() {
        startNewFragment(
            EmberWebViewFragment.newInstance(WebViewItemEnum.EMBER_VIDEO_SETTINGS_STREAM_TO_PANEL, R.string.video_settings_stream_video_to_panel, true),
            true
        )
    }

    /**
     * The autoplay choice is a setting of this device: it is picked in a dialog and kept at once.
     */
    override fun navigateToAutoplay() {
        // The dialog needs an attached context; when the fragment is detached, nothing is shown.
        val context = context ?: return
        // The list follows enum order, so the stored value's ordinal is the preselected index, and
        // which indexes back into this same array.
        val options = AutoplayVideoSetting.values()
        AlertDialog.Builder(context)
            .setTitle(R.string.autoplay_video_settings_toolbar_title)
            .setSingleChoiceItems(
                options.map { getString(it.textResId) }.toTypedArray(),
                AutoplayVideoSetting.load(context).ordinal
            ) { dialog, which ->
                AutoplayVideoSetting.save(context, options[which])
                // The choice is saved before the dialog closes.
                dialog.dismiss()
                // The row shows the choice made.
                settingsOverview?.let { showSettings(it) }
            }
            .show()
    }

    override fun navigateToCameraGroups() {
        startNewFragment(ManageCameraGroupsFragment.newInstance(), true)
    }

    /**
     * A device's row opens its overview: status, signal strength, rename and remove.
     */
    override fun navigateToDeviceOverview(videoDevice: VideoSettingsDevice) {
        startNewFragment(VideoSettingsDeviceOverviewFragment.newInstance(videoDevice), true)
    }

    override fun navigateToAddDevice() {
        startNewFragment(CameraInstallationsLaunchFragment.newInstance(arrayListOf(), false), true)
    }

    /**
     * A row of the screen: a title, an optional second line, and what a tap does (headers and
     * notes take none).
     */
    private class Row(
        val title: String,
        val subtitle: String? = null,
        val isHeader: Boolean = false,
        val onClick: (() -> Unit)? = null
    ) {
        /**
         * Tappable rows built with a trailing lambda go through these constructors, which always
         * set isHeader to false.
         */
        constructor(title: String, onClick: () -> Unit) : this(title, null, false, onClick)

        constructor(title: String, subtitle: String?, onClick: () -> Unit) : this(title, subtitle, false, onClick)
    }

    private class RowViewHolder(val binding: VideoSettingsRowItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class RowsAdapter : RecyclerView.Adapter<RowViewHolder>() {

        private var rows: List<Row> = emptyList()

        /**
         * Replaces the whole list and redraws every row; no diff is computed.
         */
        fun submit(newRows: List<Row>) {
            rows = newRows
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
            RowViewHolder(VideoSettingsRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
            val row = rows[position]
            with(holder.binding) {
                videoSettingsRowTitle.text = row.title
                // Set on every bind, because a recycled holder may have last shown a header in
                // bold.
                videoSettingsRowTitle.setTypeface(null, if (row.isHeader) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
                videoSettingsRowSubtitle.text = row.subtitle
                // A null or empty subtitle collapses its line, so single-line rows get no blank
                // space.
                videoSettingsRowSubtitle.visibility = if (row.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                val onClick = row.onClick
                // A row without an action gets a null listener, so a recycled holder does not keep
                // the previous row's tap.
                root.isClickable = onClick != null
                root.setOnClickListener(onClick?.let { action -> View.OnClickListener { action() } })
            }
        }
    }

    companion object {
        /**
         * Keys read in onViewCreated; newInstance(extras) copies the caller's bundle unchanged, so
         * callers must use these exact names.
         */
        private const val EXTRA_LAUNCH_VIDEO_RULES = "EXTRA_LAUNCH_VIDEO_RULES"
        private const val EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE = "EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE"

        /**
         * Still sets an empty arguments bundle, so onViewCreated reads the flags and finds none.
         */
        @JvmStatic
        fun newInstance(): VideoSettingsFragment = newInstance(null)

        /**
         * @param extras the deep-link flags above, or null
         */
        @JvmStatic
        fun newInstance(extras: Bundle?): VideoSettingsFragment = VideoSettingsFragment().apply {
            // The flags are copied into a new Bundle, so removing them in onViewCreated leaves the
            // caller's bundle untouched.
            arguments = Bundle().apply { extras?.let { putAll(it) } }
        }
    }
}

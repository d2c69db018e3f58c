/*
 * Builds a two-row settings list for one doorbell camera from the config in its arguments.
 * onViewCreated hides the loading panel and empties the list, then adds a row showing the device
 * description and a row that opens the camera's video configuration web page when tapped. With no
 * config in the arguments the list stays empty. getInstance stores the config under the argument
 * key that the config getter reads back.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.BasicSettingsLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.SelectVideoDeviceLayoutBinding
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig
import com.lorvirio.alarmmobile.android.util.viewBinding

/**
 * The settings screen of one doorbell camera, opened with the [DoorbellSettingsConfig] the
 * doorbell screens build. It names the doorbell and leads to the camera's video configuration
 * page, where its settings are changed.
 */
class DoorbellSettingsFragment : AlarmFragment(R.layout.select_video_device_layout) {

    private val binding: SelectVideoDeviceLayoutBinding by viewBinding(SelectVideoDeviceLayoutBinding::bind)

    /**
     * Read from the arguments on each use, so it is null when the fragment was built without a
     * config or with a null one.
     */
    private val config: DoorbellSettingsConfig?
        get() = arguments?.getParcelable(ARG_DOORBELL_SETTINGS_CONFIG)

    override fun getTitleResource(): Int = R.string.doorbell_settings

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing here is loaded from the server, since both rows come from the arguments, so the
        // loading panel is hidden straight away.
        binding.loadingPanel.visibility = View.GONE
        // Starts from an empty list so only the rows added below are shown.
        binding.selectAVideoDeviceList.removeAllViews()

        val doorbell = config ?: return

        val nameRow = BasicSettingsLayoutBinding.inflate(layoutInflater, binding.selectAVideoDeviceList, false)
        nameRow.settingsTitle.setText(R.string.doorbell_settings_device_name)
        // A null description shows as blank text.
        nameRow.settingsSubtitle.text = doorbell.deviceDescription.orEmpty()
        binding.selectAVideoDeviceList.addView(nameRow.root)

        val videoSettingsRow = BasicSettingsLayoutBinding.inflate(layoutInflater, binding.selectAVideoDeviceList, false)
        videoSettingsRow.settingsTitle.setText(R.string.video_settings_device_overview_settings_video_title)
        videoSettingsRow.root.setOnClickListener {
            // The camera id goes to the web page as a string, so it must be the id the video
            // configuration page expects.
            startNewFragment(
                    EmberWebViewFragment.newInstance(
                            WebViewItemEnum.EMBER_VIDEO_CONFIGURATION_SETTINGS,
                            doorbell.cameraId.toString(),
                            R.string.video_settings_device_overview_settings_video_title,
                            "",
                            -1,
                            true,
                            false,
                            true
                    ),
                    true
            )
        }
        binding.selectAVideoDeviceList.addView(videoSettingsRow.root)
    }

    companion object {
        private const val ARG_DOORBELL_SETTINGS_CONFIG = "DOORBELL_SETTINGS_CONFIG"

        @JvmStatic
        fun getInstance(config: DoorbellSettingsConfig?): DoorbellSettingsFragment =
                DoorbellSettingsFragment().apply {
                    // A null config is stored as it is; the config getter then returns null and
                    // onViewCreated adds no rows.
                    arguments = Bundle().apply { putParcelable(ARG_DOORBELL_SETTINGS_CONFIG, config) }
                }
    }
}

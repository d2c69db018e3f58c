package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.util.Utils

/**
 * The video settings of accounts without the redesigned settings screen: the service's video
 * settings page. Opened with EXTRA_LAUNCH_VIDEO_RULES or EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE (deep
 * links), it goes on to the recording rules page once, over itself.
 */
class VideoSettingsOldFragment : EmberWebViewFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: return
        if (savedInstanceState == null &&
            (args.getBoolean(EXTRA_LAUNCH_VIDEO_RULES) || args.getBoolean(EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE))
        ) {
            // Consumed, so coming back to this page does not open the rules again.
            args.remove(EXTRA_LAUNCH_VIDEO_RULES)
            args.remove(EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE)
            startNewFragment(
                EmberWebViewFragment.newInstance(WebViewItemEnum.VIDEO_RULES, R.string.video_settings_recording_rules, true),
                true
            )
        }
    }

    companion object {
        private const val EXTRA_LAUNCH_VIDEO_RULES = "EXTRA_LAUNCH_VIDEO_RULES"
        private const val EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE = "EXTRA_LAUNCH_VIDEO_RULES_NEW_BAA_RULE"

        @JvmStatic
        fun newInstance(): VideoSettingsOldFragment = newInstance(null)

        /**
         * @param extras the deep-link flags above, or null
         */
        @JvmStatic
        fun newInstance(extras: Bundle?): VideoSettingsOldFragment = VideoSettingsOldFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_WEB_VIEW_URL_ENUM, WebViewItemEnum.EMBER_VIDEO_GENERAL_SETTINGS.value)
                putInt(KEY_TITLE_RES_ID, R.string.video_settings)
                putBoolean(KEY_SHOW_BACK_ARROW, Utils.isBottomNavActive())
                extras?.let { putAll(it) }
            }
        }
    }
}

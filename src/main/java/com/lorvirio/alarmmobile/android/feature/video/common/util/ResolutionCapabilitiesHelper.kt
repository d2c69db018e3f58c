package com.lorvirio.alarmmobile.android.feature.video.common.util

import android.content.Context

import com.lorvirio.alarmmobile.android.videostreamer.CodecCapabilitiesHelper

/**
 * Helper class that will retrieve whatever screen resolution values have already
 * been saved. If not, the values are read from the codec capabilities and saved.
 *
 * @constructor Loads or supplies supported resolution values depending if
 * already saved.
 *
 * @param context Context used to load and save the preferences; if null both values stay 0
 */
class ResolutionCapabilitiesHelper(context: Context?) {

    /**
     * Max height resolution of streamed videos
     */
    var maxHeight: Int = 0
        private set

    /**
     * Max width resolution of streamed videos
     */
    var maxWidth: Int = 0
        private set

    /**
     * Initializes this helper and will load the primary resolution
     */
    init {

        context?.apply {

            // Attempts to load already saved data and if not will read it from the codec capabilities
            val helper = VideoSharedPreferenceHelper
            // Both keys must be present. If only one was saved, both values are read again from
            // the codec and overwritten.
            if (helper.containsPreference(this, "MaxHeight") && helper.containsPreference(this, "MaxWidth")) {
                maxHeight = helper.getIntPreference(this, "MaxHeight")
                maxWidth = helper.getIntPreference(this, "MaxWidth")
            } else {
                val codecCapabilitiesHelper = CodecCapabilitiesHelper()

                maxHeight = codecCapabilitiesHelper.maxHeight
                maxWidth = codecCapabilitiesHelper.maxWidth

                // Saving makes later instances take the branch above, so the codec is only queried
                // while either key is missing.
                helper.saveHeightAndWidthPreference(this, maxHeight, maxWidth)
            }
        }

    }

    /**
     * Container that will contain the resolution limits found in setup
     */
    fun getResolutionCapabilities(): ResolutionCapabilities {
        // Width comes first here, while the save call takes height first.
        return ResolutionCapabilities(maxWidth, maxHeight)
    }

}

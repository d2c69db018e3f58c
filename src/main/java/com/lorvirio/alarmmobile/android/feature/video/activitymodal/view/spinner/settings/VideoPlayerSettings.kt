/*
 * Pairs each entry of the video player's settings spinner with a string resource for its label and
 * a glyph constant for its icon; declaration order sets each entry's ordinal.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.settings

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants

/**
 * Enum to model possible Settings Spinner items
 */
enum class VideoPlayerSettings constructor(
        val textResource: Int,
        val iconResource: Int
) {
    RECORDING_RULES(
            R.string.settings_recording_rules,
            GlyphConstants.FEATURE_AUTOMATION
    ),
    SETTINGS(
            R.string.settings_settings,
            GlyphConstants.COG
    )
}

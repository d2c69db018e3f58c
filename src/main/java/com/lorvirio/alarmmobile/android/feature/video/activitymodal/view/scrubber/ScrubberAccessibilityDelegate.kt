package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar

/**
 * Presents the scrubber's timeline to accessibility services as an adjustable control (a seek
 * bar), so screen readers read it as one. Its description, the selected time, is kept by the
 * scrubber itself.
 */
class ScrubberAccessibilityDelegate : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = SeekBar::class.java.name
        info.isFocusable = true
    }
}

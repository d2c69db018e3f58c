/*
 * Orientation values for a time scale guide's visibility; no behavior is attached here.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber

enum class TimeScaleGuideEnumVisibleOrientation {
    PORTRAIT,
    LANDSCAPE,
    ALL
}

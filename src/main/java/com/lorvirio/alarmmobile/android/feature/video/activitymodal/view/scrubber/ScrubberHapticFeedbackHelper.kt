package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber.activityhistory.ScrubberEventHistoryItem
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.LongRange

/**
 * API 31 and later get the vibrator through VibratorManager; older releases fall back to the
 * deprecated VIBRATOR_SERVICE. This default is only evaluated when no vibrator is passed in.
 */
class ScrubberHapticFeedbackHelper(context: Context, private val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
} else {
    @Suppress("DEPRECATION")
    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}) {

    // -1 means no scroll has been recorded yet, so the first call only checks the new time itself.
    private var lastScrollTime = -1L

    // Endpoints are ordered so backward scrolls still iterate. Both ends are inclusive, so the
    // previous position is checked again: 100 to 97 checks 97, 98, 99 and 100.
    fun scrollTimeRangeBetween(lastTime: Long, newTime: Long): LongRange = if (lastTime == -1L) {
        newTime..newTime
    } else {
        min(lastTime, newTime)..max(lastTime, newTime)
    }

    /**
     * Multiple haptic feedback can be achieved by looking at the time range between the last scroll and the current scroll.
     * The last scroll position is compared against the current scroll and looks for any time or event that occurs during the range.
     * If there is a time or event that is hit between the range, then it will fire a haptic event on the UI.
     *
     * @param newScrollTime Time value in epoch seconds that the scrubber is currently at.
     * @param currentHistoryEvents The history events to check against the scrolled range.
     * @param timeIntervalWidth For time reached feedback this is the interval the event needs to occur on. For example, a five
     * minute interval this value will be 300.
     * @param absoluteStartTimeSeconds This is the absolute start time seconds for the timeline.
     */
    fun performHapticFeedback(newScrollTime: Long, currentHistoryEvents: ArrayList<ScrubberEventHistoryItem>, timeIntervalWidth: Int, absoluteStartTimeSeconds: Long) {
        // When feedback is unavailable, lastScrollTime is not updated, so the next range still
        // starts at the old position.
        if (canPerformHapticFeedback()) {
            // Every second in the range is checked, so one large jump can fire many vibrations. An
            // event takes precedence: a second that is both an event and an interval multiple
            // vibrates once, at event strength.
            scrollTimeRangeBetween(lastScrollTime, newScrollTime).forEach { currentTime ->
                when {
                    // The currentTime falls exactly on the top of an event, vibrate
                    currentHistoryEvents.containsAnEventAtCurrentTime(currentTime, absoluteStartTimeSeconds) -> vibrateOnEventReached()
                    // The currentTime falls evenly divisible by a time feedback, vibrate
                    currentTime.isDivisibleBy(timeIntervalWidth) -> vibrateOnTimeReached()
                }
            }
            // The last scroll is now the new scroll to track future haptic feedback
            lastScrollTime = newScrollTime
        }
    }

    // Amplitude-based one-shot effects need Oreo; devices without amplitude control get no haptics
    // at all.
    fun canPerformHapticFeedback() = BaseVersionUtils.isVersionAtLeastOreo() && vibrator.hasAmplitudeControl()

    fun vibrateOnTimeReached() {
        // Amplitude must lie in 1..255. Time ticks use a light 40 and events use a strong 230,
        // both lasting 10 ms.
        vibrate(10L, 40)
    }

    fun vibrateOnEventReached() {
        vibrate(10L, 230)
    }

    /**
     * Helper to call the Android haptic feedback engine.
     */
    fun vibrate(interactionDuration: Long, vibrateAmplitudeValue: Int) {
        // Checked again here because vibrate is public and can be called directly.
        if (canPerformHapticFeedback()) {
            vibrator.vibrate(VibrationEffect.createOneShot(interactionDuration, vibrateAmplitudeValue))
        }
    }
}

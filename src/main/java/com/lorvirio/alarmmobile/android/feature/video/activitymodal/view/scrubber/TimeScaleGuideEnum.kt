package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber

/**
 * The tick marks of the scrubber's time scale, coarsest first. A guide is drawn on every second
 * divisible by [timeDivisionSeconds] while the scrubber's scale factor (0.3 to 6.0, see
 * ScrubberScaleListener) lies in [zoomRange]; finer guides appear only when zoomed in.
 * [heightPercentage] is the tick's length as a percent of the view height, [widthPx] its width,
 * and [showTimeText] whether the tick is labelled with its time.
 */
enum class TimeScaleGuideEnum(
    val timeDivisionSeconds: Int,
    val zoomRange: ClosedFloatingPointRange<Float>,
    val heightPercentage: Float,
    val widthPx: Float,
    val showTimeText: Boolean,
    val visibleOrientation: TimeScaleGuideEnumVisibleOrientation
) {
    ONE_HOUR_DIVISION(3600, 0.3f..6.0f, 25f, 4f, true, TimeScaleGuideEnumVisibleOrientation.ALL),
    QUARTER_HOUR_DIVISION(900, 0.3f..6.0f, 20f, 3f, true, TimeScaleGuideEnumVisibleOrientation.ALL),
    FIVE_MINUTE_DIVISION(300, 1.0f..6.0f, 15f, 2f, false, TimeScaleGuideEnumVisibleOrientation.LANDSCAPE),
    ONE_MINUTE_DIVISION(60, 2.0f..6.0f, 10f, 2f, false, TimeScaleGuideEnumVisibleOrientation.ALL),
    FIFTEEN_SECOND_DIVISION(15, 4.0f..6.0f, 5f, 1f, false, TimeScaleGuideEnumVisibleOrientation.ALL)
}

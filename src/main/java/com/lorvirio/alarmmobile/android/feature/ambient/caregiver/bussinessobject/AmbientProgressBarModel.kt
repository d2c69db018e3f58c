package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject

/**
 * What a tile's progress bar shows: the value out of the maximum, the bar's icon and colour, and
 * the value as text.
 */
class AmbientProgressBarModel(
    var currentValue: Int = 0,
    var maxValue: Int = 100,
    var iconColorResId: Int = 0,
    var iconResId: Int = 0,
    var formattedValue: String = ""
) {
    /** The activity tile's form: steps out of the goal, the bar's colour and the steps as text. */
    constructor(
        progressBarModelCurrentValue: Int,
        progressBarModelMaxValue: Int,
        progressBarModelIconColorResId: Int,
        formattedValue: String
    ) : this(progressBarModelCurrentValue, progressBarModelMaxValue, progressBarModelIconColorResId, 0, formattedValue)

    companion object {
        /**
         * The care receiver's steps card form: today's steps against their daily average (the bar
         * is full at twice the average), the bar's colour and the steps as [title].
         */
        operator fun invoke(progress: Int, dailyAverage: Int, progressBarIconResId: Int, title: String): AmbientProgressBarModel =
            AmbientProgressBarModel(progress, maxOf(dailyAverage * 2, progress, 1), progressBarIconResId, 0, title)
    }
}

/*
 * Maps today's step count and the daily average to the activity tile's display settings: the
 * summary text, the summary icon's color and rotation, and the progress value and color.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientActivityTileModel

object AmbientActivityTileHelper {

    /**
     * The branches are checked in order. A negative average, or both values zero, hides the
     * summary icon and shows empty text. A count below the average gives the below text with the
     * icon turned 180 degrees; otherwise the above text is used. For example, current 0 with
     * average 0 hits the first branch with a gray bar, while current 300 with average 0 reaches
     * the last branch and reads as above average.
     */
    fun getAmbientProgressBarModel(
        currentSteps: Int,
        averageDaySteps: Int
    ): AmbientActivityTileModel {
        val model = AmbientActivityTileModel()
        if (averageDaySteps < 0 || (averageDaySteps == 0 && currentSteps == 0)) {
            model.stepsSummaryIconVisibility = View.GONE
            model.stepsSummaryTextResId = R.string.empty_string
            model.progressBarModelCurrentValue = currentSteps
            model.progressBarModelIconColorResId = when (currentSteps == 0) {
                true -> com.lorvirio.alarmmobile.commonui.R.color.gray_40
                false -> R.color.ambient_circle_green_color
            }
        } else if (currentSteps < averageDaySteps) {
            model.stepsSummaryIconRotation = 180f
            model.stepsSummaryTextResId = R.string.ambient_below_daily_average
            model.stepsSummaryIconColorResId = when (currentSteps == 0) {
                true -> com.lorvirio.alarmmobile.commonui.R.color.gray_40
                false -> R.color.adc_accent_blue
            }
            model.progressBarModelCurrentValue = currentSteps
            model.progressBarModelIconColorResId = when (currentSteps == 0) {
                true -> com.lorvirio.alarmmobile.commonui.R.color.gray_40
                false -> R.color.adc_accent_blue
            }
        } else if (currentSteps >= averageDaySteps) {
            model.stepsSummaryTextResId = R.string.ambient_above_daily_average
            model.stepsSummaryIconColorResId = R.color.ambient_circle_green_color
            model.progressBarModelCurrentValue = currentSteps
            model.progressBarModelIconColorResId = R.color.ambient_circle_green_color
        }

        return model
    }
}

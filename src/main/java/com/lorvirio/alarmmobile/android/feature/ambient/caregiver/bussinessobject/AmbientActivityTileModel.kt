package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject

import android.view.View
import com.lorvirio.alarmmobile.android.R

/**
 * How the activity tile shows today's steps against the daily average: the summary line (text,
 * arrow colour, rotation and visibility) and the bar (value and colour).
 */
class AmbientActivityTileModel {
    var progressBarModelCurrentValue: Int = 0
    var progressBarModelIconColorResId: Int = 0
    var stepsSummaryTextResId: Int = R.string.empty_string
    var stepsSummaryIconColorResId: Int = 0
    var stepsSummaryIconRotation: Float = 0f
    var stepsSummaryIconVisibility: Int = View.VISIBLE
}

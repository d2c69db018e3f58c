package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.content.Context
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientFeelingTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientDisplayTimeUtil
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientFeelingViewUtil
import java.util.concurrent.TimeUnit

/**
 * Texts of the feeling tile: the feeling and when it was reported, spoken and written, and the
 * header's warning for a bad feeling.
 */
object AmbientFeelingTileHelper {

    private const val FEELING_BAD = 1

    fun getFeelingText(context: Context, model: AmbientFeelingTileModel): String {
        val feeling = AmbientFeelingViewUtil.getFeelingStatusText(context, model.feelingEvent.feelingStatus).orEmpty()
        val time = AmbientDisplayTimeUtil().getEventDisplayTime(model.feelingEvent.feelingTimestamp, context.resources)
        return context.getString(R.string.ambient_feeling_selected_template, feeling, time)
    }

    fun getFeelingAccessibilityText(context: Context, model: AmbientFeelingTileModel): String {
        val feeling = AmbientFeelingViewUtil.getFeelingAccessibilityStatus(context, model.feelingEvent.feelingStatus).orEmpty()
        val time = AmbientDisplayTimeUtil().getEventDisplayTime(model.feelingEvent.feelingTimestamp, context.resources)
        return context.getString(R.string.ambient_feeling_selected_content_description, feeling, time)
    }

    /** The header warns while the latest feeling is bad. */
    fun getHeaderWarningIconVisibility(feelingStatus: Int): Int = if (feelingStatus == FEELING_BAD) View.VISIBLE else View.GONE

    /** Whether a report at this time (milliseconds) is less than a day old. */
    fun Long.wasReportedInTheLast24H(): Boolean = System.currentTimeMillis() - this < TimeUnit.HOURS.toMillis(24)
}

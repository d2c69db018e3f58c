/*
 * Lays out an icon and a text line in code, then fills them by one of two update paths. The event
 * path turns a feeling event into text, a time and a spoken description, then calls the plain
 * path, always as recent. Callers with their own text call the plain path directly and choose
 * whether the icon is dimmed. The plain path leaves the content description as it was.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.FeelingEvent
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientDisplayTimeUtil
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientFeelingViewUtil

/**
 * One feeling report: the feeling's icon and a line about it; an old report's icon is dimmed.
 */
class AmbientFeelingStatusItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val text = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The 32 dp icon is converted to pixels, for example 84 at density 2.625 (truncated), and
        // half of that is the gap before the text.
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size).apply { marginEnd = size / 2 })
        // Zero width with weight 1 lets the text fill the rest of the row.
        addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** Shows the feeling of [event] and when it was reported. */
    fun update(event: FeelingEvent) {
        val feeling = AmbientFeelingViewUtil.getFeelingStatusText(context, event.feelingStatus).orEmpty()
        // A new time formatter is made on each call, and the same time string goes into both the
        // visible line and the spoken description.
        val time = AmbientDisplayTimeUtil().getEventDisplayTime(event.feelingTimestamp, resources)
        update(event.feelingStatus, context.getString(R.string.ambient_feeling_selected_template, feeling, time), true)
        contentDescription = context.getString(
            R.string.ambient_feeling_selected_content_description,
            AmbientFeelingViewUtil.getFeelingAccessibilityStatus(context, event.feelingStatus).orEmpty(), time
        )
    }

    /** Shows [feelingStatus] (0 none, 1 bad, 2 ok, 3 good) with [statusText]; not [isRecent] dims it. */
    fun update(feelingStatus: Int, statusText: String, isRecent: Boolean) {
        icon.setImageResource(
            when (feelingStatus) {
                1 -> R.drawable.icn_wellness_feeling_bad
                2 -> R.drawable.icn_wellness_feeling_ok
                3 -> R.drawable.icn_wellness_feeling_good
                else -> R.drawable.icn_wellness_feeling_none
            }
        )
        icon.alpha = if (isRecent) 1f else DIMMED
        text.text = statusText
    }

    private companion object {
        const val DIMMED = 0.4f
    }
}

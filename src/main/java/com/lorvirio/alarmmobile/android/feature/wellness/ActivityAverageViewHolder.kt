/*
 * Fills the wellness card's behavior-average row from one behavior item. With no item it shows two
 * placeholder texts. Otherwise it turns the average into a clock time, a duration or a number,
 * depending on the behavior's kind, and adds the most recent behavior date when one is given. The
 * average is read as minutes for the sleep kinds and as a plain count for the others.
 */
package com.lorvirio.alarmmobile.android.feature.wellness

import android.view.View
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.BehaviorSubTypeEnum
import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.WellnessBehaviorItem
import com.lorvirio.alarmmobile.android.feature.wellness.util.getWellnessDateFormatted
import com.lorvirio.alarmmobile.android.feature.wellness.util.getWellnessTimeFormatted
import java.util.Calendar
import java.util.Date

/**
 * The wellness card's behavior row: the first behavior's name and average, as of the most recent
 * behavior date.
 */
class ActivityAverageViewHolder(private val view: View) {
    private val title: TextView = view.findViewById(R.id.wellness_card_row_title)
    private val value: TextView = view.findViewById(R.id.wellness_card_row_value)

    fun refresh(behavior: WellnessBehaviorItem?, mostRecentBehaviorDate: Date?) {
        val context = view.context
        if (behavior == null) {
            title.setText(R.string.wellness_average_text)
            value.setText(R.string.wellness_data_not_available_yet)
            return
        }
        // Minutes after midnight, as a time of today in the phone's zone (as the Wellness screen reads them).
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, (behavior.behaviorAverage / 60).toInt())
            set(Calendar.MINUTE, behavior.behaviorAverage.toInt() % 60)
        }.timeInMillis
        // Bed and wake-up times are clock times and total sleep is a duration, so each is
        // formatted from the same millisecond value with different flags; for example, an average
        // of 450 sets 7 hours and 30 minutes. Any other kind shows one decimal followed by the
        // behavior's description as its unit, so 3.46 shows as 3.5.
        val average = when (behavior.behaviorSubType) {
            BehaviorSubTypeEnum.GO_TO_BED_TIME, BehaviorSubTypeEnum.WAKE_UP_TIME ->
                getWellnessTimeFormatted(context, time, false, true)
            BehaviorSubTypeEnum.TOTAL_SLEEP_TIME ->
                getWellnessTimeFormatted(context, time, true, false)
            else -> String.format("%.1f %s", behavior.behaviorAverage, behavior.behaviorDescription)
        }
        title.text = context.getString(R.string.wellness_average_text) + ": " + behavior.behaviorName
        // Without a date the value is the average alone; with one, the formatted date follows in
        // parentheses.
        value.text = mostRecentBehaviorDate?.let { "$average (" + getWellnessDateFormatted(context, it.time) + ")" } ?: average
    }
}

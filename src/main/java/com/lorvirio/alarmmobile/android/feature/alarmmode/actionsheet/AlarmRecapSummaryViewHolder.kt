/*
 * Fills one recap summary row. An alarm event shows the header and alarm glyph with author and
 * description in bold. A disarm event shows the user's initials, or a disarm icon when there are
 * none. Every row shows a formatted timestamp. summarySize decides whether the activity label
 * appears on the alarm row.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.actionsheet

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AlarmRecapSummaryBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SimpleDividerItemDecoration
import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmRecapItemTypeEnum
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmRecapSummaryItem
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.core.util.BaseDateUtils

class AlarmRecapSummaryViewHolder(
    private val binding: AlarmRecapSummaryBinding,
    private val summarySize: Int
) : RecyclerView.ViewHolder(binding.root),
    SimpleDividerItemDecoration.ExcludeSimpleDividerItemDecoration {

    fun bind(summaryItem: AlarmRecapSummaryItem) {
        binding.apply {
            // Only alarm and disarm types set visibility and description; any other type updates
            // just the time.
            if (summaryItem.itemType == AlarmRecapItemTypeEnum.ALARM_EVENT.value) {
                setContainerVisibility(true)
                setGlyphs(true, summaryItem.authorInitials)

                // With a blank author the whole description is bold; otherwise the format string
                // joins author and description, and each is bolded where found.
                if (summaryItem.authorName.isBlank()) {
                    alarmRecapEventDescription.text = summaryItem.description
                    alarmRecapEventDescription.setTypeface(null, Typeface.BOLD)
                } else {
                    alarmRecapEventDescription.setTypeface(null, Typeface.NORMAL)
                    val fullDescription = root.context.getString(R.string.alarm_recap_main_event_description, summaryItem.authorName, summaryItem.description)
                    alarmRecapEventDescription.text = SpannableStringBuilder(fullDescription).setTextBold(summaryItem.authorName).setTextBold(summaryItem.description)
                }
            } else if (summaryItem.itemType == AlarmRecapItemTypeEnum.DISARM_EVENT.value) {
                setContainerVisibility(false)
                setGlyphs(false, summaryItem.authorInitials)
                alarmRecapEventDescription.setTypeface(null, Typeface.NORMAL)
                alarmRecapEventDescription.text = SpannableStringBuilder(summaryItem.description).setTextBold(summaryItem.authorName)
            }

            alarmRecapEventTime.text =
                AlarmDateUtils.getDateFormatted(root.context, BaseDateUtils.parseGmtXmlDate(summaryItem.timestamp).time, 1)
        }
    }

    /**
     * On an alarm row the activity label shows only when summarySize is 1. For example, size 1
     * shows it and size 3 hides it. Disarm rows always show it.
     */
    private fun setContainerVisibility(isTriggeringEvent: Boolean) {
        binding.apply {
            alarmRecapHeaderContainer.visibility = if (isTriggeringEvent) View.VISIBLE else View.GONE
            alarmActivityText.visibility = if (isTriggeringEvent && summarySize != 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * For a disarm row, initials "AB" show the initials view, while blank initials show the disarm
     * icon instead. Alarm rows show only the alarm glyph.
     */
    private fun setGlyphs(isTriggeringEvent: Boolean, authorInitials: String) {
        binding.apply {
            alarmRecapAlarmEventGlyph.visibility = if (isTriggeringEvent) View.VISIBLE else View.GONE
            alarmRecapUserDisarmIcon.visibility = if (!isTriggeringEvent && authorInitials.isBlank()) View.VISIBLE else View.GONE
            alarmRecapUserInitials.visibility = if (!isTriggeringEvent && authorInitials.isNotBlank()) View.VISIBLE else View.GONE
            alarmRecapUserInitials.text = if (authorInitials.isBlank()) "" else authorInitials
        }
    }

    /**
     * Only the first occurrence of the text is bolded. If the text is not found, the builder is
     * returned unchanged.
     */
    private fun SpannableStringBuilder.setTextBold(text: String) = apply {
        val start = this.indexOf(text)
        if (start < 0) return@apply
        val end = (this.indexOf(text) + text.length)

        setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

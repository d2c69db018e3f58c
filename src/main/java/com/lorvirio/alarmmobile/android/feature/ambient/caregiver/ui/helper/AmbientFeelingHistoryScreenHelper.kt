/*
 * Fills the feeling-history list cards. One path writes a date heading and one status row per
 * feeling event, with extra rows and dividers added after the first event. The other path writes
 * the date range and day count for a stretch with no reports. Both share two calendars held in the
 * object and overwritten on each call, so values read from them are valid only until the next
 * call. Today and yesterday are judged against the device clock at the time of the call.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.model.AmbientFeelingHistoryAdapterItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder.AmbientFeelingHistoryCardWithEventsViewHolder
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder.AmbientFeelingHistoryCardWithNoReportViewHolder
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientFeelingStatusItemView
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.FeelingEvent
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.commonui.R as CommonUiR

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

object AmbientFeelingHistoryScreenHelper {
    /**
     * Reused by every formatting call; as a no-argument GregorianCalendar, it uses the default
     * time zone fixed when the object was created.
     */
    private val calendar: Calendar = GregorianCalendar()
    /**
     * Kept separate from calendar so the today/yesterday checks do not disturb the timestamp
     * fields already read.
     */
    private val currentDayCalendar: Calendar = GregorianCalendar()

    fun updateFeelingHistoryCardWithEvents(
        feelingHistoryCard: AmbientFeelingHistoryCardWithEventsViewHolder,
        feelingHistoryItem: AmbientFeelingHistoryAdapterItem
    ) {
        // An empty event list leaves the card as it was, including rows from a previous binding.
        if (feelingHistoryItem.feelingEvents.isEmpty()) return

        // Clear the old views.
        removeFeelingItemViews(feelingHistoryCard)
        // The first event drives both the date heading and the card's built-in status item; only
        // the remaining events get new views.
        feelingHistoryCard.feelingStatusDate.text = getFeelingStatusDateText(
            feelingHistoryCard.itemView.context,
            feelingHistoryItem.feelingEvents[0].feelingTimestamp
        )
        feelingHistoryCard.feelingStatusItem.update(feelingHistoryItem.feelingEvents[0])

        // Each event from index 1 onward adds a divider and then a row, so three events add four
        // children after the first two.
        if (feelingHistoryItem.feelingEvents.size > 1) {
            for (i in 1 until feelingHistoryItem.feelingEvents.size) {
                addFeelingItemView(
                    feelingHistoryCard,
                    feelingHistoryItem.feelingEvents[i]
                )
            }
        }
    }

    fun updateFeelingHistoryCardWithNoReport(
        feelingHistoryCard: AmbientFeelingHistoryCardWithNoReportViewHolder,
        feelingHistoryItem: AmbientFeelingHistoryAdapterItem
    ) {
        // -1 marks a missing range start, and the card is then left unchanged.
        if (feelingHistoryItem.firstDayWithNoEvents == -1L) return

        // Month, year and day values are copied out here because the calendar is moved to the last
        // day below.
        calendar.timeInMillis = feelingHistoryItem.firstDayWithNoEvents

        val firstDayMonthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        val firstDayYear = calendar.get(Calendar.YEAR)
        val firstDayDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val firstDayDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        if (feelingHistoryItem.lastDayWithNoEvents != -1L) {
            calendar.timeInMillis = feelingHistoryItem.lastDayWithNoEvents

            val lastDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

            // When both days are in the same month, the month name is shown once;
            // otherwise each day is shown with its own month name.
            val lastDay = calendar.get(Calendar.DAY_OF_MONTH)
            val lastMonthName =
                calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            // Month names are compared as strings: format 2 gets the name once, while format 3
            // gets each day with its own month.
            if (firstDayMonthName == lastMonthName) {
                feelingHistoryCard.feelingStatusDate.text =
                    feelingHistoryCard.itemView.resources.getString(
                        R.string.ambient_feeling_status_date_format_2,
                        firstDayMonthName,
                        lastDay,
                        firstDayDayOfMonth
                    )
            } else {
                feelingHistoryCard.feelingStatusDate.text =
                    feelingHistoryCard.itemView.resources.getString(
                        R.string.ambient_feeling_status_date_format_3,
                        lastMonthName,
                        lastDay,
                        firstDayMonthName,
                        firstDayDayOfMonth
                    )
            }

            // Inclusive day count, with firstDay as the later date. For example, days 35 and 40 of
            // one year give 40 - 35 + 1 = 6. Across a year boundary, the count runs from the last
            // day to its year's end plus the first day's day of year: Dec 30 (day 364 of 365) to
            // Jan 2 gives (365 - 364) + 2 + 1 = 4.
            val numberOfDaysDiff = if (firstDayYear != calendar.get(Calendar.YEAR)) {
                (calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - lastDayOfYear) + firstDayDayOfYear + 1
            } else {
                firstDayDayOfYear - lastDayOfYear + 1
            }
            feelingHistoryCard.noReportTextView.text =
                feelingHistoryCard.itemView.resources.getString(
                    R.string.ambient_no_feeling_report_x_days,
                    numberOfDaysDiff
                )
        } else {
            // Single day with no events
            feelingHistoryCard.feelingStatusDate.text =
                feelingHistoryCard.itemView.resources.getString(
                    R.string.ambient_feeling_status_date_format_1,
                    firstDayMonthName,
                    firstDayDayOfMonth
                )
            // A single day uses a fixed one-day string instead of the count format.
            feelingHistoryCard.noReportTextView.text =
                feelingHistoryCard.itemView.resources.getString(R.string.ambient_no_feeling_report_1_day)
        }
    }

    /**
     * Each row gets 16dp top and bottom margins, is marked important for accessibility, and is
     * placed after a new divider.
     */
    private fun addFeelingItemView(
        holder: AmbientFeelingHistoryCardWithEventsViewHolder,
        event: FeelingEvent
    ) {
        val context = holder.itemView.context
        val feelingItemView = AmbientFeelingStatusItemView(context).apply {
            update(event)
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = ScreenUtils.dpToPixels(16.0f)
                bottomMargin = ScreenUtils.dpToPixels(16.0f)
            }
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        holder.feelingReportCard.apply {
            addView(getDivider(holder))
            addView(feelingItemView)
        }
    }

    /**
     * Keeps the first two children of feelingReportCard and drops everything addFeelingItemView
     * added, so re-binding a recycled holder does not stack rows.
     */
    private fun removeFeelingItemViews(holder: AmbientFeelingHistoryCardWithEventsViewHolder) {
        if (holder.feelingReportCard.childCount > 2) {
            holder.feelingReportCard.removeViews(2, holder.feelingReportCard.childCount - 2)
        }
    }

    /**
     * Labels a timestamp as today or yesterday with month and day, or otherwise as weekday, month
     * and day.
     */
    private fun getFeelingStatusDateText(context: Context, timestamp: Long): String {
        calendar.timeInMillis = timestamp

        val dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
            ?: ""
        val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) ?: ""
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        val timestampDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val timestampYear = calendar.get(Calendar.YEAR)

        // Stepping currentDayCalendar back with add handles month and year rollover; for example,
        // Jan 1 becomes Dec 31 of the year before.
        currentDayCalendar.timeInMillis = System.currentTimeMillis()
        val isToday = timestampYear == currentDayCalendar.get(Calendar.YEAR) &&
            timestampDayOfYear == currentDayCalendar.get(Calendar.DAY_OF_YEAR)
        currentDayCalendar.add(Calendar.DAY_OF_YEAR, -1)
        val isYesterday = timestampYear == currentDayCalendar.get(Calendar.YEAR) &&
            timestampDayOfYear == currentDayCalendar.get(Calendar.DAY_OF_YEAR)

        // The year and day of year are compared against the current date at the time of the call.
        return when {
            isToday -> { // Today
                context.getString(R.string.ambient_feeling_status_date_today, monthName, dayOfMonth)
            }
            isYesterday -> { // Yesterday
                context.getString(R.string.ambient_feeling_status_date_yesterday, monthName, dayOfMonth)
            }
            else -> context.getString(R.string.ambient_feeling_status_date, dayOfWeek, monthName, dayOfMonth)
        }
    }

    private fun getDivider(holder: AmbientFeelingHistoryCardWithEventsViewHolder): View {
        // Inflated without a parent, so layout params are set explicitly before the divider is
        // added to the card.
        val divider = LayoutInflater.from(holder.itemView.context)
            .inflate(CommonUiR.layout.horizontal_divider_line, null, false)
        val layoutParams = LinearLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        ).apply {
            marginStart = ScreenUtils.dpToPixels(16.0f) // Start margin
            marginEnd = ScreenUtils.dpToPixels(16.0f) // End margin
        }
        divider.layoutParams = layoutParams
        return divider
    }
}

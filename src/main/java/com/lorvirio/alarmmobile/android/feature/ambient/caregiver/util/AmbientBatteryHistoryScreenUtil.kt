package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.BatteryEvent
import com.github.mikephil.charting.data.BarEntry
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Places battery reports on the battery history chart: each day takes 14 x positions, of which the
 * last two separate it from the next day, so a day's 12 bars are two hours each.
 */
object AmbientBatteryHistoryScreenUtil {

    private const val SLOTS_PER_DAY = 14
    private const val BARS_PER_DAY = 12

    /** The x positions 0..[entriesCount] that hold bars, the [skippedEntries] left out. */
    fun getBarChartEntryIndices(entriesCount: Int, skippedEntries: IntArray): List<Int> =
        (0..entriesCount).filter { it !in skippedEntries }

    /**
     * One bar per position: the level of the latest report in its two hours (-1 without one). The
     * chart's last day ends [requestedDayOffset] days before the day of [nowMs] in [timeZone].
     */
    fun getBarChartEntriesWithData(
        requestedDayOffset: Int,
        entryIndices: List<Int>,
        batteryEvents: List<BatteryEvent>,
        nowMs: Long,
        timeZone: TimeZone
    ): List<BarEntry> {
        val days = (entryIndices.maxOrNull() ?: 0) / SLOTS_PER_DAY + 1
        val firstDayStart = Calendar.getInstance(timeZone).apply {
            timeInMillis = nowMs
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_YEAR, -(requestedDayOffset + days - 1))
        }.timeInMillis
        val barLength = TimeUnit.HOURS.toMillis(24L / BARS_PER_DAY)
        return entryIndices.map { index ->
            val day = index / SLOTS_PER_DAY
            val bar = index % SLOTS_PER_DAY
            val start = firstDayStart + TimeUnit.DAYS.toMillis(day.toLong()) + bar * barLength
            val level = batteryEvents.filter { it.timestamp in start until start + barLength }
                .maxByOrNull { it.timestamp }?.batteryLevel ?: -1
            BarEntry(index.toFloat(), level.toFloat())
        }
    }

    /** The bars whose level lies within [min]..[max]. */
    fun getFilteredBarChartEntries(entries: List<BarEntry>, min: Int, max: Int): List<BarEntry> =
        entries.filter { it.y >= min && it.y <= max }
}

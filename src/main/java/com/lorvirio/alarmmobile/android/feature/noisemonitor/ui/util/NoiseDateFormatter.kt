package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.util

import android.content.Context
import android.text.format.DateUtils
import com.lorvirio.alarmmobile.core.util.BaseDateUtils

/**
 * Turns a noise sensor's UTC activation date into the times its row shows, in the device's time
 * zone and 12/24-hour setting.
 */
class NoiseDateFormatter {

    fun utcToMillis(dateUtc: String): Long = BaseDateUtils.parseGmtXmlDate(dateUtc).time

    fun isToday(millis: Long): Boolean = DateUtils.isToday(millis)

    fun getHourFormat(context: Context, millis: Long): String =
            DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_TIME)

    fun getDateAndHourFormat(context: Context, millis: Long): String =
            DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}

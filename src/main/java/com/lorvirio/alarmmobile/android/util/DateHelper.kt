package com.lorvirio.alarmmobile.android.util

import android.content.Context
import android.text.format.DateUtils

/**
 * The date texts of a screen, through AlarmDateUtils; an instance so that a presenter can be given
 * another one. Without a context, the formatted texts are empty.
 */
class DateHelper {

    fun isToday(millis: Long): Boolean = DateUtils.isToday(millis)

    fun getHistoryTimeFormatted(context: Context?, millis: Long): String =
        context?.let { AlarmDateUtils.getHistoryTimeFormatted(it, millis) }.orEmpty()

    fun getDateFormat(context: Context?, millis: Long): String =
        context?.let { AlarmDateUtils.getDateFormat(it, millis) }.orEmpty()
}

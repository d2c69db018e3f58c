/*
 * Picks the date-time patterns for the video modal from the device's 24-hour setting. When it is
 * on, each provider returns an HH-based pattern. Otherwise it returns an hh pattern with an am/pm
 * marker. The patterns range from hours and minutes for the scrubber up to a full date with
 * seconds for the OSD.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.utils

import android.content.Context
import android.text.format.DateFormat

/**
 * Provides date time formats respective to timeframes
 */
internal object VideoModalDateUtils {

    fun provideScrubberDatePattern(context: Context): String {
        return if (DateFormat.is24HourFormat(context)) {
            "HH:mm"
        } else {
            "hh:mm a"
        }
    }

    fun provideVideoPlayerDatePattern(context: Context): String {
        return if (DateFormat.is24HourFormat(context)) {
            "HH:mm:ss"
        } else {
            "hh:mm:ss a"
        }
    }

    fun provideVideoPlayerOsdDatePattern(context: Context): String {
        return if (DateFormat.is24HourFormat(context)) {
            "yyyy-MM-dd HH:mm:ss"
        } else {
            "yyyy-MM-dd hh:mm:ss a"
        }
    }

    /**
     * Adds the day and abbreviated month, for example 05 Mar 14:30 or 05 Mar 02:30 PM in an
     * English locale.
     */
    fun provideTalkBackScrubberDateTimePattern(context: Context): String {
        return if (DateFormat.is24HourFormat(context)) {
            "dd MMM HH:mm"
        } else {
            "dd MMM hh:mm a"
        }
    }
}

package com.lorvirio.alarmmobile.android.feature.ambient.core.util;

import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.util.AlarmDateUtils;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Time checks of the ambient feature, as instance methods so that tests and subclasses can swap
 * the clock. Times are epoch milliseconds, compared in the phone's time zone.
 */
public class AmbientUtils {

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * The selected customer's time zone.
     */
    public TimeZone getCustomerTimeZone() {
        return AlarmDateUtils.getTimeZone();
    }

    /**
     * True when the time falls on the current calendar day.
     */
    public boolean isToday(long timeMs) {
        return isSameDay(timeMs, getCurrentTime());
    }

    /**
     * True when the time falls on the calendar day before the current one.
     */
    public boolean isYesterday(long timeMs) {
        final Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(getCurrentTime());
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(timeMs, yesterday.getTimeInMillis());
    }

    /**
     * True when the time lies within the 24 hours before now; a time in the future counts too.
     */
    public boolean isFromThePast24Hours(long timeMs) {
        return getCurrentTime() - timeMs <= TimeUnit.HOURS.toMillis(24);
    }

    private static boolean isSameDay(long firstMs, long secondMs) {
        final Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstMs);
        final Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondMs);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether the app may record audio (voice calls need it).
     */
    public boolean isMicrophonePermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The customer's time zone's offset from UTC now, in hours (5.5 for India).
     */
    public double getTimeZoneOffset() {
        return getCustomerTimeZone().getOffset(getCurrentTime()) / (double) TimeUnit.HOURS.toMillis(1);
    }

    /**
     * Whether the app may count the user's steps.
     */
    public boolean userHasGrantedActivityPermission(Context context) {
        return LocationRequestFragmentHelper.userHasGrantedActivityPermission(context);
    }
}

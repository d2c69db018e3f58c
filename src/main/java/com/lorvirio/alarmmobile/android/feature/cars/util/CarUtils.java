/*
 * Turns raw car data into display and spoken text for the car screens. Dates and times are
 * formatted through AlarmDateUtils using the device's 12/24-hour setting. Trip figures such as
 * efficiency, fuel, distance and speed come from string or plural resources, chosen by whether
 * odometerReadingConverted is 0. Alert and trouble-condition keys are mapped to glyph constants.
 * Every method is static and keeps no state, and values that are null, zero, NaN or infinite count
 * as unknown through isUnknownInfo. A helper also picks out the cars that have any issue, document
 * issue or maintenance item.
 */
package com.lorvirio.alarmmobile.android.feature.cars.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.TtsSpan;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem;
import com.lorvirio.alarmmobile.android.feature.water.businessobject.VolumeUnitsEnum;
import com.lorvirio.alarmmobile.android.feature.water.businessobject.VolumeUnitsEnumPresentable;
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils;
import com.lorvirio.alarmmobile.core.util.BaseDateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CarUtils {

    /**
     * Shows only the time when the timestamp falls on today; for any other day it puts the
     * formatted date and a comma before the same time text.
     */
    public static String getCarEngineDateFormatted(Context context, long dateTimeInMilis) {
        if (DateUtils.isToday(dateTimeInMilis)) {
            return AlarmDateUtils.getTimeFormatted(dateTimeInMilis, false, BaseDateUtils.is24HourFormat(context));
        } else {
            // abbreviated month and day, without year
            return AlarmDateUtils.getDateFormatted(context, dateTimeInMilis, 65560) + ", "
                    + AlarmDateUtils.getTimeFormatted(dateTimeInMilis, false, BaseDateUtils.is24HourFormat(context));

        }
    }

    public static String getCarTripDateFormattedFullMonth(Context context, long dateTimeInMilis) {
        return AlarmDateUtils.getDateFormatted(context, dateTimeInMilis, 24);
    }


    public static String getCarTripDateFormatted(Context context, long dateTimeInMillis) {
        return AlarmDateUtils.getDateFormatted(context, dateTimeInMillis, 65560);
    }

    public static String getCarTripDateFormattedForTripsList(Context context, long dateTimeInMillis) {
        return AlarmDateUtils.getDateFormatted(context, dateTimeInMillis, 163866);
    }

    public static String getCarTripTimeFormatted(Context context, Date dateTime) {
        return AlarmDateUtils.getTimeFormatted(dateTime.getTime(), false, BaseDateUtils.is24HourFormat(context));
    }

    /**
     * Wraps the visible time text in a TtsSpan carrying the hour and minute, so screen readers
     * speak a time rather than reading the characters one by one. In 12-hour mode the hour comes
     * from Calendar.HOUR (0 to 11), and the span ends two characters before the end of the text,
     * leaving the trailing characters outside it. In that mode timeAsText must be at least two
     * characters long, or setSpan gets a negative end.
     */
    public static SpannableString getCarTripTimeTalkBack(Context context, Date dateTime, String timeAsText) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);
        // Changing the time zone after setTime keeps the same instant, so the hour and minute read
        // below are recomputed for AlarmDateUtils' zone.
        calendar.setTimeZone(AlarmDateUtils.getTimeZone());

        boolean is24HourFormat = BaseDateUtils.is24HourFormat(context);
        int hours = calendar.get(is24HourFormat ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
        int minutes = calendar.get(Calendar.MINUTE);
        SpannableString ssb = new SpannableString(timeAsText);
        ssb.setSpan(new TtsSpan.TimeBuilder()
                .setHours(hours)
                .setMinutes(minutes)
                .build(), 0, is24HourFormat ? timeAsText.length() : timeAsText.length() - 2, 0);
        return ssb;
    }

    public static String getCarTroubleConditionsTimeFormatted(Context context, Date dateTime) {
        return AlarmDateUtils.getTimeFormatted(dateTime.getTime(), false, BaseDateUtils.is24HourFormat(context));
    }


    public static String getCarTroubleDetailDateAndTimeFormatted(Context context, Date dateTime) {
        return AlarmDateUtils.getDateFormatted(context, dateTime.getTime(), 65560) + ", "
                + getCarTroubleConditionsTimeFormatted(context, dateTime);
    }

    public static String getCarDocumentIssueDateFormatted(Context context, Date dateTime) {
        return AlarmDateUtils.getDateFormatted(context, dateTime.getTime(), 65556);
    }

    /**
     * Unknown mpg gives the shared unknown-info string. Otherwise odometerReadingConverted 0
     * selects the miles resource and any other value selects the kilometres one, with mpg passed
     * unchanged as the format argument.
     */
    public static String getCarEfficiency(Context context, Double mpg , int odometerReadingConverted) {
        if (isUnknownInfo(mpg)) {
            return context.getString(R.string.car_unknown_trip_info);
        } else {
            if (odometerReadingConverted == 0) {
                return context.getString(R.string.car_efficiency_in_miles, mpg);
            }else {
                return context.getString(R.string.car_efficiency_in_kilometres, mpg);
            }
        }
    }

    /**
     * Makes the same choice as getCarEfficiency but uses the accessibility strings meant for
     * spoken output.
     */
    public static String getCarEfficiencyTalkBack(Context context, Double mpg , int odometerReadingConverted) {
        if (isUnknownInfo(mpg)) {
            return context.getString(R.string.car_unknown_trip_info);
        } else {
            if (odometerReadingConverted == 0) {
                return context.getString(R.string.car_accessibility_efficiency_in_miles, mpg);
            }else {
                return context.getString(R.string.car_accessibility_efficiency_in_kilometres, mpg);
            }
        }
    }

    /**
     * Shows one decimal normally but allows a second below 0.1, so small amounts don't collapse:
     * 0.04 prints as 0.04 instead of 0.0, while 2.37 with "0.0" prints 2.4. The null check keeps
     * the comparison from unboxing null, and a null value then reaches the unknown branch of the
     * helper.
     */
    public static String getCarFuelUsed(Context context, Double fuelUsed, int odometerReadingConverted) {
        DecimalFormat fuelDecimalFormat = new DecimalFormat("0.0");

        if (fuelUsed != null && fuelUsed < 0.1) {
            fuelDecimalFormat = new DecimalFormat("0.0#");
        }
        return getCarFuelUsed(context, fuelUsed, odometerReadingConverted, fuelDecimalFormat);
    }

    /**
     * Always allows up to two decimals, so 0.04 stays 0.04 and 1.5 prints as 1.5 without a
     * trailing zero.
     */
    public static String getCarFuelUsedDailyTrip(Context context, Double fuelUsed, int odometerReadingConverted) {
        DecimalFormat fuelDecimalFormat = new DecimalFormat("0.0#");
        return getCarFuelUsed(context, fuelUsed, odometerReadingConverted, fuelDecimalFormat);
    }

    /**
     * Shared worker for both public fuel methods; the format is applied only after the unknown
     * check, so null, NaN and infinity never reach DecimalFormat.format.
     */
    private static String getCarFuelUsed(Context context, Double fuelUsed, int odometerReadingConverted, DecimalFormat fuelDecimalFormat) {
        if (isUnknownInfo(fuelUsed)) {
            return context.getString(R.string.car_unknown_trip_info);
        } else {
            if (odometerReadingConverted == 0) {
                return context.getString(R.string.car_fuel_used_in_miles, fuelDecimalFormat.format(fuelUsed));
            }else {
                return context.getString(R.string.car_fuel_used_in_kilometers, fuelDecimalFormat.format(fuelUsed));
            }
        }
    }
    /**
     * Builds spoken fuel text from a plural resource for gallons when odometerReadingConverted is
     * 0 and for litres otherwise, looked up through VolumeUnitsEnumPresentable. The plural form is
     * picked by the truncated integer part while the spoken value keeps up to two decimals: 1.75
     * selects the form for 1 and reads 1.75.
     */
    public static String getCarFuelUsedTalkBack(Context context, Double fuelUsed, int odometerReadingConverted) {
        DecimalFormat fuelDecimalFormat = new DecimalFormat("0.0#");
        // Stays null for unknown input; the unknown branch below returns before this value would
        // be used.
        String fuelUsedFormatted = isUnknownInfo(fuelUsed) ? null : fuelDecimalFormat.format(fuelUsed);
        VolumeUnitsEnum volumeUnits;
        if (odometerReadingConverted == 0) {
            volumeUnits = VolumeUnitsEnum.GALLON;
        } else {
            volumeUnits = VolumeUnitsEnum.LITER;
        }
        if (isUnknownInfo(fuelUsed)) {
            return context.getString(R.string.car_unknown_trip_info);
        } else {
            return context.getResources().getQuantityString(VolumeUnitsEnumPresentable.usedResIdFormatted(volumeUnits), fuelUsed.intValue(), fuelUsedFormatted);
        }
    }

    /**
     * Unlike the fuel and efficiency methods, an unknown distance is shown as 0 in the chosen unit
     * rather than as the unknown-info string.
     */
    public static String getCarTripDistance(Context context, Double tripDistance, int odometerReadingConverted) {
        int resId = odometerReadingConverted == 0 ? R.string.car_distance_in_miles : R.string.car_distance_in_kilometres;
        return context.getString(resId, isUnknownInfo(tripDistance) ? 0d : tripDistance);
    }

    public static String getCarTripDistanceTalkBack(Context context, Double tripDistance, int odometerReadingConverted) {
        int resId = odometerReadingConverted == 0 ? R.plurals.car_accessibility_distance_in_miles : R.plurals.car_accessibility_distance_in_kilometers;
        // The plural quantity is the truncated integer distance while the format argument is the
        // full double, so 2.8 miles selects the plural for 2 but passes 2.8.
        return context.getResources().getQuantityString(resId, isUnknownInfo(tripDistance) ? 0 : tripDistance.intValue(), isUnknownInfo(tripDistance) ? 0d : tripDistance);
    }

    public static String getCarMaxSpeed(Context context, double maxSpeed, int odometerReadingConverted) {
        int resId = odometerReadingConverted == 0 ? R.string.car_max_speed_in_miles : R.string.car_max_speed_in_kilometers;
        // Math.round on a double returns a long, so the resource format gets a whole number: 64.5
        // becomes 65 and 64.4 becomes 64.
        return context.getString(resId, Math.round(maxSpeed));
    }

    public static String getCarMaxSpeedTalkBack(Context context, double maxSpeed, int odometerReadingConverted){
        int resId = odometerReadingConverted == 0 ? R.plurals.car_accessibility_max_speed_in_miles : R.plurals.car_accessibility_max_speed_in_kilometers;
        Resources resources = context.getResources();
        // The rounded speed is cast to int for both the plural quantity and the format argument.
        return resources.getQuantityString(resId, (int) Math.round(maxSpeed), (int) Math.round(maxSpeed));
    }

    /**
     * Counts zero as unknown along with null, NaN and infinities; isNonZeroUnknownInfo below is
     * the variant that lets 0 through as a real value.
     */
    public static boolean isUnknownInfo(Double info) {
        // The null test comes first so that the comparison with 0d, which unboxes info, never runs
        // on null.
        return info == null || info == 0d || info.isNaN() || info.isInfinite();
    }

    public static boolean isNonZeroUnknownInfo(Double info) {
        return info == null || info.isNaN() || info.isInfinite();
    }

    /**
     * Maps an alert key to its glyph, with several keys sharing one glyph. Any key not listed
     * falls back to the generic warning glyph.
     */
    public static int getAlertIcon(int key) {
        switch (key) {
            case 142:
            case 143:
                return GlyphConstants.CAR_LOW_BATTERY;

            case 137:
                return GlyphConstants.CAR_LOWFUEL;

            case 144:
            case 145:
            case 146:
            case 147:
            case 148:
                return GlyphConstants.CAR_CHECK_ENGINE;

            case 149:
                return GlyphConstants.CAR_SPEED;

            case 150:
                return GlyphConstants.CAR_ACCELERATION;

            case 151:
                return GlyphConstants.CAR_HARD_BRAKE;

            default:
                return GlyphConstants.WARNING;
        }
    }

    /**
     * Maps a trouble-condition key to a glyph, using a key set separate from getAlertIcon's. Any
     * key other than the four listed gets the plain car glyph.
     */
    public static int getTroubleConditionIcon(int key) {
        switch (key) {
            case 15:
                return GlyphConstants.CAR_LOW_BATTERY;

            case 42:
                return GlyphConstants.CAR_CHECK_ENGINE;

            case 12:
                return GlyphConstants.CAR_CONNECTOR_NOT_RESPONDING;

            case 43:
                return GlyphConstants.CAR_UNAUTHORIZED_MOVEMENT;

            default:
                return GlyphConstants.CAR;

        }
    }

    public static int getNavigationMarkerSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.car_navigation_marker_size);
    }

    public static int getLocationMarkerSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.car_location_marker_size);
    }

    public static int getDefaultMarkerSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.car_default_marker_size);
    }

    /**
     * Reads the dimension as whole pixels and returns it widened to float.
     */
    public static float getStrokeForRoute(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.car_stroke_for_route);
    }

    /**
     * Adds the whole hours and the rounded minutes that BaseDateUtils derives for the given time,
     * then converts the sum back to milliseconds. Whatever lies below the minute is dropped.
     */
    public static long getTrimmedDuration(long dateTime) {
        long minutes = BaseDateUtils.getRoundedMinutesBetween(dateTime);
        long hours = BaseDateUtils.getDiffHoursBetween(dateTime);

        return BaseDateUtils.fromHoursToMilliseconds(hours) + BaseDateUtils.fromMinutesToMilliseconds(minutes);
    }

    public static long getTrimmedDuration(Date startDate, Date endDate) {
        // Subtracts the two trimmed values, so the result is negative when endDate precedes
        // startDate; both dates must be non-null.
        return getTrimmedDuration(endDate.getTime()) - getTrimmedDuration(startDate.getTime());
    }

    /**
     * Returns a new list holding, in input order, the cars with at least one issue, document issue
     * or maintenance-due item, and leaves the input list unchanged. All three lists on every car
     * must be non-null, or isEmpty throws.
     */
    public static List<CarItem> getCarsWithTroubleConditions(List<CarItem> cars) {
        List<CarItem> carItems = new ArrayList<>();

        for (CarItem car : cars) {
            if (!car.getIssuesList().isEmpty() || !car.getDocumentIssueItems().isEmpty() || !car.getMaintenanceDueItems().isEmpty()) {
                carItems.add(car);
            }
        }

        return carItems;
    }
}

/*
 * Groups trips into per-day summaries. daysWithTrips sorts the caller's list in place, in reverse
 * of TripItem's natural order, and opens a new CarDayTrips whenever a trip's start time falls on a
 * different day from the current group's date. Each trip is then added through addTrip, which
 * accumulates distance, trimmed duration, alert count, maximum speed and fuel totals. The getters
 * expose a rounded distance and an efficiency whose formula depends on the distance unit of the
 * last trip added.
 */
package com.lorvirio.alarmmobile.android.feature.cars.businessobject;

import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripItem;
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CarDayTrips implements Serializable {

    private Date mDate;
    private List<TripItem> mTripList;
    private double mDistance;
    private long mDuration;
    private int mDistanceUnit;
    private int mAlerts;
    private double mFuelConsumed;
    private double mEfficiencyDistance;
    private double mMaxSpeed;

    private CarDayTrips(Date date) {
        mTripList = new ArrayList<>();
        mDate = date;
    }

    /**
     * An empty list returns an empty result. Each trip is compared only with the start time of the
     * first trip in the current group.
     */
    public static List<CarDayTrips> daysWithTrips(List<TripItem> trips) {
        List<CarDayTrips> daysTrips = new ArrayList<>();
        Collections.sort(trips, Collections.reverseOrder());

        Date date = null;
        CarDayTrips dayTrips = null;
        for (TripItem trip : trips) {
            if (date == null || !AlarmDateUtils.sameDay(date, trip.getStartTimeUTC())) {
                // New date so start a new DayTrip
                dayTrips = new CarDayTrips(trip.getStartTimeUTC());
                daysTrips.add(dayTrips);
                date = trip.getStartTimeUTC();
            }
            dayTrips.addTrip(trip);
        }

        return daysTrips;
    }

    private void addTrip(TripItem trip) {
        mTripList.add(trip);

        mDistance += trip.getDistance();
        mDuration += CarUtils.getTrimmedDuration((new TripItemPresentable(trip)).getDuration());
        // Overwritten on every trip, so the day's unit is whatever the last added trip reported.
        mDistanceUnit = trip.getDistanceUnits();
        mAlerts += trip.getTripAlertsList() != null ? trip.getTripAlertsList().size() : 0;
        // The running maximum starts at 0.0, so a day whose speeds are all negative reports 0.0.
        mMaxSpeed = Math.max(trip.getMaxSpeed().doubleValue(), mMaxSpeed);

        //Efficiency can't be computed with 0 fuel used
        if (trip.getFuelConsumed() > 0) {
            // Trips with zero or negative fuel still count toward mDistance but not toward
            // mEfficiencyDistance, so efficiency is based only on trips that report fuel.
            mFuelConsumed += trip.getFuelConsumed();
            mEfficiencyDistance += trip.getDistance();
        }
    }

    public Date getDate() {
        return mDate;
    }

    public List<TripItem> getTripList() {
        return mTripList;
    }

    /**
     * For example, a stored total of 12.35 becomes 12.4 and 12.34 becomes 12.3. The unrounded
     * total is kept, so rounding happens only on read.
     */
    public double getDistance() {
        //round to 1 digit
        return BigDecimal.valueOf(mDistance).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    public int getDistanceUnit() {
        return mDistanceUnit;
    }

    public int getAlerts() {
        return mAlerts;
    }

    public double getFuelConsumed() {
        return mFuelConsumed;
    }

    /**
     * Unit 1 gives fuel per 100 distance units, so 8 fuel over 200 distance gives 4.0. Unit 0 and
     * every other value give distance per fuel, so the same trips give 25.0. Each branch returns 0
     * when its divisor is zero.
     */
    public double getEfficiency() {
        switch (mDistanceUnit) {

            case 0:
                return mFuelConsumed != 0 ? mEfficiencyDistance / mFuelConsumed : 0;

            case 1:
                // Fuel per 100 distance units
                return mEfficiencyDistance != 0 ? (mFuelConsumed / mEfficiencyDistance) * 100 : 0;

            default:
                return mFuelConsumed != 0 ? mEfficiencyDistance / mFuelConsumed : 0;
        }
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * Two groups are equal when their dates fall on the same day, regardless of their trips or
     * totals.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CarDayTrips && AlarmDateUtils.sameDay(getDate(), ((CarDayTrips) o).getDate());
    }
}

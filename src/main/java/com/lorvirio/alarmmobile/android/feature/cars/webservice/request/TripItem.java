/*
 * Carries one trip's data from the web service: an id, UTC start and end times parsed from XML
 * strings, distance, mileage, top speed, fuel used, a unit code, start and end positions and the
 * alerts raised along the way. Instances order by start time through compareTo, so a sorted list
 * runs from earliest to latest trip, while equals and hashCode compare every field. The numeric
 * measures are boxed Doubles, so an unset value stays null rather than zero.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.request;

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarLocationItem;
import com.lorvirio.alarmmobile.core.util.BaseDateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class TripItem implements Serializable, Comparable<TripItem>
{
    private long mTripId;
    private Date mStartDateUTC;
    private Date mEndDateUTC;
    private Double mDistance;
    private Double mMileage;
    private Double mMaxSpeed;
    private Double mFuelConsumed;
    /**
     * A plain int, so it reads 0 until setDistanceUnits runs, and it takes part in both equals and
     * hashCode.
     */
    private int mDistanceUnits;
    private CarLocationItem mStartPosition;
    private CarLocationItem mEndPosition;
    private List<TripAlertItem> mTripAlertsList;

    public TripItem()
    {
    }


    public long getTripId()
    {
        return mTripId;
    }

    public void setTripId(long tripId)
    {
        this.mTripId = tripId;
    }

    public Double getDistance()
    {
        return mDistance;
    }

    public void setDistance(Double distance)
    {
        this.mDistance = distance;
    }

    public Double getMileage()
    {
        return mMileage;
    }

    public void setMileage(Double mileage)
    {
        this.mMileage = mileage;
    }

    public Double getMaxSpeed()
    {
        return mMaxSpeed;
    }

    public void setMaxSpeed(Double maxSpeed)
    {
        this.mMaxSpeed = maxSpeed;
    }

    public void setFuelConsumed(Double fuelConsumed)
    {
        this.mFuelConsumed = fuelConsumed;
    }

    public Double getFuelConsumed()
    {
        return mFuelConsumed;
    }

    public int getDistanceUnits()
    {
        return mDistanceUnits;
    }

    public void setDistanceUnits(int distanceUnits)
    {
        this.mDistanceUnits = distanceUnits;
    }

    public Date getStartTimeUTC()
    {
        return mStartDateUTC;
    }

    /**
     * Stores the result of BaseDateUtils.parseGmtXmlDate for the string. This fills the field that
     * compareTo sorts on.
     */
    public void setStartTimeUTC(String startTime)
    {
        mStartDateUTC = BaseDateUtils.parseGmtXmlDate(startTime);
    }

    public Date getEndTimeUTC()
    {
        return mEndDateUTC;
    }

    public void setEndTimeUTC(String endTime)
    {
        mEndDateUTC = BaseDateUtils.parseGmtXmlDate(endTime);
    }

    public CarLocationItem getStartPosition()
    {
        return mStartPosition;
    }

    public void setStartPosition(CarLocationItem startPosition)
    {
        this.mStartPosition = startPosition;
    }

    public CarLocationItem getEndPosition()
    {
        return mEndPosition;
    }

    public void setEndPosition(CarLocationItem endPosition)
    {
        this.mEndPosition = endPosition;
    }

    public List<TripAlertItem> getTripAlertsList() { return mTripAlertsList; }

    public void setTripAlertsList(List<TripAlertItem> tripAlertsList) { mTripAlertsList = tripAlertsList; }

    /**
     * Orders by start time only. Two different trips with the same start compare as 0 even though
     * equals tells them apart. Both this trip and o need a start time, because a null Date here or
     * a null argument to Date.compareTo throws NullPointerException. Example: a trip starting at
     * 08:00 sorts before one starting at 09:30, whatever their ids.
     */
    @Override
    public int compareTo(TripItem o)
    {
        return mStartDateUTC.compareTo(o.getStartTimeUTC());
    }

    /**
     * Compares every field, including the alerts list. List.equals checks those elements in order
     * through TripAlertItem.equals, so the same alerts in a different order make two trips
     * unequal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TripItem tripItem = (TripItem) o;
        return mTripId == tripItem.mTripId &&
                mDistanceUnits == tripItem.mDistanceUnits &&
                Objects.equals(mDistance, tripItem.mDistance) &&
                Objects.equals(mMileage, tripItem.mMileage) &&
                Objects.equals(mMaxSpeed, tripItem.mMaxSpeed) &&
                Objects.equals(mFuelConsumed, tripItem.mFuelConsumed) &&
                Objects.equals(mStartDateUTC, tripItem.mStartDateUTC) &&
                Objects.equals(mEndDateUTC, tripItem.mEndDateUTC) &&
                Objects.equals(mStartPosition, tripItem.mStartPosition) &&
                Objects.equals(mEndPosition, tripItem.mEndPosition) &&
                Objects.equals(mTripAlertsList, tripItem.mTripAlertsList);

    }

    /**
     * Uses the same eleven fields as equals, so trips that are equal always hash alike.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(mTripId, mDistance, mMileage, mMaxSpeed, mFuelConsumed, mDistanceUnits, mStartDateUTC, mEndDateUTC, mStartPosition, mEndPosition, mTripAlertsList);
    }
}

/*
 * Holds one alert raised during a trip: a numeric type, a description, details, the moment it
 * happened and where the car was. The date arrives as a UTC XML string and is parsed when set, so
 * callers read a Date back. Equality covers all five fields, so two separate alerts with the same
 * content compare equal and hash alike.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.request;

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarLocationItem;
import com.lorvirio.alarmmobile.core.util.BaseDateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class TripAlertItem implements Serializable
{
    private int mAlertTypeId;
    private String mAlertDesc;
    private String mAlertDetails;
    private Date mAlertDate;
    private CarLocationItem mAlertLocation;

    public TripAlertItem()
    {
    }

    public int getAlertTypeId()
    {
        return mAlertTypeId;
    }

    public void setAlertTypeId(int alertTypeId)
    {
        mAlertTypeId = alertTypeId;
    }

    public String getAlertDesc()
    {
        return mAlertDesc;
    }

    public void setAlertDesc(String alertDesc)
    {
        mAlertDesc = alertDesc;
    }

    public String getAlertDetails()
    {
        return mAlertDetails;
    }

    public void setAlertDetails(String alertDetails)
    {
        mAlertDetails = alertDetails;
    }

    public Date getAlertDate()
    {
        return mAlertDate;
    }

    /**
     * Takes the raw text, not a Date, and stores whatever BaseDateUtils.parseGmtXmlDate returns
     * for it. getAlertDate hands back that parsed value.
     */
    public void setAlertDate(String utcString)
    {
        mAlertDate = BaseDateUtils.parseGmtXmlDate(utcString);
    }

    public CarLocationItem getAlertLocation()
    {
        return mAlertLocation;
    }

    public void setAlertLocation(CarLocationItem alertLocation)
    {
        mAlertLocation = alertLocation;
    }

    /**
     * The getClass comparison means a subclass instance never equals a plain TripAlertItem.
     * Objects.equals lets two null fields match each other.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TripAlertItem that = (TripAlertItem) o;
        return mAlertTypeId == that.mAlertTypeId &&
                Objects.equals(mAlertDesc, that.mAlertDesc) &&
                Objects.equals(mAlertDetails, that.mAlertDetails) &&
                Objects.equals(mAlertDate, that.mAlertDate) &&
                Objects.equals(mAlertLocation, that.mAlertLocation);
    }

    /**
     * Hashes the same five fields that equals compares, so equal alerts always produce the same
     * hash.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(mAlertTypeId, mAlertDesc, mAlertDetails, mAlertDate, mAlertLocation);
    }
}

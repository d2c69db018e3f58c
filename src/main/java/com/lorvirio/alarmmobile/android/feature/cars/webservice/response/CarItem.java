/*
 * Represents one car returned by the car list service. It extends UberPollItem, whose id doubles
 * as the device id. It gathers engine state, fuel and battery readings, the last known location,
 * the last trip, arming state, odometer values and three lists of issues, document issues and due
 * maintenance. Date fields arrive as UTC XML strings and are parsed when set, and the
 * engine-status and arming-change setters ignore a null string, so an earlier value survives. Two
 * cars are equal when their ids match, whatever the other fields hold.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.response;

import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripItem;
import com.lorvirio.alarmmobile.core.util.BaseDateUtils;
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarItem extends UberPollItem implements Serializable
{
    private String mName;
    private boolean mEngineOn;
    private Date mEngineStatusDate;
    private boolean mSupportsFuelLevel;
    private Integer mFuelLevel;
    private Double mBatteryVoltage;
    private boolean mHasLowBattery;
    private boolean mNeedsStatusUpdate;
    private CarLocationItem mLastKnownLocation;
    private TripItem mLastTrip;
    /**
     * The three lists start as empty ArrayLists, so a new car returns a non-null list before any
     * setter runs. The setters can replace them with any list, including null.
     */
    private List<CarIssueItem> mIssuesList = new ArrayList<>();
    private List<DocumentIssueItem> mDocumentIssueItems = new ArrayList<>();
    private List<MaintenanceDueItem> mMaintenanceDueItems = new ArrayList<>();
    /**
     * These boxed Integers stay null until a setter runs. The setters take an int, so once set
     * they can't be cleared back to null.
     */
    private Integer mOdometerReading;
    private Integer mOdometerReadingConverted;
    private CarArmingStateEnum mArmingState;
    private boolean mSupportsArmingState;
    private Date mLastArmingStateChangeUtc;

    public CarItem()
    {
    }

    /**
     * The device id and the inherited id are one value: getDeviceId reads getId and setDeviceId
     * writes setId. Setting either one changes what equals compares.
     */
    public int getDeviceId()
    {
        return getId();
    }

    public void setDeviceId(int deviceId)
    {
        this.setId(deviceId);
    }

    @Override
    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        this.mName = name;
    }

    public boolean isEngineOn()
    {
        return mEngineOn;
    }

    public void setEngineOn(boolean engineOn)
    {
        mEngineOn = engineOn;
    }

    public Date getEngineStatusDate()
    {
        return mEngineStatusDate;
    }

    /**
     * A null string leaves the previous date in place instead of clearing it. Only non-null text
     * reaches BaseDateUtils.parseGmtXmlDate.
     */
    public void setEngineStatusDate(String engineStatusDateStr)
    {
        if (engineStatusDateStr != null)
        {
            mEngineStatusDate = BaseDateUtils.parseGmtXmlDate(engineStatusDateStr);
        }
    }

    public boolean getSupportsFuelLevel()
    {
        return this.mSupportsFuelLevel;
    }

    public void setSupportsFuelLevel(boolean supportsFuelLevel)
    {
        this.mSupportsFuelLevel = supportsFuelLevel;
    }

    public void setNeedsStatusUpdate(boolean needsStatusUpdate)
    {
        this.mNeedsStatusUpdate = needsStatusUpdate;
    }

    public boolean getNeedsStatusUpdate()
    {
        return mNeedsStatusUpdate;
    }

    public Integer getFuelLevel()
    {
        return this.mFuelLevel;
    }

    public void setFuelLevel(Integer fuelLevel)
    {
        this.mFuelLevel = fuelLevel;
    }

    public void setBatteryVoltage(Double batteryVoltage)
    {
        this.mBatteryVoltage = batteryVoltage;
    }

    public CarLocationItem getLastKnownLocation()
    {
        return this.mLastKnownLocation;
    }

    public void setLastKnownLocation(CarLocationItem lastKnownLocation)
    {
        this.mLastKnownLocation = lastKnownLocation;
    }

    public void setLastTrip(TripItem lastTrip)
    {
        this.mLastTrip = lastTrip;
    }

    public List<CarIssueItem> getIssuesList() { return mIssuesList; }

    public void setIssuesList(List<CarIssueItem> issuesList) { mIssuesList = issuesList; }

    public List<DocumentIssueItem> getDocumentIssueItems() { return mDocumentIssueItems; }

    public void setDocumentIssueItems(List<DocumentIssueItem> documentIssueItems) { mDocumentIssueItems = documentIssueItems; }

    public boolean hasLowBattery()
    {
        return this.mHasLowBattery;
    }

    public void setHasLowBattery(boolean hasLowBattery)
    {
        this.mHasLowBattery = hasLowBattery;
    }

    public List<MaintenanceDueItem> getMaintenanceDueItems() { return mMaintenanceDueItems; }

    public void setMaintenanceDueItems(List<MaintenanceDueItem> maintenanceDueItems) { mMaintenanceDueItems = maintenanceDueItems; }

    public void setOdometerReading(int odometerReading)
    {
        mOdometerReading = odometerReading;
    }

    public Integer getOdometerReading()
    {
        return mOdometerReading;
    }

    public void setOdometerReadingConverted(int odometerReadingConverted)
    {
        mOdometerReadingConverted = odometerReadingConverted;
    }

    public Integer getOdometerReadingConverted()
    {
        return mOdometerReadingConverted;
    }

    public CarArmingStateEnum getArmingState()
    {
        return mArmingState;
    }

    public void setArmingState(CarArmingStateEnum carArmingStateEnum)
    {
        this.mArmingState = carArmingStateEnum;
    }

    public boolean supportsArmingState()
    {
        return mSupportsArmingState;
    }

    public void setSupportsArmingState(boolean supportsArmingState)
    {
        this.mSupportsArmingState = supportsArmingState;
    }

    /**
     * Follows the same null rule as setEngineStatusDate: a null string keeps the earlier
     * arming-change time.
     */
    public void setLastArmingStateChangeUtc(String lastArmingStateChangeStr)
    {
        if (lastArmingStateChangeStr != null)
        {
            mLastArmingStateChangeUtc = BaseDateUtils.parseGmtXmlDate(lastArmingStateChangeStr);
        }
    }

    /**
     * Identity rests on the inherited id alone. A car with id 7 equals any other CarItem with id
     * 7, even if its name, location or issues differ. A null or a non-CarItem never matches, since
     * instanceof is false for both.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof CarItem) if (((CarItem) o).getId() == this.getId()) return true;
        return false;
    }
}

package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject;

import com.squareup.moshi.Json;

import java.util.ArrayList;

/**
 * One transition of a thermostat's basic schedule: from endTime on the given day (in 10-minute
 * slots, 144 a day; 0 is Sunday) the thermostat holds the setpoint of the given type, reading the
 * temperature of the given remote sensors (combined as comboLogic says).
 */
public class ThermostatScheduleTransitionItem {

    @Json(name = "DayOfWeek")
    private int mDayOfWeek;

    @Json(name = "EndTime")
    private int mEndTime;

    @Json(name = "SetpointType")
    private int mSetpointType;

    @Json(name = "SetpointConvertedDecimal")
    private double mSetpointConvertedDecimal;

    @Json(name = "RtsDeviceIds")
    // A List, as Moshi reads it (into an ArrayList); no Moshi adapter reads an ArrayList field.
    private java.util.List<Integer> mRtsDeviceIdsArray = new ArrayList<>();

    @Json(name = "ComboLogic")
    private int mComboLogic;

    public int getDayOfWeek() {
        return mDayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        mDayOfWeek = dayOfWeek;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public void setEndTime(int endTime) {
        mEndTime = endTime;
    }

    public int getSetpointType() {
        return mSetpointType;
    }

    public void setSetpointType(int setpointType) {
        mSetpointType = setpointType;
    }

    public double getSetpointConvertedDecimal() {
        return mSetpointConvertedDecimal;
    }

    public void setSetpointConvertedDecimal(double setpointConvertedDecimal) {
        mSetpointConvertedDecimal = setpointConvertedDecimal;
    }

    public ArrayList<Integer> getRtsDeviceIdsArray() {
        return (ArrayList<Integer>) mRtsDeviceIdsArray;
    }

    public void setRtsDeviceIdsArray(ArrayList<Integer> rtsDeviceIdsArray) {
        mRtsDeviceIdsArray = rtsDeviceIdsArray;
    }

    public int getComboLogic() {
        return mComboLogic;
    }

    public void setComboLogic(int comboLogic) {
        mComboLogic = comboLogic;
    }
}

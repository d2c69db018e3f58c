/*
 * Holds one scene thermostat setting and passes it between Android components as a Parcelable.
 * writeToParcel writes the flag as one byte and then the values as a double array, and the parcel
 * constructor reads them back in that same order, so the two sides must change together. CREATOR
 * hands each parcel to that constructor.
 */
package com.lorvirio.alarmmobile.android.webservice.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One thermostat setting a scene sets (temperature mode, a setpoint, fan mode...): whether the
 * scene sets it, and its value(s).
 */
public class ThermostatActionValueItem implements Parcelable {

    private boolean mEnabled;
    private ArrayList<Double> mValues = new ArrayList<>();

    public ThermostatActionValueItem() {
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it show
     * up here.
     */
    public ThermostatActionValueItem(boolean enabled, ArrayList<Double> values) {
        mEnabled = enabled;
        mValues = values;
    }

    protected ThermostatActionValueItem(Parcel in) {
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        mEnabled = in.readByte() != 0;
        final double[] values = in.createDoubleArray();
        for (double value : values) {
            mValues.add(value);
        }
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public ArrayList<Double> getValues() {
        return mValues;
    }

    /**
     * The values as whole numbers, for settings that are modes rather than temperatures.
     */
    public ArrayList<Integer> getValuesAsIntegers() {
        final ArrayList<Integer> values = new ArrayList<>();
        for (Double value : mValues) {
            // intValue truncates toward zero, so 72.6 gives 72 and -0.5 gives 0.
            values.add(value.intValue());
        }
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mEnabled ? 1 : 0));
        // Unboxes the values into a primitive array because Parcel writes double arrays, not lists
        // of Double; for example, [68.0, 74.0] goes out as a two-element array.
        final double[] values = new double[mValues.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = mValues.get(i);
        }
        dest.writeDoubleArray(values);
    }

    public static final Parcelable.Creator<ThermostatActionValueItem> CREATOR = new Parcelable.Creator<ThermostatActionValueItem>() {
        @Override
        public ThermostatActionValueItem createFromParcel(Parcel in) {
            return new ThermostatActionValueItem(in);
        }

        @Override
        public ThermostatActionValueItem[] newArray(int size) {
            return new ThermostatActionValueItem[size];
        }
    };
}

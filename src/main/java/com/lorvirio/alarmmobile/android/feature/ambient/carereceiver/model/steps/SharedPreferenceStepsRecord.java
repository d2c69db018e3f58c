package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps;

/**
 * One stored step reading: the step counter sensor's cumulative value, the day's step total
 * computed from it, and when it was taken (epoch milliseconds).
 */
public class SharedPreferenceStepsRecord {

    private final int mSensorValue;
    private final int mStepsValue;
    private final long mTimestampMs;

    public SharedPreferenceStepsRecord(int sensorValue, int stepsValue, long timestampMs) {
        mSensorValue = sensorValue;
        mStepsValue = stepsValue;
        mTimestampMs = timestampMs;
    }

    public int getSensorValue() {
        return mSensorValue;
    }

    public int getStepsValue() {
        return mStepsValue;
    }

    public long getTimestampMs() {
        return mTimestampMs;
    }
}

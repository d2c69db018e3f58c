package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps;

import java.util.Observable;

/**
 * Today's step count and when it was taken. One instance is shared by the steps repository and
 * everything that shows the count; its observers are told when it changes.
 */
public class StepsEvent extends Observable {

    private int mSteps;
    private long mDateMs;

    public StepsEvent(int steps, long dateMs) {
        mSteps = steps;
        mDateMs = dateMs;
    }

    public int getSteps() {
        return mSteps;
    }

    public void setSteps(int steps) {
        mSteps = steps;
    }

    public long getDateMs() {
        return mDateMs;
    }

    public void setDateMs(long dateMs) {
        mDateMs = dateMs;
    }

    /**
     * Notifies every observer, also when the values were set to what they already were.
     */
    public void forceNotifyObservers() {
        setChanged();
        notifyObservers();
    }
}

package com.lorvirio.alarmmobile.android.util;

import com.lorvirio.alarmmobile.api.MVPHandler;

/**
 * Delivers only the last of a burst of values: each value is held for the minimum interval, and a
 * newer value within it replaces the held one and restarts the wait.
 *
 * @param <T> the type of the values debounced
 */
public class Debouncer<T> {

    /**
     * Told when a value is held and when the held value is delivered.
     */
    public interface DebouncerListener<T> {

        void onDebounceValueScheduled(T value);

        void onDebounced(T value);
    }

    protected final MVPHandler mHandler;
    protected final DebouncerListener<T> mDebouncerListener;
    protected final long mMinimumInterval;
    protected long mCurrentTime;
    protected long mPreviousTime;
    protected T mLastValue;
    protected boolean mIsValueHeld;

    protected final Runnable mDebouncingTask = new Runnable() {
        @Override
        public void run() {
            execOnDebounceCallback();
        }
    };

    public Debouncer(MVPHandler handler, DebouncerListener<T> debouncerListener, long minimumInterval) {
        mHandler = handler;
        mDebouncerListener = debouncerListener;
        mMinimumInterval = minimumInterval;
    }

    /**
     * Holds the value for the minimum interval, replacing any value still held.
     */
    public void debounce(T lastValue) {
        cancel();
        mCurrentTime = System.currentTimeMillis();
        mPreviousTime = mCurrentTime;
        mLastValue = lastValue;
        mIsValueHeld = true;
        mDebouncerListener.onDebounceValueScheduled(lastValue);
        mHandler.postDelayed(mDebouncingTask, mMinimumInterval);
    }

    /**
     * Drops the held value without delivering it.
     */
    public void cancel() {
        mHandler.removeCallbacks(mDebouncingTask);
        mIsValueHeld = false;
    }

    /**
     * Holds the value as debounce does, unless a value is already held: then that wait ends at
     * once and the value is delivered now (e.g. a second tap hides controls the first one showed).
     */
    public void toggleDebounce(T value) {
        if (mIsValueHeld) {
            cancel();
            mLastValue = value;
            execOnDebounceCallback();
        } else {
            debounce(value);
        }
    }

    /**
     * Delivers the held value.
     */
    protected void execOnDebounceCallback() {
        mIsValueHeld = false;
        mDebouncerListener.onDebounced(mLastValue);
    }
}

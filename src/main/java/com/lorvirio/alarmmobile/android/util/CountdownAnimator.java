package com.lorvirio.alarmmobile.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

/**
 * Runs a countdown of the given duration on the main thread, reporting every interval: the
 * remaining count from max down to 0 to a countdown listener, and the shaped progress from 0 to 1
 * to a progress listener (e.g. to fill a bar while a button is held).
 */
public class CountdownAnimator {

    /**
     * Told the remaining count on each tick; the last tick reports 0 and finished.
     */
    public interface CountdownAnimatorListener {
        void onTick(int progress, boolean finished);
    }

    private final long mDurationMs;
    private final long mIntervalMs;
    private final int mMax;
    private final Interpolator mInterpolator;
    private final Handler mHandler;
    private CountdownAnimatorListener mListener;
    private ProgressListener mProgressListener;
    private long mStartTime;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountdownAnimator(long durationMs, long intervalMs, int max, Interpolator interpolator, Context context) {
        mDurationMs = durationMs;
        mIntervalMs = intervalMs;
        mMax = max;
        mInterpolator = interpolator;
        mHandler = new Handler(context.getMainLooper());
    }

    public CountdownAnimatorListener getListener() {
        return mListener;
    }

    public void setListener(CountdownAnimatorListener listener) {
        mListener = listener;
    }

    public void setListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    /**
     * Starts over from the beginning, stopping a countdown still running.
     */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mStartTime = SystemClock.uptimeMillis();
        mRunning = true;
        if (mProgressListener != null) {
            mProgressListener.onStart();
        }
        tick();
    }

    /**
     * Stops a running countdown; nothing more is reported but the cancel.
     */
    public void cancel() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        if (mProgressListener != null) {
            mProgressListener.onCancel();
        }
    }

    private void tick() {
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        float fraction = mDurationMs <= 0 ? 1f : Math.min(1f, elapsed / (float) mDurationMs);
        float progress = mInterpolator.getInterpolation(fraction);
        boolean finished = fraction >= 1f;
        int remaining = finished ? 0 : mMax - Math.round(progress * mMax);
        if (mListener != null) {
            mListener.onTick(remaining, finished);
        }
        if (mProgressListener != null) {
            mProgressListener.onProgress(progress);
        }
        if (finished) {
            mRunning = false;
            if (mProgressListener != null) {
                mProgressListener.onEnd();
            }
        } else {
            mHandler.postDelayed(mTick, mIntervalMs);
        }
    }
}

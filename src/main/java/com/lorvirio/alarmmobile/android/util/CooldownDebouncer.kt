package com.lorvirio.alarmmobile.android.util

import com.lorvirio.alarmmobile.api.MVPHandler

/**
 * Debouncer that fires at once when the minimum interval has passed since the last firing.
 * Calls within the interval are held back and the latest value is delivered once the interval has elapsed.
 */

class CooldownDebouncer<T>(
    handler: MVPHandler,
    debouncerListener: Debouncer.DebouncerListener<T>,
    minimumInterval: Long
) : Debouncer<T>(
    handler,
    debouncerListener,
    minimumInterval
) {

    override fun debounce(lastValue: T) {
        mCurrentTime = System.currentTimeMillis()

        val timeDelta = mCurrentTime - mPreviousTime
        // Strictly greater, so a call exactly one interval later is scheduled with zero delay.
        if (timeDelta > mMinimumInterval) {
            mLastValue = lastValue
            mPreviousTime = mCurrentTime
            execOnDebounceCallback()
        } else if (timeDelta >= 0) {
            cancel()
            mLastValue = lastValue
            // Example: last firing at 1000, interval 500, call at 1200. The value is delayed 300
            // and the slot moves to 1500.
            mPreviousTime += mMinimumInterval
            mDebouncerListener.onDebounceValueScheduled(lastValue)
            mHandler.postDelayed(mDebouncingTask, mMinimumInterval - timeDelta)
        } else {
            // A firing is already scheduled for the slot ahead; it delivers the latest value.
            mLastValue = lastValue
            mDebouncerListener.onDebounceValueScheduled(lastValue)
        }
    }
}

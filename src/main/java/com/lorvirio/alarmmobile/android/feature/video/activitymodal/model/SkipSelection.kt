/*
 * Tracks a burst of rewind and fast-forward taps as two indices into skip steps from 0 to 90
 * seconds in 15-second increments, and shows the resulting amount on the matching button as a
 * drawable. positiveSkipIndex counts steps in currSkipDirection and negativeSkipIndex counts steps
 * against it, so together they give the net skip. When the counter steps outnumber the forward
 * ones, the direction flips. Once the Debouncer reports that the burst has settled, onDebounced
 * clears both indices and resets the buttons, so the next tap starts a new gesture.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import androidx.annotation.DrawableRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener
import com.lorvirio.alarmmobile.android.util.Debouncer

class SkipSelection(private var managerListener: IPlaybackListener) :
    Debouncer.DebouncerListener<Boolean> {
    private var positiveSkipIndex = 0
    private var negativeSkipIndex = 0

    private var currSkipDirection: SkipDirection = SkipDirection.FAST_FORWARD
        get() = field

    private var skipTime = 0

    private val skipValues: List<Int> = getListOfSkipTimes()

    /**
     * Example: two fast-forward taps give positive 2 and a 30 s forward icon. A rewind tap then
     * gives negative 1 and a 15 s rewind icon, and a second gives negative 2 and 30 s. A third
     * makes negative 3 exceed positive 2, so the direction flips to REWIND with positive 1,
     * negative 0 and a 15 s rewind icon.
     */
    fun setSkipDirectionAndTime(newSkipDirection: SkipDirection) {
        // New gesture; initialize the skip direction when initial skip occurs
        if (isInitialSkip()) {
            currSkipDirection = newSkipDirection
        }

        // Only adjust the skip indices while the skip time is at most 90 seconds
        if (skipTime <= 90) {
            when {
                newSkipDirection != currSkipDirection -> {
                    negativeSkipIndex++

                    // Skipping in opposite direction of the skipIndex past the first skip
                    if (positiveSkipIndex < negativeSkipIndex) {
                        currSkipDirection = currSkipDirection.flipDirection()
                        positiveSkipIndex = negativeSkipIndex - positiveSkipIndex
                        negativeSkipIndex = 0
                    }
                }
                // Once positive reaches the last index (90 s), further taps in the same direction
                // shrink the counter steps instead.
                positiveSkipIndex < skipValues.size - 1 -> {
                    positiveSkipIndex++
                }
                negativeSkipIndex > 0 -> {
                    negativeSkipIndex--
                }
            }
        }

        managerListener.onHideControls()

        adjustSkipTimeForDirection(
            newSkipDirection,
            SkipDirection.FAST_FORWARD,
            managerListener::updateForwardButton,
            ::getForwardDrawable)


        adjustSkipTimeForDirection(
            newSkipDirection,
            SkipDirection.REWIND,
            managerListener::updateRewindButton,
            ::getRewindDrawable)

    }

    /**
     * Runs only for the button matching the tap. A tap against currSkipDirection shows the counter
     * steps alone, and a tap with it shows the net difference.
     */
    private fun adjustSkipTimeForDirection(newSkipDirection: SkipDirection, activeSkipDirection: SkipDirection, skipFunction: (Int) -> Unit, skipTimeAdjust: (Int) -> Int) {
        if (newSkipDirection == activeSkipDirection) {
            if (newSkipDirection != currSkipDirection) {
                skipTime = getSkipTime(negativeSkipIndex, skipValues)
            } else {
                skipTime = getPositiveSkipChange()
            }
            skipFunction(skipTimeAdjust(skipTime))
        }
    }

    /**
     * currSkipDirection is left as it is here; isInitialSkip sets it again on the next tap.
     */
    override fun onDebounced(value: Boolean?) {
        // reset the skip indices when the debouncer finishes
        positiveSkipIndex = 0
        negativeSkipIndex = 0
        managerListener.resetSkipButtons()
    }

    override fun onDebounceValueScheduled(value: Boolean) {}

    private fun isInitialSkip() = negativeSkipIndex == 0 && positiveSkipIndex == 0

    fun getPositiveSkipChange(): Int {
        return getSkipTime(positiveSkipIndex, skipValues) - getSkipTime(
            negativeSkipIndex,
            skipValues
        )
    }

    fun getSkipDirection(): SkipDirection {
        return currSkipDirection
    }

    @DrawableRes
    fun getForwardDrawable(skipSeconds: Int): Int {
        // Seconds with no dedicated icon, including 0 and 15, get the 15-second drawable.
        return when (skipSeconds) {
            30 -> R.drawable.icn_step_forward_30_sec
            45 -> R.drawable.icn_step_forward_45_sec
            60 -> R.drawable.icn_step_forward_60_sec
            75 -> R.drawable.icn_step_forward_75_sec
            90 -> R.drawable.icn_step_forward_90_sec
            else -> R.drawable.icn_step_forward_15_sec
        }
    }

    @DrawableRes
    fun getRewindDrawable(skipSeconds: Int): Int {
        return when (skipSeconds) {
            30 -> R.drawable.icn_step_back_30_sec
            45 -> R.drawable.icn_step_back_45_sec
            60 -> R.drawable.icn_step_back_60_sec
            75 -> R.drawable.icn_step_back_75_sec
            90 -> R.drawable.icn_step_back_90_sec
            else -> R.drawable.icn_step_back_15_sec
        }
    }

    /**
     * Seven steps: 0, 15, 30, 45, 60, 75 and 90.
     */
    fun getListOfSkipTimes(): List<Int> = (0..90 step 15).toList()

    // clamp the index to prevent an out of bounds error
    fun getSkipTime(i: Int, times: List<Int>): Int = times[i.coerceIn(times.indices)]
}

fun SkipDirection.flipDirection(): SkipDirection {
    return when (this) {
        SkipDirection.REWIND -> SkipDirection.FAST_FORWARD
        SkipDirection.FAST_FORWARD -> SkipDirection.REWIND
    }
}

/*
 * Keeps one process-wide progress state behind a lazily created singleton: a stack of screen
 * positions and a total screen count. Moving forward pushes a position derived from the top of the
 * stack, and moving back pops it. Progress scales the top position against the total so the
 * screens fill at most 80 percent of the bar. initializeInstallationScreenConstraints sets the
 * total and empties the stack before a flow begins.
 */
package com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.businessobject

import kotlin.collections.ArrayDeque
import kotlin.math.round

class InstallationProgressBarStateManagerImpl private constructor() : InstallationProgressBarStateManager {

    companion object {
        @Volatile
        private var sharedInstance: InstallationProgressBarStateManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads from each building one.
         */
        fun getInstance(): InstallationProgressBarStateManager {
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: InstallationProgressBarStateManagerImpl().also { sharedInstance = it }
            }
        }
    }

    // Fraction of the progress bar that the installation screens may fill
    private val maxProgressBarAllotment: Float = 0.8f
    private val screenPositionStack: ArrayDeque<Int> = ArrayDeque()
    private var totalScreens: Int = 0

    override fun movedToNewScreen(isExtraScreen: Boolean, position: Int) {
        // Example: on an empty stack, an extra screen at position 2 pushes 3. A following extra
        // screen at position 1 pushes 3 + 1 + 1 = 5, and a non-extra screen then pushes 5 again.
        val currentScreenPosition = if(screenPositionStack.isEmpty()) {
            calculateInitialScreenPosition(isExtraScreen, position)
        } else {
            calculateCurrentScreenPosition(isExtraScreen, position)
        }

        screenPositionStack.add(currentScreenPosition)
    }

    override fun moveToPreviousScreen(isLayoutAddedDynamically: Boolean) {
        if (isLayoutAddedDynamically) {
            totalScreens--
        }
        screenPositionStack.removeLast()
    }

    override fun hasValidProgressBarInformation(): Boolean {
        return totalScreens != 0
    }

    private fun getPreviousScreenPosition(): Int {
        return if (screenPositionStack.size > 1) {
            screenPositionStack.last()
        } else {
            screenPositionStack.first()
        }
    }

    private fun calculateCurrentScreenPosition(isExtraScreen: Boolean, position: Int): Int {
        return if (isExtraScreen) {
            getPreviousScreenPosition() + position + 1
        } else {
            getPreviousScreenPosition()
        }
    }

    override fun calculateProgress(): Int {
        // Example: a top position of 5 with 10 total screens gives 5 * 0.8 / 10 * 100 = 40.
        val achievedProgress = screenPositionStack.last() * maxProgressBarAllotment / totalScreens * 100

        // round the achieved progress to the nearest integer (half to even) and return as integer
        return round(achievedProgress).toInt()
    }

    override fun increaseTotalScreensBy(amount: Int) {
        totalScreens += amount
    }

    override fun initializeInstallationScreenConstraints(screens: Int) {
        totalScreens = screens
        screenPositionStack.clear()
    }

    private fun calculateInitialScreenPosition(isExtraScreen: Boolean, position: Int): Int {
        return if (isExtraScreen) {
            position + 1
        } else 0
    }
}

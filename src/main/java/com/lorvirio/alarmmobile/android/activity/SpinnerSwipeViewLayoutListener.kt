package com.lorvirio.alarmmobile.android.activity

import android.view.ViewTreeObserver
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior
import com.lorvirio.alarmmobile.android.view.spinnerswipeview.SpinnerSwipeView

/**
 * Executes a [Behavior] on the [SpinnerSwipeView] once a global layout occurs, then removes itself.
 */
internal class SpinnerSwipeViewLayoutListener(
    private val behavior: Behavior<SpinnerSwipeView>,
    private val spinnerSwipeView: SpinnerSwipeView
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Executes the required [behavior].
     */
    override fun onGlobalLayout() {
        // Runs on the first layout pass, after views are measured. Removing the listener stops the
        // behavior from repeating on later layouts.
        behavior.performBehavior(spinnerSwipeView)

        // Remove listener.
        @Suppress("DEPRECATION")
        spinnerSwipeView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}

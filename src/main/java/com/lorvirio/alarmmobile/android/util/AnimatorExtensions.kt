/*
 * Extension functions that animate views: inflated scale and fade-in animators, vertical slides
 * past the view's top edge, and alpha fades for one view or for a list of views played together.
 * The slide and fade functions tie visibility to the animation. They skip views that are already
 * in the target state, make a view visible when its entrance starts, and hide it when its exit
 * ends, with slides going through setVisibilityVisibleOrInvisible.
 */
package com.lorvirio.alarmmobile.android.util

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.lorvirio.alarmmobile.android.R

fun View.animateScale() {
    AnimatorInflater.loadAnimator(this.context, R.animator.animator_view_scale).apply {
        this.setTarget(this@animateScale)
        this.start()
    }
}

fun View.animateShortFadeIn() {
    AnimatorInflater.loadAnimator(this.context, android.R.animator.fade_in).apply {
        // Replaces the duration from the inflated fade_in resource with the platform's
        // config_shortAnimTime value, in milliseconds.
        this.duration = this@animateShortFadeIn.context.resources.getInteger(
            android.R.integer.config_shortAnimTime
        ).toLong()
        setTarget(this@animateShortFadeIn)
        start()
    }
}

fun View.animateSlidingDownFromOutsideTop() {
    // A view that is already visible is not slid in again, so repeated calls do not restart the
    // slide from above.
    if (visibility == View.VISIBLE) {
        return
    }

    // Starting at minus the height puts the view one full height above its laid-out place; a
    // height of 120 px animates translationY from -120 to 0.
    with(ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -height.toFloat(), 0f)) {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Visibility is set when the slide starts, so the view is seen moving in rather
                // than appearing only at the end.
                this@animateSlidingDownFromOutsideTop.setVisibilityVisibleOrInvisible(true)
            }
        })
        start()
    }
}

fun View.animateSlidingUpToOutsideTop(endSlidingListener: EndSlidingListener? = null) {
    // Views that are not visible return at once, and endSlidingListener is not called for them.
    if (visibility != View.VISIBLE) {
        return
    }

    with(ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, -height.toFloat())) {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The view is hidden only after the slide ends, with translationY still at minus
                // the height; a later slide-in sets translationY from that value again.
                this@animateSlidingUpToOutsideTop.setVisibilityVisibleOrInvisible(false)
                endSlidingListener?.onAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
            }
        })
        start()
    }
}

fun View.animateFadeOut() {
    runAlphaAnimation(1f, 0f)
}

fun View.animateFadeIn() {
    runAlphaAnimation(0f, 1f)
}

fun List<View>.animateFadeOut() {
    runAlphaAnimations(1f, 0f)
}

fun List<View>.animateFadeIn() {
    runAlphaAnimations(0f, 1f)
}

private fun View.runAlphaAnimation(fromAlpha: Float, toAlpha: Float) {
    createAlphaAnimation(this, fromAlpha, toAlpha)?.start()
}

private fun List<View>.runAlphaAnimations(
    fromAlpha: Float,
    toAlpha: Float
) {
    // Views already in the target state give null and are filtered out; if every view is skipped,
    // the set starts with no animations.
    AnimatorSet().apply {
        playTogether(
            map { view -> createAlphaAnimation(view, fromAlpha, toAlpha) }.filterNotNull()
        )
        start()
    }
}

private fun createAlphaAnimation(
    view: View,
    fromAlpha: Float,
    toAlpha: Float
): ObjectAnimator? {
    return when {
        // The skip checks use visibility only, not the current alpha: a fade-in is dropped for a
        // VISIBLE view, and a fade-out for an INVISIBLE or GONE one.
        toAlpha == 1f && view.visibility == View.VISIBLE -> null
        toAlpha == 0f && (view.visibility == View.INVISIBLE || view.visibility == View.GONE) -> null
        else -> {
            ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha).apply {
                duration = ALPHA_ANIMATION_DURATION

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (toAlpha == 0f) {
                            // GONE, not INVISIBLE, so a faded-out view also gives up its layout
                            // space.
                            view.visibility = View.GONE
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        if (toAlpha == 1f) {
                            view.apply {
                                // Alpha is reset to the start value before the view is shown, so
                                // it does not appear briefly at an earlier alpha.
                                alpha = fromAlpha
                                visibility = View.VISIBLE
                            }
                        }
                    }
                })
            }
        }
    }
}

/**
 * Fade length in milliseconds.
 */
private const val ALPHA_ANIMATION_DURATION = 300L

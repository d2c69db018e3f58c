package com.lorvirio.alarmmobile.commonui.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

object ViewUtils {

    /**
     * Selects the text views after [delayMillis], so that their marquee starts once the layout has
     * settled.
     */
    @JvmStatic
    fun postSelectOnTextViews(delayMillis: Long, vararg textViews: TextView) {
        textViews.forEach { textView ->
            textView.postDelayed({ textView.isSelected = true }, delayMillis)
        }
    }

    /**
     * Fades [showView] in and [hideView] out over [durationMillis]; [hideView] ends with
     * [hiddenVisibility] (INVISIBLE or GONE). With [hideAfterShow] the fade out starts only once
     * [showView] is fully shown, so nothing shows through in between.
     */
    @JvmStatic
    @JvmOverloads
    fun crossfadeViews(showView: View, hideView: View, hiddenVisibility: Int, durationMillis: Int, hideAfterShow: Boolean = false) {
        showView.animate().cancel()
        hideView.animate().cancel()

        showView.alpha = 0f
        showView.visibility = View.VISIBLE
        showView.animate()
            .alpha(1f)
            .setStartDelay(0L)
            .setDuration(durationMillis.toLong())
            .setListener(null)

        hideView.animate()
            .alpha(0f)
            .setStartDelay(if (hideAfterShow) durationMillis.toLong() else 0L)
            .setDuration(durationMillis.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    hideView.visibility = hiddenVisibility
                    // Restored so that the view shows again when it is next made visible.
                    hideView.alpha = 1f
                }
            })
    }

    /**
     * Fades [view] in over [fadeMillis], keeps it shown for [visibleMillis] and fades it out again
     * over [fadeMillis], leaving it GONE.
     */
    @JvmStatic
    fun show(view: View, fadeMillis: Int, visibleMillis: Int) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setStartDelay(0L)
            .setDuration(fadeMillis.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.animate()
                        .alpha(0f)
                        .setStartDelay(visibleMillis.toLong())
                        .setDuration(fadeMillis.toLong())
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                view.visibility = View.GONE
                            }
                        })
                }
            })
    }
}

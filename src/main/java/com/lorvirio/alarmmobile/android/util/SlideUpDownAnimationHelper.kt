package com.lorvirio.alarmmobile.android.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvirio.alarmmobile.android.animation.CollapseAnimation
import com.lorvirio.alarmmobile.android.animation.ExpandAnimation

/**
 * Slides a content view open and closed under its header, turning the header's toggle glyph (an
 * arrow) half a turn while it is open. [openAnimationListener] and [closeAnimationListener] hear
 * the slides; with a [lifecycleOwner], a running slide stops when it is destroyed.
 */
class SlideUpDownAnimationHelper @JvmOverloads constructor(
    private val contentView: View?,
    private val headerView: View?,
    private var toggleGlyph: View? = null,
    lifecycleOwner: LifecycleOwner? = null
) {

    constructor(contentView: View?, lifecycleOwner: LifecycleOwner?) : this(contentView, null, null, lifecycleOwner)

    var openAnimationListener: Animation.AnimationListener? = null

    var closeAnimationListener: Animation.AnimationListener? = null

    /**
     * Whether the content is open (or opening).
     */
    var isExpanded: Boolean = contentView?.visibility == View.VISIBLE && (contentView.layoutParams?.height ?: 0) != 0
        private set

    init {
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                contentView?.clearAnimation()
            }
        })
    }

    /**
     * Sets the state; with [updateViews] the content and glyph show it at once, without a slide.
     */
    fun setExpanded(expanded: Boolean, updateViews: Boolean) {
        isExpanded = expanded
        if (updateViews) {
            contentView?.let { view ->
                view.clearAnimation()
                view.visibility = if (expanded) View.VISIBLE else View.GONE
            }
            toggleGlyph?.rotation = if (expanded) OPEN_GLYPH_ROTATION else 0f
        }
    }

    /**
     * Slides the content open when closed and closed when open.
     */
    fun performAnimation() {
        val view = contentView ?: return
        if (isExpanded) {
            startAnimation(view, CollapseAnimation(view), false)
        } else {
            startAnimation(view, ExpandAnimation(view), true)
        }
    }

    /**
     * Slides the content open to [targetHeight] dp when closed, and closed when open (or when
     * [targetHeight] is 0).
     */
    fun performAnimation(targetHeight: Float) {
        val view = contentView ?: return
        if (isExpanded || targetHeight <= 0f) {
            performAnimation(view.measuredHeight, 0)
        } else {
            performAnimation(0, (targetHeight * view.resources.displayMetrics.density).toInt())
        }
    }

    /**
     * Slides the content from [currentHeight] to [targetHeight] pixels; a target of 0 closes it.
     */
    fun performAnimation(currentHeight: Int, targetHeight: Int) {
        val view = contentView ?: return
        val opening = targetHeight > 0
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                view.layoutParams.height = currentHeight + ((targetHeight - currentHeight) * interpolatedTime).toInt()
                if (interpolatedTime == 1f && !opening) {
                    view.visibility = View.GONE
                }
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = (Math.abs(targetHeight - currentHeight) / view.resources.displayMetrics.density).toLong()
        startAnimation(view, animation, opening)
    }

    /**
     * Turns the current toggle glyph back to its closed position.
     */
    fun rotateToStartGlyph() {
        toggleGlyph?.animate()?.rotation(0f)
    }

    /**
     * Makes [glyph] the toggle glyph that turns with the next slides.
     */
    fun updateToggleButtonGlyph(glyph: View) {
        toggleGlyph = glyph
    }

    private fun startAnimation(view: View, animation: Animation, opening: Boolean) {
        isExpanded = opening
        animation.setAnimationListener(if (opening) openAnimationListener else closeAnimationListener)
        toggleGlyph?.animate()?.rotation(if (opening) OPEN_GLYPH_ROTATION else 0f)
        view.clearAnimation()
        view.startAnimation(animation)
    }

    private companion object {
        const val OPEN_GLYPH_ROTATION = 180f
    }
}

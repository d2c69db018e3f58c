/*
 * Shows a panic button that swaps between a ready image with text and an active button with a
 * surrounding border, and reports press and release of the ready image to one registered listener.
 * The layout is inflated and the touch handling set up once in init, after which callers switch
 * the look with updateState. The pulse effect is a chain: startButtonAnimation posts a runnable
 * through the application object, each onAnimationChanged call animates the active button and
 * border for 800 ms and posts the same runnable again after 800 ms, and stopButtonAnimation
 * removes the runnable and clears the field so no further repost happens.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightPanicButtonBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.animation.NoonlightButtonAnimationChangeListener
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.animation.NoonlightButtonAnimationRunnable
import com.lorvirio.alarmmobile.api.AlarmApplication
import android.view.View

class NoonlightPanicButton constructor(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), NoonlightButtonAnimationChangeListener {

    /**
     * Stays null until setListener is called, so touches before that are dropped by the safe
     * calls.
     */
    private var listener: OnActiveButtonTouchListener? = null
    /**
     * Assigned first thing in init, before any other member reads it.
     */
    private lateinit var panicButtonViewBinding: NoonlightPanicButtonBinding
    /**
     * Non-null only between startButtonAnimation and stopButtonAnimation; onAnimationChanged
     * reposts only while it is set.
     */
    private var buttonAnimationRunnable: NoonlightButtonAnimationRunnable? = null

    interface OnActiveButtonTouchListener {
        fun onHold()
        fun onRelease()
    }

    init {
        init(context, attributeSet)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init(context: Context, attrs: AttributeSet?) {
        // Attaching to this view makes the inflated layout its children.
        panicButtonViewBinding = NoonlightPanicButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // Touch handling and the initial ready state are set only inside this block; the shown
        // constructor always passes a non-null attribute set.
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NoonlightPanicButton)
            // Falls back to the default ready drawable when the readyButtonSrc attribute is not
            // given.
            panicButtonViewBinding.noonlightReadyButton.setImageResource(styledAttributes.getResourceId(
                R.styleable.NoonlightPanicButton_readyButtonSrc,
                R.drawable.noonlight_ready_button))
            panicButtonViewBinding.noonlightReadyButton.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> listener?.onHold()
                    MotionEvent.ACTION_UP -> listener?.onRelease()
                }
                // Returning true for every event, including ACTION_DOWN, keeps the later events of
                // the gesture, such as ACTION_UP, coming to this listener.
                return@setOnTouchListener true
            }
            // Starts in the ready look: ready image and text shown, active button and border gone.
            setState(false)
            styledAttributes.recycle()
        }
    }

    fun setListener(listener: OnActiveButtonTouchListener) {
        this.listener = listener
    }

    //Passed param would be if the button is active
    private fun setState(active: Boolean) {
        // Every one of the four views is set on each call, so the two looks never overlap: true
        // shows only the active pair, false only the ready pair.
        panicButtonViewBinding.noonlightReadyButton.visibility = if (active) View.GONE else View.VISIBLE
        panicButtonViewBinding.noonlightReadyButtonText.visibility = if (active) View.GONE else View.VISIBLE
        panicButtonViewBinding.noonlightActiveButton.visibility = if (active) View.VISIBLE else View.GONE
        panicButtonViewBinding.noonlightActiveButtonBorder.visibility = if (active) View.VISIBLE else View.GONE
    }

    fun updateState(active: Boolean) {
        setState(active)
        invalidate()
    }

    /**
     * A second start reuses the existing runnable instead of making a new one.
     */
    fun startButtonAnimation() {
        if (buttonAnimationRunnable == null) {
            buttonAnimationRunnable = NoonlightButtonAnimationRunnable(this)
        }
        buttonAnimationRunnable?.let {
            (context.applicationContext as AlarmApplication).post(it)
        }
    }

    fun stopButtonAnimation() {
        buttonAnimationRunnable?.let {
            (context.applicationContext as AlarmApplication).removeCallbacks(it)
        }
        // Clearing the field after removing the callback stops an animation step that is already
        // running from posting again.
        buttonAnimationRunnable = null
    }

    override fun onAnimationChanged(scaleValue: Float, borderScaleValue: Float, borderAlpha: Float) {
        val scaleTransformValue = scaleValue
        val activeButton = panicButtonViewBinding.noonlightActiveButton
        activeButton.animate()
            .scaleX(scaleTransformValue)
            .scaleY(scaleTransformValue)
            .setDuration(800)
            .withEndAction {
                updateScaleValues(activeButton, scaleTransformValue)
            }
        val scaleBorderTransformValue = borderScaleValue
        val borderButton = panicButtonViewBinding.noonlightActiveButtonBorder
        borderButton.animate()
            .scaleX(scaleBorderTransformValue)
            .scaleY(scaleBorderTransformValue)
            .alpha(borderAlpha)
            .setDuration(800)
            .withEndAction {
                updateScaleValues(borderButton, scaleBorderTransformValue)
            }
        // This repost is what keeps the pulse going; once stopButtonAnimation has nulled the
        // field, the chain ends here.
        buttonAnimationRunnable?.let {
            (context.applicationContext as AlarmApplication).postDelayed(it, 800)
        }
    }

    private fun updateScaleValues(view: View, value: Float) {
        view.scaleX = value
        view.scaleY = value
    }

    companion object
}

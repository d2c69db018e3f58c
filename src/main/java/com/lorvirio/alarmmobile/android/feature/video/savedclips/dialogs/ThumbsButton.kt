/*
 * Turns a view into a toggleable thumbs button whose background fades between an unselected and a
 * selected colour over 250 ms. The selection state is the view's own isSelected flag. A click
 * toggles this button, asks the paired ThumbsListener in otherButtonListener to unselect, and
 * plays a counter-clockwise rotation. When that ends, a clockwise rotation turns the thumb back.
 * If two instances point at each other through otherButtonListener, selecting one clears the
 * other.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.dialogs

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.AlarmAnimationUtils

internal class ThumbsButton(val buttonView: View, selectedColor: Int, unselectedColor: Int) :
    ThumbsListener {

    var otherButtonListener: ThumbsListener? = null

    private val buttonBackground: Drawable = buttonView.background
    /**
     * Both animators tint the same background drawable, the one the view has at construction,
     * using SRC mode so the new colour replaces the old one.
     */
    private val selectedAnimation: ValueAnimator = AlarmAnimationUtils.fadeDrawableColorChange(
        unselectedColor,
        selectedColor,
        buttonBackground,
        250,
        PorterDuff.Mode.SRC
    )

    private val unSelectedAnimation: ValueAnimator = AlarmAnimationUtils.fadeDrawableColorChange(
        selectedColor,
        unselectedColor,
        buttonBackground,
        250,
        PorterDuff.Mode.SRC
    )

    init {
        createOnClickListener()
    }

    val isSelected: Boolean
        get() = buttonView.isSelected

    /**
     * Toggles rather than only selecting: a selected button plays the fade back to the unselected
     * colour and its flag becomes false, so a second click on the same button clears it.
     */
    fun setAsSelected() {
        if (buttonView.isSelected) {
            unSelectedAnimation.start()
        } else {
            selectedAnimation.start()
        }

        buttonView.isSelected = !buttonView.isSelected
    }

    /**
     * Does nothing when the button is already unselected, so the other button's click does not
     * replay the fade-out.
     */
    override fun unselect() {
        if (buttonView.isSelected) {
            buttonView.isSelected = false
            unSelectedAnimation.start()
        }
    }

    private fun createOnClickListener() {
        val context = buttonView.context

        buttonView.setOnClickListener {
            this.setAsSelected()
            // Runs after this button toggles, so the pair never ends up with both selected; a null
            // partner is skipped.
            otherButtonListener?.unselect()
            val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_thumb_counter_clockwise)
            rotate.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Rotate the thumb back once the first rotation has finished
                    val rotateBack = AnimationUtils.loadAnimation(context, R.anim.rotate_thumb_clockwise)
                    buttonView.startAnimation(rotateBack)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            buttonView.startAnimation(rotate)
        }
    }
}

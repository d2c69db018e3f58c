/*
 * Provides color fade and pulse animations, plus a check of the system animator duration scale.
 * The two fade builders return configured ValueAnimators that are not yet started, so callers must
 * start them. The pulse animation starts at once.
 */
package com.lorvirio.alarmmobile.android.util

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

object AlarmAnimationUtils {

    @JvmStatic
    fun areAnimatorAnimationsTurnedOffOnDevice(
        context: Context
    ): Boolean {
        // An unset scale defaults to 1.0, so only an explicit 0 counts as turned off.
        return Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0f
    }

    @JvmStatic
    fun fadeImageColorChange(
        fromColor: Int,
        toColor: Int,
        imageView: ImageView,
        duration: Int
    ): ValueAnimator {
        val colorFade = ValueAnimator()
        colorFade.setIntValues(fromColor, toColor)
        // ArgbEvaluator interpolates each color channel, so the fade passes through intermediate
        // colors instead of jumping.
        colorFade.setEvaluator(ArgbEvaluator())
        // Each frame re-tints the image with the current interpolated color.
        colorFade.addUpdateListener { animator: ValueAnimator ->
            BaseBrandingUtils.setImageViewTint(imageView, (animator.animatedValue as Int)
            )
        }

        colorFade.duration = duration.toLong()
        return colorFade
    }

    @JvmStatic
    fun fadeDrawableColorChange(
        fromColor: Int,
        toColor: Int,
        drawable: Drawable,
        duration: Int,
        porterDuffMode: PorterDuff.Mode
    ): ValueAnimator {
        val colorFade = ValueAnimator()
        colorFade.setIntValues(fromColor, toColor)
        colorFade.setEvaluator(ArgbEvaluator())
        // A new color filter is built on every frame, always with the same blend mode.
        colorFade.addUpdateListener { animator: ValueAnimator ->
            drawable.setColorFilter(PorterDuffColorFilter(animator.animatedValue as Int, porterDuffMode))
        }

        colorFade.duration = duration.toLong()
        return colorFade
    }

    fun pulse(view: View, duration: Long) {
        // Scales the view to 1.5 times while fading it out over the duration. The end action
        // restores scale and alpha so the view reappears at normal size.
        view.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(duration).withEndAction {
            view.scaleX = 1.0f
            view.scaleY = 1.0f
            view.alpha = 1.0f
        }
    }


}

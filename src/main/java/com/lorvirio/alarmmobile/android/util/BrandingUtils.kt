package com.lorvirio.alarmmobile.android.util

import android.app.Activity
import android.app.ActivityManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.core.graphics.ColorUtils
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.branding.manager.BrandingManager
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

/**
 * Applies the branding colours to a screen's window, action bar and glyphs, and derives colours
 * from them.
 */
object BrandingUtils {

    /** Above this luminance a colour counts as light. */
    private const val LIGHT_LUMINANCE = 0.5

    /**
     * Colours the status bar, the action bar and the app's entry in the recent apps with the
     * branding manager's colours.
     */
    @JvmStatic
    fun brandWindow(
        activity: Activity,
        window: Window,
        actionBar: ActionBar?,
        resources: Resources,
        brandingManager: BrandingManager
    ) {
        val toolbarColor = brandingManager.getToolbarColor(activity)
        brandWindow(
            activity,
            window,
            actionBar,
            resources,
            brandingManager.getNotificationBarColor(activity),
            toolbarColor,
            toolbarColor
        )
    }

    /**
     * Colours the status bar with [statusBarColor], the action bar (when there is one) with
     * [actionBarColor], and the app's entry in the recent apps with [recentsColor].
     */
    @JvmStatic
    fun brandWindow(
        activity: Activity,
        window: Window,
        actionBar: ActionBar?,
        resources: Resources,
        @ColorInt statusBarColor: Int,
        @ColorInt actionBarColor: Int,
        @ColorInt recentsColor: Int
    ) {
        BaseBrandingUtils.setStatusBarColor(window, statusBarColor)
        actionBar?.setBackgroundDrawable(ColorDrawable(actionBarColor))
        @Suppress("DEPRECATION")
        activity.setTaskDescription(
            ActivityManager.TaskDescription(resources.getString(R.string.app_name), null, recentsColor or 0xff000000.toInt())
        )
    }

    /**
     * A colour set apart from [color]: darker when [alwaysDarker] is set or the colour is light,
     * otherwise lighter, tinted by [highlightColor]. The highlight's alpha gives how far the colour
     * moves.
     */
    @JvmStatic
    @ColorInt
    fun getDarkerOrLighterColor(@ColorInt color: Int, @ColorInt highlightColor: Int, alwaysDarker: Boolean): Int {
        val amount = Color.alpha(highlightColor) / 255f
        val darken = alwaysDarker || ColorUtils.calculateLuminance(color) > LIGHT_LUMINANCE
        val target = if (darken) Color.BLACK else ColorUtils.setAlphaComponent(highlightColor, 0xff)
        return ColorUtils.blendARGB(color, target, amount)
    }

    /**
     * Tints a high-detail glyph with the given colour.
     */
    @JvmStatic
    fun setHDImageViewTint(imageView: ImageView, @ColorInt color: Int) {
        BaseBrandingUtils.setImageViewTint(imageView, color)
    }
}

/*
 * View helpers for visibility, enabled state, tinting, backgrounds, keyboard control and
 * ViewPager2 height. Most are single steps that resolve colour or drawable resources through the
 * view's context. wrapViewPagerPage posts to the page, measures it at its laid-out width, and then
 * sets the pager's height to that measured value.
 */
package com.lorvirio.alarmmobile.android.util

import android.content.Context
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.AlarmButton

fun View.setVisibilityVisibleOrInvisible(shouldBeVisible: Boolean) = run {
    visibility = if (shouldBeVisible) View.VISIBLE else View.INVISIBLE
}

fun View.setEnabledAndAlpha(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    // Disabled views are shown at half opacity, and AlarmButton's enable and disable helpers rely
    // on this.
    alpha = if (isEnabled) 1.0F else 0.5F
}

/**
 * mutate gives this view its own drawable state, so the tint does not spread to other users of the
 * same drawable resource.
 */
fun ImageView.setTint(@ColorRes colorResId: Int) = drawable
    .mutate()
    .let {
        DrawableCompat.setTint(
            it,
            ContextCompat.getColor(context, colorResId)
        )
    }

/**
 * Marks a view while it is being dragged, with a highlight colour and a long-press vibration.
 */
fun View.applyMovingState() {
    setBackgroundColor(ContextCompat.getColor(context, R.color.touch_highlight_color))
    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
}

fun View.applySelectableBackground() {
    val outValue = TypedValue()
    // Passing true follows attribute references, so resourceId points to the theme's real ripple
    // or selector drawable.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

/**
 * Setting a background can replace padding with the drawable's own padding, so the current padding
 * is saved and put back afterwards.
 */
fun View.applyBackgroundWithBottomBorder() {
    val left = paddingLeft
    val top = paddingTop
    val right = paddingRight
    val bottom = paddingBottom
    background = ContextCompat.getDrawable(context, R.drawable.bottom_border_background)
    setPadding(left, top, right, bottom)
}

fun ViewGroup.inflateLayout(layoutResourceId: Int): View {
    val inflater = LayoutInflater.from(context)
    // With attachToRoot false, the parent only provides layout params, and the caller must add the
    // view.
    return inflater.inflate(layoutResourceId, this, false)
}

fun ViewPager2.wrapViewPagerPage(page: View) {
    // Waits until the page has been laid out, so its width is known when it is measured.
    page.post {
        wrapViewPagerHeight(
            this,
            page.getPageHeight()
        )
    }
}

private fun wrapViewPagerHeight(viewPager: ViewPager2, @Px height: Int) {
    // Only reassigns the params when the height changes, to avoid needless layout passes.
    if (viewPager.layoutParams.height != height) {
        viewPager.layoutParams = viewPager.layoutParams.apply { this.height = height }
    }
}

@Px
@Suppress("MagicNumber")
private fun View.getPageHeight(): Int {
    // Exact width with unspecified height gives the content's natural height.
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return measuredHeight
}

fun View.applyBackgroundColor(@ColorRes color: Int) {
    setBackgroundColor(ContextCompat.getColor(context, color))
}

fun TextView.applyTextColor(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

fun View.revealWithAnimation(animationOffsetMillis: Long) {
    if (visibility != View.VISIBLE) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.scale_in)
        animation.startOffset = animationOffsetMillis
        visibility = View.VISIBLE
        startAnimation(animation)
    }
}

fun View.disableClick() {
    setOnClickListener(null)
    isClickable = false
}

fun View.showKeyboard() {
    this.requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard(immediate: Boolean = false) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // immediate uses HIDE_NOT_ALWAYS, while the default uses HIDE_IMPLICIT_ONLY.
    val imeFlags = if (immediate) InputMethodManager.HIDE_NOT_ALWAYS else InputMethodManager.HIDE_IMPLICIT_ONLY
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, imeFlags)
}

/**
 * A view with no window insets, such as one not attached, reports false.
 */
fun View.isKeyboardVisible() = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

/**
 * True if any direction can scroll, e.g. listOf(-1, 1) checks up or down. An empty list gives
 * false.
 */
fun RecyclerView.canScrollVertically(scrollDirections: List<Int>) = scrollDirections.any {
    canScrollVertically(it)
}

fun AlarmButton.disableButton() = setEnabledAndAlpha(false)
fun AlarmButton.enableButton() = setEnabledAndAlpha(true)

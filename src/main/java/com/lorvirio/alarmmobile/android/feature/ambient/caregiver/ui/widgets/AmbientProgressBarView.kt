/*
 * Builds the icon, bar and text in code and redraws them from one model on each update, which
 * callers may repeat. A model with no colour keeps the tint from the previous call.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientProgressBarModel

/**
 * A tile's bar: an icon, the bar filled to the model's value in its colour, and the value as text.
 */
class AmbientProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val value = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val iconSize = (20 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(iconSize, iconSize))
        addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = iconSize / 2; marginEnd = iconSize / 2 })
        addView(value, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun update(model: AmbientProgressBarModel) {
        // The max is at least 1 and progress is clamped to 0..max. For example, a max of 0 with a
        // value of 5 draws a full bar of 1, and a value of -3 draws an empty one.
        bar.max = model.maxValue.coerceAtLeast(1)
        bar.progress = model.currentValue.coerceIn(0, bar.max)
        // Resource id 0 means no colour, so the tints set by an earlier update stay in place.
        if (model.iconColorResId != 0) {
            val color = ContextCompat.getColor(context, model.iconColorResId)
            bar.progressTintList = ColorStateList.valueOf(color)
            icon.imageTintList = ColorStateList.valueOf(color)
        }
        // Id 0 clears the icon instead of keeping the last one.
        if (model.iconResId != 0) icon.setImageResource(model.iconResId) else icon.setImageDrawable(null)
        value.text = model.formattedValue
        // The formatted value also serves as what the screen reader says for the whole row.
        contentDescription = model.formattedValue
    }
}

package com.lorvirio.alarmmobile.android.feature.ambient.core.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R

/**
 * One feeling (good, ok or bad) the care receiver can tap: its icon, ringed in the feeling's
 * colour while it is the selected one, and a line under it (the feeling, or when it was reported).
 */
class AmbientFeelingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val image = ImageView(context)
    private val label = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        isClickable = true
        isFocusable = true
        val size = (56 * resources.displayMetrics.density).toInt()
        addView(image, LayoutParams(size, size))
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        context.obtainStyledAttributes(attrs, R.styleable.AmbientFeelingImageView).apply {
            image.setImageDrawable(getDrawable(R.styleable.AmbientFeelingImageView_feelingIcon))
            recycle()
        }
    }

    /** The line under the icon. */
    var lastUpdatedDate: String?
        get() = label.text?.toString()
        set(value) {
            label.text = value
        }

    /**
     * Rings the icon in the colour of [feelingStatus] (1 bad, 2 ok, 3 good) and sets the label in
     * [typeface]; 0 shows the icon unselected.
     */
    fun setHighlightStatus(feelingStatus: Int, typeface: Typeface) {
        val ring = when (feelingStatus) {
            1 -> R.drawable.ambient_feeling_ring_bad
            2 -> R.drawable.ambient_feeling_ring_ok
            3 -> R.drawable.ambient_feeling_ring_good
            else -> 0
        }
        image.background = if (ring == 0) null else ContextCompat.getDrawable(context, ring)
        label.setTypeface(typeface, if (feelingStatus == 0) Typeface.NORMAL else Typeface.BOLD)
        isSelected = feelingStatus != 0
    }
}

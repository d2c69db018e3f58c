/*
 * Builds a vertical row in code: an inner padded column holding the name and value, then a
 * one-pixel divider. The name and the divider come from XML attributes at construction; after
 * that, the setters change only the texts. The value line starts hidden and appears only after a
 * non-empty setSecondaryText.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R

/**
 * A row of a care recipient's settings: its name ([R.styleable.AmbientSettingsRowItem_primary_text])
 * with the current value under it, and a divider below unless turned off.
 */
class AmbientSettingsRowItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val mainText = TextView(context)
    private val secondaryText = TextView(context)
    private val divider = View(context)

    init {
        orientation = VERTICAL
        isClickable = true
        isFocusable = true
        // 16 dp in pixels sets the side padding and the top and bottom get half, for example 48
        // and 24 px at density 3.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            addView(mainText)
            addView(secondaryText)
        }
        mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        secondaryText.visibility = View.GONE
        divider.setBackgroundColor(DIVIDER_COLOR)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A height of 1 is one pixel, not one dp, so the divider stays a hairline at any density.
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        context.obtainStyledAttributes(attrs, R.styleable.AmbientSettingsRowItem).apply {
            mainText.text = getString(R.styleable.AmbientSettingsRowItem_primary_text)
            // Without the attribute, the divider shows.
            divider.visibility = if (getBoolean(R.styleable.AmbientSettingsRowItem_show_divider, true)) View.VISIBLE else View.GONE
            recycle()
        }
    }

    fun setMainText(text: String) {
        mainText.text = text
    }

    /** The current value under the name; an empty one hides the line. */
    fun setSecondaryText(text: String?) {
        secondaryText.text = text
        // Null and empty both hide the line, while the text is still stored.
        secondaryText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private companion object {
        const val DIVIDER_COLOR = 0xFFE0E0E0.toInt()
    }
}

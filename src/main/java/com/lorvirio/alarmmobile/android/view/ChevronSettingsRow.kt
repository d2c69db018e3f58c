/*
 * Inflates the chevron_settings_row layout into this LinearLayout and sets its title text from the
 * titleText XML attribute.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lorvirio.alarmmobile.android.R

class ChevronSettingsRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    private val textView: TextView

    init {
        // With a root given, inflate attaches the layout to this view and returns that root, so
        // the title is looked up among this view's children.
        val layout = inflate(context, R.layout.chevron_settings_row, this)
        textView = layout.findViewById<View>(R.id.settings_title) as TextView

        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ChevronSettingsRow, 0, 0
        )
        // The finally block recycles the attributes even if reading fails. A missing titleText
        // yields null, which leaves the title empty.
        try {
            textView.text = styledAttrs.getString(R.styleable.ChevronSettingsRow_titleText)
        } finally {
            styledAttrs.recycle()
        }
    }
}

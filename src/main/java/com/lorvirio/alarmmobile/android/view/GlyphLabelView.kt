package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The word of a glyph button that can't hold text (its glyph is placeholder art, which alone would
 * not tell what the button does), shown beside or under it: the button is the view named by
 * `android:labelFor`, and a tap on the word is a tap on the button.
 */
class GlyphLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isClickable = true
        // The button itself carries the description read aloud.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun performClick(): Boolean {
        super.performClick()
        return labelledButton()?.performClick() ?: false
    }

    /** The nearest view with the labelled id, looking out from this label's parent. */
    private fun labelledButton(): View? {
        var scope = parent as? View
        while (scope != null) {
            scope.findViewById<View>(labelFor)?.let { return it }
            scope = scope.parent as? View
        }
        return null
    }
}

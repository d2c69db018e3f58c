package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView

/**
 * The word of a glyph button whose view can't hold text (an image), set beside or under it in the
 * layout: the glyphs are placeholder art, which alone would not tell what the button does. The
 * button is the view its `android:labelFor` names, the nearest one around the word; a tap on the
 * word taps the button (or the view around it that takes its taps), and the word shows or hides as
 * the button does.
 */
class GlyphLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val followButton = ViewTreeObserver.OnGlobalLayoutListener {
        labelledView()?.let { button -> if (visibility != button.visibility) visibility = button.visibility }
    }

    init {
        setOnClickListener { labelledView()?.takeIf { it.isShown }?.let { tapTarget(it) }?.performClick() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(followButton)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(followButton)
        super.onDetachedFromWindow()
    }

    /** The button, or the view around it that takes its taps (a spinner around its arrow). */
    private fun tapTarget(button: View): View? {
        var view: View? = button
        while (view != null && !view.isClickable) {
            view = view.parent as? View
        }
        return view
    }

    private fun labelledView(): View? {
        var group = parent as? View
        while (group != null) {
            group.findViewById<View>(labelFor)?.let { return it }
            group = group.parent as? View
        }
        return null
    }
}

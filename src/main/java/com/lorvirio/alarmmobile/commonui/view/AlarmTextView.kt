/*
 * A base text view that lets subclasses force a text color after inflation by overriding
 * shouldApplyColor and getTextColor. It also makes the text direction follow the locale.
 */
package com.lorvirio.alarmmobile.commonui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class AlarmTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A return value of -1 means there is no color to apply. As an ARGB int, that value is
        // opaque white, so white is never applied here. Because this runs in onFinishInflate, only
        // views inflated from XML get the color.
        if (shouldApplyColor() && !isInEditMode && getTextColor() != -1) {
            setTextColor(getTextColor())
        }
        textDirection = TEXT_DIRECTION_LOCALE
    }

    protected open fun shouldApplyColor(): Boolean = false

    protected open fun getTextColor(): Int = -1

    companion object
}

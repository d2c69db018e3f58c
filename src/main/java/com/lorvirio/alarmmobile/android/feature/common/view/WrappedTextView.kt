package com.lorvirio.alarmmobile.android.feature.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

import kotlin.math.ceil

/**
 * A text view whose width shrinks to its longest line once the text wraps, instead of keeping the
 * full width the wrapping measured.
 */
class WrappedTextView(context: Context, attrs: AttributeSet?) : AlarmTextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val textLayout = layout ?: return
        if (textLayout.lineCount < 2) return
        val longestLine = (0 until textLayout.lineCount).maxOf { textLayout.getLineWidth(it) }
        val width = ceil(longestLine).toInt() + compoundPaddingLeft + compoundPaddingRight
        if (width < measuredWidth) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), heightMeasureSpec)
        }
    }
}

/*
 * Stretches each covered line to its text height times a factor, putting all the extra space below
 * the glyphs by growing descent and bottom.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage

import android.graphics.Paint
import android.text.style.LineHeightSpan

class CustomLineHeightByFactor(private val lineHeightFactor: Float) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        fm.let {
            // Extra height is added below the text
            val actual = it.descent - it.ascent
            // E.g. ascent -20, descent 5, factor 1.5: actual 25, scaled 37, added 12.
            val added = ((actual * lineHeightFactor).toInt() - actual)
            it.descent += added
            it.bottom += added
        }
    }
}

/*
 * Registers the display resources for the reader buzz-open command: its glyphs, its enabled and
 * disabled colors, its label and its text colors. All of them are read from the given context
 * once, at construction.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.ui.common

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple
import com.lorvirio.alarmmobile.android.util.collection.ButtonResourceCollection

/**
 * Resources collection for buttons related to readers
 */
class IntercomReaderButtonResourcesCollection(context: Context) : ButtonResourceCollection(1) {

    init {
        // Colors and the label are resolved here, so they reflect the context's resources at
        // construction and are never looked up again.
        putResTuple(1, CommandControlResTuple(
                GlyphConstants.READER_BUZZ_OPEN, GlyphConstants.READER_BUZZ_OPEN_HD, ContextCompat.getColor(context,
                R.color.reader_buzz_open), ContextCompat.getColor(context, R.color.reader_disabled_color),
                context.resources.getString(R.string.reader_buzz_open),
                3, ContextCompat.getColor(context, R.color
                .reader_button_buzz_open_text_color), ContextCompat.getColor(context, R.color
                .reader_button_disabled_text_color)))
    }
}

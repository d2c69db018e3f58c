package com.lorvirio.alarmmobile.android.feature.intercom.ui.common

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * This collection contains information telling the view how to display a reader in each state:
 * an icon, text to show on the view, colors, etc.
 */
class IntercomReaderItemResourcesCollection : ItemResourcesCollection {

    /**
     * This constructor registers no tuples. Only the Context constructor fills in states, because
     * colours and strings are read from a Context.
     */
    constructor() : super(3)

    /**
     * Keys are reader status values: 2 locked, 0 unknown, and 123 buzzing. 123 is the same status
     * the buzz open button requests in CardIntercomButtonsProvider, so a pressed reader can show
     * its buzzing state.
     */
    constructor(context: Context) : this() {

        // When the reader is locked, display this
        putResTuple(2, ResTuple(
            GlyphConstants.READER_CLOSED,
            GlyphConstants.READER_CLOSED_HD,
            ContextCompat.getColor(context, R.color.reader_locked),
            context.getString(R.string.locked),
            0,
            ContextCompat.getColor(context, R.color.reader_locked)
        ))

        // When we don't know what state the reader is in, display this
        putResTuple(0, ResTuple(
            GlyphConstants.READER_UNKNOWN,
            GlyphConstants.READER_UNKNOWN_HD,
            ContextCompat.getColor(context, R.color.button_gray),
            context.getString(R.string.unknown),
            0,
            ContextCompat.getColor(context, R.color.button_gray)
        ))

        // When the reader is being buzz opened
        putResTuple(123, ResTuple(
            GlyphConstants.READER_BUZZ_OPEN,
            GlyphConstants.READER_BUZZ_OPEN_HD,
            ContextCompat.getColor(context, R.color.reader_unlocked),
            context.getString(R.string.reader_buzzing),
            0,
            ContextCompat.getColor(context, R.color.reader_unlocked),
            0,
            context.getString(R.string.reader_buzzing)
        ))
    }

}
